/*
 * Handles the two buttons of a VideoDialog by logging an event for each. Kind 0 runs backCallback
 * and then dismisses the dialog. Any other kind dismisses first and then runs compressCallback.
 */
package ui.video

import android.view.View
import app.analytics.Analytics
import app.viewvideo.ViewVideoAction

class ClickAction(private val dialog: VideoDialog, private val kind: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when(kind) {
            0 -> {
                Analytics.logEvent("VideoScr_PlayVideo_Back_Clicked")
                (dialog.backCallback as ViewVideoAction?)?.invoke()
                dialog.dismiss()
            }
            else -> {
                Analytics.logEvent("VideoScr_PlayVideo_Compress_Clicked")
                dialog.dismiss()
                (dialog.compressCallback as ViewVideoAction?)?.invoke()
            }
        }
    }
}
