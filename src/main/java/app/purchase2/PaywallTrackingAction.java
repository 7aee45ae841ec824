/*
 * Function0 that logs one of eight fixed analytics events, chosen by screenId and mode, then
 * returns Unit. Mode 0 picks the Opt2 event for the screen, and any other mode picks the Toggle
 * event.
 */
package app.purchase2;

import app.analytics.Analytics;

public final class PaywallTrackingAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final int screenId;

    /**
     * Arguments come in screenId-then-mode order, the reverse of the field declarations.
     */
    public PaywallTrackingAction(int screenId, int mode) {
        this.mode = mode;
        this.screenId = screenId;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Screen ids other than 6, 7, 8 and 19 log nothing but still return Unit.
                switch (this.screenId) {
                    case 6:
                        Analytics.logEvent("PwOb6_Opt2_Clicked");
                        break;
                    case 7:
                        Analytics.logEvent("PwOb7_Opt2_Clicked");
                        break;
                    case 8:
                        Analytics.logEvent("PwOb8_Opt2_Clicked");
                        break;
                    case 19:
                        Analytics.logEvent("PwOb19_Opt2_Clicked");
                        break;
                }
                return kotlin.Unit.INSTANCE;
            // Every nonzero mode, negatives included, takes this branch; for example, screenId 7
            // with mode 1 logs PwOb7_Toggle_Clicked.
            default:
                switch (this.screenId) {
                    case 6:
                        Analytics.logEvent("PwOb6_Toggle_Clicked");
                        break;
                    case 7:
                        Analytics.logEvent("PwOb7_Toggle_Clicked");
                        break;
                    case 8:
                        Analytics.logEvent("PwOb8_Toggle_Clicked");
                        break;
                    case 19:
                        Analytics.logEvent("PwOb19_Toggle_Clicked");
                        break;
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
