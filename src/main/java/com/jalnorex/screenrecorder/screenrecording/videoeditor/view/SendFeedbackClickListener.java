/*
 * Passes debounced taps to PopupErrorRecorder.onClick together with the tapped View, whose id
 * selects the branch that opens the feedback email.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SendFeedbackClickListener extends DebouncingOnClickListener {
    public final PopupErrorRecorder recorder;

    @Override
    public final void doClick(View view) {
        this.recorder.onClick(view);
    }

    public SendFeedbackClickListener(PopupErrorRecorder popupErrorRecorder) {
        this.recorder = popupErrorRecorder;
    }
}
