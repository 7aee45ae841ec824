/*
 * Updates the UI of two editors, chosen by kind. Kind 0 turns a progress value into a percentage
 * of the trim range and shows it. As the percentage crosses bands up to 30, it swaps the stage and
 * title texts, using a shared IntRef to remember the band last shown. Kind 1 passes a positive
 * progress to the merge preview's export bar and ends the export as failed if that update throws.
 */
package app.sellazo

import app.remoteconfig.BaseActivity
import app.remoteconfig.isActivityAlive
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.binding.VideoEditorBaseBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlin.math.max

// Kind 0 shows trim progress and stage messages; kind 1 forwards export progress to the merge preview.
class ProgressUpdater(
    private val target: BaseActivity<*>,
    private val progress: Double,
    private val state: Serializable,
    private val kind: Int,
) : Runnable {

    override fun run() {
        if (kind == 0) {
            val activity = target as SellaZoVideoActivity
            val stateRef = state as Ref.IntRef
            // max(1, ...) avoids dividing by zero when the range is empty or reversed. Example:
            // progress 1500 over a range of 10000 gives 15, which falls in the second band.
            var pct = (progress * 100L / max(1, activity.trimEnd - activity.trimStart)).toInt()
            if (pct > 100) pct = 100
            val binding = activity.getBinding() as VideoEditorBaseBinding
            binding.startTimeText.setText("$pct%")
            when {
                // Checking the stored band first keeps the texts from being reset on every update
                // inside the same band. Percentages of 0 or above 30 change neither text.
                pct in 1..10 -> if (stateRef.element != 1) {
                    stateRef.element = 1
                    binding.currentTimeText.setText(activity.getString(2131951708))
                    binding.titleText.setText(activity.getString(2131953007))
                }
                pct in 11..15 -> if (stateRef.element != 2) {
                    stateRef.element = 2
                    binding.currentTimeText.setText(activity.getString(2131951998))
                    binding.titleText.setText(activity.getString(2131953172))
                }
                pct in 16..20 -> if (stateRef.element != 3) {
                    stateRef.element = 3
                    binding.currentTimeText.setText(activity.getString(2131952855))
                    binding.titleText.setText(activity.getString(2131951871))
                }
                pct in 21..25 -> if (stateRef.element != 4) {
                    stateRef.element = 4
                    binding.currentTimeText.setText(activity.getString(2131953193))
                    binding.titleText.setText(activity.getString(2131951872))
                }
                pct in 26..30 -> if (stateRef.element != 5) {
                    stateRef.element = 5
                    binding.currentTimeText.setText(activity.getString(2131951771))
                    binding.titleText.setText(activity.getString(2131951873))
                }
            }
            return
        }
        val activity = target as EvveNiaPreviewActivity
        val path = state as String
        // Updates are skipped once the activity is no longer alive, or while progress is 0 or
        // less.
        if (activity.isActivityAlive() && progress > 0) {
            try { activity.updateExportProgress(progress.toInt()) }
            catch (e: Exception) {
                // A failing update ends the export with failure for this path before the exception
                // is reported.
                activity.onExportFinished(path, false)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
