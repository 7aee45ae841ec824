/*
 * Callbacks from a purchase screen: dismissal, a finished purchase with its order id, and a loaded
 * price.
 */
package app.purchase.ui;

public interface PurchaseListener {
    void onDismiss();

    void onPurchased(String productId, String orderId);

    void onPriceLoaded(String price);
}
