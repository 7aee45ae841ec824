/*
 * Runs deferred preview-screen work chosen by index: 0 may open the sale paywall, and any other
 * index attaches the player to the controls.
 */
package app.preview2

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.Analytics
import app.ui.binding.PlayerControlsBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity

class PreviewPostAction(
    val activity: SavePreviewVideoActivity,
    val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                // The paywall opens only for a non-premium user while the screen is active and the
                // activity is neither finishing nor destroyed. Otherwise the run does nothing.
                if (activity.isScreenActive() && !activity.isFinishing && !activity.isDestroyed && !activity.isPremium()) {
                    activity.isPaywallSaleShown = true
                    val appSettingManager = activity.getAppSettingManager()
                    // The preference is cleared and isPaywallSaleShown set at the moment the
                    // paywall is launched, not when it returns.
                    appSettingManager.putBoolean("PREFS_CAN_SHOW_PW_SALE_PREVIEW", false)
                    val extras = Bundle().apply { putString("entry_point", "preview") }
                    Analytics.logEventWithParams(extras, "paywall_sale50_dynamic_view")
                    // Request code 520 identifies this paywall's result when it comes back to the
                    // activity.
                    activity.startActivityForResult(
                        Intent(activity, PaywallSale2Activity::class.java),
                        520,
                        null
                    )
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.move)
                }
            }

            else -> {
                val controlsBinding = activity.getBinding() as PlayerControlsBinding
                // onPlayerAttached is called only after the player, the screen-on flag, the share
                // icon and the hidden settings button are all set.
                controlsBinding.playerView.setPlayer(activity.player)
                val controlsBinding2 = activity.getBinding() as PlayerControlsBinding
                controlsBinding2.playerView.setKeepScreenOn(true)
                val controlsBinding3 = activity.getBinding() as PlayerControlsBinding
                controlsBinding3.shareButton.setImageResource(R.drawable.ic_distribute)
                val controlsBinding4 = activity.getBinding() as PlayerControlsBinding
                controlsBinding4.settingsButton.setVisibility(View.GONE)
                activity.onPlayerAttached()
            }
        }
    }
}
