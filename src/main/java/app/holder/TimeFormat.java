package app.holder;

import app.util5.TimeFormatter;

/**
 * Text helpers of the players and file namers: a position shown as a clock, names joined from
 * their parts.
 */
public final class TimeFormat {

    private TimeFormat() {
    }

    /** A position in units of 1/unit seconds as "mm:ss" (or "hh:mm:ss"); 65,000 ms at 1000 gives "01:05". */
    public static String format(long value, long unit, TimeFormatter formatter) {
        return TimeFormatter.formatSeconds(value / unit);
    }

    /** The parts one after another: a prefix, a name and an extension give a file name. */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** A dialog that can tell how large the output comes to at a resolution and quality factor. */
    public interface SizeEstimator {
        String estimatedSizeText(double factor, int resolution);
    }

    /** Shows on the label the dialog's size estimate for this resolution at this quality factor. */
    public static void setEstimatedSize(SizeEstimator dialog, double factor, int resolution, android.widget.TextView label) {
        label.setText(dialog.estimatedSizeText(factor, resolution));
    }
}
