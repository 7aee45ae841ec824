package app.paywall

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallPopupActivity

/**
 * A step of the pop-up paywall posted to its UI thread. Kind 2 (PaywallPopupListener 6): the store
 * returned no details for the plan, so the failure view with its retry shows.
 */
class UiUpdateRunnable(private val activity: PaywallPopupActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (!activity.isFinishing && !activity.isDestroyed) activity.showFailure()
    }
}
