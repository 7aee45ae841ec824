/*
 * Counts down before recording starts, ticking once per second. When the time runs out it calls
 * the service to start with its countdown view.
 */
package app.recorder2;

import android.os.CountDownTimer;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;

public final class RecordCountdownTimer extends CountDownTimer {

    public final boolean countTiming;
    public final RecorderService service;

    public RecordCountdownTimer(boolean countTiming, RecorderService service, long millisInFuture) {
        super(millisInFuture, 1000);
        this.countTiming = countTiming;
        this.service = service;
    }

    @Override
    public final void onFinish() {
        service.startAfterCountdown(service.getCountdownView());
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (countTiming) {
            service.setCountdownRunning(true);
            service.getPrefs().putBoolean("PREFS_COUNT_TIMING", true);
            // Shows the whole seconds left, rounded up: 2500 ms left gives 2 + 1 = 3. When
            // countTiming is false, ticks update nothing, but onFinish still starts recording.
            service.getCountdownView().setTime(String.valueOf(millisUntilFinished / 1000 + 1));
        }
    }
}
