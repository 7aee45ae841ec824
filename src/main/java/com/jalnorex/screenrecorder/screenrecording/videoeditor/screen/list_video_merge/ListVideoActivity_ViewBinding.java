/*
 * Binds the video list screen. It stores two RecyclerViews, a permission request area, a loading
 * layout, an ad area with a cross banner and an empty-state layout into the activity's fields. It
 * then attaches debounced listeners to four views, and all of them forward to the activity's
 * onClick. The four clickable views are kept here so unbind can detach their listeners.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;

public class ListVideoActivity_ViewBinding implements Unbinder {
  public final View txtNextView;
  public final View imgBackView;
  public final View txtAllowView;
  public final View layoutFolderView;

  /**
   * Every lookup throws an IllegalStateException when the id is absent or the view is the wrong
   * class, and the message names the quoted member. A throw leaves earlier fields set and every
   * listener unattached.
   */
  public ListVideoActivity_ViewBinding(ListVideoActivity target, View source) {
    target.rcvListVideos = Utils.castView(Utils.findRequiredView(source, R.id.rcv_list_video, "field 'rcvListVideos'"), R.id.rcv_list_video, "field 'rcvListVideos'", RecyclerView.class);
    target.rclFolder = Utils.castView(Utils.findRequiredView(source, R.id.rcl_folder, "field 'rclFolder'"), R.id.rcl_folder, "field 'rclFolder'", RecyclerView.class);
    target.llRequestPermission = Utils.castView(Utils.findRequiredView(source, R.id.ll_request_permission, "field 'llRequestPermission'"), R.id.ll_request_permission, "field 'llRequestPermission'", LinearLayout.class);
    target.imgRequest = Utils.castView(Utils.findRequiredView(source, R.id.img_request, "field 'imgRequest'"), R.id.img_request, "field 'imgRequest'", ImageView.class);
    target.llProgressLoading = Utils.castView(Utils.findRequiredView(source, R.id.ll_progress, "field 'llProgressLoading'"), R.id.ll_progress, "field 'llProgressLoading'", LinearLayout.class);
    // txt_next is both a field and a click target, so it is looked up once. The same View serves
    // the cast field, the stored txtNextView and the listener. Its description names both uses, so
    // a missing id reports both.
    View view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onClick'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    txtNextView = view;
    txtNextView.setOnClickListener(new TxtNextClickListener(target));
    target.rlContainAllAds = Utils.castView(Utils.findRequiredView(source, R.id.layout_contain_all_ads, "field 'rlContainAllAds'"), R.id.layout_contain_all_ads, "field 'rlContainAllAds'", RelativeLayout.class);
    target.layoutAds = Utils.castView(Utils.findRequiredView(source, R.id.layout_ads, "field 'layoutAds'"), R.id.layout_ads, "field 'layoutAds'", LinearLayoutCompat.class);
    // ViewAdsCrossBanner is an app class, so the layout must place that custom view at
    // ads_cross_banner or the cast throws.
    target.adsCrossBanner = Utils.castView(Utils.findRequiredView(source, R.id.ads_cross_banner, "field 'adsCrossBanner'"), R.id.ads_cross_banner, "field 'adsCrossBanner'", ViewAdsCrossBanner.class);
    target.imgGuide = Utils.castView(Utils.findRequiredView(source, R.id.img_guide_record, "field 'imgGuide'"), R.id.img_guide_record, "field 'imgGuide'", ImageView.class);
    target.clNoVideo = Utils.castView(Utils.findRequiredView(source, R.id.cl_no_video, "field 'clNoVideo'"), R.id.cl_no_video, "field 'clNoVideo'", ConstraintLayout.class);
    // overBackground is kept as a plain View, so no castView check runs and any view type at
    // over_background is accepted.
    target.overBackground = Utils.findRequiredView(source, R.id.over_background, "field 'overBackground'");
    target.icMore = Utils.castView(Utils.findRequiredView(source, R.id.ic_more, "field 'icMore'"), R.id.ic_more, "field 'icMore'", AppCompatImageView.class);
    target.nameFolder = Utils.castView(Utils.findRequiredView(source, R.id.txt_name_folder, "field 'nameFolder'"), R.id.txt_name_folder, "field 'nameFolder'", AppCompatTextView.class);
    // These three click targets have no activity field, so this class holds the only reference
    // used to unbind them.
    imgBackView = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView.setOnClickListener(new ImgBackClickListener(target));
    txtAllowView = Utils.findRequiredView(source, R.id.txt_allow, "method 'onClick'");
    txtAllowView.setOnClickListener(new TxtAllowClickListener(target));
    layoutFolderView = Utils.findRequiredView(source, R.id.layout_folder, "method 'onClick'");
    layoutFolderView.setOnClickListener(new LayoutFolderClickListener(target));
  }

  @Override
  public void unbind() {
    // txtNext stays in the activity's field after this, but without a listener its taps reach no
    // handler.
    txtNextView.setOnClickListener(null);
    imgBackView.setOnClickListener(null);
    txtAllowView.setOnClickListener(null);
    layoutFolderView.setOnClickListener(null);
  }
}
