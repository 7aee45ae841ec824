/*
 * Serves the portrait video viewer in two roles. As a player controller visibility listener, it
 * mirrors the controller's visibility onto the remove-ad banner. As an activity result callback,
 * it calls deleteAndFinish on the activity when the launched activity reports success.
 */
package app.viewvideo;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.media3.ui.PlayerView;

public final class VisibilityListener implements PlayerView.ControllerVisibilityListener, ActivityResultCallback<ActivityResult> {

    public final int kind;
    public final ViewVideoPortraitActivity activity;

    public VisibilityListener(ViewVideoPortraitActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int i) {
        switch (this.kind) {
            case 1: {
                ViewVideoPortraitActivity activity = this.activity;
                if (i == 0) {
                    ((ConstraintLayout) activity.binding.actLRelativeLayoutBannerRemoveAd).setVisibility(0);
                } else {
                    ((ConstraintLayout) activity.binding.actLRelativeLayoutBannerRemoveAd).setVisibility(8);
                }
                return;
            }
            default: {
                ViewVideoPortraitActivity activity = this.activity;
                if (i == 0) {
                    ((ConstraintLayout) activity.binding.actLRelativeLayoutBannerRemoveAd).setVisibility(0);
                } else {
                    ((ConstraintLayout) activity.binding.actLRelativeLayoutBannerRemoveAd).setVisibility(8);
                }
                return;
            }
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        int i = ViewVideoPortraitActivity.INITIAL_FLAG;
        ViewVideoPortraitActivity activity = this.activity;
        // -1 is the OK result code
        if (result.getResultCode() == -1) {
            // Any other result code, including a cancel, leaves the activity open.
            activity.deleteAndFinish();
        }
    }
}
