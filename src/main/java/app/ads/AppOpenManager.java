/*
 * Plain mutable state with no logic of its own; the load callback writes appOpenAd and loadState
 * into it.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.prefs.AppPreferences;

import launcher.AdFrequencyPolicy;

/** Holds the state of the app open ad. */
public final class AppOpenManager {

    public AppOpenAd appOpenAd;
    public int loadState;
    public AdFrequencyPolicy frequencyPolicy;
    public AppPreferences listener;

    public AdVisibilityListener activityHelper;
    public Activity activity;
}
