/*
 * Binds the permission dialog by finding the required txt_content_guide view under the root and
 * casting it to AppCompatTextView. ButterKnife's Utils throws if the id is absent or the widget is
 * of another type, and the error names the txtContent field.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import butterknife.internal.Utils;

public class DialogRequestPermissions_ViewBinding implements Unbinder {
    public DialogRequestPermissions_ViewBinding(DialogRequestPermissions target, View view) {
        AppCompatTextView txtContent = Utils.castView(Utils.findRequiredView(view, R.id.txt_content_guide, "field 'txtContent'"), R.id.txt_content_guide, "field 'txtContent'", AppCompatTextView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
