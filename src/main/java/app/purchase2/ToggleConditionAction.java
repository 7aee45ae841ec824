/*
 * Function0 that wraps another Function0 with toggle-aware follow-up on a paywall screen. The
 * constructor chosen fixes the mode: the (activity, action, toggle, binding) order sets mode 1,
 * and the (action, toggle, activity, binding) order sets mode 0. In both modes the wrapped action
 * runs first. Afterward, the code either flips the toggle or passes the activity and binding to a
 * PaywallHelpers call.
 */
package app.purchase2;

import androidx.databinding.ViewDataBinding;
import android.support.v4.media.session.PaywallHelpers;
import android.widget.CompoundButton;

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity;

public final class ToggleConditionAction implements kotlin.jvm.functions.Function0 {
    /**
     * Only 0 or 1, depending on which constructor ran; invoke() treats every value other than 0 as
     * the default branch.
     */
    public final int mode;
    public final PurchaseActivity activity;
    public final kotlin.jvm.functions.Function0 action;
    public final CompoundButton toggle;
    public final ViewDataBinding binding;

    public ToggleConditionAction(PurchaseActivity activity, kotlin.jvm.functions.Function0 action, CompoundButton toggle, ViewDataBinding binding) {
        this.mode = 1;
        this.activity = activity;
        this.action = action;
        this.toggle = toggle;
        this.binding = binding;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 has no isProcessing guard, so the wrapped action runs on every call.
                this.action.invoke();
                CompoundButton compoundButton = this.toggle;
                // 0 is View.VISIBLE. A hidden or unchecked toggle falls through to PaywallHelpers.T.
                if (compoundButton.getVisibility() == 0 && compoundButton.isChecked()) {
                    compoundButton.setChecked(false);
                } else {
                    PaywallHelpers.T(this.activity, this.binding);
                }
                return kotlin.Unit.INSTANCE;
            default:
                PurchaseActivity purchaseActivity = this.activity;
                // While the activity reports isProcessing(), this branch does nothing at all, and
                // the wrapped action is skipped too.
                if (!purchaseActivity.isProcessing()) {
                    this.action.invoke();
                    // The flag is read after action.invoke(), so a change the action makes to it
                    // is seen here.
                    boolean trialToggleEnabled = purchaseActivity.trialToggleEnabled;
                    ViewDataBinding binding = this.binding;
                    if (trialToggleEnabled) {
                        CompoundButton compoundButton = this.toggle;
                        // With the trial toggle enabled, an unchecked toggle is only checked.
                        // PaywallHelpers.V runs only once it is already checked.
                        if (!compoundButton.isChecked()) {
                            compoundButton.setChecked(true);
                        } else {
                            PaywallHelpers.V(purchaseActivity, binding, true);
                        }
                    } else {
                        // Without the trial toggle, V is called with false and the toggle's state
                        // is never examined.
                        PaywallHelpers.V(purchaseActivity, binding, false);
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Mode 0 constructor; only the parameter order sets it apart from the mode 1 constructor.
     */
    public ToggleConditionAction(kotlin.jvm.functions.Function0 action, CompoundButton toggle, PurchaseActivity activity, ViewDataBinding binding) {
        this.mode = 0;
        this.action = action;
        this.toggle = toggle;
        this.activity = activity;
        this.binding = binding;
    }
}
