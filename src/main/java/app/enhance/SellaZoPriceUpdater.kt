/*
 * Applies a purchase or price result to the video editor as a Runnable whose mode selects the job.
 * Mode 0 logs the purchase to analytics and saves the editing progress. Any other mode besides 1
 * records whether a price string came back, and either stores it in pendingFileName or shows the
 * renewal text. Mode 1 then builds the paywall message from pendingBannerRefresh and that stored
 * value. The mode 1 text therefore relies on that other run having set both fields first.
 */
package app.enhance

import android.os.Bundle
import android.widget.ProgressBar
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import app.analytics.Analytics
import app.helpers.ActivityHelpers
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity

class SellaZoPriceUpdater(
    val activity: SellaZoVideoActivity,
    val price: String?,
    val mode: Int,
)  : Runnable {
    override fun run() {
        // fallback is always false, so pendingBannerRefresh below is true exactly when price is
        // non-empty.
        val fallback = false

        when (mode) {
            0 -> {
                val bundle = Bundle()
                bundle.putString(
                    "IAPScreen",
                    "SellaZoVideoActivity"
                )
                Analytics.logEventWithBundle(bundle, "IAP_Purchased")
                Analytics.logEvent("IAP_Purchased_QualityPaywall")

                // The ProductID event carries price as its value and is skipped when price is
                // null.
                if (price != null) {
                    ActivityHelpers.logEvent("ProductID", price, "IAP_Purchased")
                }
                activity.saveEditProgress()
            }

            1 -> {
                // Mode 1 does nothing once the activity is no longer alive.
                if (activity.isActivityAlive) {
                    val controller = activity.getBinding().timelineController
                    (controller.groupHeader as Group).visibility = View.GONE
                    (controller.progressBar as ProgressBar).visibility = View.INVISIBLE
                    controller.primaryText.visibility = View.VISIBLE
                    // pendingBannerRefresh chooses both the title (thank_you or renew_success) and
                    // which message format fills primaryText below.
                    controller.titleText.text =
                        activity.getString(if (activity.pendingBannerRefresh) R.string.thank_you else R.string.renew_success)
                    if (activity.pendingBannerRefresh) {
                        var pendingFileName: String? = activity.pendingFileName
                        // pendingFileName must be non-null here, or the !! throws; an empty value
                        // is replaced by the literal "3" before formatting.
                        if (pendingFileName!!.isEmpty()) {
                            pendingFileName = "3"
                        }
                        // error_msg is filled with the stored value, the price with US$ shortened
                        // to $ (US$4.99 becomes $4.99), and the trial description; price must be
                        // non-null.
                        activity.getBinding().timelineController.primaryText
                            .setText(
                                activity.getString(
                                    R.string.error_msg,
                                    pendingFileName,
                                    price!!.replace("US$", "$"),
                                    activity.getString(R.string.trial_dsc_)
                                )
                            )
                        return
                    } else {
                        (activity.getBinding().uiState.txtFreeTrail as AppCompatTextView).visibility = View.GONE
                        // purchase_msg is formatted first and then passed as the only argument of
                        // msg, which makes a nested format; the free trial label is hidden in this
                        // branch only.
                        val formatArgs = arrayOfNulls<Any>(1)
                        formatArgs[0] = activity.getString(
                            R.string.purchase_msg,
                            price!!.replace("US$", "$"),
                            activity.getString(R.string.trial_dsc_)
                        )
                        activity.getBinding().timelineController.primaryText.text =
                            activity.getString(R.string.msg, *formatArgs)
                    }
                }
            }

            else -> {
                if (activity.isActivityAlive) {
                    // price must be non-null in this mode; any non-empty string, even whitespace,
                    // counts as a returned price.
                    activity.pendingBannerRefresh = if (price!!.isNotEmpty()) true else fallback
                    if (activity.isActivityAlive) {
                        // With no price, the renewal description replaces the tertiary text and
                        // the free trial label is hidden.
                        if (!activity.pendingBannerRefresh) {
                            activity.getBinding().timelineController.tertiaryText
                                .setText(activity.getString(R.string.renew_description))
                            val freeTrailText: View =
                                activity.getBinding().uiState.txtFreeTrail as AppCompatTextView
                            freeTrailText.setVisibility(View.GONE)
                        } else {
                            // The price is stored in pendingFileName, which mode 1 later places
                            // into error_msg.
                            activity.pendingFileName = price
                        }
                    }
                }
            }
        }
    }
}
