package unnamed

/** AppCache's name for the [Logger2] store. */
typealias LogExtension = Logger2
