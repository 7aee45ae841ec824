/*
 * Hands taps on the delete icon to the activity's shared onClick, which picks the action by view
 * id; the debouncing base class ignores rapid repeat taps.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ImgDeleteClickListener extends DebouncingOnClickListener {
    public final ViewVideoLandscapeActivity activity;

    public ImgDeleteClickListener(final ViewVideoLandscapeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(final View anchor) {
        this.activity.onClick(anchor);
    }
}
