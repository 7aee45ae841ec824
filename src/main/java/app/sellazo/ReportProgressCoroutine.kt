package app.sellazo

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import kotlin.jvm.internal.Ref

// Reports the current progress value to the trim screen.
class ReportProgressCoroutine(
    private val activity: SellaZoVideoActivity,
    private val progressHolder: Ref.DoubleRef,
) {
    fun run() {
        // The value is taken at run time, not at construction, so later writes to the holder are
        // seen.
        reportTrimProgress(activity, progressHolder.element)
    }
}
