/*
 * ButterKnife binding for ViewAdsCross: it looks up the info text, the info icon and the open
 * button in the source view, stores the text view in target.tvAdsInfo, and routes clicks on all
 * three views to target.onClick through debouncing listeners. findRequiredView throws if an id is
 * missing from the layout.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.ads;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class ViewAdsCross_ViewBinding implements Unbinder {

  public ViewAdsCross target;

  public View tvAdsInfoView;

  public View adsInfoIconView;

  public View openAdsButton;

  public ViewAdsCross_ViewBinding(final ViewAdsCross target, View  source) {
    this.target = target;


    View view = Utils.findRequiredView(source, R.id.tv_ads_info, "field 'tvAdsInfo' and method 'onClick'");
    target.tvAdsInfo = Utils.castView(view, R.id.tv_ads_info, "field 'tvAdsInfo'", AppCompatTextView.class);
    tvAdsInfoView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View  v) {
        target.onClick(v);
      }
    });


    view = Utils.findRequiredView(source, R.id.iv_ads_info, "method 'onClick'");
    adsInfoIconView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View  v) {
        target.onClick(v);
      }
    });


    view = Utils.findRequiredView(source, R.id.bt_open_ads, "method 'onClick'");
    openAdsButton = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View  v) {
        target.onClick(v);
      }
    });

  }

  /**
   * Empty, so the bound field, the stored views and their click listeners stay in place after
   * unbind.
   */
  @Override
  public void unbind() {
  }

}
