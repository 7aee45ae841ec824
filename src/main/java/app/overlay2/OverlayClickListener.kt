/*
 * Handles the two buttons of the error prompt overlay, chosen by index, and both are ignored
 * inside the shared 500 ms debounce. Both remove the overlay, tell the recorder service the prompt
 * closed, and then reset and refresh its controller wrapper. The second button first opens an
 * email draft addressed to the developer string resource.
 */
package app.overlay2

import app.analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

internal class OverlayClickListener(
    private val owner: PromptOverlay,
    val index: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> owner.run {
                if (isDebounced()) return
                Analytics.logEvent("Not_now_clicked")
                removeOverlay()
                recorderService.run {
                    onErrorPromptClosed()
                    controllerWrapper.reset()
                    controllerWrapper.refresh()

                }
            }

            else -> owner.run {
                if (isDebounced()) return
                Analytics.logEvent("Send_feedback_clicked")
                val sendTo: String = recorderService.resources.getString(R.string.app_developer)
                // The subject is the app name plus a fixed error tag; cc and body stay empty in
                // the mailto URI, and only the subject is encoded.
                val subject = recorderService.resources.getString(R.string.app_name) + " [G1REC-ERR]"
                // Construct mailto URI string
                val uriText =
                    "mailto:" + sendTo + "?cc=" + "&subject=" + Uri.encode(subject) + "&body=" + ""
                // Convert string URI to the URI object
                val uri = Uri.parse(uriText)
                // Send intent
                val sendIntent = Intent(Intent.ACTION_SENDTO).apply {
                    // NEW_TASK is needed because the activity is started from a service context
                    // rather than an activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = uri
                }
                try {
                    recorderService.startActivity(sendIntent)
                } catch (e: Exception) {
                    Toast.makeText(recorderService, "Feedback Error", Toast.LENGTH_SHORT).show()
                }
                removeOverlay()
                recorderService.run {
                    onErrorPromptClosed()
                    controllerWrapper.reset()
                    controllerWrapper.refresh()
                }

            }

        }
    }

}
