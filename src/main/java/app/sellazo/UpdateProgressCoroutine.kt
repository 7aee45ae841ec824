package app.sellazo

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import kotlin.jvm.internal.Ref

// Reports the current progress value to the trim screen.
class UpdateProgressCoroutine(
    private val activity: SellaZoVideoActivity,
    private val progressHolder: Ref.DoubleRef,
) {
    fun run() {
        // The holder is read when this runs, so the latest value written before then is reported.
        reportTrimProgress(activity, progressHolder.element)
    }
}
