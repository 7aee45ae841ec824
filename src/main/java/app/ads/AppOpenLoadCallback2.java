/*
 * Records the result of an app open ad load on a shared AppOpenManager: success stores the ad and
 * sets loadState to 2, and failure sets it to 3 and flags the host activity.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.start.StartActivity;

/** Load callback for the app open ad. */
public final class AppOpenLoadCallback2 extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenLoadCallback2(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // The manager's activityHelper must be a StartActivity, or the cast below throws
        // ClassCastException.
        manager.loadState = 3;
        ((StartActivity) manager.activityHelper).isBadAds = true;
    }


    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        // Immersive mode is set on the ad before it is handed to the manager.
        appOpenAd.setImmersiveMode(true);
        manager.loadState = 2;
        manager.appOpenAd = appOpenAd;
    }
}
