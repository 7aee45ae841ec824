/*
 * Runs one of many small jobs, chosen by kind, with payload and extra cast to whatever types that
 * kind needs; a wrong kind-to-argument pairing fails with a ClassCastException when the job runs.
 * Kinds 14 and 16 check a flag and start a named thread for kinds 15 and 17, which release a wake
 * or wifi lock under the owner's monitor. The other kinds register component providers, receivers
 * and observers, cancel WorkManager work, fan events out to listeners, map the active network to a
 * type code, settle player updates, and forward media metrics events. No state is kept between
 * runs; each kind reads and writes only the objects it is given.
 */
package com.google.firebase.components

import analytics.AnalyticsEventReporter
import analytics.EventAction
import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.PowerManager
import android.os.SystemClock
import android.telephony.TelephonyManager
import androidx.camera.core.M_2
import androidx.lifecycle.LifecycleOwner
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import async.DeferredValue
import async.ResultSink
import i1.AudioServiceHolder
import app.login.ads.AppOpenJsBridge
import cameraconfig.CaptureOptions
import cameraconfig.OptionsSnapshot
import cameraconfig.OptionsValidator
import capture.CameraUseCaseFactory
import com.google.android.gms.ads.internal.util.o_2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import app.json.ConfigHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.database.SerialExecutor
import app.database.SqlStatement
import eventdata.EventHolder
import app.recorder.pipeline.ActionHolder
import app.recorder.pipeline.StartFailure
import app.tasks2.FutureValue
import app.holder.PlaybackUpdate
import holder.StateNotifier
import app.holder.TimeFormat
import inject.ComponentProvider
import listeners.Listener
import media.MediaItemFactory
import media.MediaTimeline
import app.model.VideoInfo
import navigation.BackCallbackHost
import navigation.BackCallbackRegistry
import app.overlay2.CameraOverlayView
import platform.AudioRoute
import platform.HandlerHolder
import platform.HandlerTask
import platform.NetworkChangeListener
import platform.TelephonyCallbackAdapter
import app.util6.ConcatenatedTimeline
import player.ExoPlayerWrapper
import app.util6.PlaybackState
import player.PlayerLock
import app.util6.Transformer
import provider.ContentProviderListener
import results.ResultUtils
import results.UnitValue
import source.PeriodId
import app.dispatch4.MultiRoleHandler
import app.dispatch4.ReviewFlowController
import tasks.CallbackTask
import app.util.AppUtils
import app.util5.LifecycleCleanupObserver
import app.util5.PressFeedbackListener
import work.WorkRunner
import workutils.WorkCanceller
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

// Not built (listed in build-excludes.txt). The roles R8 merged into MultiKindRunnable from Firebase components, WorkManager,
// media3/ExoPlayer (audio route, network type observer, ExoPlayerImpl updates, MediaMetricsListener, analytics)
// ExoPlayer wake/wifi lock release (14-17) and lifecycle, moved here unchanged from MultiKindRunnable.kt. They run inside those libraries.
internal class MultiKindRunnableLibraryRoles(val kind: Int, val payload: Any?, val extra: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Hands the same handler and flag to a MultiKindRunnable of kind 15 on its own thread,
            // so the caller does not block on the release; a cleared flag starts no thread.
            14 -> {
                val holder = payload as ConfigHolder
                val isWakeLock = extra as AtomicBoolean
                val handler = holder.value as MultiRoleHandler
                if (isWakeLock.get()) {
                    val wakeLockRunnable = MultiKindRunnable(15, handler, isWakeLock)
                    val bgThread = Thread(wakeLockRunnable, "ExoPlayer:WakeLockManager")
                    bgThread.start()
                }
            }
            // Releases the held wake lock, if any, under the handler's monitor.
            15 -> {
                val handler = payload as MultiRoleHandler
                val isWakelock = extra as AtomicBoolean
                synchronized(handler) {
                    // The flag is read again inside the monitor, because it may have been cleared
                    // after the thread was started; then nothing is released.
                    if (isWakelock.get()) {
                        val lock = handler.secondary as PowerManager.WakeLock?
                        if (lock != null) {
                            lock.release()
                        }
                    }
                }
            }
            // Same pattern as kind 14, for the wifi lock, with a MultiKindRunnable of kind 17 on
            // its own thread.
            16 -> {
                val holder = payload as ConfigHolder
                val isWifiLock = extra as AtomicBoolean
                val controller = holder.value as ReviewFlowController
                if (isWifiLock.get()) {
                    val wifiLockRunnable = MultiKindRunnable(17, controller, isWifiLock)
                    val bgThread = Thread(wifiLockRunnable, "ExoPlayer:WifiLockManager")
                    bgThread.start()
                }
            }
            // Releases the held wifi lock, if any, under the controller's monitor, after reading
            // the flag again as kind 15 does.
            17 -> {
                val controller = payload as ReviewFlowController
                val isWifiLock = extra as AtomicBoolean
                synchronized(controller) {
                    if (isWifiLock.get()) {
                        val lock = controller.secondary as WifiManager.WifiLock?
                        if (lock != null) {
                            lock.release()
                        }
                    }
                }
            }
            // Under the callback's monitor, the provider itself is queued in a while b is null;
            // once b is set, the provider is resolved with get() and that value goes to b instead.
            0 -> {
                val callback = payload as m
                val event = extra as ComponentProvider
                synchronized(callback) {
                    if (callback.b == null) {
                        callback.a.add(event)
                    } else {
                        callback.b.add(event.get())
                    }
                }
            }
            // Does no work on the calling thread: it queues a CallbackTask of type 4 for the
            // registry on the host's executor.
            1 -> {
                val activity = payload as BackCallbackHost
                val registry = extra as BackCallbackRegistry
                activity.executor.execute(CallbackTask(registry, activity, 4))
            }
            // Gives the one held event to each listener in list order; an empty list does nothing,
            // and an exception from one listener stops delivery to the rest.
            2 -> {
                val listeners = payload as List<Listener>
                val eventHolder = extra as EventHolder
                for (listener in listeners) {
                    listener.onEvent(eventHolder.event)
                }
            }
            // Cancels a single work item; the UUID is turned into the string id that the canceller
            // takes.
            4 -> {
                val workRunner = payload as WorkRunner
                val workId = (extra as UUID).toString()
                WorkCanceller.cancelWorkById(workRunner, workId)
            }
            // Cancels every work item tagged offline_ping_sender_work whose state is not 2, 3 or
            // 5.
            5 -> {
                val workDatabase = payload as WorkDatabase
                val scheduler = extra as WorkRunner
                val tagDao = workDatabase.u()
                val query = SqlStatement.acquire(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)"
                )
                // Binds the tag to the query's only parameter, index 1.
                query.bindString(1, "offline_ping_sender_work")
                val workDatabaseImpl: WorkDatabase = tagDao.database as WorkDatabase_Impl
                workDatabaseImpl.b()
                val cursor = workDatabaseImpl.m(query)
                // All ids are read into a list, sized from the row count, before anything is
                // cancelled, and the finally block closes the cursor and releases the statement
                // even if reading throws.
                val ids = try {
                    val list = ArrayList<String?>(cursor.count)
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0))
                    }
                    list
                } finally {
                    cursor.close()
                    query.release()
                }
                // Cancellation runs after the cursor is closed; an empty result cancels nothing.
                for (id in ids) {
                    WorkCanceller.cancelWorkById(scheduler, id)
                }
            }
            6 -> {
                val activity = payload as LifecycleOwner
                val observer = extra as LifecycleCleanupObserver
                activity.lifecycle.a(observer)
            }
            9 -> {
                // The audio manager is stored in the shared holder before refresh() so the refresh
                // sees it; getSystemService may give null, hence the nullable cast.
                val context = payload as Context
                val bridge = extra as AudioRoute
                AudioServiceHolder.audioManager = context.getSystemService("audio") as AudioManager?
                bridge.refresh()
            }
            // Applies the transformer to the current state and stores the result at once, then
            // posts a HandlerTask of type 1 to announce it.
            11 -> {
                val realTimeClock = payload as StateNotifier
                val updater = extra as Transformer
                val newState = updater.apply(realTimeClock.state)
                realTimeClock.state = newState
                val task = HandlerTask(realTimeClock, newState, 1)
                val handler = realTimeClock.handler as HandlerHolder
                val thread = handler.handler.looper.thread
                // If the handler's looper thread has died the task is not posted: the new state is
                // kept, but no notification is sent.
                if (thread.isAlive) {
                    handler.post(task)
                }
            }
            // Registers a receiver that wraps the listener (o_2 kind 4) for connectivity-change
            // broadcasts on the given context.
            12 -> {
                val listener = payload as NetworkChangeListener
                val context = extra as Context
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                context.registerReceiver(o_2(listener, 4), intentFilter)
            }
            13 -> {
                val receiver = payload as o_2
                val context = extra as Context
                val listener = receiver.b as NetworkChangeListener
                val manager = context.getSystemService("connectivity") as ConnectivityManager?
                // Maps the active network to a network type code
                val networkType = run network@{
                    if (manager == null) return@network 0
                    val netInfo: NetworkInfo? = try {
                        manager.getActiveNetworkInfo()
                    } catch (e: SecurityException) {
                        return@network 0
                    }
                    if (netInfo == null || !netInfo.isConnected()) return@network 1
                    val type = netInfo.getType()
                    if (type != ConnectivityManager.TYPE_MOBILE) {
                        if (type == ConnectivityManager.TYPE_WIFI) return@network 2
                        if (type != ConnectivityManager.TYPE_MOBILE_DUN && type != 5) {
                            if (type != 6) {
                                if (type != 9) return@network 8
                                return@network 7
                            }
                            return@network 5
                        }
                    }
                    // Only MOBILE, MOBILE_DUN and type 5 reach the subtype table: subtypes 1 and 2
                    // give 3, 13 gives 5, 18 gives 2, 20 gives 9 only from SDK 29 (else 0), the
                    // listed others give 4, and anything unlisted gives 6.
                    when (netInfo.subtype) {
                        1, 2 -> return@network 3
                        3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> return@network 4
                        13 -> return@network 5
                        18 -> return@network 2
                        20 -> return@network if (Build.VERSION.SDK_INT >= 29) 9 else 0
                        else -> return@network 6
                    }
                }
                // Below SDK 31, or for any code but 5, the code goes straight to the listener.
                if (Build.VERSION.SDK_INT < 31 || networkType != 5) {
                    listener.onNetworkType(networkType)
                } else {
                    // From SDK 31, a code of 5 is not reported here; a telephony callback adapter
                    // is registered on the listener's executor and then unregistered.
                    try {
                        val telephony = context.getSystemService("phone") as TelephonyManager
                        val schedAdapter = TelephonyCallbackAdapter(listener)
                        telephony.registerTelephonyCallback(listener.executor, schedAdapter)
                        telephony.unregisterTelephonyCallback(schedAdapter)
                    } catch (e: RuntimeException) {
                        listener.onNetworkType(5)
                    }
                }
            }
            // Passes the start failure to the holder's listener; with no listener set, the failure
            // is dropped.
            21 -> {
                val actionHolder = payload as ActionHolder
                val failure = extra as StartFailure
                val listener = actionHolder.listener
                listener?.accept(failure)
            }
            // Completes the deferred value with Unit whether or not the lambda throws, so anything
            // waiting on it is always released.
            22 -> {
                val lambda = payload as Function0<Any?>
                val deferred: ResultSink = extra as DeferredValue
                try {
                    lambda.invoke()
                } catch (t: Throwable) {
                    Result.failure<Any?>(t)
                }
                deferred.complete(UnitValue.INSTANCE)
            }
            // Each update carries a count of operations it acknowledges; the state is applied only
            // when the pending count reaches zero. Example: pending 3 and an update with 2 acks
            // leaves 1, so only the discontinuity reason is recorded; the next update with 1 ack
            // brings it to 0 and is applied.
            23 -> {
                val wrapper = payload as ExoPlayerWrapper
                val update = extra as PlaybackUpdate
                wrapper.pendingUpdates -= update.operationAcks
                val now = wrapper.pendingUpdates
                // The reason is kept across updates so a discontinuity from an earlier, unapplied
                // update still reaches updateState.
                if (update.hasPositionDiscontinuity) {
                    wrapper.pendingPosition = update.discontinuityReason
                    wrapper.hasPending = true
                }
                if (now == 0) {
                    val timeline2 = (update.playbackInfo as PlaybackState).timeline
                    val emptyPositionDiscontinuity = wrapper.lastState.timeline.isEmpty()
                    // A timeline that goes from non-empty to empty resets the window index to -1
                    // and the position to 0.
                    if (!emptyPositionDiscontinuity && timeline2.isEmpty()) {
                        wrapper.windowIndex = -1
                        wrapper.positionUs = 0L
                    }
                    // The new timeline's child timelines are given, by index, to the period
                    // holders; the two lists must have the same length.
                    if (!timeline2.isEmpty()) {
                        val mediaPeriodIds = Arrays.asList(
                            *(timeline2 as ConcatenatedTimeline).timelines
                        )
                        androidx.camera.core.c_2.r(mediaPeriodIds.size == wrapper.periodHolders.size)
                        for (i in mediaPeriodIds.indices) {
                            wrapper.periodHolders[i].timeline = mediaPeriodIds[i] as MediaTimeline
                        }
                    }
                    var positionDiscontinuity = false
                    var windowIndex = -1
                    // Unset time value
                    var positionDiscontinuityUs = -9223372036854775807L
                    // No discontinuity is reported if both timelines are empty, or if the period
                    // is unchanged and the position equals the last requested position.
                    if (wrapper.hasPending) {
                        positionDiscontinuity = !((timeline2.isEmpty() && wrapper.lastState.timeline.isEmpty()) ||
                            (update.playbackInfo as PlaybackState).periodId == wrapper.lastState.periodId &&
                                (update.playbackInfo as PlaybackState).positionUs == wrapper.lastState.requestedPositionUs)
                        if (positionDiscontinuity) {
                            windowIndex = wrapper.currentWindowIndex()
                            // For an empty timeline or an ad period the raw position is used;
                            // otherwise the period's window offset is added, e.g. position
                            // 2,000,000 us with offset 500,000 us gives 2,500,000 us.
                            positionDiscontinuityUs = if (timeline2.isEmpty() || (update.playbackInfo as PlaybackState).periodId.isAd()) {
                                (update.playbackInfo as PlaybackState).positionUs
                            } else {
                                val source = update.playbackInfo as PlaybackState
                                val tempPeriodInfo = wrapper.period
                                timeline2.getPeriod(source.periodId.periodUid, tempPeriodInfo)
                                source.positionUs + tempPeriodInfo.windowOffsetUs
                            }
                        }
                    }
                    // The pending flag is cleared before updateState, so the next batch of updates
                    // starts without it.
                    wrapper.hasPending = false
                    wrapper.updateState(
                        update.playbackInfo as PlaybackState,
                        1,
                        positionDiscontinuity,
                        wrapper.pendingPosition,
                        positionDiscontinuityUs,
                        windowIndex,
                        false
                    )
                }
            }
            // Kinds 24 to 28 each forward one android.media.metrics object to the matching report
            // method of the reporter's inner reporter.
            24 -> {
                val reporter = payload as AnalyticsEventReporter
                val event = extra as TrackChangeEvent
                reporter.reporter.reportTrackChangeEvent(event)
            }
            25 -> {
                val reporter = payload as AnalyticsEventReporter
                val event = extra as NetworkEvent
                reporter.reporter.reportNetworkEvent(event)
            }
            26 -> {
                val reporter = payload as AnalyticsEventReporter
                val error = extra as PlaybackErrorEvent
                reporter.reporter.reportPlaybackErrorEvent(error)
            }
            27 -> {
                val reporter = payload as AnalyticsEventReporter
                val metrics = extra as PlaybackMetrics
                reporter.reporter.reportPlaybackMetrics(metrics)
            }
            28 -> {
                val reporter = payload as AnalyticsEventReporter
                val event = extra as PlaybackStateEvent
                reporter.reporter.reportPlaybackStateEvent(event)
            }
            else -> {
                // The empty synchronized block makes this thread wait until no other thread holds
                // the player lock, and only then goes on.
                val provider = payload as ContentProviderListener
                synchronized(extra as PlayerLock) {
                    // Waits until the lock is free
                }
                val application = provider.playerComponents
                val exoPlayer = application.session.analytics
                // Builds the event time for the analytics collector's current media period and
                // dispatches event 1013 with an EventAction of kind 6.
                val eventTime = exoPlayer.eventTime(exoPlayer.eventState.mediaPeriodId as PeriodId)
                exoPlayer.dispatchEvent(eventTime, 1013, EventAction(6))
            }
        }
    }
}
