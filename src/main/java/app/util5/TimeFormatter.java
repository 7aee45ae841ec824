/*
 * Static helpers that turn millisecond or second counts into clock strings, showing hours only
 * when there are any, except formatTimestamp, which always shows them.
 */
package app.util5;

import java.util.Locale;

public final class TimeFormatter {
    public static String formatDuration(int milliseconds) {
        // Example: 3725000 ms gives 5 s, 2 min and 1 h, so "01:02:05"; 125000 ms has no hours and
        // gives "02:05". Hours wrap at 24, so 90000000 ms (25 h) prints "01:00:00".
        long seconds = ((milliseconds / 1000) % 60);
        long minutes = ((milliseconds / (1000 * 60)) % 60);
        long hours = ((milliseconds / (1000 * 60 * 60)) % 24);
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }

    public static String formatTimestamp(int milliseconds) {
        // Example: 3725042 ms gives "01:02:05.042".
        long mill = (milliseconds % 1000);
        long seconds = (milliseconds / 1000) % 60;
        long minutes = (milliseconds / (1000 * 60)) % 60;
        long hours = (milliseconds / (1000 * 60 * 60)) % 24;
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", hours, minutes, seconds, mill);
    }

    public static String formatSeconds(long totalSeconds) {
        // Hours do not wrap here, unlike in the millisecond methods: 90000 s gives "25:00:00".
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        if (hours > 0) {
            return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
        } else {
            return padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
        }
    }

    /**
     * Zero gives "00", values 1 to 9 get a leading zero, and 10 and above print as they are.
     */
    public static String padTwoDigits(long value) {
        if (value == 0) {
            return "00";
        } else if ((value / 10) == 0) {
            return "0" + value;
        } else {
            return String.valueOf(value);
        }
    }
}
