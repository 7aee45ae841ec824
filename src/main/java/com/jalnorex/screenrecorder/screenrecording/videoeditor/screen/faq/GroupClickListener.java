package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq;

import android.view.View;

/**
 * A tap on a group row expands or collapses that group.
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
    }
}
