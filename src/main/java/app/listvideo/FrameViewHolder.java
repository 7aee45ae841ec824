package app.listvideo;

import app.dispatch4.PaywallController;
import app.holder.BaseViewHolder;

import android.widget.FrameLayout;

/**
 * Holder for header rows (view type 3). The PaywallController root must be a FrameLayout.
 */
public final class FrameViewHolder extends BaseViewHolder {
    public final VideoListAdapter adapter;
    public final PaywallController binding;

    public FrameViewHolder(VideoListAdapter videoListAdapter, PaywallController paywallController) {
        super((FrameLayout) paywallController.root);
        this.adapter = videoListAdapter;
        this.binding = paywallController;
    }
}
