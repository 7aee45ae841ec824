/*
 * Touch listener that gives a view press feedback and fires a click-like callback. A down event
 * plays the exit animation and clears pressed. The enter animation then plays on release, or
 * earlier once the gesture is cancelled, touches outside, or moves past the view's edges. Only a
 * release while pressed is still false posts a MultiKindRunnable, 80 ms later, and only when
 * enough time has passed since lastPressTime.
 */
package app.util5;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.util.AppUtils;

import com.google.firebase.components.MultiKindRunnable;

public final class PressFeedbackListener implements View.OnTouchListener {
  public final int kind;
  public final View view;
  public final kotlin.jvm.functions.Function0<kotlin.Unit> listener;
  /**
   * Compared with elapsedRealtime on release; it starts at 0 and this class never writes it,
   * though the listener itself is passed to MultiKindRunnable.
   */
  public long lastPressTime;
  /**
   * True once the gesture was cancelled or dragged off, so the release neither replays the enter
   * animation nor posts the callback.
   */
  public boolean pressed;
  
  public PressFeedbackListener(View view, kotlin.jvm.functions.Function0<kotlin.Unit> listener, int kind) {super(); this.kind = kind; this.view = view; this.listener = listener;}

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    // Kind 0 waits 420 ms between taps and posts MultiKindRunnable with tag 7. Any other kind waits 300 ms and
    // uses tag 8.
    final int kind = PressFeedbackListener.this.kind;
    switch (kind) {
      case 0 -> {
        // A null event gives a null action, which matches no branch, and the event is still
        // reported as consumed.
        Integer action = event != null ? event.getActionMasked() : null;
        View view = this.view;
        if (action != null && action == MotionEvent.ACTION_DOWN) {
          pressed = false;
          AppUtils.startExitAnimation(view);
        } else if (action != null && action == MotionEvent.ACTION_UP) {
          if (!pressed) {
            AppUtils.startEnterAnimation(view);
            // Example: with lastPressTime still 0, the difference is the whole time since boot,
            // which is normally well past 420, so the callback is posted.
            if (SystemClock.elapsedRealtime() - lastPressTime >= 420) {
              // Posted on the view's message queue instead of running inline, so it runs 80 ms
              // after the release.
              view.postDelayed(new MultiKindRunnable(7, this, listener), 80);
            }
          }
        } else if (action != null && action == MotionEvent.ACTION_OUTSIDE) {
          if (!pressed) {
            pressed = true;
            AppUtils.startEnterAnimation(view);
          }
        } else if (action != null && action == MotionEvent.ACTION_CANCEL) {
          if (!pressed) {
            pressed = true;
            AppUtils.startEnterAnimation(view);
          }
        } else if (action != null && action == MotionEvent.ACTION_MOVE) {
          // Coordinates are relative to the view, so a value below 0 or beyond the width or height
          // means the finger has left it; the pressed check plays the animation only once per
          // gesture.
          if ((event.getX() < 0 || event.getX() > view.getWidth() || event.getY() < 0 || event.getY() > view.getHeight()) && !pressed) {
            pressed = true;
            AppUtils.startEnterAnimation(view);
          }
        }
      }
      // Same flow as kind 0, with a 300 ms gap and tag 8.
      default -> {
        Integer action = event != null ? event.getActionMasked() : null;
        View view = this.view;
        if (action != null && action == MotionEvent.ACTION_DOWN) {
          pressed = false;
          AppUtils.startExitAnimation(view);
        } else if (action != null && action == MotionEvent.ACTION_UP) {
          if (!pressed) {
            AppUtils.startEnterAnimation(view);
            if (SystemClock.elapsedRealtime() - lastPressTime >= 300) {
              view.postDelayed(new MultiKindRunnable(8, this, listener), 80);
            }
          }
        } else if (action != null && action == MotionEvent.ACTION_OUTSIDE) {
          if (!pressed) {
            pressed = true;
            AppUtils.startEnterAnimation(view);
          }
        } else if (action != null && action == MotionEvent.ACTION_CANCEL) {
          if (!pressed) {
            pressed = true;
            AppUtils.startEnterAnimation(view);
          }
        } else if (action != null && action == MotionEvent.ACTION_MOVE) {
          if ((event.getX() < 0 || event.getX() > view.getWidth() || event.getY() < 0 || event.getY() > view.getHeight()) && !pressed) {
            pressed = true;
            AppUtils.startEnterAnimation(view);
          }
        }
      }
    }
    // Returns true for every event so the view keeps receiving the rest of the gesture after the
    // down.
    return true;
  }
}
