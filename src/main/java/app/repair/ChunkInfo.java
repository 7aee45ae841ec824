package app.repair;

public final class ChunkInfo {
    public final int size;
    public final boolean keyFrame;
    public final long offset;

    /**
     * Arguments are offset, size, keyFrame, in that order.
     */
    public ChunkInfo(long j, int i, boolean z) {
        this.offset = j;
        this.size = i;
        this.keyFrame = z;
    }
}
