/*
 * Immutable pair of millisecond counters, silenced time and dropped PCM time, that compares,
 * hashes and prints by both values.
 */
package app.recorder.pipeline;

public final class AudioSessionStats {
    public final long pcmDroppedMs;
    public final long silencedMs;

    /**
     * The first argument becomes silencedMs and the second pcmDroppedMs, which is the reverse of
     * the field order above.
     */
    public AudioSessionStats(long j, long j2) {
        this.silencedMs = j;
        this.pcmDroppedMs = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioSessionStats)) {
            return false;
        }
        AudioSessionStats audioSessionStats = (AudioSessionStats) obj;
        return this.silencedMs == audioSessionStats.silencedMs && this.pcmDroppedMs == audioSessionStats.pcmDroppedMs;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 * hash(silencedMs) + hash(pcmDroppedMs), so silencedMs 1 and pcmDroppedMs 2
        // give 31 + 2 = 33.
        int hashCode = Long.hashCode(this.silencedMs) * 31;
        long j = this.pcmDroppedMs;
        return hashCode + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        return "AudioSessionStats(silencedMs=" + this.silencedMs + ", pcmDroppedMs=" + this.pcmDroppedMs + ")";
    }
}
