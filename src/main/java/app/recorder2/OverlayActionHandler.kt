/*
 * A Function1 callback whose target and argument types depend on kind; both are cast with no
 * checks. The service kinds hand off to recording functions, while the editor kind uses the shared
 * flag to choose the exit: true calls finishToMain and false calls openSavePreview. In the editor
 * branch, purchase state, an ad loader and a timer decide whether to exit at once, show an ad
 * first, or wait for a later call.
 */
package app.recorder2

import android.content.ContextWrapper

import androidx.lifecycle.lifecycleScope

import app.recorder.pipeline.ActionHolder
import app.sellazo.finishToMain
import app.ui.binding.VideoEditorBaseBinding

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity

import kotlinx.coroutines.launch

/**
 * kind 0 finishes recording, 1 starts recording, any other value drives SellaZoVideoActivity with
 * o as a percent.
 */
class OverlayActionHandler(
    val target: ContextWrapper,
    val flag: Boolean,
    val kind: Int,
) : Function1<Any, Unit> {

    /**
     * A target or argument of the wrong type for the given kind throws ClassCastException; nothing
     * here catches it.
     */
    override fun invoke(o: Any) {
        when (kind) {
            0 -> finishRecording(
                target as RecorderService,
                flag,
                o as ActionHolder,
                true
            )

            1 -> {
                val service = target as RecorderService
                // The cast only checks that the argument is an ActionHolder; its value is not
                // passed on.
                o as ActionHolder
                // Running in lifecycleScope cancels the start coroutine when the service's
                // lifecycle is destroyed.
                service.lifecycleScope.launch {
                    recorderStartCoroutine2(service, flag)
                }
            }

            else -> {
                val activity = target as SellaZoVideoActivity
                val percent = o as Int
                // Calls that arrive while the activity is gone or its timer is running are
                // ignored, so a call cannot act twice while the timer runs.
                if (activity.isActivityAlive() && !activity.timer.running) {
                    activity.timer.timeout = 35L
                    // Purchased users skip the loading view and the ad, and exit at once.
                    if (activity.isPurchased()) {
                        if (flag) {
                            finishToMain(activity)
                        } else {
                            activity.openSavePreview()
                        }
                    } else {
                        (activity.binding as VideoEditorBaseBinding).llLoading.visibility = 0
                        // Below 99 percent the code waits for the ad. If the ad is loaded and the
                        // activity is not paused, the timer stops and the ad is shown. If the ad
                        // failed, the activity exits. If the ad is still loading, nothing happens
                        // and the loading view stays up. For example, percent 50 with an ad
                        // neither loaded nor failed does nothing until a later call.
                        if (percent < 99) {
                            if (activity.adLoader.isLoaded()) {
                                val r_ = activity.adLoader
                                if (!activity.isPaused) {
                                    activity.timer.stop()
                                    // A false result means no ad was shown, so navigation happens
                                    // here instead of after the ad.
                                    if (!r_.showIfReady()) {
                                        if (flag) {
                                            finishToMain(activity)
                                        } else {
                                            activity.openSavePreview()
                                        }
                                    }
                                }
                            } else if (activity.adLoader.isFailed()) {
                                if (flag) {
                                    finishToMain(activity)
                                } else {
                                    activity.openSavePreview()
                                }
                            }
                        } else if (activity.adLoader.isLoaded()) {
                            val r_ = activity.adLoader
                            if (!activity.isPaused) {
                                activity.timer.stop()
                                if (!r_.showIfReady()) {
                                    if (flag) {
                                        finishToMain(activity)
                                    } else {
                                        activity.openSavePreview()
                                    }
                                }
                            } else if (!flag) {
                                activity.timer.stop()
                                activity.openSavePreview()
                            }
                        } else if (flag) {
                            finishToMain(activity)
                        } else {
                            activity.openSavePreview()
                        }
                    }
                }
            }
        }
    }
}
