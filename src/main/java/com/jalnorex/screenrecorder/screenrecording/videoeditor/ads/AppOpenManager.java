/*
 * Manages a single cached app-open ad for the application. The constructor registers the instance
 * for activity lifecycle callbacks, which keep currentActivity pointing at the latest reported
 * activity, and as an observer of the process lifecycle, whose ON_START reaches onStart. loadAd
 * fills appOpenAd and loadTime asynchronously, and isAdAvailable treats that ad as usable only
 * while it is non-null and fresh. onStart reads the purchase flag through the application's
 * preferences and decides between showing the cached ad and loading a new one.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import b.r.Lifecycle;
import b.r.LifecycleObserver;
import b.r.OnLifecycleEvent;
import b.r.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.RecorderApplication;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoLandscapeActivity;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity;

import app.analytics.Analytics;

import d.b.b.a.a_2;
import d.m.a.a.a.c1.AppOpenCallback;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public AppOpenAd appOpenAd = null;
    public final RecorderApplication application;
    /**
     * Static, so one showing state is shared by every instance and checked before any show.
     */
    public static boolean isShowingAd = false;
    public Activity currentActivity;
    /**
     * Epoch milliseconds of the last successful load; 0 until then.
     */
    public long loadTime = 0;

    public AppOpenManager(RecorderApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad
     */
    public void loadAd() {
        // Skips the request while a fresh ad is cached, so repeated calls do not replace a usable
        // ad.
        if (isAdAvailable()) {
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        // Runs asynchronously after the load; recording the time here starts the
                        // freshness window that isAdAvailable checks.
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }

                    // A failed load leaves appOpenAd and loadTime unchanged.
                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = new AdRequest.Builder().addTestDevice("").build();
        AppOpenAd.load(
                application, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }


    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // An ad is only used within four hours of loading.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        currentActivity = activity;

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on any activity destruction, so currentActivity can be null until another
        // callback sets it.
        currentActivity = null;

    }

    @Override
    public void onActivityPaused(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        currentActivity = activity;

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityStopped(Activity activity) {
        currentActivity = activity;

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // currentActivity is dereferenced unconditionally, so this relies on an activity callback
        // having arrived before the process start event.
        boolean isPurchased = ((RecorderApplication) currentActivity.getApplication()).prefs.sharedPreferences.getBoolean("PREFS_PURCHASED", false);
        // App-open ads on start are switched off; the else branch never runs.
        if (true || isPurchased) {

        } else {
            // With no ad on screen and a fresh cached ad, the show path runs; otherwise the branch
            // at the end requests a load.
            if (!AppOpenManager.isShowingAd && isAdAvailable()) {
                AppOpenCallback fullScreenContentCallback = new AppOpenCallback(this);
                if (currentActivity instanceof MainActivity || currentActivity instanceof ViewScreenshotActivity || currentActivity instanceof ViewVideoPortraitActivity || currentActivity instanceof ViewVideoLandscapeActivity) {
                    // A set PREFS_ALLOW_PERMISSION flag suppresses showing on this start, and the
                    // key is handed to a_2.a with false.
                    boolean set = ((RecorderApplication) currentActivity.getApplication()).prefs.sharedPreferences.getBoolean("PREFS_ALLOW_PERMISSION", false);
                    if (!set) {
                        // When PREFS_SHOW_APP_OPEN is false the ad is skipped on this start and
                        // the key is passed to a_2.a with true.
                        boolean mPrefsShowAppOpen = ((RecorderApplication) currentActivity.getApplication()).prefs.sharedPreferences.getBoolean("PREFS_SHOW_APP_OPEN", false);
                        if (mPrefsShowAppOpen) {
                            // The main screen's ad container is hidden before the full-screen ad
                            // is shown over it.
                            if (currentActivity instanceof MainActivity) {
                                ((MainActivity) currentActivity).rlContainAllAds.setVisibility(View.GONE);
                            }
                            appOpenAd.show(currentActivity, fullScreenContentCallback);
                            Analytics.logEvent("BackApp_OpenApp_Show");
                        } else {
                            a_2.a(((RecorderApplication) currentActivity.getApplication()).prefs.sharedPreferences, "PREFS_SHOW_APP_OPEN", true);
                        }
                    } else {
                        a_2.a(((RecorderApplication) currentActivity.getApplication()).prefs.sharedPreferences, "PREFS_ALLOW_PERMISSION", false);
                    }
                }
            } else {
                // When an ad is already showing and a fresh one is cached, loadAd returns at once,
                // so a request goes out only when the cache is empty or older than four hours.
                loadAd();
            }
        }
    }

}
