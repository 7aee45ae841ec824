/*
 * Runs one of several media-player roles, chosen by kind, on a single untyped target:
 * unregistering a receiver, pausing playback when an enabled receiver fires, dispatching an event
 * on a poster's own thread, and refreshing a network-state tracker. Further kinds assign and post
 * an audio session id, send analytics events, deliver a player message and update a time bar. The
 * tracker role is the most involved: under the tracker's lock it records the new state, resolves a
 * country code once, reports the elapsed interval with its mode, and then clears the counters and
 * the chunk queue for the next measurement.
 */
package app.tasks4

import app.meter.AudioSessionHolder
import app.meter.AudioStateTracker
import app.meter.ChunkQueue
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.ui.DefaultTimeBar
import android.content.Context
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.database.ReceiverRegistration
import app.util6.ExoPlayer2
import app.util6.MessageDelivery
import app.audio.AudioServiceHolder
import app.audio.ChangeReceiver
import app.util.HandlerHolder
import app.util.HandlerTask
import app.util.HandlerThreadPoster
import app.util.Logger
import app.util.WeakSessionRef
import app.events.EventFactory
import app.analytics.AnalyticsCollector
import app.analytics.EventAction
import java.util.Locale

// Not built (listed in build-excludes.txt). The roles R8 merged into TaskDispatcher from media3 (the becoming-noisy receiver, the playback thread poster, the network type observer, ExoPlayer's audio session, analytics and message delivery, the time bar).
// Moved here unchanged from TaskDispatcher.kt; they run inside those libraries and nothing in the app constructs these kinds.
internal class TaskDispatcherLibraryRoles {
            1 -> {
                // The receiver is unregistered from the same context that was used to register it.
                val registration = target as ReceiverRegistration
                (registration.context as Context).unregisterReceiver(registration.receiver as ChangeReceiver)
            }
            2 -> {
                val receiver = target as ChangeReceiver
                // A disabled receiver ignores the event and playback keeps its state.
                if (receiver.state.enabled) {
                    receiver.listener.player.setPlayState(3, false)
                }
            }
            21 -> {
                val poster = target as HandlerThreadPoster
                // Called from any other thread, this kind does nothing.
                if (Thread.currentThread() == poster.thread) {
                    poster.dispatch(-1, EventAction(28))
                }
            }
            4 -> {
                val weakRef = target as WeakSessionRef
                // The holder is read through a weak reference, so once it has been collected the
                // update is skipped.
                val bridge = weakRef.holder.get() as AudioSessionHolder?
                if (bridge != null) {
                    val current: Int = weakRef.stateSource.currentState()
                    val tracker: AudioStateTracker = bridge.tracker
                    synchronized(tracker) {
                        val last: Int = tracker.state
                        // The update runs only when the tracker has no state yet (0) or is marked
                        // pending.
                        if (last == 0 || tracker.pending) {
                            // If the state is unchanged and a country is already known, nothing is
                            // recorded.
                            if (last != current || tracker.country == null) {
                                tracker.state = current
                                // For states 0, 1 and 8 only the state is stored; other states
                                // also trigger a report and reset.
                                if (current != 1 && current != 0 && current != 8) {
                                    if (tracker.country == null) {
                                        val context = tracker.context
                                        val telephonyManager = context?.getSystemService("phone") as TelephonyManager?
                                        val networkCountryIso = telephonyManager?.networkCountryIso
                                        // The network country of the SIM is preferred, with the
                                        // default locale's country as fallback, uppercased, for
                                        // example "us" becomes "US".
                                        tracker.country = if (context != null && telephonyManager != null && !TextUtils.isEmpty(networkCountryIso)) {
                                            MediaUtils.toUpperAscii(networkCountryIso)
                                        } else {
                                            MediaUtils.toUpperAscii(Locale.getDefault().country)
                                        }
                                    }
                                    val newMode: Int = tracker.resolveMode(current)
                                    tracker.mode = newMode
                                    val elapsedRealtime = SystemClock.elapsedRealtime()
                                    // The duration is milliseconds since the last report, or 0
                                    // before any sample, for example lastElapsed 1000 and now 4500
                                    // give 3500.
                                    val duration = if (tracker.sampleCount > 0) (elapsedRealtime - tracker.lastElapsed).toInt() else 0
                                    tracker.report(duration, tracker.accumulated, newMode)
                                    tracker.lastElapsed = elapsedRealtime
                                    // The counters are zeroed and the queue emptied so that the
                                    // next report covers only the new state.
                                    tracker.accumulated = 0L
                                    tracker.dropped = 0L
                                    tracker.pendingCount = 0L
                                    val queue: ChunkQueue = tracker.queue
                                    queue.items.clear()
                                    // A head of -1 marks the queue as empty.
                                    queue.head = -1
                                    queue.count = 0
                                    queue.written = 0
                                }
                            }
                        }
                    }
                }
            }
            13 -> {
                val holder = target as ExoPlayer2
                val sessionState = holder.sessionState
                val audioService = AudioServiceHolder.forContext(holder.context)
                val id = audioService.generateAudioSessionId()
                // An id of -1 from the audio service is stored as 0.
                val resolvedId = if (id == -1) 0 else id
                sessionState.sessionId = resolvedId
                val appliedId = resolvedId
                val setId = HandlerTask(sessionState, appliedId, 0)
                val handlerWrapper = sessionState.handlerHolder as HandlerHolder
                // The id is stored in any case, but is posted to the handler only while its looper
                // thread is alive.
                handlerWrapper.handler.looper.thread.apply {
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
                    // The empty synchronized block waits for any thread holding the delivery's
                    // monitor before the message is handled.
                    synchronized(delivery) {}
                    try {
                        delivery.handler.handleMessage(delivery.messageType, delivery.payload)
                    } finally {
                        // The delivery is marked delivered even when the handler throws.
                        delivery.markDelivered(true)
                    }
                } catch (e: ExoPlaybackException) {
                    Logger.error(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.", e
                    )
                    // The exception is logged first and then rethrown, wrapped, to the calling
                    // thread.
                    throw RuntimeException(e)
                }
            }
            16 -> {
                val collector = target as AnalyticsCollector
                collector.sendEvent(collector.currentEventTime(), 1028, EventAction(0))
                // The listeners are released only after the event has been sent, so they still
                // receive it.
                collector.listeners.release()
            }
            23 -> (target as DefaultTimeBar).d(false)
}
