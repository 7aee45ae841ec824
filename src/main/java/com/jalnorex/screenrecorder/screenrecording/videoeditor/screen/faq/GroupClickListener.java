package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq;

import android.util.Pair;
import android.view.View;

import model.FaqGroup;

/**
 * A tap on a group row expands or collapses that group: its questions, the items after it in faqItems up to the next
 * group, are shown under its row or taken away.
 */
public final class GroupClickListener implements View.OnClickListener {
    public final FaqAdapter.GroupViewHolder holder;
    public final int position;

    public GroupClickListener(FaqAdapter.GroupViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.expanded = !holder.expanded;
        // Rows above may have been added or taken away since bind, so the row is read from the holder now.
        FaqAdapter adapter = (FaqAdapter) holder.getBindingAdapter();
        int row = holder.getBindingAdapterPosition();
        int index = (Integer) ((Pair) adapter.visibleItems.get(row)).second;
        int count = 0;
        for (int i = index + 1; i < adapter.faqItems.size() && !(adapter.faqItems.get(i) instanceof FaqGroup); i++, count++) {
            if (holder.expanded) adapter.visibleItems.add(row + 1 + count, Pair.create(adapter.faqItems.get(i), i));
            else adapter.visibleItems.remove(row + 1);
        }
        if (holder.expanded) adapter.notifyItemRangeInserted(row + 1, count);
        else adapter.notifyItemRangeRemoved(row + 1, count);
    }
}
