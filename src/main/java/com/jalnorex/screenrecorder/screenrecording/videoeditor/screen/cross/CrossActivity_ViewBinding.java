package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.cross;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class CrossActivity_ViewBinding implements Unbinder {
  public CrossActivity target;

  public View viewBtnClose;

  public View viewTvAdsChoice;

  public View viewIcInfo;

  /**
   * btn_close and tv_ads_choice are stored on the activity and also given listeners, while ic_info
   * only gets a listener. Each listener passes the clicked view to CrossActivity.onClick, which
   * tells them apart by id.
   */
  public CrossActivity_ViewBinding(final CrossActivity target, View source) {
    this.target = target;

    View view;
    view = c_2.a(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = c_2.a(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    viewBtnClose = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    // rcv_cross and progress_bar get no listener; they are only stored on the activity.
    target.rcvCross = c_2.b(source, R.id.rcv_cross, "field 'rcvCross'", RecyclerView.class);
    view = c_2.a(source, R.id.tv_ads_choice, "field 'tvAdsChoice' and method 'onClick'");
    target.tvAdsChoice = c_2.a(view, R.id.tv_ads_choice, "field 'tvAdsChoice'", TextView.class);
    viewTvAdsChoice = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = c_2.b(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = c_2.a(source, R.id.ic_info, "method 'onClick'");
    viewIcInfo = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }
}
