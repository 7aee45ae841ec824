package app.repair;

public final class ChunkInfo {
    public final int index;
    public final boolean keyFrame;
    public final long offset;

    /**
     * Arguments are offset, index, keyFrame, in that order.
     */
    public ChunkInfo(long j, int i, boolean z) {
        this.offset = j;
        this.index = i;
        this.keyFrame = z;
    }
}
