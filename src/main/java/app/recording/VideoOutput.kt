/*
 * Value holder for where a recorded video goes: a file descriptor, a path, a content uri and a
 * display name.
 */
package app.recording

import android.net.Uri
import android.os.ParcelFileDescriptor

data class VideoOutput(
    val parcelFileDescriptor: ParcelFileDescriptor?,
    val absolutePath : String?,
    val uri: Uri?,
    val displayName : String?
) {
    constructor(parcelFileDescriptor: ParcelFileDescriptor?, uri: Uri?, displayName: String?) : this(parcelFileDescriptor, null, uri, displayName)
}
