/*
 * An OpenOutcome variant that pairs a result value with a time.
 */
package app.audiocapture;

public final class ResultWithTime extends OpenOutcome<Object> {
  public final Object result;
  public final long time;

  public ResultWithTime(Object result, long time) {
    this.result = result;
    this.time = time;
  }
}
