/*
 * Comparator with two modes. Mode 1 orders Pairs by their Long first element in ascending order.
 * Mode 0 and any other value order Files newest first by lastModified.
 */
package app.repair;

import android.util.Pair;

import java.io.File;
import java.util.Comparator;

public final class FileAgeComparator implements Comparator {
    public final int order;

    public FileAgeComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.order) {
            case 0:
                // The arguments are swapped so a larger timestamp sorts first, e.g. a file
                // modified at 200 comes before one at 100.
                return Long.compare(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 1:
                // Mode 1 needs Pairs whose first is a non-null Long; otherwise the cast or the
                // unboxing throws.
                return Long.compare((Long) ((Pair) obj).first, (Long) ((Pair) obj2).first);
            default:
                return Long.compare(((File) obj2).lastModified(), ((File) obj).lastModified());
        }
    }
}
