/* Stand-in for Google Mobile Ads (play-services-ads is not served here). No ad server is reached:
 * every load answers that no ad is available. Only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {}

    /** No mediation adapters here: the status map is empty. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = Collections::emptyMap;
        if (listener != null) LoadAdError.post(() -> listener.onInitializationComplete(status));
    }
}
