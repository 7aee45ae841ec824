/*
 * Runs one action chosen by kind, reading its operands from the three untyped slots first, second
 * and third and casting each to the type that kind expects. Whoever builds an instance must pair
 * the kind with operands of those types, because a mismatch shows up only inside run() as a
 * ClassCastException. The two secondary constructors pin kinds 4 and 6 to their processor, x_2 and
 * Completer operands. All work happens on the thread that calls run(). Any kind without its own
 * branch, such as 8, 11 or 18, reaches the final else branch.
 */
package app.tasks

import app.processing.SurfaceProcessor
import java.util.Collections
import android.content.Context
import android.content.Intent
import android.media.AudioTrack
import android.os.Handler
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.Z_2
import androidx.camera.core.x_2
import androidx.fragment.app.f_2
import androidx.fragment.app.v0_2
import androidx.lifecycle.G_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.callbacks.IndexedCallback
import app.camera.CameraEntry
import app.camera.ResultHolder
import app.config.ConfigSnapshot
import app.connection.ViewFinder
import app.database.SqlStatement
import app.emoji.ExecutorCallback
import app.emoji.InterstitialHost
import app.emoji.ThreadFactoryHolder
import app.futures.SafeFuture
import app.intents.IntentHandler
import app.billing.IncludedLayouts
import app.listener.SurfaceListener
import app.loader.MetadataLoaderCallback
import androidx.work.Logger as WorkLogger
import app.media.PeriodInfo
import app.model.WorkLauncher
import app.output.AudioSinkListener
import app.player.AnalyticsBridge
import app.player.CallHolder
import app.util6.ExoPlayer2
import app.playback.SurfaceControlHelper
import app.preview.SurfaceViewPreview
import app.processing.OutputRequest
import app.processing.dual.DualSurfaceProcessor
import app.runnables.IndexedTask
import app.sink.AudioTrackReleaser
import app.source.PeriodId
import app.startup.BackgroundLoader
import app.tracking.Query2
import app.work.WorkCompletionListener
import app.work.WorkManagerCore
import app.work.WorkProcessor
import app.work.WorkToken
import app.work.WorkerRunner
import app.workops.WorkCanceller
import com.google.android.gms.common.api.internal.N_2
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.measurement.internal.M_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.H_2
import com.google.common.util.concurrent.ListenableFuture
import java.io.IOException
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor

// Not built (listed in build-excludes.txt). The roles R8 merged into TaskDispatcher from CameraX (surface processors, camera state, SurfaceView provider), WorkManager (processor, launcher, cancel by name), EmojiCompat, Firebase, media3 (analytics queue, audio sink, surface sync), the fragment transitions and Retrofit's call callback.
// Moved here from TaskDispatcher.kt (its class head and run() restored); they run inside those libraries and nothing in the app constructs these kinds.
internal class TaskDispatcherLibraryRoles(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : Runnable {
    /**
     * Kind 4: run() will initialize this processor's glRenderer with x and settle e0 with the
     * outcome.
     */
    constructor(e: SurfaceProcessor, x: x_2, e0: Completer) : this(4, e, x, e0) {
        Collections.EMPTY_MAP
    }

    /**
     * Kind 6: the same initialization, for a DualSurfaceProcessor.
     */
    constructor(e: DualSurfaceProcessor, x: x_2, e0: Completer) : this(6, e, x, e0) {
        Collections.EMPTY_MAP
    }

    override fun run() {
        when (kind) {
            // Removes the future from the state's pendingFutures list. remove drops only the first
            // element equal to result, and a null result removes a null entry if one is present.
            // Objects.toString accepts a null runnable.
            0 -> {
                val futures = first as SourceState
                val runnable = second as PurchaseOfferRunnable?
                val result = third as ListenableFuture<*>?
                Objects.toString(runnable)
                (futures.pendingFutures as MutableList<Any?>).remove(result)
            }
            // Exactly one callback fires. A null throwable counts as success and passes the list,
            // which may itself be null; any non-null throwable goes to onError and the list is
            // ignored.
            1 -> {
                val throwable = first as Throwable?
                val holder = second as ResultHolder
                val list = third as List<*>?
                if (throwable == null) {
                    holder.callback.onResult(list)
                } else {
                    holder.callback.onError(throwable)
                }
            }
            // Finds the first CameraEntry whose key() equals key and stops at that match; with
            // entries keyed "0" and "1" and key "1", the second entry is chosen. No match or a
            // null liveData means nothing happens. An IllegalArgumentException is swallowed, but a
            // list element of another type still throws ClassCastException.
            2 -> {
                val a0List = first as ArrayList<*>
                val observer = second as G_2
                val key = third as String
                try {
                    var match: CameraEntry? = null
                    for (i in a0List.indices) {
                        val item = a0List[i]
                        if ((item as CameraEntry).key() == key) {
                            match = item
                            break
                        }
                    }
                    val liveData = match?.liveData()
                    if (liveData != null) {
                        liveData.i(observer)
                    }
                } catch (ignored: IllegalArgumentException) {
                }
            }
            // Exactly one of the two runnables runs on the calling thread: writePermit when the
            // processor is already released, apply otherwise.
            3 -> {
                val renderer = first as SurfaceProcessor
                val writePermit = second as Runnable
                val apply = third as Runnable
                if (renderer.released) writePermit.run() else apply.run()
            }
            // The completer is set to null once initialize returns, or to the RuntimeException it
            // threw. Any other Throwable escapes run() before the completer is touched.
            4 -> {
                val renderer = first as SurfaceProcessor
                val poller = second as x_2
                Collections.EMPTY_MAP
                val completer = third as Completer
                try {
                    renderer.glRenderer.initialize(poller)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            5 -> {
                val renderer = first as IncludedLayouts
                val mediaPeriodId = second as OutputRequest
                val entryLoad = third as Map.Entry<*, *>
                renderer.applyOutput(mediaPeriodId, entryLoad)
            }
            // Same contract as kind 4, applied to the DualSurfaceProcessor's renderer.
            6 -> {
                val poller = first as DualSurfaceProcessor
                val stopLoading = second as x_2
                Collections.EMPTY_MAP
                val completer = third as Completer
                try {
                    poller.glRenderer.initialize(stopLoading)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            // Same choice as kind 3, keyed on the DualSurfaceProcessor's released flag.
            7 -> {
                val mediaSource = first as DualSurfaceProcessor
                val writePermit = second as Runnable
                val apply = third as Runnable
                if (mediaSource.released) writePermit.run() else apply.run()
            }
            // The finally block completes the task with null even when handle throws, so a waiter
            // on the task sees success. The exception from handle still leaves run() afterwards.
            9 -> {
                val dispatcher = first as IntentHandler
                val result = second as Intent
                val completer = third as TaskCompletionSource<Any?>
                try {
                    dispatcher.handle(result)
                } finally {
                    completer.setResult(null)
                }
            }
            // A null from ViewFinder.create is turned into a RuntimeException so that the same
            // catch handles it: any failure calls onFailed and then shuts the executor down. On
            // success, the executor is stored under the loader's lock before load is called with
            // an ExecutorCallback that wraps the same completer and executor.
            10 -> {
                val callback = first as BackgroundLoader
                val initCompleter = second as MetadataLoaderCallback
                val executor = third as ThreadPoolExecutor
                try {
                    val t = ViewFinder.create(callback.context as Context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = t.metadataLoader as InterstitialHost
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    (t.metadataLoader as ThreadFactoryHolder).load(ExecutorCallback(initCompleter, executor))
                } catch (e: Throwable) {
                    initCompleter.onFailed(e)
                    executor.shutdown()
                }
            }
            // ok starts true and keeps that value when the wait on the delegate is interrupted or
            // the future failed, so those cases still report success to the listeners. Removal and
            // notification both happen under ww.lock, and listeners run in list order while the
            // lock is held.
            13 -> {
                val ww = first as WorkProcessor
                val completer = second as SafeFuture
                val work = third as WorkerRunner
                var ok = true
                try {
                    ok = completer.delegate.get() as Boolean
                } catch (ignored: InterruptedException) {
                } catch (ignored: ExecutionException) {
                }
                synchronized(ww.lock) {
                    val j = com.bumptech.glide.g_2.o(work.spec)
                    val a = j.workSpecId
                    // Compares by identity, so a different runner registered under the same id
                    // stays in place.
                    if (ww.getRunner(a) === work) ww.removeRunner(a)
                    WorkLogger.get()
                    val listeners = ww.listeners
                    for (i in listeners.indices) {
                        (listeners[i] as WorkCompletionListener).onExecuted(j, ok)
                    }
                }
            }
            14 -> {
                val c = first as WorkLauncher
                val j = second as WorkToken
                val callback = third as IncludedLayouts
                (c.processor as WorkProcessor).startWork(j, callback)
            }
            15 -> {
                (first as BiConsumer<String, ConfigSnapshot>).accept(second as String, third as ConfigSnapshot)
            }
            // closePrevious always runs first. If skipNext is set, the flag is cleared and the
            // request goes to provider.c() and i.set(null) without being stored. Otherwise the
            // request, listener and resolution are stored, provided is reset and tryProvide is
            // attempted; if it returns false, the holder's fixed size is set to that resolution,
            // for example 1920 by 1080.
            16 -> {
                val holder = first as SurfaceViewPreview
                val provider = second as Z_2
                val completer = third as SurfaceListener
                val surfaceView = holder.surfaceCallback
                surfaceView.closePrevious()
                if (surfaceView.skipNext) {
                    surfaceView.skipNext = false
                    provider.c()
                    (provider.i).set(null)
                } else {
                    surfaceView.request = provider
                    surfaceView.listener = completer
                    val size = provider.b
                    surfaceView.resolution = size
                    surfaceView.provided = false
                    if (!surfaceView.tryProvide()) {
                        androidx.camera.core.Logger.isDebugEnabled("SurfaceViewImpl")
                        val params = surfaceView.owner
                        (params.surfaceView).holder.setFixedSize(size.width, size.height)
                    }
                }
            }
            // endViewTransition is called on the container first; only then is the change passed
            // to c of its owner.
            17 -> {
                val adapter = first as ViewGroup
                val prefix = second as View
                val change = third as f_2
                adapter.endViewTransition(prefix)
                (change.c.b as v0_2).c(change)
            }
            // Collects the ids of work specs that are linked to the given name through workname
            // and whose state is not one of the listed values, then cancels each id in turn. The
            // cursor is closed and the statement released in finally, before any cancellation, so
            // a failed read still frees both. A name shared by two matching specs yields two
            // cancel calls; no match cancels nothing.
            19 -> {
                val task = first as WorkDatabase
                val clazz = second as String
                val id = third as WorkManagerCore
                val query = task.u()
                val request = SqlStatement.acquire(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)"
                )
                request.bindString(1, clazz)
                val surfaceControl = query.database as WorkDatabase_Impl
                surfaceControl.b()
                val starter = surfaceControl.m(request)
                val result: ArrayList<String>
                try {
                    result = ArrayList(starter.count)
                    while (starter.moveToNext()) {
                        result.add(starter.getString(0))
                    }
                } finally {
                    starter.close()
                    request.release()
                }
                for (i in result.indices) {
                    WorkCanceller.cancel(id, result[i])
                }
            }
            // Stores H_2.l of the adapter's list as the period queue. A non-empty list sets
            // firstPeriod to its element 0 and selectedPeriod to the third operand, which must
            // then be non-null or !! throws; for [p0, p1] with third p1, first is p0 and selected
            // is p1. An empty list leaves first and selected unchanged. currentPeriod is computed
            // by Query2.findCurrent only while it is still null. Timelines are refreshed from the
            // player in every case.
            23 -> {
                val recorder = first as AnalyticsBridge
                val adapter = second as com.google.common.collect.D_2<*>
                val appSuccess = third as PeriodId?
                val action = recorder.collector
                val id = adapter.g()
                val player = action.player
                action.queueTracker.periodQueue = H_2.l(id)
                if (!id.isEmpty()) {
                    action.queueTracker.firstPeriod = id.get(0) as PeriodId
                    action.queueTracker.selectedPeriod = appSuccess!!
                }
                if (action.queueTracker.currentPeriod as PeriodId? == null) {
                    val periodFactory = action.queueTracker
                    periodFactory.currentPeriod = Query2.findCurrent(player, periodFactory.periodQueue as H_2<*>, periodFactory.firstPeriod as PeriodId, periodFactory.periodInfo as PeriodInfo)
                }
                val schedulerPeriod = (player as ExoPlayer2).currentTimeline()
                action.queueTracker.updateTimelines(schedulerPeriod)
            }
            // flush and release sit in try, so the finally bookkeeping runs even if either of them
            // throws. The count is decremented under AudioTrackReleaser.lock: a count of 2 drops
            // to 1 and the executor stays, while a count of 1 drops to 0 and the executor is shut
            // down and set to null, so any later release needs a new executor.
            24 -> {
                val service = first as AudioTrack
                val handler = second as Handler
                val out = third as AudioSinkListener
                try {
                    service.flush()
                    service.release()
                } finally {
                    val surfaceControl = handler.looper
                    val thread = surfaceControl.thread
                    val blocker = (thread as java.lang.Thread).isAlive
                    // The listener task is posted only while the handler's looper thread is still
                    // alive.
                    if (blocker) {
                        handler.post(IndexedTask(out, 21))
                    }
                    val thread2 = AudioTrackReleaser.lock
                    synchronized(thread2) {
                        // The last pending release shuts down the shared executor
                        if (--AudioTrackReleaser.pendingCount == 0) {
                            val startId = AudioTrackReleaser.executor
                            startId!!.shutdown()
                            AudioTrackReleaser.executor = null
                        }
                    }
                }
            }
            // When the SurfaceView has no root surface control, nothing happens and transform does
            // not run. Otherwise, the value from M_2.o is stored in animator.Y, the control is
            // added to it, transform runs, and only then is SurfaceControlHelper.apply called on
            // the control.
            25 -> {
                val animator = first as N_2
                val millis = second as SurfaceView
                val transform = third as IndexedTask
                val surfaceControl = millis.rootSurfaceControl
                if (surfaceControl != null) {
                    val surfaceSyncGroup = M_2.o()
                    animator.Y = surfaceSyncGroup
                    androidx.camera.core.c_2.r(surfaceSyncGroup.add(surfaceControl, IndexedCallback(2)))
                    transform.run()
                    SurfaceControlHelper.apply(surfaceControl, okhttp3.internal.platform.a_2.f())
                }
            }
            else -> {
                val poller = first as CallHolder
                val after = second as retrofit2.f_2
                val step = third as retrofit2.M_2
                val call = poller.call as retrofit2.l
                if (call.Y.e()) {
                    after.e(call, IOException("Canceled"))
                } else {
                    after.n(call, step)
                }
            }
        }
    }
}
