/*
 * Fills the detail fragment's back icon, question and answer fields by id from its root view, and
 * each lookup throws, naming the field, if the id is absent or the view has the wrong type.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class FaqDetailFragment_ViewBinding implements Unbinder {
    @UiThread
    public FaqDetailFragment_ViewBinding(FaqDetailFragment fragment, View view) {
        fragment.icBack = Utils.findRequiredViewAsType(view, 2131362471, "field 'icBack'", ImageView.class);
        fragment.tvQuestion = Utils.castView(Utils.findRequiredView(view, 2131363602, "field 'tvQuestion'"), 2131363602, "field 'tvQuestion'", TextView.class);
        fragment.tvAnswer = Utils.castView(Utils.findRequiredView(view, 2131363596, "field 'tvAnswer'"), 2131363596, "field 'tvAnswer'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
