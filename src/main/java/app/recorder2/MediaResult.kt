/*
 * Immutable outcome of a media check: a success flag, an optional path and Uri, and a reason
 * string.
 */
package app.recorder2

import android.net.Uri

data class MediaResult(
    val ok: Boolean,
    @JvmField val path: String?,
    @JvmField val uri: Uri?,
    @JvmField val reason: String
) {
    override fun toString(): String = "Result(ok=$ok, path=$path, uri=$uri, reason=$reason)"
}
