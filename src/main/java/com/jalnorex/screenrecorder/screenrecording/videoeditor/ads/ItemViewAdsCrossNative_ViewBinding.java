/*
 * Wires the inflated ad layout to ItemViewAdsCrossNative. It stores tv_ads_info in the target's
 * tvAdsInfo field and attaches one forwarding listener to each of the four clickable views, each
 * ending in the target's onClick. ButterKnife.bind in the view's constructor creates it.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.ads;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import butterknife.internal.Utils;

public class ItemViewAdsCrossNative_ViewBinding implements Unbinder {

    public ItemViewAdsCrossNative_ViewBinding(ItemViewAdsCrossNative target, View source) {
        // findRequiredView throws if the id is absent from source, putting the description string
        // in the message; castView likewise fails if the view is not an AppCompatTextView.
        View view = Utils.findRequiredView(source, R.id.tv_ads_info, "field 'tvAdsInfo' and method 'onClick'");
        target.tvAdsInfo = Utils.castView(view, R.id.tv_ads_info, "field 'tvAdsInfo'", AppCompatTextView.class);
        this.tvAdsInfoView = view;
        this.tvAdsInfoView.setOnClickListener(new AdsInfoTextClickListener(target));
        this.ivAdsInfoView = Utils.findRequiredView(source, R.id.iv_ads_info, "method 'onClick'");
        this.ivAdsInfoView.setOnClickListener(new AdsInfoIconClickListener(target));
        this.openAdsView = Utils.findRequiredView(source, R.id.bt_open_ads, "method 'onClick'");
        this.openAdsView.setOnClickListener(new OpenAdsClickListener(target));
        this.closeAdsView = Utils.findRequiredView(source, R.id.bt_ads_close, "method 'onClick'");
        this.closeAdsView.setOnClickListener(new CloseAdsClickListener(target));
    }

    public final View tvAdsInfoView;
    public final View ivAdsInfoView;
    public final View openAdsView;
    public final View closeAdsView;

    @Override
    public void unbind() {
    }
}
