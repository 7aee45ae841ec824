/*
 * Restores ad space when a dialog on the video editor is dismissed, for users who have not
 * purchased. In mode 0 with the new layout it shows the export panel's ad layout; with the old
 * layout it keeps the ads panel's layout invisible. Any other mode first hides the exporting view
 * and then shows the export panel's ads.
 */
package app.enhance

import app.extensions.showView
import app.extensions.hideViewInvisible
import android.content.DialogInterface
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity

class SellaZoAdDismissListener(
    val activity: SellaZoVideoActivity,
    val mode: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        when (mode) {
            0 -> {
                if (!activity.isPurchased) {
                    // isNewLayout picks which of the two ad containers in the binding is changed.
                    if (activity.isNewLayout) {
                        ((activity.getBinding().exportPanel.layoutAds as RelativeLayout)).showView()
                    } else {
                        ((activity.getBinding().adsPanel.layoutAds as RelativeLayout)).hideViewInvisible()
                    }
                }
            }

            else -> {
                (activity.getBinding().exportPanel.clExporting as ConstraintLayout).visibility = View.GONE
                // The exporting view is hidden whatever the purchase state; only the ad reveal
                // depends on it.
                if (!activity.isPurchased) {
                    ((activity.getBinding().exportPanel.layoutAds as RelativeLayout)).showView()
                }
            }
        }
    }
}
