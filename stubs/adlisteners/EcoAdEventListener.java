/* Stand-in for the in-house ad SDK's ad event listener (the SDK is not rebuilt here). */
package adlisteners;

public interface EcoAdEventListener {
    void onAdClosed();

    void onAdFailed(String reason);

    void onAdShown();
}
