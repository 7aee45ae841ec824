package app.tasks4

import app.meter.AudioSessionHolder
import app.meter.AudioStateTracker
import app.meter.ChunkQueue
import app.common.LazyValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.Choreographer
import app.audiocapture.AacEncoder
import app.database.ReceiverRegistration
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
import app.util6.ExoPlayer2
import app.util6.ExoPlayerImpl
import app.util6.MessageDelivery
import com.obrinex.ads.bannercollapsible.CollapseRoundedView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.request_permission.TransPermissionActivity
import com.airbnb.lottie.LottieAnimationView
import app.audio.AudioServiceHolder
import app.audio.ChangeReceiver
import app.collections.ArrayUtils
import app.util.HandlerHolder
import app.util.HandlerTask
import app.util.HandlerThreadPoster
import app.util.Logger
import app.util.WeakSessionRef
import app.events.EventFactory
import app.analytics.AnalyticsCollector
import app.analytics.EventAction
import app.render.Releasable
import app.render.RenderTask
import onboarding.AutoScrollFrameCallback
import onboarding.AutoScrollFrameCallback2
import app.playback.Finisher
import app.sync.CountdownGuard
import app.transforms.PathTransforms
import java.io.ByteArrayInputStream
import java.util.Locale

/** Runnable whose action is chosen by [typeId] and applied to [target]. */
class TaskDispatcher(@JvmField val target: Any?, @JvmField val typeId: Int) : Runnable {

    /**
     * Arguments come in the order typeId, unused value, target.
     */
    constructor(typeId: Int, ignored: Any?, target: Any?) : this(target, typeId)

    /**
     * This always uses type 14; the Int argument is unused.
     */
    constructor(player: ExoPlayerImpl, ignored: Int) : this(player as Any?, 14)

    /**
     * A target of the wrong type for typeId fails with ClassCastException.
     */
    override fun run() {
        when (typeId) {
            0 -> {
                val request = target as Request
                // With no notification manager, nothing is cancelled.
                val manager = request.notificationManager as NotificationManager?
                manager?.cancel(((request.notificationId as LazyValue).value as Number).toInt())
            }
            1 -> {
                val registration = target as ReceiverRegistration
                (registration.context as Context).unregisterReceiver(registration.receiver as ChangeReceiver)
            }
            2 -> {
                val receiver = target as ChangeReceiver
                if (receiver.state.enabled) {
                    receiver.listener.player.setPlayState(3, false)
                }
            }
            21 -> {
                val poster = target as HandlerThreadPoster
                // This acts only when run on the poster's own thread; on any other thread it is a
                // no-op.
                if (Thread.currentThread() == poster.thread) {
                    poster.dispatch(-1, EventAction(28))
                }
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
            4 -> {
                val weakRef = target as WeakSessionRef
                // If the holder has already been collected, nothing is updated.
                val bridge = weakRef.holder.get() as AudioSessionHolder?
                if (bridge != null) {
                    val current: Int = weakRef.stateSource.currentState()
                    val tracker: AudioStateTracker = bridge.tracker
                    synchronized(tracker) {
                        val last: Int = tracker.state
                        // The tracker accepts a new state only while it is still at 0 or has
                        // pending set.
                        if (last == 0 || tracker.pending) {
                            // This reruns with an unchanged state if the country has not been
                            // resolved yet.
                            if (last != current || tracker.country == null) {
                                tracker.state = current
                                // States 1, 0 and 8 are stored but skip the country lookup, the
                                // report and the counter reset.
                                if (current != 1 && current != 0 && current != 8) {
                                    if (tracker.country == null) {
                                        val context = tracker.context
                                        val telephonyManager = context?.getSystemService("phone") as TelephonyManager?
                                        val networkCountryIso = telephonyManager?.networkCountryIso
                                        // This falls back to the default locale's country when
                                        // there is no context or telephony service, or the network
                                        // country is empty.
                                        tracker.country = if (context != null && telephonyManager != null && !TextUtils.isEmpty(networkCountryIso)) {
                                            MediaUtils.toUpperAscii(networkCountryIso)
                                        } else {
                                            MediaUtils.toUpperAscii(Locale.getDefault().country)
                                        }
                                    }
                                    val newMode: Int = tracker.resolveMode(current)
                                    tracker.mode = newMode
                                    val elapsedRealtime = SystemClock.elapsedRealtime()
                                    // Before any sample the duration is 0. For example,
                                    // lastElapsed 1000 and now 4500 give 3500 ms, truncated to
                                    // Int.
                                    val duration = if (tracker.sampleCount > 0) (elapsedRealtime - tracker.lastElapsed).toInt() else 0
                                    // The report runs before the counters are zeroed, because it
                                    // reads accumulated.
                                    tracker.report(duration, tracker.accumulated, newMode)
                                    tracker.lastElapsed = elapsedRealtime
                                    tracker.accumulated = 0L
                                    tracker.dropped = 0L
                                    tracker.pendingCount = 0L
                                    val queue: ChunkQueue = tracker.queue
                                    // This leaves the queue empty; head -1 marks no current item.
                                    queue.items.clear()
                                    queue.head = -1
                                    queue.count = 0
                                    queue.written = 0
                                }
                            }
                        }
                    }
                }
            }
            5 -> (target as CameraOverlayView).hideControls()
            6 -> (target as Refresher).refresh()
            7 -> {
                // A null provider makes this a no-op.
                val action: Function0<Any?>? = (target as ActionHolder).provider
                action?.invoke()
            }
            8 -> {
                val encoder = target as AacEncoder
                // Any failure is turned into a failed Result instead of escaping run().
                try { encoder.doGetCurrentDate() } catch (t: Throwable) { Result.failure<Any?>(t) }
            }
            9 -> {
                val view = target as CollapseRoundedView
                view.a()
                view.invalidate()
            }
            10 -> {
                val cb = target as AutoScrollFrameCallback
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
                // The top margin is set to minus the view's width, and the view slides left by the
                // dimens12dp size over 1000 ms.
                lp.setMargins(0, -view.width, 0, 0)
                view.animate()
                    .setDuration(1000)
                    .translationX(-moveOffset.toFloat())
                    .start()
            }
            13 -> {
                val holder = target as ExoPlayer2
                val sessionState = holder.sessionState
                val audioService = AudioServiceHolder.forContext(holder.context)
                val id = audioService.generateAudioSessionId()
                // An id of -1 is stored as 0 instead.
                val resolvedId = if (id == -1) 0 else id
                sessionState.sessionId = resolvedId
                val appliedId = resolvedId
                val setId = HandlerTask(sessionState, appliedId, 0)
                val handlerWrapper = sessionState.handlerHolder as HandlerHolder
                handlerWrapper.handler.looper.thread.apply {
                    // The id is posted only if the handler's looper thread is still alive;
                    // otherwise it stays recorded in sessionState without the task running.
                    if (isAlive) {
                        handlerWrapper.post(setId)
                    }
                }
            }
            14 -> {
                val analytics = (target as ExoPlayerImpl).analyticsCollector
                analytics.sendEvent(analytics.currentEventTime(), 1034, EventFactory(21))
            }
            15 -> {
                val delivery = target as MessageDelivery
                try {
                    // The empty synchronized block blocks until any thread holding the monitor of
                    // delivery lets go, so the handler never runs while that lock is held
                    // elsewhere.
                    synchronized(delivery) {}
                    try {
                        delivery.handler.handleMessage(delivery.messageType, delivery.payload)
                    } finally {
                        // The message is marked delivered even when the handler throws.
                        delivery.markDelivered(true)
                    }
                } catch (e: ExoPlaybackException) {
                    Logger.error(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.", e
                    )
                    throw RuntimeException(e)
                }
            }
            16 -> {
                val collector = target as AnalyticsCollector
                // The event is sent before the listeners are released, so they still receive it.
                collector.sendEvent(collector.currentEventTime(), 1028, EventAction(0))
                collector.listeners.release()
            }
            17 -> PathTransforms.parse(target as ByteArrayInputStream)
            18 -> {
                val task = target as RenderTask
                val semaphore = task.semaphore
                val output = task.output
                // With no output, nothing is rendered and the semaphore is never touched.
                if (output != null) {
                    try {
                        // The semaphore serializes rendering. An interrupt while waiting skips the
                        // render silently.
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
                // At a count of 300000 or more, the control is marked expired and the count
                // restarts from 0.
                if (provider.subscribed >= 300000L) {
                    (provider.searchState.state as ControlState).expired = true
                    provider.subscribed = 0L
                }
            }
            23 -> (target as DefaultTimeBar).d(false)
            24 -> (target as Finisher).cancel()
            25 -> (target as PlayerView).invalidate()
            26 -> {
                val writer = target as SampleWriter
                try {
                    writer.file.fd.sync()
                } catch (t: Throwable) {
                    Result.failure<Any?>(t)
                }
                // The pending-flush flag is cleared whether or not the sync succeeded.
                writer.flushScheduled.set(false)
            }
            27 -> {
                val binding = target as SettingsPanelBinding3
                for (rowBinding in ArrayUtils.asList(binding.firstOptionRow, binding.secondOptionRow)) {
                    val arrowLayout = rowBinding.arrowView
                    val arrowImage = rowBinding.valueText
                    val labelView = rowBinding.labelText
                    val logoImage = rowBinding.logoImage
                    // Transforms go on right away only if the view is laid out with no layout
                    // pending; otherwise a listener with index 0 to 3 for that view defers them.
                    if (arrowLayout.isLaidOut && !arrowLayout.isLayoutRequested) {
                        arrowLayout.pivotX = 0f
                        // With the pivot at the left edge and vertical center, the 1.2 scale grows
                        // only rightward.
                        arrowLayout.pivotY = arrowLayout.height / 2.0f
                        arrowLayout.scaleX = 1.2f
                        arrowLayout.scaleY = 1.2f
                    } else {
                        arrowLayout.addOnLayoutChangeListener(BindingLayoutAnimListener(rowBinding, 0))
                    }
                    if (logoImage.isLaidOut && !logoImage.isLayoutRequested) {
                        // With the pivot at the right edge, later scaling stays anchored to the
                        // right.
                        logoImage.pivotX = logoImage.width.toFloat()
                        logoImage.pivotY = logoImage.height / 2.0f
                    } else {
                        logoImage.addOnLayoutChangeListener(BindingLayoutAnimListener(rowBinding, 1))
                    }
                    if (labelView.isLaidOut && !labelView.isLayoutRequested) {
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
                // Every typeId not matched above, including negatives, lands here, so the target
                // must be a CountdownGuard.
                val counter = target as CountdownGuard
                synchronized(counter.lock) {
                    if (counter.finished) {
                        // Once finished, further runs change nothing.
                        return@synchronized
                    }
                    counter.remaining--
                    val remaining = counter.remaining
                    when {
                        // Reaching exactly zero completes the guard. Going below zero records an
                        // IllegalStateException instead of throwing.
                        remaining == 0L -> counter.complete()
                        remaining < 0L -> {
                            val failure = IllegalStateException()
                            // Nesting on the same lock is allowed, because Kotlin monitors are
                            // re-entrant.
                            synchronized(counter.lock) { counter.failure = failure }
                        }
                    }
                }
            }
        }
    }
}
