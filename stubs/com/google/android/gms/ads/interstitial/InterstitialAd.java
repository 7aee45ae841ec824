/* Stand-in for Google Mobile Ads (play-services-ads is not served here). No ad server is reached:
 * every load answers that no ad is available. Only the members the app calls. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** No interstitial is ever loaded here, so no instance exists; load answers no fill. */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        com.google.android.gms.ads.AdLoads.failLater(callback);
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setImmersiveMode(boolean immersiveModeEnabled);
}
