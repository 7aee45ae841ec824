package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import model.FaqQuestion;

/**
 * A tap on a question opens its answer: FaqDetailFragment with the "Question" and "Answer"
 * arguments it reads, in place of the list, which back brings back.
 */
public final class QuestionClickListener implements View.OnClickListener {
    public final FaqAdapter.QuestionViewHolder holder;
    public final FaqQuestion question;

    public QuestionClickListener(FaqAdapter.QuestionViewHolder holder, FaqQuestion question) {
        this.holder = holder;
        this.question = question;
    }

    @Override
    public void onClick(View view) {
        FaqDetailFragment detail = new FaqDetailFragment();
        Bundle args = new Bundle();
        args.putString("Question", question.question);
        args.putString("Answer", question.answer);
        detail.setArguments(args);
        FragmentActivity activity = (FragmentActivity) holder.itemView.getContext();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, detail, FaqDetailFragment.class.getSimpleName())
                .addToBackStack(null)
                .commit();
    }
}
