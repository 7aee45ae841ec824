/*
 * Runs one of three UI steps on the crop screen, chosen by type: attaching the player to the crop
 * view, replacing the export overlay with a dialog, or handing off to
 * VideoCropActivity.finishExport.
 */
package app.ui.crop

import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.Analytics
import app.compress.dialog.ClickDispatcher
import app.holder.HolderRunnable
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.VideoCropActivity

class VideoCropDialogRunnable(val activity: VideoCropActivity, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                activity.binding.cropView.setPlayer(activity.playerHolder?.controller)
                activity.binding.resetButton.setImageResource(2131231797)
                // Passing null removes every pending callback and message from the old handler
                // before a new main-looper handler takes its place, so nothing queued earlier runs
                // after the switch.
                activity.handler?.removeCallbacksAndMessages(null)
                activity.handler = Handler(Looper.getMainLooper())
                activity.handler?.post(HolderRunnable(activity, 17))
            }

            1 -> {
                activity.pausePlayer()
                activity.progressDialog = Dialog(activity, 2132017876)
                    .also { it.window?.apply { requestFeature(1); setBackgroundDrawableResource(android.R.color.transparent) } }
                activity.progressDialog?.setContentView(2131558514)
                activity.progressDialog?.setCancelable(false)
                val cancelButton = activity.progressDialog?.findViewById<TextView>(2131363915)
                activity.progressDialog?.findViewById<AppCompatTextView>(2131363933)?.setText(activity.getString(2131953141))
                cancelButton?.setOnClickListener(ClickDispatcher(activity, 5))
                // The !! throws if the layout has no progress bar or the bar has no drawable;
                // SRC_IN tints the drawable with the color.
                activity.progressDialog?.findViewById<ProgressBar>(2131363311)
                    ?.progressDrawable!!
                    .setColorFilter(
                        activity.resources.getColor(2131100254),
                        PorterDuff.Mode.SRC_IN
                    )

                Analytics.logEvent("VoiceChangerScr_DoneDlg_Show")
                // The dialog is shown only while the activity is not finishing, but the overlay
                // visibility below changes either way, undoing the 0 set when the export started.
                if (!activity.isFinishing) {
                    activity.progressDialog?.show()
                }
                (activity.binding.cropOverlay.clExporting as ConstraintLayout).setVisibility(8)
            }

            else -> VideoCropActivity.finishExport(activity)
        }
    }
}
