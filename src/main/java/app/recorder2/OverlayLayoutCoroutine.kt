/*
 * Sizes the preview image in a binding to fill the screen less a margin, adds the binding's root
 * as an overlay window, and then loads the preview into the image with Glide. In landscape the
 * axes are swapped. The width comes from the screen height plus a stored navigation bar height
 * plus 50. The height comes from the screen width plus a stored status bar height. If the title
 * contains the summary-of-the-day string, a video list change event is posted.
 */
package app.recorder2

import android.content.res.Configuration
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageBindingBase
import app.events.VideoListChangedEvent
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import org.greenrobot.eventbus.EventBus

class OverlayLayoutCoroutine(
    private val service: RecorderService,
    private val ie: ImageBindingBase,
    private val previewUri: String?,
    private val title: String?,
) {
    fun run() {
        val imageLeft = ie.root
        val marginSize = service.resources.getDimensionPixelSize(R.dimen.dp_6)
        val orientation = service.resources.configuration.orientation
        val imageRight = ie.rightIcon
        val layoutParams = imageRight.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.apply {
            // The binding is stored on the service before the window is added, so the service
            // keeps a reference to it even if both add attempts fail.
            service.previewBinding = ie
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                width = service.screenHeight + service.getAppSettingManager().getPreferences()
                    .getInt("HEIGH_NAVIGATION_BAR", 0) + 50 - marginSize
                height = service.screenWidth + service.getAppSettingManager().getPreferences()
                    .getInt("PREFS_STATUS_BAR_HEIGHT", 0) - marginSize
            } else {
                width = service.screenWidth - marginSize
                // Portrait height subtracts only half the margin. For example, a 12 px margin on
                // an 800 px tall screen gives a height of 794 and a width reduced by the full 12.
                height = service.screenHeight - marginSize / 2
            }
            setMargins(marginSize, marginSize, marginSize, marginSize)
        }
        imageRight.layoutParams = layoutParams
        try {
            service.getOverlayWindowManager()
                .addView(imageLeft, service.createOverlayLayoutParams(0, 0, false, false))
        } catch (e: IllegalStateException) {
            service.removeOverlayView(imageLeft)
            try {
                service.getOverlayWindowManager()
                    .addView(imageLeft, service.createOverlayLayoutParams(0, 0, false, false))
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        Glide.with(service).load(previewUri)
            .error(R.drawable.ic_error_load_image)
            .listener(PreviewRequestListener(service, ie, previewUri, 0))
            .into(imageRight)
        if (title != null) {
            val summaryOfTheDay = service.resources.getString(R.string.summary_of_the_day)
            if (title.contains(summaryOfTheDay)) {
                EventBus.getDefault().post(VideoListChangedEvent())
            }
        }
    }
}
