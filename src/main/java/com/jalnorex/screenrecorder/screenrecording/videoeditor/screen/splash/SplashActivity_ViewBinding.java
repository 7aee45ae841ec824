/*
 * Binds SplashActivity's layout with Butter Knife. The constructor finds each required view by id
 * and stores it on the activity, and gives ll_skip and cv_start_app debouncing click listeners
 * that call navigateToMain. unbind only detaches those two listeners and clears their handles.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  /**
   * Handles for the two clickable views, kept so unbind can remove their listeners.
   */
  public View viewLlSkip;

  public View viewCvStartApp;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.imgBgSplash = Utils.findRequiredViewAsType(source, R.id.img_bg_splash, "field 'imgBgSplash'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_progress, "field 'seekBar'", SeekBar.class);
    target.txtLoading = Utils.findRequiredViewAsType(source, R.id.txt_loading, "field 'txtLoading'", TextView.class);
    target.fbNativeAdLayout = Utils.findRequiredViewAsType(source, R.id.fb_native_ad_container, "field 'fbNativeAdLayout'", NativeAdLayout.class);
    target.llSkbLoading = Utils.findRequiredViewAsType(source, R.id.ll_skb_loading, "field 'llSkbLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_skip, "field 'llSkipAdsFb' and method 'onClick'");
    target.llSkipAdsFb = Utils.castView(view, R.id.ll_skip, "field 'llSkipAdsFb'", LinearLayout.class);
    viewLlSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        int id = v.getId();
        // Both listeners run the same id check, so either view leads to navigateToMain. Its
        // isNavigated guard makes any later tap do nothing further.
        if (id == R.id.cv_start_app || id == R.id.ll_skip) {
          target.navigateToMain();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_start_app, "field 'cvStartApp' and method 'onClick'");
    target.cvStartApp = Utils.castView(view, R.id.cv_start_app, "field 'cvStartApp'", CardView.class);
    viewCvStartApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        int id = v.getId();
        if (id == R.id.cv_start_app || id == R.id.ll_skip) {
          target.navigateToMain();
        }
      }
    });
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_screen, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.imgIconCamera = Utils.findRequiredViewAsType(source, R.id.img_icon_camera, "field 'imgIconCamera'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Removing the listeners drops the views' references to the captured target. A second call
    // would dereference the nulled handles and throw NullPointerException.
    viewLlSkip.setOnClickListener(null);
    viewLlSkip = null;
    viewCvStartApp.setOnClickListener(null);
    viewCvStartApp = null;
  }
}
