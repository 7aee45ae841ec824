/*
 * Shrinks the overlay's root layout into a thumbnail once Glide delivers the image. In preview
 * mode it also arms a 5 s slide-out timer. It then computes translation offsets, kept in
 * videoWidth and videoHeight, that carry the scaled view toward the screen edge. Outside preview
 * mode the view only scales to 0.4. The 320 ms animation ends by running ActivityRunnable type 3,
 * and both callbacks return false so Glide handles the result itself.
 */
package app.capture

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateDecelerateInterpolator
import app.analytics.Analytics
import app.ui.binding.OverlayFrameBinding
import app.util5.ScreenshotUtilsKt
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.SSTransparentActivity

class ImageLoadListener(
    private val activity: SSTransparentActivity,
    private val mode: Int
) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val activity = this.activity
        val utils = activity.secondaryLazy
        val binding = activity.binding as OverlayFrameBinding
        val touch = binding.frameContainer
        // Frame clicks stay off until ActivityRunnable type 3 turns them back on after the
        // animation.
        touch.isClickable = false
        Analytics.logEvent("ImageWindow_Show")
        val scale: Float = if (activity.isPreviewMode()) 0.21f else 0.4f
        if (activity.isPreviewMode()) {
            val handler = activity.handler
            if (handler != null) {
                // An earlier slide-out timer is cancelled, so only the newest load schedules one.
                handler.removeCallbacksAndMessages(null)
                activity.handler = null
            }
            val nextHandler = Handler(Looper.getMainLooper())
            activity.handler = nextHandler
            nextHandler.postDelayed(ActivityRunnable(activity, 0), 5000L)
            // In mode 2 the axes swap: the horizontal offset comes from screenHeight, and the
            // vertical one from screenWidth plus the stored status bar height.
            if (mode == 2) {
                activity.videoWidth =
                    -((activity.screenHeight / 2.0f) - ((activity.screenHeight.toFloat() * scale) / 2.0f)).toInt()
                activity.videoHeight =
                    (((activity.screenWidth
                        + activity.prefs.preferences.getInt(
                            "PREFS_STATUS_BAR_HEIGHT", 0
                        )) / 2.0f)
                        - (((activity.screenWidth
                            + activity.prefs.preferences.getInt(
                                "PREFS_STATUS_BAR_HEIGHT", 0
                            )).toFloat() * scale) / 2.0f)).toInt()
            } else {
                // The view shrinks about its centre, so moving it by half the size it loses puts
                // its edge near the screen edge. Width 1080 at 0.21 gives -(540 - 113.4) = -426,
                // then +25 below makes -401. A real height of 2340 gives 1195 - 250.95 = 944, then
                // -50 makes 894.
                activity.videoWidth =
                    -((activity.screenWidth / 2.0f) - ((activity.screenWidth.toFloat() * scale) / 2.0f)).toInt()
                activity.videoHeight = ((((utils.value as ScreenshotUtilsKt).getRealScreenSize(activity).y + 50) / 2.0f)
                    - ((((utils.value as ScreenshotUtilsKt).getRealScreenSize(activity).y + 50).toFloat() * scale) / 2.0f)).toInt()
            }
            activity.videoWidth = if (mode == 2) activity.videoWidth + 50 else activity.videoWidth + 25
            activity.videoHeight -= 50
        }
        val animation = ((activity.binding as OverlayFrameBinding).rootLayout)
            .animate()
            .scaleX(scale)
            .scaleY(scale)
        if (activity.isPreviewMode()) {
            animation.translationY(activity.videoHeight.toFloat())
                .translationX(activity.videoWidth.toFloat())
        }
        animation.setDuration(320L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction(ActivityRunnable(activity, 3))
            .start()
        // Returning false lets Glide still place the drawable into its target.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        return false
    }
}
