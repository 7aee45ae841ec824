/*
 * Turns each audio block's capture timestamp into a presentation time. It predicts that time from
 * either a reported head position and time or a running sample count, and shifts the prediction
 * when it drifts. Results never go backwards.
 */
package app.audiocapture;

public final class TimestampEstimator {
  public final long offset;
  public long expectedStart = -1L;
  public long sampleCount;
  public long correction;
  public long lastTime;

  // Estimates the presentation time of an audio block at 44.1 kHz, keeping results monotonic.
  public final long estimate(int blockSize, long timestamp, long headPosition, long headTime) {
    // Block length in microseconds: 4410 samples give 4410 * 1000000 / 44100 = 100000.
    long blockDuration = (long)blockSize * 1000000L / 44100L;
    long presentationTime = timestamp - blockDuration;
    long lowerBound = presentationTime - this.offset;
    boolean tooFarBehind = false;
    boolean hasHead;
    if (headPosition >= 0L && headTime >= 0L) {
      hasHead = true;
    } else {
      hasHead = false;
    }

    long estimated;
    if (hasHead) {
      estimated = (this.sampleCount - headPosition) * 1000000L / 44100L + headTime + this.correction;
    } else {
      if (this.expectedStart == -1L) {
        this.expectedStart = presentationTime - this.sampleCount * 1000000L / 44100L;
      }

      estimated = this.expectedStart + this.sampleCount * 1000000L / 44100L;
    }

    // A prediction between the lower bound and the raw time is used as is. Otherwise the raw time
    // is kept, and the correction or the expected start is shifted so the next prediction lands on
    // it.
    if (estimated <= presentationTime && estimated >= lowerBound) {
      presentationTime = estimated;
    } else if (hasHead) {
      this.correction = this.correction + presentationTime - estimated;
    } else {
      this.expectedStart = presentationTime - this.sampleCount * 1000000L / 44100L;
    }

    this.sampleCount += (long)blockSize;
    long last = this.lastTime;
    if (last != -1L && presentationTime < last) {
      // A step back of more than 30000 returns Long.MIN_VALUE; a smaller step back is clamped to
      // the end of the previous block.
      if (this.lastTime - presentationTime > 30000L) {
        tooFarBehind = true;
      }

      if (tooFarBehind) {
        return Long.MIN_VALUE;
      }

      presentationTime = this.lastTime;
    }

    this.lastTime = presentationTime + blockDuration;
    return presentationTime;
  }

  public TimestampEstimator(long offset) {
    this.offset = offset;
    this.lastTime = -1L;
  }
}
