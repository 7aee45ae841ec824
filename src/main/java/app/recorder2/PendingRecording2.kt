package app.recorder2

import android.content.ContentResolver
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

/** A recording output target that can be discarded together with its descriptor and media entry. */
class PendingRecording(
    val kind: Int, val attemptNumber: Int,
    val target: Any,
    val uri: Uri?,
    val descriptor: ParcelFileDescriptor?,
    val videoName: String
) {
    fun discardPending(resolver: ContentResolver) {
        // Each step is wrapped on its own, so a failed close still lets the media entry and file
        // be removed.
        runCatching { descriptor?.close() }
        if (uri != null) runCatching { resolver.delete(uri, null, null) }
        // A path target is deleted only when there is no descriptor. With a descriptor, cleanup
        // depends on the uri delete.
        if (descriptor == null) runCatching {
            (target as? String)?.let { File(it).delete() }
        }
    }
}
