/*
 * Finds the dialog's required txt_go_to_setting view under the root and attaches a
 * GoToSettingClickListener, which holds no reference to the dialog passed in; a missing id makes
 * Utils throw.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import butterknife.internal.Utils;

public class DialogRequestCameraPermissions_ViewBinding implements Unbinder {
    /**
     * Keeps the view that carries the listener reachable from the binding.
     */
    public final View viewGoToSetting;

    public DialogRequestCameraPermissions_ViewBinding(final DialogRequestCameraPermissions target, View view) {
        viewGoToSetting = Utils.findRequiredView(view, R.id.txt_go_to_setting, "method 'onCLick'");
        viewGoToSetting.setOnClickListener(new GoToSettingClickListener());
    }

    @Override
    public void unbind() {

    }
}
