/*
 * Reads the monotonic nanosecond timer and truncates it to whole microseconds.
 */
package app.capture3;

public final class MicrosClock {
    public static long microTime() { return System.nanoTime() / 1000L; }
}
