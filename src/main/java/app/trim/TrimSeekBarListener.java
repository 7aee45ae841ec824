/*
 * Seek bar callbacks for position, start, stop and touch; timeline change is optional.
 */
package app.trim;

public interface TrimSeekBarListener {
  void onSeekPosition(int position);
  void onSeekStarted(int position);
  void onSeekStopped();
  void onTouchDown();

  default void onTimelineChanged() {
  }
}
