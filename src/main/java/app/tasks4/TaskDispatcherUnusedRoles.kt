/*
 * Runs one of several background or UI roles, chosen by kind, on a single untyped target:
 * refreshing, parsing path transforms from a byte stream, rendering a shader under a semaphore,
 * releasing, closing, expiring a tracked state, and cancelling. Kinds 27 and 28 prepare two option
 * rows each: views already laid out get their pivot and scale set at once, and the rest get a
 * layout-change listener that does the same after layout. The fallback kind counts down a guard
 * under its lock and completes it at zero.
 */
package app.tasks4

import app.common.LazyValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.view.Choreographer
import app.audiocapture.AacEncoder
import app.http.Request
import app.overlay2.CameraOverlayView
import app.overlay2.Refresher
import app.proxy.MediaUtils
import app.purchase2.BindingLayoutAnimListener
import app.purchase2.PlanLayoutAnimListener
import app.recorder.pipeline.ActionHolder
import app.repair.SampleWriter
import app.media2.Closer
import app.media2.ControlState
import app.media2.ProgressTracker
import app.ui.binding.SettingsPanelBinding3
import app.ui.binding.ToolCardBinding
import androidx.media3.exoplayer.ExoPlayer as ExoPlayerImpl
import com.obrinex.ads.bannercollapsible.CollapseRoundedView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.request_permission.TransPermissionActivity
import com.airbnb.lottie.LottieAnimationView
import java.util.Arrays as ArrayUtils
import app.render.Releasable
import app.render.RenderTask
import onboarding.AutoScrollFrameCallback
import onboarding.AutoScrollFrameCallback2
import app.playback.Finisher
import app.sync.CountdownGuard
import app.transforms.PathTransforms
import java.io.ByteArrayInputStream

// Not built (listed in build-excludes.txt). Kinds of the tasks4 TaskDispatcher that nothing in the program constructs (27 and 28 only the left-out PurchaseLayoutInflater) and whose operand classes exist in no version of the tree (Refresher, PathTransforms, RenderTask, Releasable, Closer, ProgressTracker, Finisher, CountdownGuard) or lack the views used (the paywall row bindings) or the member used (AacEncoder.doGetCurrentDate, kind 8); moved here unchanged from TaskDispatcher.kt.
internal class TaskDispatcherUnusedRoles {
            6 -> (target as Refresher).refresh()
            17 -> PathTransforms.parse(target as ByteArrayInputStream)
            18 -> {
                val task = target as RenderTask
                // The render holds the task's semaphore, so renders sharing one semaphore run one
                // at a time.
                val semaphore = task.semaphore
                val output = task.output
                // With no output the render is skipped and the semaphore is not touched.
                if (output != null) {
                    try {
                        semaphore.acquire()
                        output.render(task.shader.createShader())
                    } catch (ignored: InterruptedException) {
                    } finally {
                        semaphore.release()
                    }
                }
            }
            19 -> (target as Releasable).release()
            20 -> (target as Closer).doInBackground()
            22 -> {
                val provider = target as ProgressTracker
                // Once subscribed reaches 300000 the state is flagged expired and the count starts
                // again from 0; below that nothing changes.
                if (provider.subscribed >= 300000L) {
                    (provider.searchState.state as ControlState).expired = true
                    provider.subscribed = 0L
                }
            }
            24 -> (target as Finisher).cancel()
            27 -> {
                val binding = target as SettingsPanelBinding3
                for (rowBinding in ArrayUtils.asList(binding.firstOptionRow, binding.secondOptionRow)) {
                    val arrowLayout = rowBinding.arrowView
                    val arrowImage = rowBinding.valueText
                    val labelView = rowBinding.labelText
                    val logoImage = rowBinding.logoImage
                    // A view counts as ready when it has been laid out and has no pending layout;
                    // otherwise its listener, tagged 0 to 3 for the four views, applies the same
                    // setup after layout.
                    if (arrowLayout.isLaidOut && !arrowLayout.isLayoutRequested) {
                        // The arrow scales by 1.2 from its left edge at mid-height, so it grows to
                        // the right.
                        arrowLayout.pivotX = 0f
                        arrowLayout.pivotY = arrowLayout.height / 2.0f
                        arrowLayout.scaleX = 1.2f
                        arrowLayout.scaleY = 1.2f
                    } else {
                        arrowLayout.addOnLayoutChangeListener(BindingLayoutAnimListener(rowBinding, 0))
                    }
                    if (logoImage.isLaidOut && !logoImage.isLayoutRequested) {
                        // The logo's pivot is its right edge at mid-height.
                        logoImage.pivotX = logoImage.width.toFloat()
                        logoImage.pivotY = logoImage.height / 2.0f
                    } else {
                        logoImage.addOnLayoutChangeListener(BindingLayoutAnimListener(rowBinding, 1))
                    }
                    if (labelView.isLaidOut && !labelView.isLayoutRequested) {
                        // Label and value views are passed on for width and height handling
                        // respectively.
                        MediaUtils.awaitLayoutWidth(labelView)
                    } else {
                        labelView.addOnLayoutChangeListener(BindingLayoutAnimListener(rowBinding, 2))
                    }
                    if (arrowImage.isLaidOut && !arrowImage.isLayoutRequested) {
                        MediaUtils.awaitLayoutHeight(arrowImage)
                    } else {
                        arrowImage.addOnLayoutChangeListener(BindingLayoutAnimListener(rowBinding, 3))
                    }
                }
            }
            28 -> {
                val binding = target as ToolCardBinding
                // Same preparation as kind 27 for the left and right items. Note that the local
                // names differ here: arrowImage is the row's arrowView, arrowLayout is its
                // logoImage, labelLayout is its labelText and labelView is its valueText.
                for (rowBinding in ArrayUtils.asList(binding.itemLeft, binding.itemRight)) {
                    val labelView = rowBinding.valueText
                    val arrowImage = rowBinding.arrowView
                    val arrowLayout = rowBinding.logoImage
                    val labelLayout = rowBinding.labelText
                    if (arrowImage.isLaidOut && !arrowImage.isLayoutRequested) {
                        arrowImage.pivotX = 0f
                        arrowImage.pivotY = arrowImage.height / 2.0f
                        arrowImage.scaleX = 1.2f
                        arrowImage.scaleY = 1.2f
                    } else {
                        // The listener indices 0 to 3 match the same roles as in kind 27.
                        arrowImage.addOnLayoutChangeListener(PlanLayoutAnimListener(rowBinding, 0))
                    }
                    if (arrowLayout.isLaidOut && !arrowLayout.isLayoutRequested) {
                        arrowLayout.pivotX = arrowLayout.width.toFloat()
                        arrowLayout.pivotY = arrowLayout.height / 2.0f
                    } else {
                        arrowLayout.addOnLayoutChangeListener(PlanLayoutAnimListener(rowBinding, 1))
                    }
                    if (labelLayout.isLaidOut && !labelLayout.isLayoutRequested) {
                        MediaUtils.awaitLayoutWidth(labelLayout)
                    } else {
                        labelLayout.addOnLayoutChangeListener(PlanLayoutAnimListener(rowBinding, 2))
                    }
                    if (labelView.isLaidOut && !labelView.isLayoutRequested) {
                        MediaUtils.awaitLayoutHeight(labelView)
                    } else {
                        labelView.addOnLayoutChangeListener(PlanLayoutAnimListener(rowBinding, 3))
                    }
                }
            }
            else -> {
                val counter = target as CountdownGuard
                synchronized(counter.lock) {
                    // A finished guard ignores further ticks.
                    if (counter.finished) {
                        return@synchronized
                    }
                    // For example, remaining 3 needs three ticks to reach 0, and a fourth would go
                    // below zero.
                    counter.remaining--
                    val remaining = counter.remaining
                    when {
                        // Exactly zero completes the guard; below zero an IllegalStateException is
                        // stored as its failure instead of being thrown.
                        remaining == 0L -> counter.complete()
                        remaining < 0L -> {
                            val failure = IllegalStateException()
                            // This nested lock is the same monitor already held, which Kotlin's
                            // synchronized may re-enter.
                            synchronized(counter.lock) { counter.failure = failure }
                        }
                    }
                }
            }
            8 -> {
                val encoder = target as AacEncoder
                // Any failure is turned into a failed Result instead of escaping run().
                try { encoder.doGetCurrentDate() } catch (t: Throwable) { Result.failure<Any?>(t) }
            }
}
