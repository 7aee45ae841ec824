/*
 * Click handler for an action dialog, chosen by kind. Kind 0 logs the cancel click, calls onCancel
 * on the dialog's binding and then closes the dialog. Any other kind only closes it.
 */
package app.dialog2;

import app.compress.dialog.ActionDialog;
import app.analytics.Analytics;
import kotlin.jvm.functions.Function0;

public final class CancelClickAction implements Function0<Object> {

    public final int kind;
    public final ActionDialog dialog;

    public CancelClickAction(ActionDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                Analytics.logEvent("CompressRender_Cancel_Clicked");
                // binding must implement CancelListener here, or the cast throws
                // ClassCastException and the dialog is not dismissed.
                ActionDialog dialog = this.dialog;
                ((CancelListener) dialog.binding).onCancel();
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
