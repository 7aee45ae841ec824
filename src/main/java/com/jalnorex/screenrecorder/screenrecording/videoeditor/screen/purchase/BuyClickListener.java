/*
 * Forwards taps on the purchase screen's buy text to PurchaseActivity.onViewClicked, after the
 * debouncing base class drops rapid repeat clicks; back and reload taps reach that same handler.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BuyClickListener extends DebouncingOnClickListener {
    public final PurchaseActivity activity;

    public BuyClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked(view);
    }
}
