/*
 * Fills a question row holder's text and container fields by looking up each view by id in the row
 * view the adapter inflated.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class FaqAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public FaqAdapter$QuestionViewHolder_ViewBinding(FaqAdapter.QuestionViewHolder holder, View view) {
        // Throws, naming tvQuestion, if the row lacks this id or the view is not a TextView, so a
        // layout mismatch fails as soon as the holder is built.
        holder.tvQuestion = Utils.findRequiredViewAsType(view, 2131363602, "field 'tvQuestion'", TextView.class);
        holder.layoutQuestion = Utils.castView(Utils.findRequiredView(view, 2131362890, "field 'layoutQuestion'"), 2131362890, "field 'layoutQuestion'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
    }
}
