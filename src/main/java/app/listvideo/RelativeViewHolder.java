/*
 * Holds one row of MergeListAdapter with its RecyclerPanelBinding; construction throws
 * ClassCastException unless the binding's root is a RelativeLayout.
 */
package app.listvideo;

import app.dispatch4.RecyclerPanelBinding;
import app.holder.BaseViewHolder;

import android.widget.RelativeLayout;

public final class RelativeViewHolder extends BaseViewHolder {
    public final MergeListAdapter adapter;
    public final RecyclerPanelBinding binding;

    public RelativeViewHolder(MergeListAdapter listVideoMergeAdapter, RecyclerPanelBinding recyclerPanelBinding) {
        super((RelativeLayout) recyclerPanelBinding.root);
        this.adapter = listVideoMergeAdapter;
        this.binding = recyclerPanelBinding;
    }
}
