package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import k3.b_2;

/**
 * Passes the clicked view to PopupErrorRecorder.onClick, which matches its id, logs the choice and
 * dismisses.
 */
public final class NotNowClickListener extends b_2 {
    public final PopupErrorRecorder recorder;

    @Override
    public final void a(View view) {
        this.recorder.onClick(view);
    }

    public NotNowClickListener(PopupErrorRecorder popupErrorRecorder) {
        this.recorder = popupErrorRecorder;
    }
}
