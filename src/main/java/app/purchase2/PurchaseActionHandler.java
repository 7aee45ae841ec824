/*
 * Function0 that performs one paywall action on a PurchaseActivity, picked by the index fixed at
 * construction, then returns Unit. The CTA branches are 0, 4, 7, 9, 11 and 14. The Opt1 logs with
 * parameters from PaywallHelpers.G are 1, 5, 8, 12, 16 and 18. Indexes 2, 6, 10, 13 and 17, plus
 * the default, call PaywallHelpers.K. Index 3 closes the paywall.
 */
package app.purchase2;

import android.support.v4.media.session.PaywallHelpers;

import app.analytics.Analytics;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity;

public final class PurchaseActionHandler implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke(); indexes 0 to 18 have their own cases, and all other values
     * take the default.
     */
    public final int index;
    public final PurchaseActivity activity;

    public PurchaseActionHandler(int index, PurchaseActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        PurchaseActivity purchaseActivity = this.activity;
        switch (this.index) {
            case 0:
                // CTA cases log first, then call PaywallHelpers.m, then PaywallHelpers.j with the selected plan.
                Analytics.logEvent("PwOb14_CTA_Clicked");
                PaywallHelpers.m(purchaseActivity, true, false);
                // These CTA branches pass the activity's selectedPlan field as read at click time;
                // index 9 is the exception.
                PaywallHelpers.j(purchaseActivity, purchaseActivity.selectedPlan, true);
                break;
            case 1:
                // G runs before logEventWithParams, so the parameters reflect the activity's state
                // at the moment of the call.
                Analytics.logEventWithParams("PwOb14_Opt1_Clicked", PaywallHelpers.G(purchaseActivity));
                break;
            case 2:
                // This branch logs no event in this class before calling K.
                PaywallHelpers.K(purchaseActivity);
                break;
            case 3:
                // Only index 3 closes the paywall directly through the activity, and it logs
                // nothing first.
                purchaseActivity.closePaywall();
                break;
            case 4:
                Analytics.logEvent("PwOb15_CTA_Clicked");
                PaywallHelpers.m(purchaseActivity, true, false);
                PaywallHelpers.j(purchaseActivity, purchaseActivity.selectedPlan, true);
                break;
            case 5:
                Analytics.logEventWithParams("PwOb15_Opt1_Clicked", PaywallHelpers.G(purchaseActivity));
                break;
            case 6:
                PaywallHelpers.K(purchaseActivity);
                break;
            case 7:
                Analytics.logEvent("PwOb16_CTA_Clicked");
                PaywallHelpers.m(purchaseActivity, true, false);
                PaywallHelpers.j(purchaseActivity, purchaseActivity.selectedPlan, true);
                break;
            case 8:
                Analytics.logEventWithParams("PwOb16_Opt1_Clicked", PaywallHelpers.G(purchaseActivity));
                break;
            case 9:
                Analytics.logEvent("PwOb1_CTA_Clicked");
                // Unlike the other CTA branches, index 9 passes true as the third argument to m
                // and takes its plan from getDefaultPlan() instead of selectedPlan.
                PaywallHelpers.m(purchaseActivity, true, true);
                PaywallHelpers.j(purchaseActivity, purchaseActivity.getDefaultPlan(), true);
                break;
            case 10:
                PaywallHelpers.K(purchaseActivity);
                break;
            case 11:
                Analytics.logEvent("PwOb17_CTA_Clicked");
                PaywallHelpers.m(purchaseActivity, true, false);
                PaywallHelpers.j(purchaseActivity, purchaseActivity.selectedPlan, true);
                break;
            case 12:
                Analytics.logEventWithParams("PwOb17_Opt1_Clicked", PaywallHelpers.G(purchaseActivity));
                break;
            case 13:
                PaywallHelpers.K(purchaseActivity);
                break;
            case 14:
                Analytics.logEvent("PwOb20_CTA_Clicked");
                PaywallHelpers.m(purchaseActivity, true, false);
                PaywallHelpers.j(purchaseActivity, purchaseActivity.selectedPlan, true);
                break;
            case 15:
                // Only index 15 reaches PaywallHelpers.i.
                PaywallHelpers.i(purchaseActivity);
                break;
            case 16:
                Analytics.logEventWithParams("PwOb20_Opt1_Clicked", PaywallHelpers.G(purchaseActivity));
                break;
            case 17:
                PaywallHelpers.K(purchaseActivity);
                break;
            case 18:
                // Index 18 logs only; it calls no PaywallHelpers method besides G for the
                // parameters.
                Analytics.logEventWithParams("PW29_Opt1_Clicked", PaywallHelpers.G(purchaseActivity));
                break;
            // Index 19 and every out-of-range value fall back to PaywallHelpers.K.
            default:
                PaywallHelpers.K(purchaseActivity);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
