package app.model

import android.net.Uri

/**
 * One row of the screenshot lists: a screenshot file (name, path, content uri, modification time),
 * a date header, or the loading or ad row (made with their marker).
 */
class ImageItem() {
    var name: String? = null
    var path: String? = null
    var uri: Uri? = null
    /** Last modification of the file, in milliseconds, as text. */
    var timestamp: String? = null
    var isSelected = false
    /** A date header's label, or the marker ("TYPE_LOADING", "TYPE_ADS") a row was made with. */
    var dateHeader: String? = null

    /**
     * What the list adapter keys a row by and loads its picture from: a screenshot's file path, the
     * marker of the loading and ad rows, and null for a date header.
     */
    val type: String? get() = path ?: dateHeader?.takeIf { it == "TYPE_LOADING" || it == "TYPE_ADS" }

    constructor(dateHeader: String?) : this() {
        this.dateHeader = dateHeader
    }

    /** A header row's text: the date label it was made with. */
    val label: String? get() = dateHeader
}
