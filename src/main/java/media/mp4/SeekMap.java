/*
 * Seek helper used in three ways through shared fields: a segment with start and end times, a
 * named byte payload, or a seeker over a time table held in data. startSeek stores the looked-up
 * value in endTimeUs, and read then hands it out once.
 */
package media.mp4;

import extractor.InputSource;
import extractor.SeekIndex;
import extractor.SegmentStartEvent;
import extractor.StreamMetadata;

import seek.StreamSeeker;

import util.AppConstants;

import app.dispatch4.ReviewFlowController;

public final class SeekMap implements StreamSeeker {
    public Object source;
    public Object data;
    public long startTimeUs;
    public long endTimeUs;

    public SeekMap() {
    }

    public SeekMap(long startTime, int nbSamples) {
        androidx.camera.core.c_2.r(this.source == null);
        this.startTimeUs = startTime;
        // Example: start 1000 with 24 samples gives end 1024.
        this.endTimeUs = startTime + nbSamples;
    }

    public SeekMap(String str, byte[] bytes, long startTime, long endTime) {
        this.source = str;
        this.data = bytes;
        this.startTimeUs = startTime;
        this.endTimeUs = endTime;
    }

    @Override
    public final SeekIndex createSeekIndex() {
        androidx.camera.core.c_2.r(this.startTimeUs != -1);
        return new SegmentStartEvent((StreamMetadata) this.source, this.startTimeUs, 0);
    }

    // Hands out the pending position once, encoded as -(position + 2)
    @Override
    public final long read(InputSource peeker) {
        long pending = this.endTimeUs;
        if (pending >= 0) {
            this.endTimeUs = -1L;
            // Example: pending 500 returns -502, and the next call returns -1. Pending 0 returns
            // -2, so -1 stays distinct.
            return -(pending + 2);
        }
        return -1L;
    }

    @Override
    public final void startSeek(long position) {
        // data must be a ReviewFlowController whose data is a long[]; the entry
        // AppConstants.floorIndex picks for position becomes the pending value.
        long[] times = (long[]) ((ReviewFlowController) this.data).data;
        this.endTimeUs = times[AppConstants.floorIndex(times, position, true)];
    }
}
