/*
 * Finds the error popup's two buttons in the inflated root and attaches a separate debouncing
 * listener to each. Both listeners call PopupErrorRecorder.onClick, which chooses the action by
 * the view id. A missing button throws during construction.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import butterknife.internal.Utils;

public class PopupErrorRecorder_ViewBinding implements Unbinder {
    public final View sendFeedbackView;
    public final View notNowView;

    @UiThread
    public PopupErrorRecorder_ViewBinding(PopupErrorRecorder popupErrorRecorder, View view) {
        sendFeedbackView = Utils.findRequiredView(view, R.id.btn_send_feedback, "method 'onClick'");
        sendFeedbackView.setOnClickListener(new SendFeedbackClickListener(popupErrorRecorder));
        notNowView = Utils.findRequiredView(view, R.id.btn_not_now, "method 'onClick'");
        // The button's id decides which branch runs, not the listener class.
        notNowView.setOnClickListener(new NotNowClickListener(popupErrorRecorder));
    }

    @Override
    public void unbind() {
    }
}
