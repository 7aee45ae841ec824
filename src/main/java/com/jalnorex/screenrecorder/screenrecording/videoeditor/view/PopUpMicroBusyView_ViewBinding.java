/*
 * Finds btn_send_feedback in the popup's inflated root and attaches a ClickListener, so taps reach
 * PopUpMicroBusyView.onClick. A missing button throws while binding, and unbind leaves the
 * listener in place.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import butterknife.internal.Utils;

public class PopUpMicroBusyView_ViewBinding implements Unbinder {
    public final View buttonView;

    @UiThread
    public PopUpMicroBusyView_ViewBinding(PopUpMicroBusyView popUpMicroBusyView, View view) {
        buttonView = Utils.findRequiredView(view, R.id.btn_send_feedback, "method 'onClick'");
        buttonView.setOnClickListener(new ClickListener(popUpMicroBusyView));
    }

    @Override
    public void unbind() {
    }
}
