/*
 * Hands taps on the loading overlay to onClick, whose switch has no case for that id; having a
 * click listener makes the overlay clickable, so it takes touches meant for views beneath it.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LlLoadingClickListener extends DebouncingOnClickListener {
    public final ViewVideoLandscapeActivity activity;

    public LlLoadingClickListener(final ViewVideoLandscapeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(final View anchor) {
        this.activity.onClick(anchor);
    }
}
