/*
 * Filters files down to large MP4 candidates, with the size, case-insensitive extension and
 * excluded path all checked in accept.
 */
package app.repair

import java.io.File
import java.io.FileFilter

/**
 * FileFilter：accept MP4候补文件（>512KB 且未排除）。
 */
class Mp4FileFilter(
    private val DepositFilter: File,   // 排除的文件
    private val mode: Int = 0,         // 过滤模式
) : FileFilter {

    override fun accept(pathname: File): Boolean = when (mode) {
        // A file of exactly 524,288 bytes fails because the size test is strict, and paths are
        // compared as plain strings.
        0 -> pathname.isFile && pathname.length() > 512 * 1024L &&
            pathname.name.endsWith(".mp4", true) && pathname.absolutePath != DepositFilter.absolutePath
        else -> pathname.isFile && pathname.length() > 512 * 1024L &&
            pathname.name.endsWith(".mp4", true) && pathname.absolutePath != DepositFilter.absolutePath
    }
}
