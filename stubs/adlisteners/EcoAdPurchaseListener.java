/* Stand-in for the in-house ad SDK's listener for the ad's "remove ads" purchase button (the SDK is
 * not rebuilt here). */
package adlisteners;

public interface EcoAdPurchaseListener {
    void onPurchaseClicked();
}
