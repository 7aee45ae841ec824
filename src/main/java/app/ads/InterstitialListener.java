/*
 * Callback contract for interstitial ad impression, load and close events.
 */
package app.ads;

public interface InterstitialListener {
    void onAdImpression();
    void onAdLoaded();
    void onAdClosed();
}
