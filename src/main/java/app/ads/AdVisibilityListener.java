/*
 * Callback pair for reacting when an ad becomes shown or hidden.
 */
package app.ads;

public interface AdVisibilityListener {
    void onShown();
    void onHidden();
}
