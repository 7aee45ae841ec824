/*
 * Binds ListVideoActivity's views by id into its fields and fails fast on any missing id or wrong
 * type. Clicks on the next, back and allow views are routed to target.onClick through debouncing
 * listeners. Those three clickable views are kept in this object's own fields so that unbind can
 * reach them. unbind only removes the three click listeners and leaves target and the activity's
 * view fields as they are, so a second call repeats the same removals.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;

public class ListVideoActivity_ViewBinding implements Unbinder {
  public ListVideoActivity target;

  public View viewImgBack;

  public View viewTxtNext;

  public View viewTxtAllow;

  public ListVideoActivity_ViewBinding(final ListVideoActivity target, View source) {
    this.target = target;

    View view;
    target.rcvListVideos = Utils.findRequiredViewAsType(source, R.id.rcv_list_video, "field 'rcvListVideos'", RecyclerView.class);
    target.llRequestPermission = Utils.findRequiredViewAsType(source, R.id.ll_request_permission, "field 'llRequestPermission'", LinearLayout.class);
    target.imgRequest = Utils.findRequiredViewAsType(source, R.id.img_request, "field 'imgRequest'", ImageView.class);
    target.llProgressLoading = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgressLoading'", LinearLayout.class);
    // txt_next is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onClick'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    viewTxtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlContainAllAds = Utils.findRequiredViewAsType(source, R.id.layout_contain_all_ads, "field 'rlContainAllAds'", RelativeLayout.class);
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layoutAds'", LinearLayout.class);
    target.adsCrossBanner = Utils.findRequiredViewAsType(source, R.id.ads_cross_banner, "field 'adsCrossBanner'", ViewAdsCrossBanner.class);
    target.imgGuide = Utils.findRequiredViewAsType(source, R.id.img_guide_record, "field 'imgGuide'", ImageView.class);
    target.clNoVideo = Utils.findRequiredViewAsType(source, R.id.cl_no_video, "field 'clNoVideo'", ConstraintLayout.class);
    // img_back and txt_allow have no fields on the activity, so only their listeners are attached,
    // and each view is saved for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_allow, "method 'onClick'");
    viewTxtAllow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Listeners are cleared through the saved views. Since none of these references is nulled,
    // repeated calls keep working on the same views.
    viewImgBack.setOnClickListener(null);
    viewTxtNext.setOnClickListener(null);
    viewTxtAllow.setOnClickListener(null);
  }
}
