package utils

import android.content.Context

/** Tells a content:// address from a file path. */
class PathHelper(val context: Context) {
    fun isUriPath(path: String?): Boolean = path != null && path.startsWith("content://")
}
