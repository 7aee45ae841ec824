/*
 * Runs one of many unrelated jobs chosen by the type tag, with the untyped first and second slots
 * holding that job's operands, cast in each branch. The SequentialExecutor worker (tag 20) drains
 * its executor's queue under the queue lock. While it does so, first holds the runnable in flight
 * and the executor's state uses the codes 1 to 4 for IDLE through RUNNING. The batch drainer runs
 * TaskQueue entries and hands itself back to the queue's executor after MAX_BATCH_SIZE of them.
 * Several branches take a finished future or Task from first and pass its value, failure or
 * cancellation to the callback in second, while others report billing timeouts, repost a swipe
 * settle, cancel a request or publish a flag snapshot.
 */
package app.tasks2

import app.holder.ErrorInfo
import app.connection.BillingClient
import billing.ExecutorWrapper
import billing.OverlayInitializer
import billing.VideoPreviewBinding
import requests.PendingRequest
import requests.RequestQueue
import scheduling.DispatcherHolder
import sdk.AdSdk
import snapshots.HttpRequest
import app.analytics.MultiTypeHolder
import ads.InterstitialHost
import app.dispatch4.ReviewFlowController
import constraints.ConstraintConfig
import loading.LoaderHost
import billing.BillingResponseListener
import app.dispatch.CompressSuccessCallback
import futures.ResultHelper
import coroutines.AdManager
import kotlinx.coroutines.CancellableContinuation
import coroutine.closeable.CoroutineBuilders
import sequential.SequentialExecutor
import dispatch.QueueDrainer
import dispatch.TaskQueue
import tasks.FailureCallback
import tasks.SuccessCallback
import contexts.ExceptionLogger
import android.util.Log
import android.view.View
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.internal.client.zzek
import com.google.android.gms.ads.internal.util.zzat
import com.google.android.gms.ads.internal.zzf
import com.google.android.gms.ads.nonagon.signalgeneration.TaggingLibraryJsInterface
import com.google.android.gms.ads.nonagon.signalgeneration.h_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzdzl
import com.google.android.gms.internal.ads.zzhcg
import com.google.android.gms.internal.measurement.x1_2
import com.google.android.gms.internal.measurement.zzpg
import com.google.android.gms.internal.measurement.zzqv
import com.google.android.gms.internal.play_billing.zzbh
import com.google.android.gms.internal.play_billing.zzbj
import com.google.android.gms.internal.play_billing.zzbo
import com.google.android.gms.internal.play_billing.zzca
import com.google.android.gms.internal.play_billing.zzdd
import com.google.android.gms.internal.play_billing.zzdk
import com.google.android.gms.internal.play_billing.zzdq
import com.google.android.gms.internal.play_billing.zzdr
import com.google.android.gms.internal.play_billing.zzjs
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.common.collect.k0_2
import com.google.common.collect.q_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.O_2
import com.google.common.util.concurrent.t_2
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.logging.Level

// Not built (listed in build-excludes.txt). The roles R8 merged into TaskRunner from Guava (SequentialExecutor worker, future callbacks), kotlinx.coroutines (LimitedDispatcher worker, ListenableFuture await), Play Billing (timeouts, future callbacks), Material (SwipeDismissBehavior settle), Google Mobile Ads, Phenotype flags and Play services Tasks continuations; moved here unchanged from TaskRunner.kt: they run inside those libraries and nothing in the app constructs these kinds.
internal class TaskRunnerLibraryRoles {
    /**
     * Tag 20 makes this the sequential executor's worker: second holds the executor for its whole
     * life, and drainQueue reuses first as the runnable currently running, null between tasks.
     */
    constructor(worker: SequentialExecutor) {
        this.type = 20
        this.second = worker

    }
            TAG_20 -> {
                try {
                    drainQueue()
                } catch (e: Error) {
                    // An Error escaping the drain sets the state to IDLE (1) under the queue lock
                    // before it is rethrown; otherwise the state would keep reading RUNNING (4),
                    // which drainQueue treats as a reason to return at once without polling.
                    synchronized((second as SequentialExecutor).queue) { (second as SequentialExecutor).state = 1 }
                    throw e
                }
                return
            }
            TAG_9 -> {
                // The returned instance is not used; the interstitial host in first is then handed
                // to the holder's dispatcher.
                AdSdk.getInstance()
                (second as DispatcherHolder).dispatcher.dispatch(first as InterstitialHost)
                return
            }
            TAG_21 -> {
                drainBatch()
                return
            }
            0 -> {
                val c = second as AsyncTaskController
                 // The future in first is unwrapped. An ExecutionException is reported by its
                 // cause, or by itself when the cause is null, and RuntimeExceptions and Errors go
                 // to onFailure as they are, so onSuccess runs only when a value was obtained.
                 val d = try {
                    BrushDialog.getValue(first as Future<*>)
                } catch (e: ExecutionException) {
                    c.onFailure(e.cause ?: e)
                    return
                } catch (e: RuntimeException) {
                    c.onFailure(e)
                    return
                } catch (e: Error) {
                    c.onFailure(e)
                    return
                }
                c.onSuccess(d)
                return
            }
            TAG_2 -> {
                val d = first as BillingClient
                val c = second as CompressSuccessCallback
                // Both timeout branches log the shared timeout result against the client before
                // giving that same result to the waiting listener; they differ only in the code
                // logged (3 here, 7 below) and the listener's method.
                d.logResult(3, VideoPreviewBinding.timeoutResult, zzjs.EXECUTE_ASYNC_TIMEOUT)
                c.onResponse(VideoPreviewBinding.timeoutResult)
                return
            }
            TAG_3 -> {
                val d = first as BillingClient
                val b = second as BillingResponseListener
                d.logResult(7, VideoPreviewBinding.timeoutResult, zzjs.EXECUTE_ASYNC_TIMEOUT)
                b.onProductDetailsResponse(
                    VideoPreviewBinding.timeoutResult,
                    ReviewFlowController(3, zzca.zzk(), zzca.zzk())
                )
                return
            }
            4 -> {
                val dragHelper = (second as SwipeDismissBehavior<*>).viewDragHelper
                // The settle step reposts this runnable on the view's next animation frame for as
                // long as continueSettling reports more motion. A null drag helper or finished
                // settling ends the chain.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    (first as View).postOnAnimation(this)
                }
                return
            }
            5 -> {
                (first as OverlayInitializer).accept(second)
                return

            }
            /**
             * The request is flagged as cancelled first and only then removed from the queue's
             * pending collection.
             */
            6 -> {
                (first as PendingRequest).cancelled = true
                (second as RequestQueue).pending.remove(first as PendingRequest)
                return
            }
            7 -> {
                // Copies a finished future into FutureValue's completer: its value, its
                // cancellation (cancel(false), so without interrupting), or the
                // ExecutionException's cause. A null completer is skipped, and pending is cleared
                // by finally on every path, including when the completer call itself throws.
                try {
                    val d = BrushDialog.getDone(first as ListenableFuture<*>)
                    (second as FutureValue).completer?.set(d)
                } catch (e: CancellationException) {
                    (second as FutureValue).cancel(false)
                } catch (e: ExecutionException) {
                    val d = e.cause
                    (second as FutureValue).completer?.setException(d)
                } finally {
                    (second as FutureValue).pending = null
                }
                return
            }
            TAG_8 -> {
                ((first as AdManagerAdView).zzb((second as AdManagerAdRequest)))
                return
            }
            TAG_10 -> {
                (first as zzek).zzD((second as IObjectWrapper))
                return
            }
            TAG_11 -> {
                (first as zzat).zzm((second as zzhcg))
                return
            }
            TAG_12 -> {
                zzf.zze((first as zzdzl), (second as Long))
                return
            }
            TAG_13 -> {
                (first as h_2).b.zzc().evaluateJavascript((second as String), null)
                return
            }

            TAG_14 -> {
                (first as TaggingLibraryJsInterface).zzb((second as String))
                return
            }
            TAG_15 -> {
                val store = first as zzpg
                try {
                    val snapshot = O_2.b(second as t_2<*>) as zzqv
                    // The fresh snapshot is wrapped so its data can be compared with the value
                    // already held in store.a.
                    val original = HttpRequest(snapshot, ErrorInfo(6, 2))
                    val storedFlag = store.e
                    // With store.e false, store.a is read without the lock and reread under the
                    // store's monitor only if it was null; if it is still null, the new snapshot
                    // is stored and store.g.zzb() runs. With store.e true, existing stays null
                    // through both checks, so store.a is always overwritten and the comparison
                    // below is skipped.
                    var existing: HttpRequest? = if (storedFlag) null else store.a
                    if (existing == null) {
                        synchronized(store) {
                            if (!storedFlag) {
                                existing = store.a
                            }
                            if (existing == null) {
                                store.a = original
                                store.g.zzb()
                            }
                        }
                    }
                    val previous = existing
                    // Only a value that was already present gets compared; on the path where this
                    // call stored the first snapshot, existing is still null and the comparison is
                    // bypassed.
                    if (previous != null) {
                        val d = previous.data as k0_2<*>
                        val e = original.data as k0_2<*>
                        // A changed flag list is reported instead of being stored.
                        if (!q_2.g(d, e)) {
                            store.b.zzj()?.zza()
                            return
                        }
                    }
                    // Only when store.e is set is the snapshot's zza() value sent through
                    // client.zzh().zzb. Any Throwable from that future is caught by a wrapper that
                    // falls back to x1_2(store, 0), and the wrapper runs on client.zzg() through
                    // ExecutorWrapper.
                    if (store.e) {
                        val client = store.b
                        val future = client.zzh().zzb(snapshot.zza())
                        val fallback = x1_2(store, 0)
                        val executor = client.zzg()
                        val catching = com.google.common.util.concurrent.b_2(future, Throwable::class.java, fallback)
                        future.addListener(catching, ExecutorWrapper.wrap(executor, catching))
                    }
                } catch (e: Exception) {
                    // Only ExecutionException and CancellationException are handled here; any
                    // other exception is rethrown. A SecurityException cause is dropped without
                    // logging, and every other cause logs a stale-flags warning naming store.c.
                    if (e !is ExecutionException && e !is CancellationException) {
                        throw e
                    }
                    if (e.cause !is SecurityException) {
                        Log.w(
                            "FlagStore",
                            "Unable to update local snapshot for " + store.c + ", may result in stale flags.",
                            e
                        )
                    }
                }
                return
            }

            19 -> {
                val future = first as ListenableFuture<*>
                // A cancelled future cancels the continuation with no cause. Otherwise the
                // continuation resumes with the future's value, or with the ExecutionException's
                // unwrapped cause.
                val completer = second as CancellableContinuation<Any?>
                if (future.isCancelled) {
                    completer.cancel(null)
                } else {
                    try {
                        completer.resumeWith(Result.success(ResultHelper.fromFuture(future)))
                    } catch (exception: ExecutionException) {
                        completer.resumeWith(Result.failure(exception.cause!!))
                    }
                }
                return
            }
            TAG_17 -> {
                val future = first as zzdk<*>
                val callback = second as zzdd<Any?>
                // When the future is a zzdq, zzdr.zza may already supply a failure, which goes to
                // callback.zza without calling get at all.
                if (future is zzdq) {
                    val throwable: Throwable? = zzdr.zza(future)
                    if (throwable != null) {
                        callback.zza(throwable)
                        return
                    }
                }
                var value: Any? = null
                try {
                    // A future that is not done gets an IllegalStateException. It is caught by the
                    // Throwable handler below and reaches callback.zza like any other failure.
                    if (!future.isDone) {
                        throw java.lang.IllegalStateException(zzbo.zzb("Future was expected to be done: %s", future))
                    }
                    // If get is interrupted, the interrupt is remembered and get is retried until
                    // it returns or throws. The thread's interrupt flag is set again afterwards,
                    // so waiting is never cut short but the interrupt is kept.
                    var wasInterrupted = false
                    while (true) {
                        try {
                            value = future.get()
                        } catch (e: InterruptedException) {
                            wasInterrupted = true
                            continue
                        } catch (th: Throwable) {
                            if (wasInterrupted) {
                                Thread.currentThread().interrupt()
                            }
                            throw th
                        }
                        if (wasInterrupted) {
                            Thread.currentThread().interrupt()
                        }
                        break
                    }
                } catch (e2: ExecutionException) {
                    // ExecutionException is caught before the general Throwable handler so the
                    // callback receives the cause rather than the wrapper.
                    callback.zza(e2.cause)
                    return
                } catch (t: Throwable) {
                    callback.zza(t)
                    return
                }
                callback.zzb(value)
                return
            }

            18 -> {
                // The entry for the key in first is looked up while holding only the registry's
                // lock; that lock is released before the host's lock is taken below.
                val registry = (second as LoaderHost).host.registry
                val pr = synchronized(registry.lock) {
                    val item = registry.find((first as String))
                    if (item != null) {
                        return@synchronized item.item
                    } else {
                        return@synchronized null
                    }
                }
                // Only an entry that reports ready is registered. Under the host's lock, it is put
                // into interstitials, and a loader built by ConstraintConfig.create is put into
                // loaders, both under the key com.bumptech.glide.g_2.o(pr).
                if (pr != null && pr.isReady()) {
                    synchronized((second as LoaderHost).lock) {
                        (second as LoaderHost).interstitials.put(com.bumptech.glide.g_2.o(pr), pr)
                        val host = second as LoaderHost
                        val loader = ConstraintConfig.create(
                            host.context,
                            pr,
                            (host.holder as MultiTypeHolder).secondary as AdManager,
                            host
                        )
                        (second as LoaderHost).loaders.put(com.bumptech.glide.g_2.o(pr), loader)
                    }
                }
                return
            }

            22 -> {
                val c = second as SuccessCallback
                    // The continuation receives the finished task itself. A
                    // RuntimeExecutionException is unwrapped when its cause is an Exception;
                    // otherwise the wrapper itself is set on the completion source, as is any
                    // other Exception.
                    val resultTask = try {
                    c.continuation.then(first as Task<Any?>) as Task<*>?
                } catch (e: RuntimeExecutionException) {
                    if (e.cause is Exception) {
                        c.completionSource.setException(e.cause as Exception)
                        return
                    } else {
                        c.completionSource.setException(e)
                        return
                    }
                } catch (e: Exception) {
                    c.completionSource.setException(e)
                    return
                }
                // A continuation that returns no Task is reported through c.onFailure as a
                // NullPointerException, so the chain still ends with a failure.
                if (resultTask == null) {
                    c.onFailure(NullPointerException("Continuation returned null"))
                    return
                }
               // The callback is registered for success, failure and cancellation of the returned
               // task, so whichever outcome that task reaches is passed on through c.
               val executor = TaskExecutors.a
                resultTask.addOnSuccessListener(executor, c)
                resultTask.addOnFailureListener(executor, c)
                resultTask.addOnCanceledListener(executor, c)
                return
            }

            TAG_23 ->{
                failListener()
                return
            }
            else -> {
                // The continuation receives the source task's result. Reading result from a failed
                // task throws RuntimeExecutionException, which is unwrapped as in the branch
                // above, while a CancellationException maps to onCanceled rather than onFailure.
                val d = second as FailureCallback
                val tt = try {
                    (d.continuation as SuccessContinuation<Any?, Any?>).then((first as Task<*>).result)
                } catch (e: RuntimeExecutionException) {
                    if (e.cause is Exception) {
                        d.onFailure(e.cause as Exception)
                        return
                    } else {
                        d.onFailure(e)
                        return
                    }
                } catch (e: CancellationException) {
                    d.onCanceled()
                    return
                } catch (e: Exception) {
                    d.onFailure(e)
                    return
                }
                // Here too a null Task from the continuation becomes an onFailure with a
                // NullPointerException.
                if (tt == null) {
                    d.onFailure(NullPointerException("Continuation returned null"))
                    return
                }
                val executor = TaskExecutors.a
                tt.addOnSuccessListener(executor, d)
                tt.addOnFailureListener(executor, d)
                tt.addOnCanceledListener(executor, d)
            }
    /**
     * Calls the registered OnFailureListener with the task's exception while holding the
     * continuation's monitor. A null listener is skipped, and checkNotNull throws if the task
     * carries no exception.
     */
    private fun failListener() {
        val d = second as FailureCallback
        synchronized(d.continuation) {
            val listener = d.listener as OnFailureListener?
            if (listener != null) {
                 listener.onFailure(
                    Preconditions.checkNotNull(
                        ((first as Task<*>)).exception
                    )
                )
            }
        }
    }
            /**
             * The worker's description names the runnable in flight when there is one. Otherwise
             * it maps the executor state 1, 2, 3, 4 to IDLE, QUEUING, QUEUED, RUNNING and any
             * other value to "null"; for example, state 3 gives
             * SequentialExecutorWorker{state=QUEUED}.
             */
            20 -> {
                val runnable: Runnable? = first as Runnable?
                if (runnable != null) {
                    val valueOf = java.lang.String.valueOf(runnable)
                    val sb = java.lang.StringBuilder("SequentialExecutorWorker{running=")
                    sb.append(valueOf)
                    sb.append("}")
                    sb.toString()
                } else {
                    val i2 = (second as SequentialExecutor).state
                    val str = if (i2 != 1) {
                        if (i2 != 2) {
                            if (i2 != 3) {
                                if (i2 != 4) {
                                    "null"
                                } else {
                                    "RUNNING"
                                }
                            } else {
                                "QUEUED"
                            }
                        } else {
                            "QUEUING"
                        }
                    } else {
                        "IDLE"
                    }
                    val sb2 = java.lang.StringBuilder("SequentialExecutorWorker{state=")
                    sb2.append(str)
                    sb2.append("}")
                    sb2.toString()
                }
            }
            TAG_17->{
                // The description comes from the zzbj.zza helper for this object, with the
                // callback in second added to it.
                val helper: zzbh = zzbj.zza(this)
                helper.zza(second as zzdd<*>)
                helper.toString()
            }
            0->{
                // The text is the simple class name and the AsyncTaskController joined by a comma,
                // giving TaskRunner,<controller>.
                val sb = java.lang.StringBuilder()
                sb.append(TaskRunner::class.java.simpleName)
                sb.append(",")
                sb.append(second as AsyncTaskController)
                sb.toString()
            }
    // Runs queued runnables until the queue is empty, restoring the interrupt flag at the end.
    fun drainQueue() {
        // On the first pass only, the worker claims the executor under the queue lock: it returns
        // at once if the state is already RUNNING (4), and otherwise increments counter and sets
        // RUNNING. Later passes skip this claim.
        var started = false
        var interrupted = false
        try {
            while (true) {
                synchronized((second as SequentialExecutor).queue) {
                    if (!started) {
                        if ((second as SequentialExecutor).state == 4) {
                            return
                        }
                        (second as SequentialExecutor).counter += 1
                        (second as SequentialExecutor).state =
                            4
                        started = true
                    }
                    // The poll and the switch to IDLE (1) on an empty queue happen in one hold of
                    // the queue lock, so the state cannot read RUNNING after the queue was found
                    // empty.
                    first = (second as SequentialExecutor).queue.poll()
                    if (first == null) {
                        (second as SequentialExecutor).state =
                            1
                        return
                    }
                }
                // Thread.interrupted() clears the flag before each task, so no runnable starts
                // with an interrupt left over from the previous one; the collected flag is
                // restored in the outer finally.
                interrupted = interrupted or Thread.interrupted()
                // A RuntimeException from a task is logged at SEVERE and draining goes on; an
                // Error escapes to run, which marks the executor IDLE.
                try {
                    (first as Runnable).run()
                } catch (e: RuntimeException) {
                    SequentialExecutor.logger.log(
                        Level.SEVERE, "Exception while executing runnable " + (first as Runnable),
                        e
                    )
                } finally {
                    // first is cleared after every task, so the worker's description falls back to
                    // the executor state between tasks.
                    first = null
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    // Runs queued tasks, handing itself back to the executor after each batch of MAX_BATCH_SIZE.
    private fun drainBatch() {
        try {
            // i counts the tasks run in this pass, starting with the one already held in first.
            var i = 0
            while (true) {
                // A throwing task is logged and does not stop the loop.
                try {
                    (first as Runnable).run()
                } catch (t: Throwable) {
                    CoroutineBuilders.logError(ExceptionLogger.TAG, t)
                }

                first =
                    (second as TaskQueue).poll() ?: return

                // After MAX_BATCH_SIZE tasks, if QueueDrainer.tryStart succeeds, this runnable
                // schedules itself again on the queue's executor and returns, giving up the
                // thread. If tryStart fails, draining simply continues here.
                if (++i >= MAX_BATCH_SIZE) {
                    if (QueueDrainer.tryStart((second as TaskQueue).executor, second as TaskQueue)) {
                        QueueDrainer.schedule((second as TaskQueue).executor, second as TaskQueue, this)
                        return
                    }
                }
            }
        } catch (t: Throwable) {
            // Any Throwable that escapes the pass decrements the queue's running count under its
            // lock before being rethrown.
            val queue = second as TaskQueue
            synchronized(queue.lock) {
                TaskQueue.runningUpdater.decrementAndGet(queue)
            }
            throw t
        }
    }
}
