/*
 * Kind 0 accepts regular ".pending-" files over 1024 bytes; any other kind accepts regular ".ridx"
 * files.
 */
package app.repair

import java.io.File
import java.io.FileFilter

class KindFilter(val kind: Int) : FileFilter {
    override fun accept(file: File): Boolean {
        return when (kind) {
            0 -> file.isFile && file.name.startsWith(".pending-") && file.length() > 1024L
            else -> file.isFile && file.name.endsWith(".ridx")
        }
    }
}
