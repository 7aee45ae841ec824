package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;

/**
 * This wires the views of TrimPreviewActivity. All four clickable views forward to its single
 * onClick, which dispatches on the view id. New clickable ids must be added both here and to that
 * switch.
 */
public class TrimPreviewActivity_ViewBinding implements Unbinder {
  public TrimPreviewActivity target;

    /**
     * These keep the clicked views so their listeners can be reached after binding.
     */
    public View imgBackView;
        public View btnPlayView;
        public View llHomeView;
        public View llShareView;
  public TrimPreviewActivity_ViewBinding(TrimPreviewActivity target, View source) {
    this.target = target;

    View view;
    view = c_2.a(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = c_2.a(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new b_2() {
        @Override
      public void a(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.txtVideoName = c_2.b(source, R.id.txt_video_name, "field 'txtVideoName'", TextView.class);
    view = c_2.a(source, R.id.btn_play, "field 'btnPlay' and method 'onClick'");
    target.btnPlay = c_2.a(view, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    btnPlayView = view;
    view.setOnClickListener(new b_2() {
        @Override
      public void a(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.playerView = c_2.b(source, R.id.exo_player, "field 'playerView'", PlayerView.class);
    target.layoutAds = c_2.b(source, R.id.layout_ads, "field 'layoutAds'", LinearLayout.class);
    target.adsCrossBanner = c_2.b(source, R.id.ads_cross_banner, "field 'adsCrossBanner'", ViewAdsCrossBanner.class);
    target.layoutContainAds = c_2.b(source, R.id.layout_contain_all_ads, "field 'layoutContainAds'", RelativeLayout.class);
    // ll_home and ll_share get only a click listener. The activity has no field for them, so they
    // are kept only in this binding.
    view = c_2.a(source, R.id.ll_home, "method 'onClick'");
    llHomeView = view;
    view.setOnClickListener(new b_2() {
        @Override
      public void a(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = c_2.a(source, R.id.ll_share, "method 'onClick'");
    llShareView = view;
    view.setOnClickListener(new b_2() {
        @Override
      public void a(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }
}
