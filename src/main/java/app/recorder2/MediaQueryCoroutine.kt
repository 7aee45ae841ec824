/*
 * Decides whether a recording saved to shared media is usable and returns a MediaResult with a
 * reason string. Without a content Uri, or below API 29, it only checks the file at the given
 * path. Otherwise it clears the pending flag through GalleryPublisher, retrying after each
 * configured delay, then polls the row's state and maps that state to a result. When config is
 * true, unfinished rows are handed to copyToGallery along with the view callback.
 */
package app.recorder2

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import kotlinx.coroutines.delay
import java.io.File
import kotlin.NoWhenBranchMatchedException

suspend fun mediaQueryCoroutine(
    uri: Uri?,
    path: String?,
    context: Context,
    config: Boolean,
    view: Function1<Any?, Unit>
): MediaResult {
    // Legacy branch: path must be non-null here, or the !! throws; the reason is "ok" or
    // "legacy_missing".
    if (uri == null || Build.VERSION.SDK_INT < 29) {
        val isUsableFile: Boolean = GalleryPublisher.isUsableFile(File(path!!))
        return MediaResult(
            isUsableFile,
            if (isUsableFile) path else null,
            uri,
            if (isUsableFile) "ok" else "legacy_missing"
        )
    }
    val contentResolver: ContentResolver = context.contentResolver
    // One attempt is made up front, and the loop retries only while it keeps failing, so there are
    // at most RETRY_DELAYS_MS.size + 1 attempts.
    var clearPending: Boolean = GalleryPublisher.clearPending(contentResolver, uri)
    val retryDelaysMs: LongArray = GalleryPublisher.RETRY_DELAYS_MS
    val length: Int = retryDelaysMs.size
    var index = 0
    while (index < length) {
        val delayMs: Long = retryDelaysMs[index]
        if (clearPending) {
            break
        }
        delay(delayMs)
        clearPending = GalleryPublisher.clearPending(contentResolver, uri)
        index++
    }
    // The poll runs whatever the clearing outcome was; its path is what OK reports and what
    // copyToGallery receives.
    val tagged = GalleryPublisher.pollPendingState(context, uri, true)
    val status: PendingCheck = tagged.status
    val tag: String = tagged.path
    when (status) {
        PendingCheck.OK -> {
            return MediaResult(true, tag, uri, "ok")
        }

        PendingCheck.NO_ROW -> {
            return MediaResult(false, null, uri, "row_missing")
        }

        PendingCheck.PENDING, PendingCheck.NO_RENAME, PendingCheck.NO_FILE -> {
            // When config is true, the result comes from copyToGallery instead of a failure
            // reason.
            return if (config) {
                GalleryPublisher.copyToGallery(context, uri, tag, view)
            } else {
                val str: String
                when (status) {
                    PendingCheck.OK -> {
                        str = "ok"
                    }

                    PendingCheck.NO_ROW -> {
                        str = "row_missing"
                    }

                    PendingCheck.PENDING -> {
                        str = "pending_stuck"
                    }

                    PendingCheck.NO_RENAME -> {
                        str = "no_rename"
                    }

                    PendingCheck.NO_FILE -> {
                        str = "file_missing"
                    }

                    PendingCheck.ERROR -> {
                        str = "query_failed"
                    }

                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                MediaResult(false, null, uri, str)
            }
        }

        // A failed query still counts as ok when clearing succeeded and the file at path is
        // usable; path must then be non-null.
        PendingCheck.ERROR -> {
            return if (clearPending) {
                if (GalleryPublisher.isUsableFile(File(path!!))) {
                    MediaResult(true, path, uri, "ok")
                } else {
                    MediaResult(false, null, uri, "query_failed")
                }
            } else {
                MediaResult(false, null, uri, "query_failed")
            }
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
