package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoLandscapeActivity;

/**
 * A screen's step run after a delay. Kind 4: the landscape player hides its toolbar once the
 * video plays.
 */
public final class DelayedActivityTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedActivityTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ViewVideoLandscapeActivity.hideToolbarWhenPlaying((ViewVideoLandscapeActivity) target);
        }
    }
}
