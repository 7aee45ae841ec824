/* Stand-in for Google Mobile Ads (play-services-ads is not served here). No ad server is reached:
 * every load answers that no ad is available. Only the members the app calls. */
package com.google.android.gms.ads;

/** Shared answer of the full-screen loads: the callback hears "no fill" on the main thread. */
public final class AdLoads {
    private AdLoads() {}

    public static void failLater(AdLoadCallback<?> callback) {
        LoadAdError.post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
