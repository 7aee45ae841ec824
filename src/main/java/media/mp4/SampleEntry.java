package media.mp4;

/**
 * Immutable record of one sample's offset, encryption flag and index.
 */
public final class SampleEntry {
    public final long offset;
    public final boolean encrypted;
    public final int index;

    public SampleEntry(long offset, boolean encrypted, int index) {
        this.offset = offset;
        this.encrypted = encrypted;
        this.index = index;
    }
}
