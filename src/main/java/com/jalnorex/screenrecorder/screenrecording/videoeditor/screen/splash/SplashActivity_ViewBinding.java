package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;

/**
 * Binds SplashActivity's views and wires both the skip row and the start card to navigateToMain.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public View viewLlSkip;

  public View viewCvStartApp;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.imgBgSplash = c_2.b(source, R.id.img_bg_splash, "field 'imgBgSplash'", ImageView.class);
    target.seekBar = c_2.b(source, R.id.seek_bar_progress, "field 'seekBar'", SeekBar.class);
    target.txtLoading = c_2.b(source, R.id.txt_loading, "field 'txtLoading'", TextView.class);
    target.fbNativeAdLayout = c_2.b(source, R.id.fb_native_ad_container, "field 'fbNativeAdLayout'", NativeAdLayout.class);
    target.llSkbLoading = c_2.b(source, R.id.ll_skb_loading, "field 'llSkbLoading'", LinearLayout.class);
    view = c_2.a(source, R.id.ll_skip, "field 'llSkipAdsFb' and method 'onClick'");
    target.llSkipAdsFb = c_2.a(view, R.id.ll_skip, "field 'llSkipAdsFb'", LinearLayout.class);
    viewLlSkip = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        int id = v.getId();
        // Each listener is attached to one of these two ids, so the check passes for its own view.
        // Repeated taps on either still navigate only once, because navigateToMain checks
        // isNavigated.
        if (id == R.id.cv_start_app || id == R.id.ll_skip) {
          target.navigateToMain();
        }
      }
    });
    view = c_2.a(source, R.id.cv_start_app, "field 'cvStartApp' and method 'onClick'");
    target.cvStartApp = c_2.a(view, R.id.cv_start_app, "field 'cvStartApp'", CardView.class);
    viewCvStartApp = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        int id = v.getId();
        if (id == R.id.cv_start_app || id == R.id.ll_skip) {
          target.navigateToMain();
        }
      }
    });
    target.lottieAnimationView = c_2.b(source, R.id.animation_screen, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.imgIconCamera = c_2.b(source, R.id.img_icon_camera, "field 'imgIconCamera'", ImageView.class);
  }
}
