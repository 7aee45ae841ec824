/*
 * Runs one of several small UI, notification or file actions on a single stored target, picked by
 * an integer kind, so one Runnable class can be posted to handlers or executors for many jobs.
 * Each constructor fills the same two fields, and run casts the target to whatever type its kind
 * needs.
 */
package app.tasks4

import app.common.LazyValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.view.Choreographer
import app.recorder2.CaptureNotificationController
import app.overlay2.CameraOverlayView
import app.recorder.pipeline.ActionHolder
import app.repair.SampleWriter
import androidx.media3.exoplayer.ExoPlayer as ExoPlayerImpl
import com.obrinex.ads.bannercollapsible.CollapseRoundedView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.request_permission.TransPermissionActivity
import com.airbnb.lottie.LottieAnimationView
import onboarding.AutoScrollFrameCallback
import onboarding.AutoScrollFrameCallback2

/** Runnable whose action is chosen by [typeId] and applied to [target]. */
class TaskDispatcher(@JvmField val target: Any?, @JvmField val typeId: Int) : Runnable {

    /**
     * Reorders the arguments into the primary constructor; the middle argument is not stored.
     */
    constructor(typeId: Int, ignored: Any?, target: Any?) : this(target, typeId)

    /**
     * Stores the player as the target with typeId fixed at 14; the Int argument is not used.
     */
    constructor(player: ExoPlayerImpl, ignored: Int) : this(player as Any?, 14)

    /**
     * A target of the wrong type for typeId fails with ClassCastException.
     * The kinds nothing constructs, whose classes exist in no version, are in TaskDispatcherUnusedRoles.kt.
     */
    override fun run() {
        // The when has no else branch, so an unlisted typeId returns without doing anything.
        when (typeId) {
            0 -> {
                val request = target as CaptureNotificationController
                // A null manager skips the cancel; the id is read through the LazyValue and
                // narrowed with toInt, so a stored 7L cancels notification 7.
                val manager = request.notificationManager as NotificationManager?
                manager?.cancel(((request.notificationId as LazyValue).value as Number).toInt())
            }
            3 -> {
                val parent = target as Activity
                parent.startActivity(
                    Intent(
                        parent,
                        TransPermissionActivity::class.java
                    )
                )
            }
            5 -> (target as CameraOverlayView).hideControls()
            7 -> {
                // A null provider makes this case do nothing.
                val action: Function0<Any?>? = (target as ActionHolder).provider
                action?.invoke()
            }
            9 -> {
                val view = target as CollapseRoundedView
                // The clip path is rebuilt before invalidate so the redraw uses the new shape.
                view.updateClipPath()
                view.invalidate()
            }
            10 -> {
                val cb = target as AutoScrollFrameCallback
                // Posts the callback once, for the next display frame.
                Choreographer.getInstance().postFrameCallback(cb)
            }
            11 -> {
                val cb = target as AutoScrollFrameCallback2
                Choreographer.getInstance().postFrameCallback(cb)
            }
            12 -> {
                val view = target as LottieAnimationView
                val lp = view.layoutParams as ConstraintLayout.LayoutParams
                val moveOffset = view.context.resources.getDimensionPixelSize(R.dimen.dimens12dp)
                // The top margin becomes minus the current width, so a 200 px wide view gets -200;
                // the other margins are set to 0.
                lp.setMargins(0, -view.width, 0, 0)
                // Animates translationX over 1000 ms to minus the dimens12dp size in pixels.
                view.animate()
                    .setDuration(1000)
                    .translationX(-moveOffset.toFloat())
                    .start()
            }
            25 -> (target as PlayerView).invalidate()
            26 -> {
                val writer = target as SampleWriter
                try {
                    // Asks the OS to flush the stream's file descriptor to storage; any Throwable
                    // is caught here.
                    writer.fileStream.fd.sync()
                } catch (t: Throwable) {
                    Result.failure<Any?>(t)
                }
                // This runs after the try, so the flag resets whether the sync succeeded or threw.
                writer.flushScheduled.set(false)
            }
        }
    }
}
