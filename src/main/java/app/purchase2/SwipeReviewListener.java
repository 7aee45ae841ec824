/*
 * On a downward scroll, logs a review-swipe event and fades the activity's animationView to
 * transparent over 200 ms. After the fade it runs PurchaseStateRunnable with code 8, whatever the
 * pageId is.
 */
package app.purchase2;

import android.view.View;

import app.analytics.Analytics;
import app.purchase.ui.PurchaseStateRunnable;
import app.ui.binding.BaseItemBinding;
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity;

// pageId 27 logs the PW27 event, any other pageId the PW28 one.
public final class SwipeReviewListener implements View.OnScrollChangeListener {
    public final int $pageId;
    public final PurchaseActivity $tmp0;

    public SwipeReviewListener(int $pageId2, PurchaseActivity $tmp02) {
        this.$pageId = $pageId2;
        this.$tmp0 = $tmp02;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only a step where scrollY grows counts. For example, 120 after 80 triggers the action,
        // while 80 after 120, or an unchanged value, does not.
        if (scrollY > oldScrollY) {
            // Only exactly 27 selects PW27; 28 or any other number, even 0, logs PW28.
            if (this.$pageId == 27) {
                Analytics.logEvent("PW27_Swipe_Review_Clicked");
            } else {
                Analytics.logEvent("PW28_Swipe_Review_Clicked");
            }
            // Assumes getBinding() returns a BaseItemBinding, or this cast throws.
            final View av = ((BaseItemBinding) this.$tmp0.getBinding()).animationView;
            av.animate().alpha(0.0f).setDuration(200L).withEndAction(new PurchaseStateRunnable(8, this.$tmp0)).start();
        }
    }
}
