/*
 * An OpenOutcome variant that carries a time, a flag and a captured stack trace, and only stores
 * them.
 */
package app.audiocapture;

public final class FailureRecord extends OpenOutcome<Object> {
  public final long time;
  public final boolean flag;
  public final StackTraceElement[] stackTrace;

  public FailureRecord(long time, boolean flag, StackTraceElement[] stackTrace) {
    this.time = time;
    this.flag = flag;
    this.stackTrace = stackTrace;
  }
}
