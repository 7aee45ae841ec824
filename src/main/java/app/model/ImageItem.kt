package app.model

import android.net.Uri

/**
 * One row of the screenshot lists: a screenshot file (name, path, content uri, modification time),
 * or a row made with a type string that marks it (a date label, the loading or the ad row).
 */
class ImageItem() {
    var name: String? = null
    var path: String? = null
    var uri: Uri? = null
    /** Last modification of the file, in milliseconds, as text. */
    var timestamp: String? = null
    var isSelected = false
    var type: String? = null

    constructor(type: String?) : this() {
        this.type = type
    }

    /** A header row's text: the date label it was made with. */
    val label: String? get() = type
}
