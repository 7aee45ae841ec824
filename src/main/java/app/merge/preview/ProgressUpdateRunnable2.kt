/*
 * Maps the elapsed time of one processing phase onto the activity's progress bar out of 100. Part
 * of the bar may already count as done. The rest is split among conversion, export and merge by
 * weights set from which of them will run, and each phase fills its own share.
 */
package app.merge.preview

import app.remoteconfig.appStateHolder
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import java.util.Locale
import app.remoteconfig.isActivityAlive

class ProgressUpdateRunnable2(
    val activity: EvveNiaPreviewActivity,
    val durationSeconds: Double,
    val phase: Int
) : Runnable {
    override fun run() {
        val activity = activity
        // Also returns for NaN, since only a value above zero passes.
        if (!activity.isActivityAlive || !(durationSeconds > 0.0)) {
            return
        }
        val totalDuration = durationSeconds.toInt()
        val segments = activity.videoSegments
        // With more than two segments or an edit change, the first 70 points count as done and
        // this phase fills only the last 30.
        val offset = if (segments.size <= 2 && !activity.isEditChange) 0 else 70
        val range = 100 - offset
        val musicSavePath = activity.musicSavePath
        // Music that is not AAC needs its own conversion step
        val hasMusicToConvert = musicSavePath.length > 0 &&
            activity.appStateHolder.getExtension(musicSavePath).lowercase(Locale.getDefault()) != ".aac"
        // Share of the progress bar taken by each phase; the shares add up to 1
        var w_conv = 0.0f
        var w_exp = 0.0f
        var w_merge = 0.0f
        if (hasMusicToConvert && activity.totalDurationMs.toInt() >= activity.audioOffsetMs) {
            w_conv = 0.6f
            w_exp = 0.2f
            w_merge = 0.2f
        } else if (hasMusicToConvert) {
            w_conv = 0.8f
            w_merge = 0.2f
        } else {
            if (activity.totalDurationMs.toInt() < activity.audioOffsetMs) {
                w_conv = 1.0f
            } else {
                w_conv = 0.8f
                w_exp = 0.2f
            }
        }

        val phase = phase
        var weight = 1.0f
        var base = 0.0f
        var segmentDuration = 1
        // Any other phase keeps weight 1, base 0 and length 1, so one elapsed whole second fills
        // the bar.
        if (phase != 0) {
            if (phase == activity.segmentWidth) {
                weight = w_exp
                base = w_merge
                segmentDuration = if (activity.totalDurationMs.toInt() > 0) activity.totalDurationMs.toInt() else 1
            } else if (phase == activity.segmentHeight) {
                weight = w_conv
                base = w_merge + w_exp
                segmentDuration = if (activity.totalDurationMs.toInt() > 0) activity.totalDurationMs.toInt() else 1
            }
        } else if (activity.audioOffsetMs > 0) {
            weight = w_merge
            segmentDuration = activity.audioOffsetMs
        } else {
            weight = w_merge
            segmentDuration = 1
        }
        // Example: with weights 0.6/0.2/0.2 and the phase equal to segmentWidth, 30 elapsed
        // against a length of 60 gives 0.5 × 0.2 + 0.2 = 0.3. With offset 0 the bar then shows 30.
        val weightedTime = (totalDuration.toFloat() / segmentDuration.toFloat()).coerceIn(0f, 1f) * weight + base
        activity.setProgress((weightedTime * range + offset).toInt(), 100)
    }
}
