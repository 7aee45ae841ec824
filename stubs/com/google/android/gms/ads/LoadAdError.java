/* Stand-in for Google Mobile Ads (play-services-ads is not served here). No ad server is reached:
 * every load answers that no ad is available. Only the members the app calls. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer every load gets here: no fill (code 3), delivered later on the main thread. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad available.", MobileAds.ERROR_DOMAIN);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
