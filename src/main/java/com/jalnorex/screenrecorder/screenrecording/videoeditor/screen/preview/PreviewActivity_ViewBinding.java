/*
 * Binds PreviewActivity's layout to its fields and click handlers. The constructor looks up each
 * required view in source by id, casts it, stores it on target, and gives eight clickable views a
 * debouncing listener that forwards to target.onClickView. The clickable views are also kept in
 * this object's own fields so their listeners can be detached later. unbind nulls target's view
 * fields and these handles, runs after the constructor, and may run only once.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCross;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  public PreviewActivity target;

  /**
   * Each view* field keeps a view that got a click listener. ll_share and ll_delete are not stored
   * on the activity, so these handles are the only way unbind can reach every listener.
   */
  public View viewLlView;

  public View viewLlEdit;

  public View viewImgPlay;

  public View viewImgClose;

  public View viewLayoutProgressShare;

  public View viewClRoot;

  public View viewLlShare;

  public View viewLlDelete;

  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'clParent'", ConstraintLayout.class);
    // A view that is both a field and a click target is looked up once and then cast, so the
    // stored instance and the one given the listener are the same. The description string names
    // both uses for the error Butter Knife raises when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.ll_view, "field 'llView' and method 'onClickView'");
    target.llView = Utils.castView(view, R.id.ll_view, "field 'llView'", LinearLayout.class);
    viewLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to the same onClickView, which receives the clicked view and
        // so can branch on its id.
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'onClickView'");
    target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    viewLlEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onClickView'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    viewImgPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClickView'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.imgThumbnailVideo = Utils.findRequiredViewAsType(source, R.id.img_thumbnail_preview, "field 'imgThumbnailVideo'", ImageView.class);
    target.rlNativeAdvanceAds = Utils.findRequiredViewAsType(source, R.id.rl_ads, "field 'rlNativeAdvanceAds'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_progress_share, "field 'layoutProgressShare' and method 'onClickView'");
    target.layoutProgressShare = Utils.castView(view, R.id.layout_progress_share, "field 'layoutProgressShare'", RelativeLayout.class);
    viewLayoutProgressShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.viewAdsCross = Utils.findRequiredViewAsType(source, R.id.ads_cross_native_advanced, "field 'viewAdsCross'", ViewAdsCross.class);
    target.rlPreview = Utils.findRequiredViewAsType(source, R.id.rl_preview, "field 'rlPreview'", RelativeLayout.class);
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.fb_native_ad_container, "field 'nativeAdLayout'", NativeAdLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_root, "field 'clRoot' and method 'onClickView'");
    target.clRoot = Utils.castView(view, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    viewClRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.rlContainAllAds = Utils.findRequiredViewAsType(source, R.id.rl_contain_ads, "field 'rlContainAllAds'", RelativeLayout.class);
    // ll_share is a click target only: no activity field is set, so viewLlShare is its sole
    // reference here.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClickView'");
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Like ll_share, ll_delete is bound for its click only and is reachable just through
    // viewLlDelete.
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onClickView'");
    viewLlDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once: target is cleared on the first call.
    PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on target, so activity code that reads them after
    // unbind sees null.
    target.txtTitle = null;
    target.clParent = null;
    target.llView = null;
    target.llEdit = null;
    target.imgPlay = null;
    target.imgEdit = null;
    target.imgShare = null;
    target.imgDelete = null;
    target.imgClose = null;
    target.imgView = null;
    target.imgThumbnailVideo = null;
    target.rlNativeAdvanceAds = null;
    target.layoutProgressShare = null;
    target.viewAdsCross = null;
    target.rlPreview = null;
    target.nativeAdLayout = null;
    target.clRoot = null;
    target.rlContainAllAds = null;

    // Each anonymous listener captures target, so the listener is removed from its view before the
    // handle is dropped. Dropping only the handle would leave the view holding a path back to the
    // activity.
    viewLlView.setOnClickListener(null);
    viewLlView = null;
    viewLlEdit.setOnClickListener(null);
    viewLlEdit = null;
    viewImgPlay.setOnClickListener(null);
    viewImgPlay = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewLayoutProgressShare.setOnClickListener(null);
    viewLayoutProgressShare = null;
    viewClRoot.setOnClickListener(null);
    viewClRoot = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewLlDelete.setOnClickListener(null);
    viewLlDelete = null;
  }
}
