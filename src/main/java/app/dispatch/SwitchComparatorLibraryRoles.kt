/*
 * Collects comparator bodies chosen by a selector integer. Each casts both operands to the type it
 * expects and returns a negative, zero or positive result. Some give descending order by comparing
 * rhs to lhs (0, 15, 20, and 19's priority). Others chain several keys, where a later key is
 * consulted only when the earlier ones tie.
 */
package app.dispatch

import com.google.common.collect.w_2
import com.google.common.collect.y_2
import utils.NamedItem

// Not built (listed in build-excludes.txt). The orderings R8 merged into SwitchComparator from media3's track selection,
// Guava and other libraries, with the selectors nothing in the app constructs (file-name prefix, sort keys, named items),
// moved here unchanged from SwitchComparator.kt; their types exist nowhere in the tree. The app sorts with selector 14.
internal class SwitchComparatorLibraryRoles {
        /**
         * Descending by score. For scores 5 (lhs) and 8 (rhs), the result is 3, so the 8 sorts
         * first.
         */
        0 -> (rhs as media.Format).score - (lhs as media.Format).score

        /**
         * Orders lists by the sortKey of their first ChunkEntry; an empty list throws at a[0].
         */
        2 -> { val a = lhs as List<*>; val b = rhs as List<*>; val ka = a[0] as ChunkEntry; val kb = b[0] as ChunkEntry; ka.sortKey.compareTo(kb.sortKey) }
        /**
         * Compares two lists of segments, first by each list's maximum under selector 6, then by
         * list size, then by the maximum under selector 7 compared with selector 7.
         * Collections.max throws on an empty list.
         */
        3 -> {
            val a = lhs as List<Segment>; val b = rhs as List<Segment>
            w_2.f(Segment.compare(java.util.Collections.max(a, SwitchComparator(6)), java.util.Collections.max(b, SwitchComparator(6))))
                .a(a.size, b.size)
                .b(java.util.Collections.max(a, SwitchComparator(7)), java.util.Collections.max(b, SwitchComparator(7)), SwitchComparator(7))
                .e()
        }
        /**
         * Compares the largest Rank of each list, using the Ranks' natural order to find the
         * largest.
         */
        4 -> (java.util.Collections.max(lhs as List<Rank>) as Rank).compareWith(java.util.Collections.max(rhs as List<Rank>) as Rank)
        5 -> { val a = lhs as List<*>; val b = rhs as List<*>; (a[0] as InterstitialHost).compareWith(b[0] as InterstitialHost) }
        6 -> Segment.compare(lhs as Segment, rhs as Segment)
        /**
         * Orders by weight, then by index. Only a's flags choose the direction, so the result can
         * depend on which operand comes first.
         */
        7 -> {
            val a = lhs as Segment; val b = rhs as Segment
            // Natural ordering only when the segment is both fixed and locked, reversed otherwise
            val cmp = if (a.fixed && a.locked) Orderings.ORDERING else Orderings.ORDERING.a()
            y_2.a.b(a.weight, b.weight, cmp).b(a.index, b.index, cmp).e()
        }
        8 -> (lhs as search.Candidate).rank - (rhs as search.Candidate).rank
        9 -> (lhs as search.Candidate).distance.compareTo((rhs as search.Candidate).distance)

        11 -> {
            // Compares only the first PREFIX_LENGTH characters of each file name; a shorter name
            // makes substring throw.
            val a = lhs as File; val b = rhs as File
            val pl = files.FileNames.PREFIX_LENGTH
            (a.getName().substring(0, pl)).compareTo(b.getName().substring(0, pl))
        }

        13 -> { val a = lhs as metadata.MetadataKey; val b = rhs as metadata.MetadataKey; (a.name).compareTo(b.name) }

        15 -> (rhs as ranking.Ranked).value.compareTo((lhs as ranking.Ranked).value)
        16 -> { val a = lhs as timeline.SlotHolder; val b = rhs as timeline.SlotHolder; (a.slot.index).compareTo(b.slot.index) }
        17 -> { val a = lhs as timeline.TimedEntry; val b = rhs as timeline.TimedEntry; a.timestamp.compareTo(b.timestamp) }

        /**
         * Descending by priority, then ascending by label, then by path. For example, priorities 3
         * and 1 put 3 first, and equal priorities fall through to label.
         */
        19 -> {
            val a = lhs as sorting.SortKey; val b = rhs as sorting.SortKey
            var r = b.priority.compareTo(a.priority)
            if (r == 0) { r = a.label.compareTo(b.label); if (r == 0) r = a.path.compareTo(b.path) }
            r
        }
        /**
         * Fully descending: each key compares b to a, by index, then label, then path.
         */
        20 -> {
            val a = lhs as sorting.SortKey; val b = rhs as sorting.SortKey
            var r = b.index.compareTo(a.index)
            if (r == 0) { r = b.label.compareTo(a.label); if (r == 0) r = b.path.compareTo(a.path) }
            r
        }
        /**
         * Ascending by order, with ties broken by name.
         */
        21 -> {
            val a = lhs as descriptors.Descriptor; val b = rhs as descriptors.Descriptor
            val oc = a.order.compareTo(b.order)
            if (oc == 0) (a.name).compareTo(b.name) else oc
        }

        23 -> ((lhs as NamedItem).name).compareTo((rhs as NamedItem).name)

}
