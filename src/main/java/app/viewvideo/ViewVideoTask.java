/*
 * Runnable posted for the portrait video viewer, chosen by kind. Kinds 0, 1 and 2 each show the
 * same short toast with one string resource. Any other kind hides the remove-ad banner layout, but
 * only while a player exists and is playing.
 */
package app.viewvideo;

import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity;

import androidx.media3.exoplayer.ExoPlayer;

public final class ViewVideoTask implements Runnable {

    public final int kind;
    public final ViewVideoPortraitActivity activity;

    public ViewVideoTask(ViewVideoPortraitActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public void run() {
        int kind = this.kind;
        ViewVideoPortraitActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int i = ViewVideoPortraitActivity.INITIAL_FLAG;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, 2131951945, 0).show();
                return;
            }
            case 1: {
                int i = ViewVideoPortraitActivity.INITIAL_FLAG;
                Toast.makeText(activity, 2131951945, 0).show();
                return;
            }
            case 2: {
                int i = ViewVideoPortraitActivity.INITIAL_FLAG;
                Toast.makeText(activity, 2131951945, 0).show();
                return;
            }
            default: {
                // player can be null, so it is checked before isPlaying. When it is absent or not
                // playing, the banner keeps its current visibility.
                ExoPlayer mediaPlayerController = activity.player;
                if (mediaPlayerController != null && mediaPlayerController.isPlaying()) {
                    ((ConstraintLayout) activity.binding.actLRelativeLayoutBannerRemoveAd).setVisibility(8);
                }
                return;
            }
        }
    }
}
