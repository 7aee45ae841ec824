/*
 * Turns visibleItems, a list of Pair objects holding an FaqGroup or FaqQuestion first and its
 * index in faqItems second, into list rows of two kinds. getItemViewType picks the kind from each
 * pair, onCreateViewHolder inflates the matching row layout, and onBindViewHolder reads the same
 * pair by position to fill the row and hook up its click listener. FaqGeneralFragment sets all
 * four public fields before it attaches the adapter to its list.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import model.FaqGroup;
import model.FaqQuestion;

import helper.FaqDataHelper;

public final class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList visibleItems;
    public FaqDataHelper dataHelper;
    public ArrayList faqItems;
    public FaqGeneralFragment fragment;


    @Override
    public final int getItemCount() {
        // A null visibleItems counts as an empty list, so the count never throws even before the
        // items are set.
        ArrayList arrayList = this.visibleItems;
        if (arrayList == null) return 0;
        return arrayList.size();
    }

    // 0 = group header, 1 = question
    @Override
    public final int getItemViewType(int i) {
        // Only the pair's first element is checked, and any item that is not a FaqGroup, such as a
        // FaqQuestion, gets type 1.
        return ((Pair) visibleItems.get(i)).first instanceof FaqGroup ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof GroupViewHolder) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
            FaqGroup faqGroup = (FaqGroup) ((Pair) visibleItems.get(position)).first;
            faqGroup.getClass();
            TextView textView = groupViewHolder.tvGroup;
            String str = faqGroup.title;
            textView.setText(str);
            // Each bind makes a new listener that carries the holder and the position of this
            // bind.
            groupViewHolder.layoutGroup.setOnClickListener(new GroupClickListener(groupViewHolder, position));
            return;
        }
        if (viewHolder instanceof QuestionViewHolder) {
            QuestionViewHolder questionViewHolder = (QuestionViewHolder) viewHolder;
            // Question rows are read from visibleItems by position, so they match the shown row.
            FaqQuestion faqItemQuestion = (FaqQuestion) ((Pair) visibleItems.get(position)).first;
            questionViewHolder.tvQuestion.setText(faqItemQuestion.question);
            questionViewHolder.layoutQuestion.setOnClickListener(new app.ui.ClickHandler(0, questionViewHolder, faqItemQuestion));
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // getItemViewType returns only 0 or 1, so one of these two branches is always taken and
        // the null return is not reached.
        if (viewType == 0) {
            return new GroupViewHolder(layoutInflater.inflate(2131558593, parent, false));
        } else if (viewType == 1) {
            return new QuestionViewHolder(layoutInflater.inflate(2131558591, parent, false));
        }
        return null;
    }

    /**
     * ButterKnife.bind in the constructor fills both view fields, so they can be used as soon as
     * the holder exists.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131362861)
        ConstraintLayout layoutGroup;

        @BindView(2131363599)
        TextView tvGroup;

        public boolean expanded = false;

        public GroupViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131363602)
        TextView tvQuestion;

        @BindView(2131362890)
        ConstraintLayout layoutQuestion;

        public QuestionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
