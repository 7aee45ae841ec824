/* Stand-in for Google Mobile Ads (play-services-ads is not served here). No ad server is reached,
 * so no rewarded ad is ever loaded. Only the members the app calls. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** No rewarded ad is ever loaded here, so no instance exists. */
public abstract class RewardedAd {
    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
