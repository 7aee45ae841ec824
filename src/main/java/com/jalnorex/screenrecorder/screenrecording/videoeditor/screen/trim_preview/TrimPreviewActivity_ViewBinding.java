/*
 * Binds TrimPreviewActivity's views and click handlers to the inflated layout. The constructor
 * looks up each required view, fills the activity's typed fields, and attaches a debouncing click
 * listener to four views. Each listener forwards the tap to target.onClick. Those four views are
 * kept in fields so unbind can detach the listeners later.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;

public class TrimPreviewActivity_ViewBinding implements Unbinder {
  public TrimPreviewActivity target;

    /**
     * Kept only so unbind can clear their listeners; ll_home and ll_share have no matching field
     * on the activity.
     */
    public View imgBackView;
        public View btnPlayView;
        public View llHomeView;
        public View llShareView;
  public TrimPreviewActivity_ViewBinding(TrimPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // the layout, and castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.txtVideoName = Utils.findRequiredViewAsType(source, R.id.txt_video_name, "field 'txtVideoName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClick'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.playerView = Utils.findRequiredViewAsType(source, R.id.exo_player, "field 'playerView'", PlayerView.class);
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layoutAds'", LinearLayout.class);
    target.adsCrossBanner = Utils.findRequiredViewAsType(source, R.id.ads_cross_banner, "field 'adsCrossBanner'", ViewAdsCrossBanner.class);
    target.layoutContainAds = Utils.findRequiredViewAsType(source, R.id.layout_contain_all_ads, "field 'layoutContainAds'", RelativeLayout.class);
    // Only a click listener is bound here, because the activity declares no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing each listener stops taps from calling into the activity after unbinding.
    imgBackView.setOnClickListener(null);
    btnPlayView.setOnClickListener(null);
    llHomeView.setOnClickListener(null);
    llShareView.setOnClickListener(null);
  }
}
