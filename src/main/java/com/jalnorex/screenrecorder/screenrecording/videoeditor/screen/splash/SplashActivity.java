/*
 * Splash screen that calls moveRecordingsToDcim, logs a show event, waits 500 ms and opens
 * MainActivity, then finishes itself. navigateToMain is the shared exit path: its isNavigated
 * guard means repeated calls from the delayed post, ad callbacks or skip buttons start
 * MainActivity once, and it records PREFS_LOAD_SPLASH. isPaused is kept by the lifecycle methods
 * so delayed work does not show an ad while the screen is not in front. The ad listener callbacks
 * switch the skip and start controls and the native ad container according to the two helpers'
 * load and error states.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.analytics.Analytics;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.RecorderApplication;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;

import app.recorder.core.common.shared.ads.AdHelper;
import app.recorder.core.common.shared.ads.NativeAdHelper;
import app.recorder.core.common.shared.base.BaseActivity;
import app.recorder.core.common.shared.util.AdPolicy;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity implements AdHelper.AdListener, NativeAdHelper.NativeAdListener {
    @BindView(R.id.img_bg_splash)
    public ImageView imgBgSplash;
    @BindView(R.id.seek_bar_progress)
    public SeekBar seekBar;
    @BindView(R.id.txt_loading)
    public TextView txtLoading;
    @BindView(R.id.ll_skip)
    public LinearLayout llSkipAdsFb;
    @BindView(R.id.cv_start_app)
    public CardView cvStartApp;
    @BindView(R.id.fb_native_ad_container)
    public NativeAdLayout fbNativeAdLayout;
    @BindView(R.id.ll_skb_loading)
    public LinearLayout llSkbLoading;
    @BindView(R.id.animation_screen)
    public LottieAnimationView lottieAnimationView;
    @BindView(R.id.img_icon_camera)
    public ImageView imgIconCamera;

    /**
     * Set by the first navigateToMain call; any later call returns without starting another
     * MainActivity.
     */
    public boolean isNavigated;
    public f.a.m.b_2 timerDisposable;
    public boolean isPaused;
    public AdHelper interstitialHelper;
    public NativeAdHelper adHelper;
    public int loadProgress = 0;
    /**
     * Set when an ad is shown or the start button appears; after that, onAdLoaded leaves the
     * controls as they are.
     */
    public boolean isAdShown;
    public boolean isNativeAdLoaded;
    public AdPolicy networkHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, so the splash
        // background can draw behind the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isPaused is also raised on destroy, so a runnable posted from onResume that fires after
        // destruction does not show the ad.
        isPaused = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The 500 ms runnable from onResume checks isPaused again when it runs, so pausing during
        // that wait cancels the show.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Acts only when an interstitial is already loaded. After 500 ms it shows that ad, unless
        // the screen has paused since or the native helper is in noImpressionState.
        if (interstitialHelper != null && interstitialHelper.interstitialAd != null && interstitialHelper.isAdLoaded()) {
            new Handler().postDelayed(() -> {
                if (timerDisposable != null) {
                    timerDisposable.e();
                }
                if (!isPaused) {
                    // Requires adHelper to be non-null whenever this runs; the ad is shown only
                    // when adHelper's state differs from noImpressionState.
                    if (adHelper.state != adHelper.noImpressionState) {
                        interstitialHelper.interstitialAd.show();
                        Analytics.logEvent("SplashScr_Interstitial_Show");
                    }
                }
            }, 500);
        }
    }

    @Override
    public void startInit() {
        ((RecorderApplication) getApplication()).moveRecordingsToDcim();
        Analytics.logEvent("SplashScr_Show");
        prefsHelper.sharedPreferences.getBoolean("PREFS_PURCHASED", false);
        // The stored purchase flag is read, but every launch takes the direct path to the main screen
        if (true) {
            // Every launch leaves through navigateToMain after 500 ms. The image loading and
            // preference write below run right away, before that delay ends.
            new Handler().postDelayed(this::navigateToMain, 500);
        } else {
            String loadingStr = getString(R.string.loading);
            txtLoading.setText(loadingStr + "...");
            interstitialHelper.loadAd("ca-app-pub-0000000000000000/0000000000");
            timerDisposable = f.a.g_2
                    .a(150L, TimeUnit.MILLISECONDS)
                    .a(f.a.l.a.a_2.a())
                    .a(tick -> {
                        loadProgress = loadProgress + 2;
                        seekBar.setProgress(loadProgress);
                        // Navigate when there is no connection
                        if (!networkHelper.isOnline(this) && seekBar.getProgress() > 40 && !isPaused) {
                            finishProgress();
                            navigateToMain();
                        } else {
                            // Show the interstitial once it has loaded
                            if (interstitialHelper.isAdLoaded()) {
                                if (!isPaused && !isAdShown) {
                                    fbNativeAdLayout.setVisibility(View.GONE);
                                    llSkipAdsFb.setVisibility(View.INVISIBLE);
                                    cvStartApp.setVisibility(View.INVISIBLE);
                                    long timeLoadAd = loadProgress;
                                    Bundle params = new Bundle();
                                    String time = String.valueOf(150 * timeLoadAd / 1000f);
                                    params.putString("SecondsDivide2", time + "");
                                    Analytics.logEvent(params, "Splash_TimeLoad_Second");
                                    finishProgress();
                                    boolean isFbImpNotCome = adHelper.state == adHelper.noImpressionState;
                                    if (!isFbImpNotCome) {
                                        interstitialHelper.interstitialAd.show();
                                    }
                                    if (timerDisposable != null) {
                                        timerDisposable.e();
                                    }
                                }
                            } else if (!isPaused && !interstitialHelper.isAdLoaded() && loadProgress > 100) {
                                if (!isAdShown) {
                                    navigateToMain();
                                }
                            } else if (loadProgress >= 94 && !isPaused) {
                                if (!interstitialHelper.isLoading()) {
                                    boolean isPageNotFound = adHelper.state == adHelper.errorState;
                                    if (isPageNotFound) {
                                        // Show button start
                                        cvStartApp.setVisibility(View.VISIBLE);
                                        llSkipAdsFb.setVisibility(View.VISIBLE);
                                        llSkbLoading.setVisibility(View.INVISIBLE);
                                        fbNativeAdLayout.setVisibility(View.VISIBLE);
                                        isAdShown = true;
                                        if (timerDisposable != null) {
                                            timerDisposable.e();
                                        }
                                    }
                                }
                            }
                        }
                        if (loadProgress > 55 && loadProgress < 65) {
                            if (!isNativeAdLoaded) {
                                try {
                                    adHelper.loadNativeAd(fbNativeAdLayout, "YOUR_FB_NATIVE_PLACEMENT_ID");
                                    isNativeAdLoaded = true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    navigateToMain();
                                }
                            }
                        }
                    }, throwable -> {
                        navigateToMain();
                    }, f.a.p.b.a_2.b, f.a.p.b.a_2.c);
        }
        // Show bg
        imageLoader.loadImage(imgBgSplash, R.drawable.bg_splash);
        imageLoader.loadImage(imgIconCamera, R.drawable.ic_camera_splash);
        lottieAnimationView.g();


        // PREFS_SW_FLOATING_MNU is set to true on each launch, replacing any stored false.
        prefsHelper.sharedPreferences.edit().putBoolean("PREFS_SW_FLOATING_MNU", true).apply();
    }

    /**
     * Shared end state for the progress UI: seekBar jumps to 100 and the loading text hides.
     * onAdTimeout calls this just before navigateToMain.
     */
    public final void finishProgress() {
        seekBar.setProgress(100);
        txtLoading.setVisibility(View.INVISIBLE);
    }

    public void navigateToMain() {
        if (!isNavigated) {
            // Written before leaving, so PREFS_LOAD_SPLASH is true once any launch has passed
            // through here.
            prefsHelper.sharedPreferences.edit().putBoolean("PREFS_LOAD_SPLASH", true).apply();
            isNavigated = true;
            if (timerDisposable != null && !timerDisposable.d()) {
                timerDisposable.e();
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("EXTRA_SHOW_REQUEST_DRAW", true);
            // With CLEAR_TOP, if a MainActivity already runs in the task, the activities above it
            // are closed instead of a second instance being stacked on them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Raised before startActivity so a pending onResume runnable does not show the
            // interstitial during the transition.
            isPaused = true;
            startActivity(intent);
            // finish removes the splash from the back stack, so Back from MainActivity does not
            // return here.
            finish();
        }
    }

    @Override
    public void onAdLoaded() {
        // Once the interstitial is ready, hides the skip and start controls, the loading text and
        // the native container, unless an ad or the start button has already been shown.
        if (!isAdShown) {
            llSkipAdsFb.setVisibility(View.INVISIBLE);
            cvStartApp.setVisibility(View.INVISIBLE);
            txtLoading.setVisibility(View.INVISIBLE);
            fbNativeAdLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAdTimeout() {
        // Leaves only when the interstitial load failed and loadProgress is above 40. For example,
        // a failed load with loadProgress 42 jumps to 100 and navigates, while at 40 it stays put.
        if (interstitialHelper.hasLoadFailed() && loadProgress > 40) {
            finishProgress();
            navigateToMain();
        }
    }

    @Override
    public void showStartButton() {
        // Shows the start and skip controls and the native container, and hides the progress row,
        // only after a failed interstitial load. The isAdShown flag then stops onAdLoaded from
        // hiding them again.
        boolean isShowStartButton = interstitialHelper.hasLoadFailed();
        if (isShowStartButton) {
            isAdShown = true;
            cvStartApp.setVisibility(View.VISIBLE);
            llSkipAdsFb.setVisibility(View.VISIBLE);
            llSkbLoading.setVisibility(View.INVISIBLE);
            fbNativeAdLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdShown() {
        isAdShown = true;
    }

    @Override
    public void onAdClosed() {
        // Closing the interstitial is one of the paths out of the splash.
        navigateToMain();
    }

    @Override
    public void showNativeAd() {
        // An error state shows the manual start controls; the native ad load below still runs in
        // either case.
        boolean isPageError = adHelper.state == adHelper.errorState;
        if (isPageError) {
            // Show button start
            cvStartApp.setVisibility(View.VISIBLE);
            llSkipAdsFb.setVisibility(View.VISIBLE);
            llSkbLoading.setVisibility(View.INVISIBLE);
            fbNativeAdLayout.setVisibility(View.VISIBLE);
        }
        // isNativeAdLoaded limits the load to one successful call per activity. If loadNativeAd
        // throws, the flag stays false and the user is sent on to MainActivity.
        if (!isNativeAdLoaded) {
            try {
                adHelper.loadNativeAd(fbNativeAdLayout, "YOUR_FB_NATIVE_PLACEMENT_ID");
                isNativeAdLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
                navigateToMain();
            }
        }
    }
}
