/*
 * Opens the purchase screen for whichever screen or ad manager was captured as target, with action
 * choosing both the cast applied to target and the source tag sent along. Most branches first hide
 * an ads row, bottom bar or seek layout on the target's binding and then hand off to
 * openPurchaseScreen. Branches 1 and 4 build the PurchaseActivity intent themselves with an
 * EXTRA_IAP_SCREEN tag, and branch 3 starts it from the ad manager's current activity. Target and
 * action must match, since each branch casts target to one fixed type and a mismatch throws
 * ClassCastException.
 */
package callbacks

import app.remoteconfig.openPurchaseScreen
import app.extensions.hideView
import app.ads.AppOpenAdManager
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity
import app.ui.binding.AdListBaseBinding
import app.ui.binding.BaseHomeBinding
import app.ui.binding.BaseToolBinding
import app.ui.binding.PlayerControlsBaseBinding
import app.ads4.RunnableTask

/**
 * Opens the purchase screen from the screen held in [target]; [action] tells
 * which screen it is and which ads layout to hide first.
 */
class NavigationTask(val target: Any, val action: Int) : RunnableTask() {
    /**
     * Each call runs exactly one branch; any action outside 0..7 falls to the VoiceChangeActivity
     * branch, so an unknown code still casts target to that type.
     */
    override fun run() {
        when (action) {
            // Action 0 hides nothing and only passes the tag CrossLite.
            0 -> (target as SettingActivity).openPurchaseScreen(target, "CrossLite")
            1 -> {
                val activity = target as EditScreenShotActivity
                val binding = activity.binding
                (binding.removeAdsLayout as LinearLayoutCompat).visibility = View.GONE
                val purchaseIntent = Intent(activity, PurchaseActivity::class.java)
                // The extra tells the purchase screen which screen opened it.
                purchaseIntent.putExtra("EXTRA_IAP_SCREEN", "EditScreenShot_RemoveAds")
                activity.startActivity(purchaseIntent)
            }
            2 -> (target as SellaZoVideoActivity).openPurchaseScreen(target, "TrimVideo")
            3 -> {
                val adManager = target as AppOpenAdManager
                val currentActivity = adManager.currentActivity
                // No activity is in front when currentActivity is null; then nothing is launched.
                if (currentActivity != null) {
                    // Unlike branches 1 and 4, no EXTRA_IAP_SCREEN tag is added on this path.
                    val purchaseIntent = Intent(adManager.currentActivity, PurchaseActivity::class.java)
                    currentActivity.startActivity(purchaseIntent)
                }
            }
            4 -> {
                val activity = target as TrimVideoActivity
                val binding = activity.binding
                // Same sequence as branch 1: hide the row, then start the purchase screen with the
                // tag TrimVideo.
                binding.removeAdsLayout.visibility = View.GONE
                val purchaseIntent = Intent(activity, PurchaseActivity::class.java)
                purchaseIntent.putExtra("EXTRA_IAP_SCREEN", "TrimVideo")
                activity.startActivity(purchaseIntent)
            }
            5 -> {
                // Branches 5 and 6 both send the tag Lib_Video but hide different views, because
                // their bindings have different types.
                val adBinding = (target as ListVideoActivity).binding as AdListBaseBinding
                val bottomBar = adBinding.bottomBar
                bottomBar.hideView()
                (target as ListVideoActivity).openPurchaseScreen(target, "Lib_Video")
            }
            6 -> {
                val listAdBinding = (target as ListVideoToolActivity2).binding as BaseHomeBinding
                val adContainer = listAdBinding.layoutAds
                adContainer.hideView()
                (target as ListVideoToolActivity2).openPurchaseScreen(target, "Lib_Video")
            }
            7 -> {
                val mainAdBinding = (target as MainActivity).binding as BaseToolBinding
                // The ads container here is nested inside subPanel rather than placed at the top
                // level of the binding.
                val mainAdContainer = mainAdBinding.subPanel.layoutAds
                mainAdContainer.hideView()
                (target as MainActivity).openPurchaseScreen(target, "Main_RemoveAds")
            }
            else -> {
                // The seek layout is hidden before VoiceChanger_RemoveAds is sent to
                // openPurchaseScreen.
                val navPlayerBinding = (target as VoiceChangeActivity).binding as PlayerControlsBaseBinding
                val seekLayout = navPlayerBinding.seekLayout
                seekLayout.hideView()
                (target as VoiceChangeActivity).openPurchaseScreen(target, "VoiceChanger_RemoveAds")
            }
        }
    }
}
