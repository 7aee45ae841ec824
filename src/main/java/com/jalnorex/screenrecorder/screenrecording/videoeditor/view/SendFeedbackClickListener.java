package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import k3.b_2;

/**
 * Passes the clicked view to PopupErrorRecorder.onClick, which matches its id and opens the
 * feedback email.
 */
public final class SendFeedbackClickListener extends b_2 {
    public final PopupErrorRecorder recorder;

    @Override
    public final void a(View view) {
        this.recorder.onClick(view);
    }

    public SendFeedbackClickListener(PopupErrorRecorder popupErrorRecorder) {
        this.recorder = popupErrorRecorder;
    }
}
