package unnamed

/** The keywords as a string set, for storing in shared preferences. */
fun toStringSet(list: Collection<String>): Set<String> = LinkedHashSet(list)
