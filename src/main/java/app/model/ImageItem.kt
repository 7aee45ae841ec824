package app.model

import android.net.Uri

/**
 * One row of the screenshot lists. A screenshot has a null type; a row made with a type is a date
 * header (the type is the date label) or the loading row (the loading marker).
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
}
