package app.dispatch

import android.util.Size
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.model.ImageItem
import app.screenshots.ScreenshotListFragment
import com.google.common.collect.w_2
import com.google.common.collect.y_2
import utils.NamedItem
import java.io.File
import java.util.Date
import kotlin.math.sign

/**
 * Picks one ordering per _selector; each branch casts both arguments to its own type, so mixing
 * element types throws ClassCastException.
 */
class SwitchComparator(val _selector: Int) : java.util.Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int = when (_selector) {
        0 -> (rhs as media.Format).score - (lhs as media.Format).score
        // -1 sorts before every other value and two -1s are equal; other values go ascending, e.g.
        // (-1, 5) gives -1 and (7, 3) gives 4.
        1 -> { val a = lhs as Int; val b = rhs as Int; if (a == -1) { if (b != -1) -1 else 0 } else if (b == -1) 1 else a - b }
        2 -> { val a = lhs as List<*>; val b = rhs as List<*>; val ka = a[0] as ChunkEntry; val kb = b[0] as ChunkEntry; ka.sortKey.compareTo(kb.sortKey) }
        3 -> {
            val a = lhs as List<Segment>; val b = rhs as List<Segment>
            // Lists are ordered by their largest segment under selector 6, then by size, then by
            // their largest segment under selector 7; an empty list makes Collections.max throw.
            w_2.f(Segment.compare(java.util.Collections.max(a, SwitchComparator(6)), java.util.Collections.max(b, SwitchComparator(6))))
                .a(a.size, b.size)
                .b(java.util.Collections.max(a, SwitchComparator(7)), java.util.Collections.max(b, SwitchComparator(7)), SwitchComparator(7))
                .e()
        }
        4 -> (java.util.Collections.max(lhs as List<Rank>) as Rank).compareWith(java.util.Collections.max(rhs as List<Rank>) as Rank)
        5 -> { val a = lhs as List<*>; val b = rhs as List<*>; (a[0] as InterstitialHost).compareWith(b[0] as InterstitialHost) }
        6 -> Segment.compare(lhs as Segment, rhs as Segment)
        7 -> {
            val a = lhs as Segment; val b = rhs as Segment
            // Natural ordering only when the segment is both fixed and locked, reversed otherwise
            val cmp = if (a.fixed && a.locked) Orderings.ORDERING else Orderings.ORDERING.a()
            y_2.a.b(a.weight, b.weight, cmp).b(a.index, b.index, cmp).e()
        }
        8 -> (lhs as search.Candidate).rank - (rhs as search.Candidate).rank
        9 -> (lhs as search.Candidate).distance.compareTo((rhs as search.Candidate).distance)
        10 -> { val a = lhs as File; val b = rhs as File; (b.getName()).compareTo(a.getName()) }
        11 -> {
            val a = lhs as File; val b = rhs as File
            // Only the first PREFIX_LENGTH characters count, so files sharing that prefix compare
            // equal and a shorter name throws.
            val pl = files.FileNames.PREFIX_LENGTH
            (a.getName().substring(0, pl)).compareTo(b.getName().substring(0, pl))
        }
        12 -> {
            val a = lhs as ByteArray; val b = rhs as ByteArray
            // Shorter arrays come first whatever their bytes; equal lengths compare the first
            // differing signed byte, so byte -1 sorts before 1.
            if (a.size == b.size) {
                var r = 0
                for (i in a.indices) { if (a[i] != b[i]) { r = a[i] - b[i]; break } }
                r
            } else a.size - b.size
        }
        13 -> { val a = lhs as metadata.MetadataKey; val b = rhs as metadata.MetadataKey; (a.name).compareTo(b.name) }
        14 -> {
            val a = lhs as ImageItem; val b = rhs as ImageItem
            val defVal = ScreenshotListFragment.INITIAL_POSITION
            try {
                // Newest first; a null timestamp counts as 1 ms after the epoch, and a failing
                // conversion is recorded and treated as equal.
                val date = Date(a.timestamp?.toLong() ?: 1L)
                Date(b.timestamp?.toLong() ?: 1L).compareTo(date)
            }
            catch (e: Exception) { FirebaseCrashlytics.getInstance().recordException(e); 0 }
        }
        15 -> (rhs as ranking.Ranked).value.compareTo((lhs as ranking.Ranked).value)
        16 -> { val a = lhs as timeline.SlotHolder; val b = rhs as timeline.SlotHolder; (a.slot.index).compareTo(b.slot.index) }
        17 -> { val a = lhs as timeline.TimedEntry; val b = rhs as timeline.TimedEntry; a.timestamp.compareTo(b.timestamp) }
        // More set bits first, e.g. 7 with three bits sorts before 8 with one.
        18 -> (rhs as Int).countOneBits() - (lhs as Int).countOneBits()
        19 -> {
            val a = lhs as sorting.SortKey; val b = rhs as sorting.SortKey
            // Priority descending, then label and path ascending.
            var r = b.priority.compareTo(a.priority)
            if (r == 0) { r = a.label.compareTo(b.label); if (r == 0) r = a.path.compareTo(b.path) }
            r
        }
        20 -> {
            val a = lhs as sorting.SortKey; val b = rhs as sorting.SortKey
            var r = b.index.compareTo(a.index)
            if (r == 0) { r = b.label.compareTo(a.label); if (r == 0) r = b.path.compareTo(a.path) }
            r
        }
        21 -> {
            val a = lhs as descriptors.Descriptor; val b = rhs as descriptors.Descriptor
            val oc = a.order.compareTo(b.order)
            if (oc == 0) (a.name).compareTo(b.name) else oc
        }
        22 -> { val a = lhs as File; val b = rhs as File; (b.lastModified()).compareTo(a.lastModified()) }
        23 -> ((lhs as NamedItem).name).compareTo((rhs as NamedItem).name)
        else -> { val a = lhs as Size; val b = rhs as Size; (a.width.toLong() * a.height - b.width.toLong() * b.height).sign }
    }
}
