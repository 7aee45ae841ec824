/*
 * Passes taps on the show-touch screen's back view to ShowTouchActivity.onClick, after the
 * debouncing base class drops rapid repeats; both step rows share that handler.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.show_touch;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
    public final ShowTouchActivity activity;

    public BackClickListener(ShowTouchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }
}
