/*
 * Builds a floating preview. It inflates a close-ad popup and wraps its root and child in a Close
 * object. It sizes the popup child and the preview image to the screen, puts a touch listener on
 * the popup root, and loads the preview into the image with Glide. The preview binding and the
 * Close object are both stored on the service before any sizing happens. In landscape the axes are
 * swapped and status bar heights are added. The listener and the Glide request listener both
 * receive the Close object. If the title contains the summary-of-the-day string, a video list
 * change event is posted.
 */
package app.recorder2

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.events.VideoListChangedEvent
import app.billing.IncludedLayouts
import app.views.Close
import com.bumptech.glide.Glide
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import org.greenrobot.eventbus.EventBus

class OverlayViewCoroutine(
    private val service: RecorderService,
    private val ie: IncludedLayouts,
    private val previewUri: String?,
    private val title: String?,
) {
    fun run() {
        val orientation = service.resources.configuration.orientation
        val imageRight = ie.rightIcon as AppCompatImageView
        val layoutParams = imageRight.layoutParams as ConstraintLayout.LayoutParams

        val popUpCloseAd = LayoutInflater.from(service).inflate(R.layout.pop_up_close_ad, null, false)
        // findChildViewById returns null when the inflated layout lacks root_close_ad. The throw
        // then names the missing resource instead of failing later on a null view.
        val imageClose = ViewBindings.findChildViewById<View>(popUpCloseAd, R.id.root_close_ad)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    popUpCloseAd.resources.getResourceName(R.id.root_close_ad)
            )
        val closeAdRoot = popUpCloseAd as FrameLayout
        val closeAd = Close(
            13, closeAdRoot, imageClose
        )

        service.floatingPreviewBinding = ie
        service.closeAdBinding = closeAd

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The popup child adds the system status_bar_height dimen, looked up by name, while
            // the image below adds the stored PREFS_STATUS_BAR_HEIGHT value instead. getIdentifier
            // returns 0 when the dimen is not found, which adds nothing.
            val paramsCloseAd = imageClose.layoutParams as FrameLayout.LayoutParams
            paramsCloseAd.apply {
                // pop up ad
                width = service.screenHeight + service.getAppSettingManager()
                    .getPreferences().getInt("HEIGH_NAVIGATION_BAR", 0) + 50
                val identifier = service.resources.getIdentifier("status_bar_height", "dimen", "android")
                height = (if (identifier > 0) service.resources.getDimensionPixelSize(identifier) else 0) +
                    service.screenWidth
            }
            imageClose.layoutParams = paramsCloseAd
            layoutParams.apply {
                // image
                width = service.screenHeight + service.getAppSettingManager()
                    .getPreferences().getInt("HEIGH_NAVIGATION_BAR", 0) + 50
                height = service.screenWidth + service.getAppSettingManager()
                    .getPreferences().getInt("PREFS_STATUS_BAR_HEIGHT", 0)

            }
        } else {
            // In portrait the image takes the full screen with no margin, and the popup child
            // keeps its inflated size.
            layoutParams.apply {

                width = service.screenWidth
                height = service.screenHeight
            }

        }
        imageRight.layoutParams = layoutParams

        // The orientation is read again here and passed to the touch listener as the value at the
        // time the listener is set up.
        val orientationNow = service.resources.configuration.orientation
        // pop up ad
        closeAdRoot
            .setOnTouchListener(
                FloatingWindowTouchListener(
                    service, ie,
                    previewUri,
                    closeAd,
                    orientationNow
                )
            )

        // The request listener gets the Close object and 1 as its last argument, whereas the
        // layout path passes the preview uri and 0.
        Glide.with(service).load(previewUri)
            .error(R.drawable.ic_error_load_image)
            .listener(PreviewRequestListener(service, ie, closeAd, 1))
            .into(imageRight)
        if (title != null) {
            val summaryOfTheDay = service.resources.getString(R.string.summary_of_the_day)
            if (title.contains(summaryOfTheDay)) {
                EventBus.getDefault().post(VideoListChangedEvent())
            }
        }
    }
}
