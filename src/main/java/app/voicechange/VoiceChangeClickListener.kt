/*
 * Routes player-screen clicks through one listener whose integer action code picks the behaviour:
 * play or pause, back, export, cancel confirmation, or the done dialog's OK. Export is gated first
 * by isExporting, which ExportSessionCallback sets once probing finishes, then by render progress
 * and a paywall check. The OK path hands the output file to the media scanner and, for users
 * without a purchase, may show an interstitial before the preview.
 */
package app.voicechange

import app.remoteconfig.appStateHolder
import app.remoteconfig.logScreenEvent
import android.content.Intent
import android.view.View
import app.compress.dialog.ActionDialog
import app.ui.binding.PlayerControlsBaseBinding
import app.util5.PaywallConfigs
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallPopupActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity
import app.analytics.Analytics

class VoiceChangeClickListener(
    private val activity: VoiceChangeActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The !! throws if mediaPlayer is null; when playing, pausing is left to
                // resetPlayButton.
                if (activity.mediaPlayer?.isPlaying!!) {
                    Analytics.logEvent("VoiceChangerScr_Pause")
                    activity.resetPlayButton()
                } else {
                    Analytics.logEvent("VoiceChangerScr_Play")
                    activity.mediaPlayer?.play()
                    (activity.getBinding() as PlayerControlsBaseBinding).prevButton.setImageResource(
                        R.drawable.ic_pause_gray
                    )
                }
            }

            1 -> {
                activity.onBackPressed()
            }

            2 -> {
                // Until the probe callback sets isExporting, and while renderProgress is 0, a tap
                // only logs a screen event.
                if (!activity.isExporting) {
                    activity.logScreenEvent(activity.getString(R.string.string_00000206))
                } else if (activity.renderProgress == 0) {
                    activity.logScreenEvent(activity.getString(R.string.string_00000003))
                } else if (activity.isPurchased() || activity.renderProgress == 0 || !PaywallConfigs.hasEditConfig(
                        activity,
                        "EditUnlockPro"
                    )
                ) {
                    // Purchased users, and anyone when the EditUnlockPro edit config is absent,
                    // export directly; the rest reach the paywall.
                    activity.startExport()
                } else {
                    // Playback is reset before the paywall screen opens on top.
                    activity.resetPlayButton()
                    val intent = Intent(activity, PaywallPopupActivity::class.java)
                    intent.putExtra("EXTRA_IAP_SCREEN", "EditUnlockPro")
                    activity.startActivityForResult(intent, 5231)
                }
            }

            3 -> {
                Analytics.logEvent("VoiceChangerScr_Cancel_Clicked")
                // A new confirmation dialog is built only when none is showing, so repeated taps
                // do not stack dialogs.
                if (activity.loadingDialog == null || !activity.loadingDialog?.isShowing!!) {
                    // Its CancelListener is a fresh ExportSessionCallback, whose onCancel stops
                    // FFmpeg and restores the controls.
                    activity.loadingDialog = ActionDialog(activity, ExportSessionCallback(activity)).apply {
                        show()
                    }
                }
            }

            else -> {
                Analytics.logEvent("VoiceChangerScr_OK_Clicked")
                // The output file goes to the media scanner on every OK click, whether or not an
                // ad is shown first.
                activity.appStateHolder.scanMediaFile(activity.outputPath)
                activity.progressDialog?.dismiss()
                // Purchased users skip the overlay and the interstitial.
                if (activity.isPurchased()) {
                    activity.openPreviewScreen()
                } else {
                    (activity.getBinding() as PlayerControlsBaseBinding).overlayLayout.visibility =
                        View.VISIBLE
                    // Show the interstitial first when one is ready; otherwise go straight to the preview
                    if (activity.interstitialAd == null || !activity.interstitialAd!!.isLoaded() || activity.isPaused) {
                        activity.openPreviewScreen()
                    } else if (activity.interstitialAd?.showIfReady() != true) {
                        activity.openPreviewScreen()
                    }
                }
            }
        }
    }
}
