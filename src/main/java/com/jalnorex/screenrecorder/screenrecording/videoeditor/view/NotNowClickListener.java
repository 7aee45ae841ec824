/*
 * Passes debounced taps to PopupErrorRecorder.onClick together with the tapped View, whose id
 * decides in that method whether the popup only dismisses.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NotNowClickListener extends DebouncingOnClickListener {
    public final PopupErrorRecorder recorder;

    @Override
    public final void doClick(View view) {
        this.recorder.onClick(view);
    }

    public NotNowClickListener(PopupErrorRecorder popupErrorRecorder) {
        this.recorder = popupErrorRecorder;
    }
}
