/*
 * Assigns FloatingRemoveView.imgRemoveView from the inflated layout. findRequiredView throws when
 * img_remove_view is absent, and castView throws when that view is not an ImageView.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

import butterknife.internal.Utils;

public class FloatingRemoveView_ViewBinding implements Unbinder {
  @UiThread
  public FloatingRemoveView_ViewBinding(FloatingRemoveView target, View source) {
    target.imgRemoveView = Utils.castView(Utils.findRequiredView(source, R.id.img_remove_view, "field 'imgRemoveView'"), R.id.img_remove_view, "field 'imgRemoveView'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
