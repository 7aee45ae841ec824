/*
 * Scroll listener for a PurchaseActivity page that reacts only when scrollY grows. It logs a swipe
 * event, fades the binding's animationView to fully transparent over 200 ms, and when the fade
 * ends it runs a PurchaseStateRunnable with code 6 for variant 0, or code 7 for any other variant.
 */
package app.purchase2;

import android.view.View;

import app.analytics.Analytics;
import app.purchase.ui.PurchaseStateRunnable;
import app.ui.binding.BaseItemBinding;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity;

// Variant 0 logs the Jp1 swipe, any other variant the Jp2 swipe; both fade out the swipe hint.
public final class SwipeHintListener implements View.OnScrollChangeListener {
    public final int $variant;
    public final PurchaseActivity $tmp0;

    public SwipeHintListener(int $variant, PurchaseActivity $tmp0) {
        this.$variant = $variant;
        this.$tmp0 = $tmp0;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (this.$variant) {
            case 0:
                // This fires on every scroll step that moves down, so one drag can log the event
                // and start the fade several times. A step where scrollY shrinks or stays the same
                // does nothing.
                if (scrollY > oldScrollY) {
                    Analytics.logEvent("PWJp1_Swipe");
                    // Assumes getBinding() returns a BaseItemBinding; any other binding type
                    // throws ClassCastException here.
                    final View av = ((BaseItemBinding) this.$tmp0.getBinding()).animationView;
                    av.animate().alpha(0.0f).setDuration(200L).withEndAction(new PurchaseStateRunnable(6, this.$tmp0)).start();
                }
                return;
            default:
                if (scrollY > oldScrollY) {
                    Analytics.logEvent("PWJp2_Swipe");
                    final View av = ((BaseItemBinding) this.$tmp0.getBinding()).animationView;
                    av.animate().alpha(0.0f).setDuration(200L).withEndAction(new PurchaseStateRunnable(7, this.$tmp0)).start();
                }
                return;
        }
    }
}
