/*
 * Turns a playback time into the playhead's pixel offset on the track, unless that offset would
 * reach the right limit.
 */
package app.trim;

import android.graphics.Paint;

public final class PlayheadCursor {
  public TrimSeekBarView owner;
  public RightTrimHandle arrow;
  public Paint linePaint;
  public float offsetX;
  public float currentX;
  public long timelineDuration;
  public float rightPadding;
  public float leftInset;
  public float limitX;
  public float trackWidth;
  public int clampMode;

  public final void setPositionFromTime(long positionMs) {
    float progressWidth = this.trackWidth;
    // 5000 of 20000 ms on a 400 px track gives 100 px; a zero duration yields Infinity or NaN,
    // which fails the check below.
    float fraction = (float) positionMs / this.timelineDuration;
    float attempted = progressWidth * fraction;
    // Only moves while the playhead stays before the right limit
    if (attempted < this.limitX - this.rightPadding) {
      offsetX = attempted;
    }
  }
}
