/*
 * Binds FloatingCameraView's annotated fields to views found by id in source and sends clicks on
 * the close and flip views to target.onClick through debounced listeners. It assigns the target's
 * package-private fields directly, so it must stay in the same package. unbind() clears only the
 * two click listeners.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.camera.view.PreviewView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FloatingCameraView_ViewBinding implements Unbinder {
  public final View imgCloseView;

  public final View imgFlipView;

  @UiThread
  public FloatingCameraView_ViewBinding(final FloatingCameraView target, View source) {
    // Each lookup throws if its view is absent or has another type, so binding fails at once when
    // the layout lacks any of these six views.
    target.previewView = Utils.findRequiredViewAsType(source, 2131363093, "field 'previewView'", PreviewView.class);
    View view;
    // One lookup supplies both the field and the click target, and the view is also kept for
    // unbind().
    view = Utils.findRequiredView(source, 2131362578, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, 2131362578, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    imgCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, 2131362591, "field 'imgFlip' and method 'onClick'");
    target.imgFlip = Utils.castView(view, 2131362591, "field 'imgFlip'", ImageView.class);
    imgFlipView = view;
    imgFlipView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.imgResize = Utils.castView(Utils.findRequiredView(source, 2131362624, "field 'imgResize'"), 2131362624, "field 'imgResize'", ImageView.class);
    target.llCameraView = Utils.castView(Utils.findRequiredView(source, 2131363185, "field 'llCameraView'"), 2131363185, "field 'llCameraView'", RelativeLayout.class);
    target.textureView = Utils.castView(Utils.findRequiredView(source, 2131363392, "field 'textureView'"), 2131363392, "field 'textureView'", TextureView.class);
  }

  @Override
  @UiThread
  public void unbind() {
    imgCloseView.setOnClickListener(null);
    imgFlipView.setOnClickListener(null);
  }

}
