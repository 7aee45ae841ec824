/*
 * Binds the portrait video screen's views to fields of ViewVideoPortraitActivity and wires their
 * click listeners, then undoes both in unbind. The constructor finds each view by id in the source
 * view, casts it to the field's type and attaches one debounced listener per clickable control;
 * all of them call the activity's onClick except the delete one, which goes through a
 * ClickDispatcher. Clickable views are also kept in final fields so unbind can detach their
 * listeners after the activity's fields are nulled. The constructor runs on the UI thread before
 * the activity uses its fields, and unbind may follow at most once.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner;

import butterknife.internal.Utils;

public class ViewVideoPortraitActivity_ViewBinding implements Unbinder {
  private ViewVideoPortraitActivity target;

  /**
   * Any missing id makes findRequiredView throw, and a view of the wrong class makes castView
   * throw; the quoted text names the field or method in that error, so the layout must contain
   * every one of these ids.
   */
  @UiThread
  public ViewVideoPortraitActivity_ViewBinding(ViewVideoPortraitActivity target, View source) {
    this.target = target;
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    target.clToolbar = Utils.castView(Utils.findRequiredView(source, R.id.cl_toolbar, "field 'clToolbar'"), R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
    View view = Utils.findRequiredView(source, R.id.ll_loading, "field 'llLoading' and method 'onClick'");
    target.llLoading = Utils.castView(view, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    // The raw view is kept so unbind can still clear its listener after target.llLoading is
    // nulled; the same pattern repeats for each clickable control below.
    view2 = view;
    view.setOnClickListener(new LoadingClickListener(target));
    View view3 = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onClick'");
    target.imgEdit = Utils.castView(view3, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    view4 = view3;
    view3.setOnClickListener(new EditClickListener(target));
    View view5 = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view5, R.id.img_share, "field 'imgShare'", ImageView.class);
    view6 = view5;
    view5.setOnClickListener(new ShareClickListener(target));
    View view7 = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = Utils.castView(view7, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    view8 = view7;
    view7.setOnClickListener(new DeleteClickListener(target));
    target.txtVideoName = Utils.castView(Utils.findRequiredView(source, R.id.txt_video_name, "field 'txtVideoName'"), R.id.txt_video_name, "field 'txtVideoName'", AppCompatTextView.class);
    target.txtAds = Utils.castView(Utils.findRequiredView(source, R.id.txt_ads, "field 'txtAds'"), R.id.txt_ads, "field 'txtAds'", AppCompatTextView.class);
    target.layoutContainAllAds = Utils.castView(Utils.findRequiredView(source, R.id.layout_contain_all_ads, "field 'layoutContainAllAds'"), R.id.layout_contain_all_ads, "field 'layoutContainAllAds'", RelativeLayout.class);
    target.layoutAds = Utils.castView(Utils.findRequiredView(source, R.id.layout_ads, "field 'layoutAds'"), R.id.layout_ads, "field 'layoutAds'", LinearLayoutCompat.class);
    target.adsCrossBanner = Utils.castView(Utils.findRequiredView(source, R.id.ads_cross_banner, "field 'adsCrossBanner'"), R.id.ads_cross_banner, "field 'adsCrossBanner'", ViewAdsCrossBanner.class);
    View view9 = Utils.findRequiredView(source, R.id.ic_watermark, "field 'icWatermark' and method 'onClick'");
    target.icWatermark = Utils.castView(view9, R.id.ic_watermark, "field 'icWatermark'", AppCompatImageView.class);
    view10 = view9;
    view9.setOnClickListener(new WatermarkClickListener(target));
    // overlay_view has no activity field; it is looked up only to receive clicks, so view12 is its
    // one reference here.
    View view11 = Utils.findRequiredView(source, R.id.overlay_view, "method 'onClick'");
    view12 = view11;
    view11.setOnClickListener(new OverlayClickListener(target));
  }

  /**
   * Clickable views in binding order: loading, edit, share, delete, watermark and overlay; only
   * unbind reads them.
   */
  public final View view2;

  public final View view4;

  public final View view6;

  public final View view8;

  public final View view10;

  public final View view12;

  @Override
  public void unbind() {
    // unbind may run only once: target is cleared on the first call.
    ViewVideoPortraitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // After these assignments the activity's view fields read as null, so any code that touches
    // them after unbinding must check for null first.
    target.playerView = null;
    target.clToolbar = null;
    target.llLoading = null;
    target.imgEdit = null;
    target.imgShare = null;
    target.imgDelete = null;
    target.txtVideoName = null;
    target.txtAds = null;
    target.layoutContainAllAds = null;
    target.layoutAds = null;
    target.adsCrossBanner = null;
    target.icWatermark = null;

    // Each listener holds the activity, so removing them from the kept views stops clicks from
    // reaching it after unbinding and drops the views' references to it.
    view2.setOnClickListener(null);
    view4.setOnClickListener(null);
    view6.setOnClickListener(null);
    view8.setOnClickListener(null);
    view10.setOnClickListener(null);
    view12.setOnClickListener(null);
  }
}
