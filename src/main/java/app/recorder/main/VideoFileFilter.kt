/*
 * Accepts a file only when it is a regular file, passes mb.m.M with the suffix and true, is larger
 * than 1024 bytes and is not found by MediaStoreUtils.isInMediaStore. A file of exactly 1024 bytes
 * is rejected, and the media store lookup runs only after the other checks pass.
 */
package app.recorder.main

import android.content.Context
import app.repair.MediaStoreUtils
import java.io.File
import java.io.FileFilter

class VideoFileFilter(
    private val context: Context,
    private val suffix: String
) : FileFilter {

    override fun accept(file: File): Boolean {
        if (file.isFile && mb.m.M(file.name, suffix, true)) {
            if (file.length() > 1024L) {
                val path = file.absolutePath
                if (!MediaStoreUtils.isInMediaStore(context, path)) {
                    return true
                }
            }
        }
        return false
    }
}
