/*
 * After five seconds, slides the overlay card left by twice its width over 235 ms. Once the
 * animation ends, it runs TaskDispatcher with code 21 and the same three arguments.
 */
package app.recorder2

import android.view.animation.AccelerateDecelerateInterpolator
import androidx.cardview.widget.CardView
import app.billing.IncludedLayouts
import app.model.OverlayEntry
import app.tasks.TaskDispatcher
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.delay

suspend fun overlayHideCoroutine(config: IncludedLayouts, service: RecorderService, view: OverlayEntry) {
    val cardView = config.root as CardView
    delay(5000L)
    cardView.animate()
        .translationX((-(cardView.width * 2).toFloat()))
        .setDuration(235L)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction(TaskDispatcher(21, config, service, view))
        .start()
}
