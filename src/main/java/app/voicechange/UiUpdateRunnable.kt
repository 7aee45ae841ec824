/*
 * Applies an export outcome on the UI thread, picked by the action code from
 * ExportSessionCallback. Action 0 redirects outputPath to the source file, and any other code
 * shows a non-cancellable done dialog and hides the player time bar. The dialog's OK view feeds
 * back into VoiceChangeClickListener. Nothing happens once the activity is no longer alive.
 */
package app.voicechange

import app.remoteconfig.isActivityAlive
import android.app.Dialog
import android.graphics.PorterDuff
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity
import app.ui.binding.PlayerControlsBaseBinding
import app.analytics.Analytics

class UiUpdateRunnable(
    private val activity: VoiceChangeActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Export failed: fall back to the original file
                if (activity.isActivityAlive()) {
                    activity.outputPath = activity.videoItem?.fileName!!
                }
            }

            else -> {
                if (activity.isActivityAlive()) {
                    activity.progressDialog = Dialog(activity, R.style.ProgressDialog).apply {
                        window?.run {
                            // The title feature has to be requested before setContentView below,
                            // or Android rejects the request.
                            requestFeature(Window.FEATURE_NO_TITLE)
                            setBackgroundDrawableResource(17170445)
                        }
                    }

                    activity.progressDialog?.setContentView(R.layout.dialog_effect_call_success)
                    // Back presses and outside touches cannot close it, so the OK view is the way
                    // out.
                    activity.progressDialog?.setCancelable(false)

                    val view = activity.progressDialog?.findViewById<TextView>(R.id.txt_process_vl)
                    val view1 =
                        activity.progressDialog?.findViewById<AppCompatTextView>(R.id.txt_cancel)
                    view1?.text = activity.getString(R.string.string_k064)
                    // Code 4 lands in the listener's else branch, which scans the output file,
                    // dismisses this dialog and moves on to the preview.
                    view?.setOnClickListener(VoiceChangeClickListener(activity, 4))

                    val view2 =
                        activity.progressDialog?.findViewById<ProgressBar>(R.id.progressHorizontalView)

                    view2?.progressDrawable!!.setColorFilter(
                        activity.resources.getColor(R.color.color_expand),
                        PorterDuff.Mode.SRC_IN
                    )

                    Analytics.logEvent("VoiceChangerScr_DoneDlg_Show")
                    // When the activity is finishing the dialog is stored but not shown, and the
                    // time bar is still hidden.
                    if (!activity.isFinishing) activity.progressDialog?.show()

                    val root =
                        (activity.getBinding() as PlayerControlsBaseBinding).playerTimeBar.root
                    root.visibility = View.GONE
                }
            }
        }
    }
}
