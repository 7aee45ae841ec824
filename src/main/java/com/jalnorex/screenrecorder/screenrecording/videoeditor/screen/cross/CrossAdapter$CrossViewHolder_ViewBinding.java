package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.cross;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class CrossAdapter$CrossViewHolder_ViewBinding implements Unbinder {
  /**
   * Fills the four holder fields from the item view. No listener is set here; btnOpen gets its
   * listener on each bind in CrossAdapter.
   */
  public CrossAdapter$CrossViewHolder_ViewBinding(CrossAdapter.CrossViewHolder target, View source) {
    target.imgAppIcon = Utils.findRequiredViewAsType(source, R.id.img_app_icon, "field 'imgAppIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.btnOpen = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btnOpen'", TextView.class);
  }
}
