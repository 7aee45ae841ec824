/*
 * Sends taps on the second step row to ShowTouchActivity.onClick, once per burst of rapid clicks
 * because of the debouncing base class; the back view and step one share that handler.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.show_touch;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class StepTwoClickListener extends DebouncingOnClickListener {
    public final ShowTouchActivity activity;

    public StepTwoClickListener(ShowTouchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }
}
