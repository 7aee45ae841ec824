/*
 * Orders values by a rule that _selector picks, casting both arguments to that rule's type: ints
 * with -1 first, files by descending name or newest modification, byte arrays by length then first
 * differing byte, images newest first, ints by more set bits.
 */
package app.dispatch

import android.util.Size
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.model.ImageItem
import app.screenshots.ScreenshotListFragment
import java.io.File
import java.util.Date
import kotlin.math.sign

class SwitchComparator(val _selector: Int) : java.util.Comparator<Any?> {
    /**
     * Other selectors compare Size areas as Long, so 1920x1080 against 1280x720 gives 1.
     */
    override fun compare(lhs: Any?, rhs: Any?): Int = when (_selector) {
        // (-1, 5) gives -1; (3, 5) gives -2.
        1 -> { val a = lhs as Int; val b = rhs as Int; if (a == -1) { if (b != -1) -1 else 0 } else if (b == -1) 1 else a - b }
        10 -> { val a = lhs as File; val b = rhs as File; (b.getName()).compareTo(a.getName()) }
        12 -> {
            val a = lhs as ByteArray; val b = rhs as ByteArray
            if (a.size == b.size) {
                var r = 0
                // Bytes are signed, so [1,2] against [1,5] gives -3.
                for (i in a.indices) { if (a[i] != b[i]) { r = a[i] - b[i]; break } }
                r
            } else a.size - b.size
        }
        14 -> {
            val a = lhs as ImageItem; val b = rhs as ImageItem
            val defVal = ScreenshotListFragment.INITIAL_POSITION
            try {
                // A missing timestamp counts as 1; an unparsable one is recorded and compares
                // equal.
                val date = Date(a.timestamp?.toLong() ?: 1L)
                Date(b.timestamp?.toLong() ?: 1L).compareTo(date)
            }
            catch (e: Exception) { FirebaseCrashlytics.getInstance().recordException(e); 0 }
        }
        // 7 (three bits) sorts before 8 (one bit).
        18 -> (rhs as Int).countOneBits() - (lhs as Int).countOneBits()
        22 -> { val a = lhs as File; val b = rhs as File; (b.lastModified()).compareTo(a.lastModified()) }
        else -> { val a = lhs as Size; val b = rhs as Size; (a.width.toLong() * a.height - b.width.toLong() * b.height).sign }
    }
}
