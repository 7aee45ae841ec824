/*
 * Stateless paused state whose instances all compare equal, share one hash and print a fixed zero
 * duration.
 */
package app.capture3;

/**
 * State representing recording is paused.
 */
public final class PausedState extends CaptureState {

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PausedState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode(0L) is 0, so every instance hashes alike, as equals requires.
        return Long.hashCode(0L);
    }

    @Override
    public final String toString() {
        return "Paused(durationMs=0)";
    }
}
