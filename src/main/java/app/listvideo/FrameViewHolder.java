package app.listvideo;

import app.ui.binding.VideoListHeaderBinding;
import app.holder.BaseViewHolder;

import android.widget.FrameLayout;

/**
 * Holder for header rows (view type 3). The VideoListHeaderBinding root must be a FrameLayout.
 */
public final class FrameViewHolder extends BaseViewHolder {
    public final VideoListAdapter adapter;
    public final VideoListHeaderBinding binding;

    public FrameViewHolder(VideoListAdapter videoListAdapter, VideoListHeaderBinding paywallController) {
        super((FrameLayout) paywallController.root);
        this.adapter = videoListAdapter;
        this.binding = paywallController;
    }
}
