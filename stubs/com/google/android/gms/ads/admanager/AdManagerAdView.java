/* Stand-in for Google Mobile Ads (play-services-ads is not served here). No ad server is reached:
 * every load answers that no ad is available. Only the members the app calls. */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        if (adSizes.length > 0) setAdSize(adSizes[0]);
    }
}
