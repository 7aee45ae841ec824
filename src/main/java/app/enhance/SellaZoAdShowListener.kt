package app.enhance

import android.content.DialogInterface
import android.widget.RelativeLayout
import app.purchase.PurchaseHelper
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity

/**
 * Hides the ad layout while a dialog is shown, for unpurchased users only. Mode 0 picks the panel
 * by layout variant; any other mode always uses the export panel.
 */
class SellaZoAdShowListener(
    val activity: SellaZoVideoActivity,
    val mode: Int,
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        when (mode) {
            0 -> {
                if (!activity.isPurchased) {
                    if (activity.isNewLayout) {
                        PurchaseHelper.hideViewInvisible((activity.getBinding().exportPanel.layoutAds as RelativeLayout))
                    } else {
                        PurchaseHelper.hideViewInvisible((activity.getBinding().adsPanel.layoutAds as RelativeLayout))
                    }
                }
            }

            else -> {
                if (!activity.isPurchased) {
                    PurchaseHelper.hideViewInvisible((activity.getBinding().exportPanel.layoutAds as RelativeLayout))
                }
            }
        }
    }
}
