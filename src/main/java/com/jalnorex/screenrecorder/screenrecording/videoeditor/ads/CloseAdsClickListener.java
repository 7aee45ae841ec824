/*
 * Forwards clicks from the view it is attached to (bt_ads_close, in the view binding) to the
 * target's onClick, once ButterKnife's DebouncingOnClickListener base has let the click through.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.ads;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseAdsClickListener extends DebouncingOnClickListener {
    public final ItemViewAdsCrossNative target;

    public CloseAdsClickListener(ItemViewAdsCrossNative target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        this.target.onClick(view);
    }
}
