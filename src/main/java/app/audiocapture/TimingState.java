/*
 * Mutable timing fields with a fixed chunk size of 2048; both times start at Long.MIN_VALUE and
 * started starts false.
 */
package app.audiocapture;

public final class TimingState {
  public final long chunkSize = 2048L;
  public long firstTime;
  public boolean started;
  public long lastTime;
  
  public TimingState() {
    this.firstTime = Long.MIN_VALUE;
    this.lastTime = Long.MIN_VALUE;
  }
}
