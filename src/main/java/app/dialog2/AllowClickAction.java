/*
 * Click handler for a permission prompt dialog, chosen by kind. Kind 0 logs the allow click, marks
 * the dialog answered, passes TRUE to its dismiss callback and closes it. Any other kind only
 * closes the dialog.
 */
package app.dialog2;

import app.analytics.Analytics;
import kotlin.jvm.functions.Function0;

public final class AllowClickAction implements Function0<Object> {

    public final int kind;
    public final PermissionPromptDialog dialog;

    public AllowClickAction(PermissionPromptDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                Analytics.logEvent("MainScr_FBdialg_Allow_Clicked");
                PermissionPromptDialog dialog = this.dialog;
                dialog.setAnswered(true);
                // The callback runs before dismiss, so it fires while the dialog is still showing
                // and after it is marked answered.
                dialog.getOnDismissCallback().invoke(Boolean.TRUE);
                dialog.dismiss();
                break;
            }
            default:
                this.dialog.dismiss();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
