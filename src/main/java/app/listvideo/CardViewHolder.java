/*
 * Holds one video card row for VideoListAdapter: its CardView-rooted binding, the owning adapter,
 * and itemIndex, which onBindViewHolder sets to the bound position.
 */
package app.listvideo;

import app.holder.BaseViewHolder;

import app.ui.binding.ShapeDefaults;

import androidx.cardview.widget.CardView;

public final class CardViewHolder extends BaseViewHolder {
    public final VideoListAdapter adapter;
    public final ShapeDefaults binding;
    public int itemIndex;

    public CardViewHolder(VideoListAdapter videoListAdapter, ShapeDefaults cropControlsBinding) {
        super((CardView) cropControlsBinding.root);
        this.adapter = videoListAdapter;
        this.binding = cropControlsBinding;
    }
}
