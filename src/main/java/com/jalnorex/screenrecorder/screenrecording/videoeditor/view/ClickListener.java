package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import k3.b_2;

/**
 * Forwards any click to PopUpMicroBusyView.onClick(). The clicked view is not passed on.
 */
public final class ClickListener extends b_2 {
    public final PopUpMicroBusyView view;

    @Override
    public final void a(View view) {
        this.view.onClick();
    }

    public ClickListener(PopUpMicroBusyView popUpMicroBusyView) {
        this.view = popUpMicroBusyView;
    }
}
