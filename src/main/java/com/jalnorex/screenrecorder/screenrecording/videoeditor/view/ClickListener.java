/*
 * Forwards debounced taps to PopUpMicroBusyView.onClick and drops the tapped View, since that
 * onClick takes no argument and serves one button.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickListener extends DebouncingOnClickListener {
    public final PopUpMicroBusyView view;

    @Override
    public final void doClick(View view) {
        this.view.onClick();
    }

    public ClickListener(PopUpMicroBusyView popUpMicroBusyView) {
        this.view = popUpMicroBusyView;
    }
}
