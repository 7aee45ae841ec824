/*
 * Runs one paywall action for a PurchaseActivity and its view binding, picked by the opcode fixed
 * at construction. The binding is kept as a plain ViewDataBinding and is cast to a concrete type
 * only inside the purchase branches. Opcode 4 casts it to SwitchItemBinding, and any opcode
 * outside 0 to 4, negative ones included, may cast it to PremiumPanelBindingBase, so the binding
 * passed in must suit the opcode.
 */
package app.purchase2;

import android.support.v4.media.session.PaywallHelpers;

import app.analytics.Analytics;
import app.ui.binding.PremiumPanelBindingBase;
import app.ui.binding.SwitchItemBinding;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity;
import kotlin.jvm.functions.Function0;
import androidx.databinding.ViewDataBinding;
import kotlin.Unit;

// Opcodes 0 and 2 refresh the yearly plan UI, 1 and 3 the lifetime plan UI; 4 and the rest start a purchase.
public final class PurchaseActionHandler2 implements Function0<Object> {
    public final int $opcode;
    public final ViewDataBinding $binding;
    public final PurchaseActivity $owner;

    public PurchaseActionHandler2(PurchaseActivity $owner, ViewDataBinding $binding, int i) {
        this.$opcode = i;
        this.$owner = $owner;
        this.$binding = $binding;
    }

    @Override
    public final Object invoke() {
        switch (this.$opcode) {
            case 0:
                // isYearly is read from the activity when the click happens, not when the handler
                // is built.
                PaywallHelpers.U(this.$owner, this.$binding, this.$owner.isYearly);
                return Unit.INSTANCE;
            case 1:
                PaywallHelpers.W(this.$owner, this.$binding);
                return Unit.INSTANCE;
            case 2:
                PaywallHelpers.U(this.$owner, this.$binding, this.$owner.isYearly);
                return Unit.INSTANCE;
            case 3:
                PaywallHelpers.W(this.$owner, this.$binding);
                return Unit.INSTANCE;
            case 4:
                Analytics.logEvent("PW26_CTA_Clicked");
                PurchaseActivity this_$iv = this.$owner;
                PaywallHelpers.m(this_$iv, true, true);
                String primaryId = this.$owner.getProductId();
                // The toggle's checked state is read at click time and passed as the last
                // argument.
                PaywallHelpers.j(this.$owner, primaryId, ((SwitchItemBinding) this.$binding).toggleSwitch.isChecked());
                return Unit.INSTANCE;
            default:
                Analytics.logEvent("PW29_CTA_Clicked");
                PurchaseActivity this_$iv2 = this.$owner;
                PaywallHelpers.m(this_$iv2, true, false);
                // Short-circuit order matters here. With isYearly false the result is false and
                // the binding is never cast. With isYearly true and a trial available, the result
                // is true without reading switchView. Only in the remaining case does the switch
                // decide, so a checked switch gives true.
                boolean withFreeTrial = this.$owner.isYearly && (this.$owner.isTrialAvailable() || ((PremiumPanelBindingBase) this.$binding).switchView.isChecked());
                // This reads the productId field directly, whereas opcode 4 calls getProductId().
                String yearId = this.$owner.productId;
                PaywallHelpers.j(this.$owner, yearId, withFreeTrial);
                return Unit.INSTANCE;
        }
    }
}
