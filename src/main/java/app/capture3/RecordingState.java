/*
 * Stateless recording state whose instances all compare equal, share one hash and print a fixed
 * zero duration.
 */
package app.capture3;

/**
 * State representing recording is active.
 */
public final class RecordingState extends CaptureState {

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RecordingState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode(0L) is 0, so every instance hashes alike, as equals requires.
        return Long.hashCode(0L);
    }

    @Override
    public final String toString() {
        return "Recording(durationMs=0)";
    }
}
