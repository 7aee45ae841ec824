/*
 * Shows a drop target over other apps. Glide loads its image, and initView places it at the left
 * edge, half the screen height down. The view itself is resized to a square about one sixth of the
 * screen width. imgRemoveView is assigned by FloatingRemoveView_ViewBinding before initView's
 * Glide load uses it.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view;

import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import com.bumptech.glide.Glide;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService;

import floatingview.FloatingView;

import screen.ScreenUtils;

public class FloatingRemoveView extends FloatingView {

  @BindView(R.id.img_remove_view)
  ImageView imgRemoveView;
  public final static int ZERO = 0;

  public FloatingRemoveView(RecorderService context, WindowManager windowManager, RecorderService service) {
    super(context, windowManager, service);
  }


  @Override
  public int getLayout() {
    return R.layout.floating_remove;
  }

  @Override
  public final void initView() {
    Glide.with(context).load(R.drawable.bg_floating_remove_view).into(imgRemoveView);
    // These two lines set the base class's layoutParams field. The local declared below shadows
    // that name and refers to the view's own params.
    layoutParams.x = 0;
    layoutParams.y = ScreenUtils.getScreenHeight() / 2;
    // square target sized relative to the screen width
    WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
    // Example: a 1080-pixel-wide screen gives 1080 / 6.3 ≈ 171.4, which the int cast truncates to
    // 171 pixels for both width and height.
    layoutParams.height = layoutParams.width = (int) (ScreenUtils.getScreenWidth() / 6.3);
    view.setLayoutParams(layoutParams);
  }

  @Override
  public final void onShow() {
    super.onShow();
  }
}
