/*
 * Pairs a track's format with fixed start and end times in microseconds, plus a mutable position.
 */
package app.media2;

public final class TrackPosition {
    public final track.MediaTrackInfo format;
    /**
     * The constructor leaves this unset, so it starts at zero.
     */
    public long position;
    public final long startUs;
    public final long endUs;

    public TrackPosition(track.MediaTrackInfo format, long startUs, long endUs) {

        this.format = format;
        this.startUs = startUs;
        this.endUs = endUs;
    }
}
