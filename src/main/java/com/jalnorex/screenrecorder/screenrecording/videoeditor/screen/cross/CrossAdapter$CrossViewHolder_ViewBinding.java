/*
 * Fills a CrossViewHolder's icon, title, description and open-button fields from its item view and
 * fails fast if any id is missing or has the wrong type. unbind nulls those fields again and
 * throws if the bindings were already cleared.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.cross;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class CrossAdapter$CrossViewHolder_ViewBinding implements Unbinder {
  public CrossAdapter.CrossViewHolder target;

  public CrossAdapter$CrossViewHolder_ViewBinding(CrossAdapter.CrossViewHolder target, View source) {
    this.target = target;
    target.imgAppIcon = Utils.findRequiredViewAsType(source, R.id.img_app_icon, "field 'imgAppIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.btnOpen = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btnOpen'", TextView.class);
  }

  @Override
  public void unbind() {
    CrossAdapter.CrossViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent, so a repeated unbind throws above.
    this.target = null;
    target.imgAppIcon = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.btnOpen = null;
  }
}
