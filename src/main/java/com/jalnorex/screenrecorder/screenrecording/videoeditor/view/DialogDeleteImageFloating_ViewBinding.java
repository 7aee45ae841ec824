/*
 * Connects DialogDeleteImageFloating to its inflated layout. The constructor looks up each
 * required button, casts it into the dialog's txtOk or txtCancel field, keeps a reference to the
 * view, and attaches an OkClickListener or CancelClickListener that calls back into the dialog's
 * onClick. unbind reverses all of this and can run only once.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class DialogDeleteImageFloating_ViewBinding implements Unbinder {
    public DialogDeleteImageFloating target;
    public View okView;
    public View cancelView;

    @UiThread
    public DialogDeleteImageFloating_ViewBinding(DialogDeleteImageFloating dialog, View view) {
        this.target = dialog;

        // findRequiredView throws if the layout lacks this id; the message string names the field
        // and method that depend on it.
        View okButton = Utils.findRequiredView(view, R.id.out_of_storage_dialog_txt_ok, "field 'txtOk' and method 'onClick'");
        dialog.txtOk = Utils.castView(okButton, R.id.out_of_storage_dialog_txt_ok, "field 'txtOk'", TextView.class);
        this.okView = okButton;
        okButton.setOnClickListener(new OkClickListener(dialog));

        View cancelButton = Utils.findRequiredView(view, R.id.out_of_storage_dialog_txt_cancel, "field 'txtCancel' and method 'onClick'");
        dialog.txtCancel = Utils.castView(cancelButton, R.id.out_of_storage_dialog_txt_cancel, "field 'txtCancel'", TextView.class);
        this.cancelView = cancelButton;
        cancelButton.setOnClickListener(new CancelClickListener(dialog));
    }

    @Override
    public void unbind() {
        DialogDeleteImageFloating dialog = this.target;

        // target is set to null by the first unbind, so a second call fails here instead of
        // touching views that have already been released.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        dialog.txtOk = null;
        dialog.txtCancel = null;

        // Removing the listeners means the views no longer reach the dialog through the listener
        // objects.
        this.okView.setOnClickListener(null);
        this.okView = null;

        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
    }
}
