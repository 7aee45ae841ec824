/*
 * Runs one small UI step for EvveNiaActivity, chosen by step: it attaches the player and starts
 * the progress task, or it hides the trim hint, the add-music panel, the tip views or the loading
 * view, and any other step resumes audio. MergePreparedListener posts step 4 to hide the loading
 * view once a MediaPlayer is prepared.
 */
package app.evvenia;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity;

/**
 * UI steps posted by EvveNiaActivity; the step selects the action.
 */
public final class EvveNiaRunnable implements Runnable {

    public final int step;
    public final EvveNiaActivity activity;

    public EvveNiaRunnable(EvveNiaActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public final void run() {
        EvveNiaActivity ctx = this.activity;
        switch (step) {
            case 0: {
                ctx.binding.playerView.setPlayer(ctx.player);
                Handler handler = ctx.delayHandler;
                // Clearing the existing handler drops any PlaybackProgressTask that is still
                // queued, so only the task posted below stays pending. The handler is created on
                // the main looper only the first time.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                } else {
                    ctx.delayHandler = new Handler(Looper.getMainLooper());
                }
                ctx.delayHandler.post(new PlaybackProgressTask(ctx, 0));
                return;
            }
            case 1: {
                ctx.binding.trimMusicLayout.trimHintView.setVisibility(View.GONE);
                return;
            }
            case 2: {
                ctx.binding.addMusicLayout.setVisibility(View.GONE);
                return;
            }
            case 3: {
                ctx.binding.tipView.setVisibility(View.GONE);
                ctx.binding.tipBackground.setVisibility(View.GONE);
                return;
            }
            case 4: {
                ctx.binding.loadingView.setVisibility(View.GONE);
                return;
            }
            // Steps 5 and above, and negative steps, resume audio playback.
            default: {
                ctx.resumeAudio();
                return;
            }
        }
    }
}
