package app.media2

import ads.interstitial.bridge.InterstitialJsBridge
import app.analytics.Analytics
import android.graphics.SurfaceTexture
import android.view.Choreographer
import android.view.Surface
import androidx.recyclerview.widget.RecyclerView
import app.capture3.ScreenCaptureController
import app.sellazo.CopyTrimOrReleaseTask
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallPopupActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity
import onboarding.AutoScrollFrameCallback2
import onboarding.RecyclerTouchListener
import onboarding.ScrollStateListener

// Not built (listed in build-excludes.txt). Kinds of DispatchRunnable that nothing in the program constructs and that name members in no version of the tree (PaywallPopupActivity.closePopup, PaywallSale2Activity.defaultSource and closePaywall); moved here unchanged from DispatchRunnable.kt.
internal class DispatchRunnableUnusedRoles {
            10 -> {
                (target as PaywallPopupActivity).closePopup()
            }

            11 -> {
                val activity = target as PaywallSale2Activity
                val source = payload as String?
                Analytics.logPurchaseEvent(
                    activity.prefs.getInt("PREFS_COUNT_OPEN_APP").toString(),
                    "1",
                    source ?: activity.defaultSource,
                    "IAP_Sale"
                )
                // The paywall closes only after the purchase event is logged.
                activity.closePaywall()
            }

}
