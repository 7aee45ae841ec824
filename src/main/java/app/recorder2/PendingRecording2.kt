package app.recorder2

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

/** A recording output target that can be discarded together with its descriptor and media entry. */
class PendingRecording2(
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

    /**
     * Publishes the finished recording: the descriptor is closed, a media entry leaves the pending
     * state, and a pending file takes its final name, [videoName], beside it.
     */
    fun publish(resolver: ContentResolver) {
        runCatching { descriptor?.close() }
        if (uri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) runCatching {
            resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
        }
        (target as? String)?.let { File(it).renameTo(File(File(it).parentFile, videoName)) }
    }
}
