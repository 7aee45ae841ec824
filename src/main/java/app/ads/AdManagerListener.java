/*
 * Callback contract for receiving an ad manager banner view and tearing it down.
 */
package app.ads;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public interface AdManagerListener {
    void showAdView(AdManagerAdView adView);

    void destroyAd();
}
