package floatingview;

import android.view.MotionEvent;
import android.view.View;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.CountTimerView;

/**
 * The countdown's start-now label: lifting the finger on it ends the countdown and starts the
 * recording at once.
 */
public final class StartNowTouchListener implements View.OnTouchListener {
    public final CountTimerView countTimerView;

    public StartNowTouchListener(CountTimerView countTimerView) {
        this.countTimerView = countTimerView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            countTimerView.service.startAfterCountdown(countTimerView);
        }
        return true;
    }
}
