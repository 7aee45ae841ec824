/*
 * Walks the samples of one track and writes their encryption headers to a track output. Samples
 * come from the track's own table in sessionCleaner, or from the fragment run in sampleQueue when
 * hasFragmentData is set. In a fragment, sampleCount indexes the current run and chunkIndex the
 * position inside it. getSampleFlags and writeSample describe the sample at sampleIndex, advance
 * moves to the next one, and reset clears the run state.
 */
package media.mp4;

import extractor.ListenerRegistry;

import util.AppConstants;
import util.ByteReader;

public final class SampleReader {
    public TrackSamples sessionCleaner;
    public SampleDefaults offerRunnable;
    public final FragmentRun sampleQueue;
    public final ListenerRegistry fragment;
    public final h1.p_2 format;
    public final ByteReader scratch = new ByteReader();
    public final ByteReader headerBuffer = new ByteReader(1);
    public final ByteReader keyBuffer = new ByteReader();
    public int sampleIndex;
    public int sampleCount;
    public int chunkIndex;
    public int chunkCount;
    public boolean hasFragmentData;

    public SampleReader(ListenerRegistry output, TrackSamples sessionCleaner, SampleDefaults offerRunnable, h1.p_2 format) {
        this.fragment = output;
        this.sessionCleaner = sessionCleaner;
        this.offerRunnable = offerRunnable;
        this.format = format;
        this.sampleQueue = new FragmentRun();
        this.sessionCleaner = sessionCleaner;
        this.offerRunnable = offerRunnable;
        // The format goes to the output before any sample data is written.
        output.setFormat(format);
        reset();
    }

    public final EncryptionInfo getEncryptionTrack() {
        // Only fragment data carries per-sample encryption here, so table-only samples always get
        // null.
        if (this.hasFragmentData) {
            FragmentRun sampleQueue = this.sampleQueue;
            int i = sampleQueue.defaults.descriptionIndex;
            String str = AppConstants.label;
            EncryptionInfo trackEncryption = sampleQueue.encryption;
            // A fragment-level encryption box overrides the track's entry for the sample
            // description index.
            if (trackEncryption == null) {
                trackEncryption = this.sessionCleaner.track.encryptionBoxes[i];
            }
            if (trackEncryption != null && trackEncryption.encrypted) {
                return trackEncryption;
            }
        }
        return null;
    }

    public final int getSampleFlags() {
        boolean fromFragment = this.hasFragmentData;
        // Outside fragments the stored flags are used as they are. In a fragment, the sample gets
        // 1 when syncFlags marks it and 0 otherwise.
        int i = 1;
        if (!fromFragment) {
            i = this.sessionCleaner.flags[this.sampleIndex];
        } else if (!this.sampleQueue.syncFlags[this.sampleIndex]) {
            i = 0;
        }
        // 0x40000000 marks an encrypted sample
        return getEncryptionTrack() != null ? i | 1073741824 : i;
    }

    public final boolean advance() {
        this.sampleIndex++;
        // Without fragment data, only sampleIndex moves and false is returned each time.
        if (!this.hasFragmentData) {
            return false;
        }
        int i = this.chunkIndex + 1;
        this.chunkIndex = i;
        int[] runLengths = this.sampleQueue.runLengths;
        int i2 = this.sampleCount;
        // Example: with runLengths[0] = 3, the third call in that run makes chunkIndex 3.
        // sampleCount then becomes 1, chunkIndex becomes 0, and false marks the end of the run.
        if (i == runLengths[i2]) {
            this.sampleCount = i2 + 1;
            this.chunkIndex = 0;
            return false;
        }
        return true;
    }

    /**
     * Writes the signal byte, the IV and any subsample table for the current sample, and returns
     * the number of bytes written. i is an encrypted byte count and i2 a count of extra clear
     * bytes, used when a subsample entry has to be written or patched. Returns 0 for unencrypted
     * samples.
     */
    public final int writeSample(int i, int i2) {
        int length;
        EncryptionInfo encryption = getEncryptionTrack();
        if (encryption == null) {
            return 0;
        }
        int i3 = encryption.ivSize;
        FragmentRun sampleQueue = this.sampleQueue;
        ByteReader buffer = sampleQueue.encryptionData;
        // A per-sample IV is read from encryptionData, which moves it on to this sample's
        // subsample table. A constant IV is copied into keyBuffer and leaves encryptionData where
        // it is.
        if (i3 != 0) {
            length = i3;
        } else {
            byte[] constantIv = encryption.constantIv;
            String str = AppConstants.label;
            ByteReader buffer2 = this.keyBuffer;
            length = constantIv.length;
            buffer2.reset(length, constantIv);
            buffer = buffer2;
        }
        int i4 = this.sampleIndex;
        boolean hasSubsamples = sampleQueue.definesEncryption && sampleQueue.subsampleFlags[i4];
        boolean writeSubsamples = hasSubsamples || i2 != 0;
        ByteReader output = this.headerBuffer;
        // The high bit flags that subsample data follows, and the low bits carry the IV length.
        // Example: an 8-byte IV with no subsamples writes 8, then the 8 IV bytes, and returns 9.
        output.data[0] = (byte) ((writeSubsamples ? 128 : 0) | length);
        output.setPosition(0);
        ListenerRegistry trackOutput = this.fragment;
        trackOutput.writeData(output, 1, 1);
        trackOutput.writeData(buffer, length, 1);
        if (!writeSubsamples) {
            return length + 1;
        }
        ByteReader buffer3 = this.scratch;
        if (!hasSubsamples) {
            // Single subsample: clear byte count i2, encrypted byte count i
            buffer3.reset(8);
            byte[] header = buffer3.data;
            header[0] = 0;
            header[1] = 1;
            header[2] = (byte) ((i2 >> 8) & 255);
            header[3] = (byte) (i2 & 255);
            header[4] = (byte) ((i >> 24) & 255);
            header[5] = (byte) ((i >> 16) & 255);
            header[6] = (byte) ((i >> 8) & 255);
            header[7] = (byte) (i & 255);
            trackOutput.writeData(buffer3, 8, 1);
            return length + 9;
        }

        ByteReader sq_n = sampleQueue.encryptionData;
        int subsampleCount = sq_n.readUnsignedShort();
        // Stepping back two bytes keeps the count in the copied table.
        sq_n.skip(-2);
        int i5 = (subsampleCount * 6) + 2;
        // Example: a count of 2 gives 14 bytes. A first clear count of 10 plus i2 = 5 is patched
        // to 15 in the copy only.
        if (i2 != 0) {
            buffer3.reset(i5);
            byte[] subsamples = buffer3.data;
            sq_n.readBytes(0, subsamples, i5);
            int i6 = (((subsamples[2] & 255) << 8) | (subsamples[3] & 255)) + i2;
            subsamples[2] = (byte) ((i6 >> 8) & 255);
            subsamples[3] = (byte) (i6 & 255);
        } else {
            // Without extra clear bytes, the table is written straight from encryptionData.
            buffer3 = sq_n;
        }
        trackOutput.writeData(buffer3, i5, 1);
        return length + 1 + i5;
    }

    public final void reset() {
        // The run arrays are not cleared, only the counts, flags and encryption state.
        FragmentRun sampleQueue = this.sampleQueue;
        sampleQueue.runCount = 0;
        sampleQueue.nextDecodeTime = 0L;
        sampleQueue.hasNextDecodeTime = false;
        sampleQueue.definesEncryption = false;
        sampleQueue.encryptionPending = false;
        sampleQueue.encryption = null;
        this.sampleIndex = 0;
        this.sampleCount = 0;
        this.chunkIndex = 0;
        this.chunkCount = 0;
        this.hasFragmentData = false;
    }
}
