/*
 * Makes the ad layouts invisible while a dialog on the video editor is showing. It mirrors the
 * dismiss listener and uses the same mode numbers. Purchased users are left untouched in every
 * mode.
 */
package app.enhance

import app.extensions.hideViewInvisible
import android.content.DialogInterface
import android.widget.RelativeLayout
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity

class SellaZoAdShowListener(
    val activity: SellaZoVideoActivity,
    val mode: Int,
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        when (mode) {
            // Mode 0 hides whichever ad container isNewLayout selects; any other mode hides the
            // export panel's container.
            0 -> {
                if (!activity.isPurchased) {
                    if (activity.isNewLayout) {
                        ((activity.getBinding().exportPanel.layoutAds as RelativeLayout)).hideViewInvisible()
                    } else {
                        ((activity.getBinding().adsPanel.layoutAds as RelativeLayout)).hideViewInvisible()
                    }
                }
            }

            else -> {
                if (!activity.isPurchased) {
                    ((activity.getBinding().exportPanel.layoutAds as RelativeLayout)).hideViewInvisible()
                }
            }
        }
    }
}
