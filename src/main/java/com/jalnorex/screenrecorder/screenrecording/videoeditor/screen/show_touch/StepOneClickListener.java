/*
 * Sends taps on the first step row to ShowTouchActivity.onClick, once per burst of rapid clicks
 * because of the debouncing base class; the back view and step two share that handler.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.show_touch;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class StepOneClickListener extends DebouncingOnClickListener {
    public final ShowTouchActivity activity;

    public StepOneClickListener(ShowTouchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }
}
