package unnamed

/** What the folder sheet is opened for. */
enum class FolderMode {
    /** File the movie into a folder (or the default root). */
    SELECT,

    /** Bulk actions on the movie's folders. */
    MANAGE,

    /** Move the movie to another folder. */
    PICK,
}
