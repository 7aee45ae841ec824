/* Stand-in for the in-house ad SDK's app-open ad listener (the SDK is not rebuilt here). */
package appopenad;

public abstract class EcoAppOpenAdListener {
    /** Called when an app-open ad has loaded and can be shown. */
    public void onAdReady(EcoAppOpenAd ecoAppOpenAd) {
    }
}
