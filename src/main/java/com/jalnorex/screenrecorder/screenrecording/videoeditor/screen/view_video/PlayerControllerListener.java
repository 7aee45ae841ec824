/*
 * Ties the landscape viewer's toolbar to the player's controls so both show and hide together.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video;

import androidx.media3.ui.PlayerView;

/** Kind 0: the landscape player's toolbar shows and hides with the player's controls. */
public final class PlayerControllerListener implements PlayerView.ControllerVisibilityListener {
    public final ViewVideoLandscapeActivity activity;
    public final int kind;

    public PlayerControllerListener(ViewVideoLandscapeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        // The controller's visibility constant is applied to the toolbar as it is, for every kind.
        activity.clToolbar.setVisibility(visibility);
    }
}
