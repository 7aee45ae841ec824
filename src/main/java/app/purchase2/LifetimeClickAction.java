/*
 * Each click is logged to analytics before the shared PurchaseActionHandler2 runs, so the event is
 * sent even when the handler throws.
 */
package app.purchase2;

import app.analytics.Analytics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

// Logs a Jp1 lifetime-plan click (0 = top card, otherwise bottom card), then runs the handler.
public final class LifetimeClickAction implements Function0<Object> {
    public final PurchaseActionHandler2 $handler;
    /**
     * Only 0 selects the top card; any other value, such as 1 or -1, takes the bottom-card branch.
     */
    public final int $opcode;

    public LifetimeClickAction(PurchaseActionHandler2 $handler, int i) {
        this.$opcode = i;
        this.$handler = $handler;
    }

    @Override
    public final Object invoke() {
        switch (this.$opcode) {
            case 0:
                Analytics.logEvent("PWJp1_TopLifetime_Clicked");
                this.$handler.invoke();
                return Unit.INSTANCE;
            default:
                Analytics.logEvent("PWJp1_BotLifetime_Clicked");
                this.$handler.invoke();
                return Unit.INSTANCE;
        }
    }
}
