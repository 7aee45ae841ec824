/*
 * Binds the storage guide dialog by finding the required txt_deny view under the root view and
 * casting it to TextView; ButterKnife's Utils throws if the id is absent or the widget is another
 * type.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import butterknife.internal.Utils;

public class DialogGuideAcceptStorage_ViewBinding implements Unbinder {

    public DialogGuideAcceptStorage_ViewBinding(final DialogGuideAcceptStorage target, View view) {
        // The description names both the txtDeny field and the onCLick method, so error text
        // identifies them.
        TextView txtDeny = Utils.castView(Utils.findRequiredView(view, R.id.txt_deny, "field 'txtDeny' and method 'onCLick'"), R.id.txt_deny, "field 'txtDeny'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {

    }
}
