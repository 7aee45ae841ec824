/*
 * Runs one step of the screenshot overlay's show-and-dismiss sequence on its transparent activity,
 * chosen by type. The steps chain into each other. After the shrink animation, type 3 either fits
 * the root to its content in preview mode or schedules type 4 after 450 ms. Type 4, like any
 * unmatched type, fades the root out and then runs type 2, which opens the preview for the stored
 * video path. Type 1 hides the frame and closes the activity, and type 0 slides the button out.
 */
package app.capture

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import app.ui.binding.OverlayFrameBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.SSTransparentActivity

class ActivityRunnable(
    private val activity: SSTransparentActivity,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            1 -> {
                val binding = activity.binding as OverlayFrameBinding
                binding.frameContainer.visibility = View.INVISIBLE
                activity.finish()
                // Zero transition resources make the activity close with no exit animation, and
                // the frame is hidden first so it does not show while closing.
                activity.overridePendingTransition(0, 0)
            }
            0 -> activity.slideOutButton()
            2 -> {
                val videoPath = activity.videoPath
                if (videoPath != null) {
                    activity.openPreview(videoPath)
                }
            }
            3 -> {
                val binding = activity.binding as OverlayFrameBinding
                binding.anchorView.visibility = View.INVISIBLE
                if (activity.isPreviewMode()) {
                    val binding2 = activity.binding as OverlayFrameBinding
                    val view = binding2.rootLayout
                    val params = view.layoutParams as FrameLayout.LayoutParams
                    val orientation = activity.resources.configuration.orientation
                    // -2 is WRAP_CONTENT, so the root layout shrinks to fit its scaled content.
                    params.width = -2
                    params.height = -2
                    view.layoutParams = params
                } else {
                    val handler = activity.secondaryHandler
                    if (handler != null) {
                        // Pending work on the previous handler is dropped and a new main-thread
                        // handler replaces it, so only one delayed fade-out is ever queued.
                        handler.removeCallbacksAndMessages(null)
                    }
                    activity.secondaryHandler = null
                    val mainHandler = Handler(Looper.getMainLooper())
                    activity.secondaryHandler = mainHandler
                    mainHandler.postDelayed(ActivityRunnable(activity, 4), 450L)
                }
                val binding3 = activity.binding as OverlayFrameBinding
                val touch = binding3.frameContainer
                // Frame clicks were turned off when the image loaded and are allowed again here.
                touch.isClickable = true
            }
            else -> {
                // Scale returns to 1 while alpha goes to 0 over 380 ms, and the preview opens only
                // once the fade ends.
                val animator = ((activity.binding as OverlayFrameBinding).rootLayout)
                    .animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(0f)
                    .setDuration(380L)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .withEndAction(ActivityRunnable(activity, 2))
                animator.start()
            }
        }
    }
}
