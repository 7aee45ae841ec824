package app.recorder2

/** What GalleryPublisher.pollPendingState found for a recording's MediaStore row. */
enum class PendingCheck {
    /** Published: not pending, renamed, and its file is there and not empty. */
    OK,
    /** The row is gone. */
    NO_ROW,
    /** IS_PENDING is still set. */
    PENDING,
    /** No longer pending but its file still carries the ".pending-" name. */
    NO_RENAME,
    /** The row's file is missing or empty. */
    NO_FILE,
    /** The query failed. */
    ERROR
}
