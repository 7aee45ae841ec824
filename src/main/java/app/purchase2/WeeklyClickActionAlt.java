/*
 * Logs a Jp2 weekly-plan click and then runs the stored PurchaseActionHandler2; opcode 0 logs the
 * top-card event, and any other value logs the bottom-card event.
 */
package app.purchase2;

import app.analytics.Analytics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class WeeklyClickActionAlt implements Function0<Object> {
    public final PurchaseActionHandler2 $handler;
    public final int $opcode;

    public WeeklyClickActionAlt(PurchaseActionHandler2 $handler, int i) {
        this.$opcode = i;
        this.$handler = $handler;
    }

    @Override
    public final Object invoke() {
        switch (this.$opcode) {
            case 0:
                // Logging happens before the handler call, so the event is sent even when the
                // handler throws.
                Analytics.logEvent("PWJp2_TopWeekly_Clicked");
                this.$handler.invoke();
                return Unit.INSTANCE;
            default:
                Analytics.logEvent("PWJp2_BotWeekly_Clicked");
                this.$handler.invoke();
                return Unit.INSTANCE;
        }
    }
}
