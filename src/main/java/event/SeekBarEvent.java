package event;

/**
 * What SessionSupportChecker answers for a camera session configuration: 0 undecided,
 * 1 supported, 2 not supported.
 */
public final class SeekBarEvent {
    public final int status;

    public SeekBarEvent(int status) {
        this.status = status;
    }
}
