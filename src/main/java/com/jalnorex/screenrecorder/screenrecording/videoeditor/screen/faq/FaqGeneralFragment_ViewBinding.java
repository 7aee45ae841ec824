/*
 * Fills the FAQ list fragment's back icon and RecyclerView fields by id from its root view, and
 * throws with the field's name if an id is missing or the view is of another type.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class FaqGeneralFragment_ViewBinding implements Unbinder {
    @UiThread
    public FaqGeneralFragment_ViewBinding(FaqGeneralFragment fragment, View view) {
        fragment.icBack = Utils.findRequiredViewAsType(view, 2131362471, "field 'icBack'", ImageView.class);
        fragment.rcvFaq = Utils.castView(Utils.findRequiredView(view, 2131363235, "field 'rcvFaq'"), 2131363235, "field 'rcvFaq'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
