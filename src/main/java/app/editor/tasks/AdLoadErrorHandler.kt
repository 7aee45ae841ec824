/*
 * Reacts to an ad load failure by swapping one screen's ad area for a fallback view. The mode
 * fixed at construction says which activity target is, and so which binding fields are touched.
 * processInput ignores the error text and dispatches on mode alone. Target must be the activity
 * that matches the mode, or the cast throws ClassCastException.
 */
package app.editor.tasks

import app.extensions.showView
import app.extensions.hideView
import androidx.appcompat.widget.LinearLayoutCompat
import app.remoteconfig.BaseActivity
import app.purchase.PurchaseHelper
import app.ui.binding.AdListBaseBinding
import app.ui.binding.BaseHomeBinding
import app.ui.binding.BaseToolBinding
import app.ui.binding.PlayerControlsBaseBinding
import app.ui.binding.VideoEditorBaseBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ads.ViewAdsCrossBanner
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit.ListVideoToolActivity2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity

// On an ad load error, hides the ad layout of the given screen and shows its cross banner instead.
class AdLoadErrorHandler(
    private val target: androidx.appcompat.app.AppCompatActivity,
    private val mode: Int
) : PurchaseHelper() {

    /**
     * Visibility 8 is View.GONE and 0 is View.VISIBLE, so each branch takes one view out of the
     * layout and reveals another in the same call; the error string plays no part.
     */
    override fun processInput(error: String) {
        when (mode) {
            0 -> {
                val activity = target as EditScreenShotActivity
                // The casts to LinearLayoutCompat and ViewAdsCrossBanner fail at run time if these
                // binding fields ever hold other view types.
                val temp = activity.binding.bannerLayout as LinearLayoutCompat
                temp.visibility = 8
                val adsCrossBanner = activity.binding.adsCrossBanner as ViewAdsCrossBanner
                adsCrossBanner.visibility = 0
            }
            1 -> {
                val activity = target as SellaZoVideoActivity
                val minQualityIndex = SellaZoVideoActivity.MIN_QUALITY_INDEX
                // Mode 1 reads the binding through getBinding and casts it to
                // VideoEditorBaseBinding twice, once for each view.
                val temp = (activity.getBinding() as VideoEditorBaseBinding).topToolControl
                temp.visibility = 8
                val adsCrossBanner = (activity.getBinding() as VideoEditorBaseBinding).adsBanner
                adsCrossBanner.visibility = 0
            }
            2 -> {
                val activity = target as TrimVideoActivity
                // The info ad's container (where onResumed starts it) gives way to the banner.
                val temp = activity.binding.infoAdContainer
                temp.visibility = 8
                val adsCrossBanner = activity.binding.adBanner
                adsCrossBanner.visibility = 0
            }
            3 -> {
                val activity = target as ListVideoActivity
                val initialValue = ListVideoActivity.INITIAL_VALUE
                val temp = (activity.getBinding() as AdListBaseBinding).layoutAds
                // Modes 3 to 5 go through hideView and showView instead of setting
                // visibility directly.
                temp.hideView()
                val adsCrossBanner = (activity.getBinding() as AdListBaseBinding).adsCrossBanner
                adsCrossBanner.showView()
            }
            4 -> {
                val activity = target as ListVideoToolActivity2
                // Mode 4 casts the binding once and reuses it for both views; the effect is the
                // same as the per-view casts in the other branches.
                val binding = activity.getBinding() as BaseHomeBinding
                val temp = binding.layoutAds
                temp.hideView()
                val adsCrossBanner = binding.adsCrossBanner
                adsCrossBanner.showView()
            }
            5 -> {
                val activity = target as MainActivity
                val defaultValue = MainActivity.DEFAULT_VALUE
                // Mode 5 reaches its ad views one level down, through the subPanel of
                // BaseToolBinding.
                val layoutAds = (activity.getBinding() as BaseToolBinding).subPanel.layoutAds
                layoutAds.hideView()
                val adsCrossBanner = (activity.getBinding() as BaseToolBinding).subPanel.adsCrossBanner
                adsCrossBanner.showView()
            }
            else -> {
                // Any mode outside 0 to 5 lands here and assumes a VoiceChangeActivity. Unlike the
                // other branches it changes three views: seekLayout is shown, controlsLayout is
                // hidden and adBanner is shown.
                val activity = target as VoiceChangeActivity
                val stateIdle = VoiceChangeActivity.STATE_IDLE
                val temp = (activity.getBinding() as PlayerControlsBaseBinding).seekLayout
                temp.visibility = 0
                val controlsLayout = (activity.getBinding() as PlayerControlsBaseBinding).controlsLayout
                controlsLayout.visibility = 8
                val adBanner = (activity.getBinding() as PlayerControlsBaseBinding).adBanner
                adBanner.visibility = 0
            }
        }
    }
}
