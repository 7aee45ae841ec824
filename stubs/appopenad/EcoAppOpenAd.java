/* Stand-in for the in-house ad SDK's app-open ad (its backend is not rebuilt here). It keeps the
 * look and callbacks the app sets, and a load finds no ad: onlineAd and offlineAd stay null, so the
 * app's show path reports "No ads to display" and goes on. */
package appopenad;

import android.content.Context;

import adlisteners.EcoAdEventListener;
import adlisteners.EcoAdPurchaseListener;

public class EcoAppOpenAd {
    public Context context;
    public String placementId = "";
    public EcoAppOpenAdListener listener;
    public String skipButtonColor;
    public String appNameColor;
    public String textColor;
    public EcoAdPurchaseListener purchaseCallback;
    public EcoAdEventListener callback;
    /** The ad fetched from the ad server, shown in a web view; none without the server. */
    public Object onlineAd;
    /** The ad kept from an earlier fetch; none without the server. */
    public Object offlineAd;

    /** Loads the ad of this placement from the ad server, which is not here: nothing is loaded. */
    public void loadEcoAd(Context context) {
        this.context = context;
    }

    /** Loads the ad from the bundled source when no placement is set; there is none here. */
    public void loadAdFromSource() {
    }
}
