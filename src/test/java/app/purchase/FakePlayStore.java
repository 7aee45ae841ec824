/*
 * Stands in for BillingClient so that the billing manager's calls get immediate answers on the
 * calling thread. Product and purchase queries hand back the lists given to the constructor,
 * whatever the request asks for. launchBillingFlow only records the activity, so a test must feed
 * onPurchasesUpdated itself. The remaining overrides either return the shared OK result or do
 * nothing, never calling their listeners.
 */
package app.purchase;

import android.app.Activity;
import com.android.billingclient.api.*;
import java.util.Collections;
import java.util.List;

/** A connected Play Store for the billing manager: it lists the products and owns the purchases the test hands it. */
@SuppressWarnings("deprecation")
public class FakePlayStore extends BillingClient {
    /**
     * One result with response code 0, reused by every answer that returns or passes on a
     * BillingResult.
     */
    private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(0).build();
    /**
     * Both lists are kept by reference, not copied, so a change to the caller's list shows up in
     * later answers.
     */
    private final List<Purchase> owned;
    private final List<ProductDetails> products;
    /** The screen a billing flow was launched from, once one is. */
    public Activity flowActivity;

    /**
     * Owns purchases but lists no products, so any product query answers OK with an empty list.
     */
    public FakePlayStore(List<Purchase> owned) { this(owned, Collections.emptyList()); }

    public FakePlayStore(List<Purchase> owned, List<ProductDetails> products) { this.owned = owned; this.products = products; }

    /** A weekly subscription as the store describes it, with one paid offer. */
    public static ProductDetails weekly(String productId) throws Exception {
        // The constructor that takes the product's JSON is reached by reflection, and
        // setAccessible lets the test call it.
        java.lang.reflect.Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
        c.setAccessible(true);
        // productId is the only variable part. The rest is one base plan with one offer token and
        // one weekly pricing phase formatted as $4.99, which PaywallTest reads back from the
        // screens.
        return c.newInstance("{\"productId\":\"" + productId + "\",\"type\":\"subs\",\"title\":\"Pro\",\"name\":\"Pro\","
                + "\"description\":\"\",\"subscriptionOfferDetails\":[{\"basePlanId\":\"week\",\"offerIdToken\":\"offer-token\","
                + "\"offerTags\":[],\"pricingPhases\":[{\"priceAmountMicros\":4990000,\"priceCurrencyCode\":\"USD\","
                + "\"formattedPrice\":\"$4.99\",\"billingPeriod\":\"P1W\",\"recurrenceMode\":1,\"billingCycleCount\":0}]}]}");
    }

    @Override public boolean isReady() { return true; }
    /**
     * Answers at once with the whole product list. The params are not read, so callers must pick
     * their product out themselves.
     */
    @Override public void queryProductDetailsAsync(QueryProductDetailsParams p, ProductDetailsResponseListener l) { l.onProductDetailsResponse(OK, products); }
    /**
     * Gives the same owned list for any query type, so subscription and in-app queries both see
     * every purchase.
     */
    @Override public void queryPurchasesAsync(QueryPurchasesParams p, PurchasesResponseListener l) { l.onQueryPurchasesResponse(OK, owned); }
    // Nothing else is asked of the store on these paths.
    @Override public int getConnectionState() { return 2; }
    @Override public BillingResult isFeatureSupported(String f) { return OK; }
    /**
     * Records the screen and answers OK without ever calling onPurchasesUpdated.
     */
    @Override public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) { flowActivity = a; return OK; }
    @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) { return OK; }
    @Override public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) { return OK; }
    @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return OK; }
    /**
     * From here on the listeners are never called, so a caller waiting on one of them gets no
     * answer.
     */
    @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) {}
    @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) {}
    @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) {}
    @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) {}
    @Override public void endConnection() {}
    @Override public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) {}
    @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) {}
    @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) {}
    @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) {}
    @Override public void queryPurchaseHistoryAsync(String t, PurchaseHistoryResponseListener l) {}
    @Override public void queryPurchasesAsync(String t, PurchasesResponseListener l) {}
    @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) {}
    /**
     * No setup callback is sent, and isReady already answers true.
     */
    @Override public void startConnection(BillingClientStateListener l) {}
}
