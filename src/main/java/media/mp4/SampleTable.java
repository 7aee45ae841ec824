/*
 * Steps through samples in order, reading a 32-bit or 64-bit value per sample from timesTable.
 * Where a new chunkOffsets entry begins, it also reads that entry's second field into
 * chunkSampleIndex. Entries in chunkOffsets are three 32-bit fields, the first a 1-based sample
 * start.
 */
package media.mp4;

import androidx.media3.common.ParserException;

import extractor.ParseChecks;
import util.ByteReader;

public final class SampleTable {
    public final ByteReader chunkOffsets;
    public final ByteReader timesTable;
    public final boolean useLongTimes;
    public final int sampleCount;
    public int sampleIndex;
    public int nextChunkIndex;
    public int remainingChunks;
    public int chunkSampleIndex;
    public long sampleTimeValue;

    public SampleTable(ByteReader chunkOffsets, ByteReader timesTable, boolean useLongTimes) throws ParserException {
        this.chunkOffsets = chunkOffsets;
        this.timesTable = timesTable;
        this.useLongTimes = useLongTimes;
        timesTable.setPosition(12);
        this.sampleCount = timesTable.readUnsignedIntAsInt();
        chunkOffsets.setPosition(12);
        this.remainingChunks = chunkOffsets.readUnsignedIntAsInt();
        // Each reader starts at offset 12 for its entry count. The first entry must start at 1, or
        // checkInput rejects the input. nextChunkIndex stays 0, so the first advance reads that
        // entry.
        ParseChecks.checkInput("first_chunk must be 1", chunkOffsets.readInt() == 1);
        this.sampleIndex = -1;
    }

    public final boolean advance() {
        int i = this.sampleIndex + 1;
        this.sampleIndex = i;
        if (i == this.sampleCount) {
            return false;
        }
        boolean longTimes = this.useLongTimes;
        ByteReader times = this.timesTable;
        this.sampleTimeValue = longTimes ? times.readUnsignedLong() : times.readUnsignedInt();
        if (this.sampleIndex == this.nextChunkIndex) {
            ByteReader chunks = this.chunkOffsets;
            this.chunkSampleIndex = chunks.readUnsignedIntAsInt();
            chunks.skip(4);
            int nb_c = this.remainingChunks - 1;
            this.remainingChunks = nb_c;
            // Example: a next entry starting at 5 sets nextChunkIndex to 4. With no entries left
            // it becomes -1, which never matches again.
            this.nextChunkIndex = nb_c > 0 ? chunks.readUnsignedIntAsInt() - 1 : -1;
        }
        return true;
    }
}
