package app.listvideo;

import app.holder.BaseViewHolder;

import app.ui.binding.CropControlsBinding;

import androidx.cardview.widget.CardView;

public final class CardViewHolder extends BaseViewHolder {
    public final VideoListAdapter adapter;
    public final CropControlsBinding binding;
    /**
     * Reset on every bind to the row's adapter position, so recycled holders never keep a stale
     * index.
     */
    public int itemIndex;

    public CardViewHolder(VideoListAdapter videoListAdapter, CropControlsBinding cropControlsBinding) {
        super((CardView) cropControlsBinding.root);
        this.adapter = videoListAdapter;
        this.binding = cropControlsBinding;
    }
}
