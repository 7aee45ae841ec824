/*
 * Fills a group row holder's title and container fields by finding each view by id in the inflated
 * row.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class FaqAdapter$GroupViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public FaqAdapter$GroupViewHolder_ViewBinding(FaqAdapter.GroupViewHolder holder, View view) {
        holder.tvGroup = Utils.findRequiredViewAsType(view, 2131363599, "field 'tvGroup'", TextView.class);
        // Either step throws if the id is absent or the view is not a ConstraintLayout, and the
        // quoted text names the field in that error.
        holder.layoutGroup = Utils.castView(Utils.findRequiredView(view, 2131362861, "field 'layoutGroup'"), 2131362861, "field 'layoutGroup'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
    }
}
