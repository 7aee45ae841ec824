/*
 * Filters files by name in one of two modes. The one-argument constructor matches a
 * case-insensitive suffix on files over 1024 bytes. The two-argument one matches the text as a
 * prefix or after a "-", then requires hasMoovAtom on the path.
 */
package app.repair

import app.util5.VideoFileHelper
import app.util5.hasMoovAtom
import java.io.File
import java.io.FileFilter

class NameFileFilter private constructor(val kind: Int, val suffix: String) : FileFilter {
    constructor(ext: String) : this(0, ext)
    constructor(prefix: String, ph: VideoFileHelper) : this(1, prefix)

    override fun accept(file: File): Boolean {
        return when (kind) {
            0 -> file.isFile && file.name.endsWith(suffix, true) && file.length() > 1024L
            else -> {
                // Directories and empty files are rejected before the name is checked.
                if (!file.isFile || file.length() <= 0L) return false
                val matches = file.name.startsWith(suffix) || file.name.contains("-$suffix")
                if (!matches) return false
                hasMoovAtom(file.absolutePath)
            }
        }
    }
}
