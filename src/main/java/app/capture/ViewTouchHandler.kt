/*
 * Handles touches for one of several owners, picked by type. Type 2 times successive lifts for a
 * TapTracker and never consumes the event. Type 1 blocks a seek bar below the free quality limit.
 * Type 0 drags the screenshot thumbnail sideways and, on release, opens the preview or slides it
 * out. Any other type starts recording on a quick tap of a TimerOverlay, and type 0 and the
 * default consume every event.
 */
package app.capture

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import app.analytics.Analytics
import app.dispatch.ActionDispatcher
import app.gesture.TapTracker
import app.overlay2.TimerOverlay
import app.ui.binding.OverlayFrameBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.SSTransparentActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity

class ViewTouchHandler(
    private val owner: Any,
    private val type: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (type) {
            2 -> {
                val tracker = owner as TapTracker
                if (event.action == MotionEvent.ACTION_UP) {
                    // Time since the previous lift; lastTime is updated afterwards, so each lift
                    // is measured from the one before it.
                    val delta = SystemClock.uptimeMillis() - tracker.lastTime
                    if (delta < 0L || delta > 300L) {
                        tracker.armed = false
                    }
                    tracker.reset()
                    tracker.armed = true
                    tracker.lastTime = SystemClock.uptimeMillis()
                }
                return false
            }
            1 -> {
                val activity = owner as SellaZoVideoActivity
                val seekBar = v as AppCompatSeekBar
                return when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        // The touch x is mapped onto the bar's range and clamped. For example, x
                        // 150 on a 600-wide bar with max 100 gives 25, and an x past either end
                        // gives 0 or max.
                        val progress = (
                            ((event.x / seekBar.width.toFloat()) * seekBar.max.toFloat()).toInt()
                        ).coerceIn(0, seekBar.max)
                        // Returning true consumes the touch. With a limit of 30, a touch at 25
                        // never reaches the seek bar, while one at 30 or above moves it normally.
                        progress < activity.freeQualityLimit
                    }
                    else -> false
                }
            }
            0 -> {
                val activity = owner as SSTransparentActivity
                val pendingOrientation = event.rawX.toInt()
                return when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        activity.timer?.cancel()
                        // A press restarts the countdown driven by ActionDispatcher type 1, and
                        // the press's raw x is kept in pendingOrientation as the drag start.
                        val runnable = ActionDispatcher(activity, 1)
                        val countdown = CountdownTimerTask(runnable, 0)
                        val timer = countdown.start()
                        activity.timer = timer
                        activity.pendingOrientation = pendingOrientation
                        true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // videoRotation accumulates leftward drag. At 0, moving from x 300 to 280
                        // gives 20 and places the root at videoWidth - 20. A result of 0 or less
                        // is ignored, so the root is never placed at or right of videoWidth.
                        val delta = activity.pendingOrientation - pendingOrientation + activity.videoRotation
                        if (delta > 0) {
                            activity.videoRotation = delta
                            ((activity.binding as OverlayFrameBinding).rootLayout)
                                .animate()
                                .x((activity.videoWidth - activity.videoRotation).toFloat())
                                .setDuration(0L)
                                .start()
                        }
                        activity.pendingOrientation = pendingOrientation
                        true
                    }
                    MotionEvent.ACTION_UP -> {
                        val timer = activity.timer!!
                        timer.cancel()
                        activity.timer = null
                        // A release counts as a tap only when animation is enabled and the total
                        // drag is at most 5 px; otherwise animation is switched on and the button
                        // slides out.
                        if (activity.enableAnimation &&
                            activity.videoRotation <= 5 &&
                            activity.pendingOrientation >= 0
                        ) {
                            Analytics.logEvent("ImageWindow_Clicked")
                            val videoPath = activity.videoPath
                            if (videoPath != null) {
                                activity.openPreview(videoPath)
                            }
                        } else {
                            activity.enableAnimation = true
                            activity.slideOutButton()
                        }
                        true
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        // A cancelled gesture only stops the countdown, without opening or sliding
                        // anything.
                        activity.timer?.cancel()
                        activity.timer = null
                        true
                    }
                    else -> true
                }
            }
            else -> {
                val overlay = owner as TimerOverlay
                val elapsed = System.currentTimeMillis()
                return when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The press time is stored so the lift can measure the tap: a lift 250 ms
                        // later starts recording, while one 400 ms later does nothing.
                        overlay.startTime = elapsed
                        true
                    }
                    MotionEvent.ACTION_MOVE -> true
                    MotionEvent.ACTION_UP -> {
                        Analytics.logEvent("StartNow_Clicked")
                        val delta = elapsed - overlay.startTime
                        // Only quick taps start the recording
                        if (delta <= 300L) {
                            overlay.recorderService.startRecording(overlay)
                        }
                        true
                    }
                    else -> true
                }
            }
        }
    }
}
