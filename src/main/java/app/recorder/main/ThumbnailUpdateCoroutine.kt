/*
 * Updates the main screen's thumbnail area for the latest recording: the thumbnail group is shown
 * when file exists and hidden otherwise. execute runs synchronously on the caller's thread and
 * changes views, so it must be called on the main thread. lastFile is a shared holder whose
 * element is read when execute is called.
 */
package app.recorder.main

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import kotlin.jvm.internal.Ref
import java.io.File

class ThumbnailUpdateCoroutine(
    private val file: File,
    private val fragment: RecordAudioFragment,
    private val lastFile: Ref.ObjectRef<String>,
    private val activity: FragmentActivity
) {

    fun execute() {
        if (file.exists()) {
            fragment.getBinding().groupThumbnail.visibility = View.VISIBLE

            // Comparing with the stored value logs the show event once per distinct path, not on
            // every call.
            if (fragment.getPendingText() != lastFile.element) {
                fragment.setPendingText(lastFile.element)
                Analytics.logEvent("MainScr_FloatPreview_Show")
            }

            val params = fragment.getBinding().icon9.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, 0, 0, activity.resources.getDimensionPixelSize(R.dimen.margin_content_bottom))

            // The error event is logged only when the floating preview is ready and the path
            // differs from the stored one; the bottom margin above is reapplied on every call.
            if (fragment.getFloatingPreviewReady() && fragment.getPendingPath() != lastFile.element) {
                fragment.setPendingPath(lastFile.element)
                Analytics.logEvent("MainScr_PreviewError_Show")
            }

            fragment.updateRepairStatus(activity, lastFile.element)
        } else {
            fragment.getBinding().groupThumbnail.visibility = View.GONE
        }
    }
}
