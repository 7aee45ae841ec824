/*
 * Acts as one of several listener and callback types chosen by kind, with target holding the
 * object each role works on. invoke hands player state to a PlayerListener for kinds 19 to 23. For
 * other kinds, it writes an error, frame counts or a data type into a PlaybackSession. onEvent
 * copies camera images into an ImageWriter under a lock. attachCompleter either stores a frame
 * completer or releases every camera before completing. accept collects cue samples, and onResult
 * handles the screenshot list's and the save preview's activity results.
 */
package app.capture2

import android.media.Image
import android.view.View
import android.widget.Toast
import androidx.camera.core.CameraX
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import app.billingclient.PurchaseQueryResult
import app.util5.ViewCallbacks
import app.concurrent.Completable
import app.concurrent.Completer
import app.cues.CueSample
import app.cues.PurchaseOfferRunnable
import app.cues.StreamItem
import app.database.TaggedRunnable
import app.dispatch.ActionDispatcher
import app.executors.AppExecutors
import app.functions.ValueFunction
import app.helpers.ActivityHelpers
import app.inject.Provider
import app.loader.MediaPlaybackDefaults
import app.mediautil.ByteSource
import app.mediautil.Holder
import app.mediautil.Poller
import app.model.ImageItem
import app.playback.FrameCounters
import app.playback.PlayerState
import app.player.MediaInfo
import app.player.PlaybackInfo
import app.player.PlayerListener
import app.player.TrackInfo
import app.camera.texture.TextureViewImpl
import app.purchase.BillingResultRunnable
import app.resolvers.ResolverAction
import app.result.OfferResult
import app.result.ResultListener
import R.TaskRunnable
import app.screenshots.ScreenshotListFragment
import app.sei.SeiReaderState
import app.settings.SettingsInput
import app.settings.SettingsResult
import app.source.LoadData
import app.source.LoadInfo
import app.stats.EventStamp
import app.stats.PlaybackSession
import app.tasks2.ImmediateFuture
import androidx.lifecycle.Observer
import app.text.TextCues
import app.ui.binding.SavePreviewBinding
import app.util.AppUtils
import app.util.CameraHandle
import app.util.Event
import app.util.Listener
import app.util6.Sample
import billing.BillingManager
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.ListenableFuture
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import java.io.IOException

// Not built (listed in build-excludes.txt). The roles R8 merged into SwitchingCallback from media3's analytics and extractors, CameraX, Glide, Guava and Firebase settings (and the billing and activity-result roles the screens and BillingManager now run themselves),
// moved here unchanged from SwitchingCallback.kt. They run inside those libraries; nothing in the app constructs these roles.
internal class SwitchingCallbackLibraryRoles(
    private val target: Any?,
    private val kind: Int
) : Listener,
    SuccessContinuation<Any?, Any?>,
    Completable,
    Observer,
    ResultListener,
    Holder,
    ViewCallbacks,
    Provider,
    Poller {

    /**
     * The EventStamp is dropped; only target and kind are kept.
     */
    constructor(eventStamp: EventStamp?, target: Any?, kind: Int) : this(target, kind)

    /**
     * Load-event form: keeps only loadData as target, with kind 27, which invoke's last branch
     * reads for its data type. The stamp, info, error and cancel flag are all dropped.
     */
    constructor(
        eventStamp: EventStamp?,
        loadInfo: LoadInfo?,
        loadData: LoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) : this(loadData, 27)

    /**
     * Called once per listener with that listener passed in; target is the event payload, cast by
     * kind.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            19 -> {
                val info = target as MediaInfo
                (listener as PlayerListener).onMediaInfoChanged(info)
            }
            20 -> {
                val info = target as TrackInfo
                (listener as PlayerListener).onTrackInfoChanged(info)
            }
            21 -> {
                val cues = target as TextCues
                (listener as PlayerListener).onTextCues(cues)
            }
            // Kind 22 sends the media info held inside a whole player state through the same
            // callback as kind 19.
            22 -> {
                val state = target as PlayerState
                (listener as PlayerListener).onMediaInfoChanged(state.state.mediaInfo)
            }
            23 -> {
                val info = target as PlaybackInfo
                (listener as PlayerListener).onPlaybackInfoChanged(info)
            }
            25 -> {
                val error = target as PlaybackException
                (listener as PlaybackSession).playbackError = error
            }
            // The counts are added, not replaced, so several reports build up totals in the
            // session.
            26 -> {
                val counters = target as FrameCounters
                val session = listener as PlaybackSession
                session.droppedFrames += counters.droppedCount
                session.renderedFrames += counters.renderedCount
            }
            else -> {
                // Kind 27 from the load-event constructor lands here, as does any kind not listed
                // above.
                val loadData = target as LoadData
                val session = listener as PlaybackSession
                session.lastDataType = loadData.dataType
            }
        }
    }

    override fun onEvent(
        event: Event
    ) {
        when (kind) {
            0 -> {
                val self = target as CaptureOutputSurface

                // Holding self.lock means a close cannot interleave with the write; once the
                // surface is closed, nothing is acquired or queued.
                synchronized(
                    self.lock
                ) {
                    if (self.isClosed) return@synchronized

                    // No image available, or a proxy without a backing Image, ends the callback
                    // without writing.
                    val proxy = event.acquireImage() ?: return@synchronized

                    val image: Image? = proxy.image

                    if (image == null) return@synchronized

                    // The image's own timestamp is replaced only when the fixed one is enabled and
                    // not -1.
                    if (self.useFixedTimestamp &&
                        self.fixedTimestamp != -1L
                    ) {
                        image.
                        timestamp =
                            self.fixedTimestamp
                    }

                    self.imageWriter.
                    queueInputImage(
                        image
                    )
                }
            }
            else -> {
                val self = target as androidx.camera.core.I_2
                synchronized(self.X) {
                    self.Z++
                }
                self.d(event)
            }
        }
    }
    /**
     * Builds a new MediaPlaybackDefaults around the Glide instance on every call; nothing is
     * cached.
     */
    override fun get(): Any? =
        MediaPlaybackDefaults(
            target as Glide
        )
    /**
     * Both branches return a label string. Kind 3 only stores the completer in the texture view's
     * nextFrameCompleter.
     */
    override fun attachCompleter(completer: Completer): Any? {
        return when (kind) {
            3 -> {
                (target as TextureViewImpl)
                    .nextFrameCompleter.
                set(completer)
                "textureViewImpl_waitForNextFrame"
            }
            else -> {
                val self = target as CameraX
                self.n.e()
                val store = self.a

                val future: ListenableFuture<*>
                // Under the store lock: with no cameras, it reuses any pending release future or
                // an already finished one. Otherwise it starts a single release future or reuses
                // the pending one, moves every camera to releasingCameras, releases each and
                // empties the map. A second call during release therefore gets the same future.
                synchronized(store.lock) {
                    if (store.cameras.isEmpty()) {
                        future = store.releaseFuture ?: ImmediateFuture.NULL_FUTURE
                    } else {
                        var releasing = store.releaseFuture
                        if (releasing == null) {
                            releasing = AppUtils.getFuture(ResolverAction(store, 12))
                            store.releaseFuture = releasing
                        }
                        store.releasingCameras.addAll(store.cameras.values)
                        for (camera in store.cameras.values as Collection<CameraHandle>) {
                            // Each camera's release future runs a TaggedRunnable for that camera
                            // through the direct executor when it finishes.
                            camera.release().addListener(
                                TaggedRunnable(14, store, camera),
                                AppExecutors.directExecutor()
                            )
                        }
                        store.cameras.clear()
                        future = releasing
                    }
                }
                // TaskRunnable receives the completer and runs only once the release future is
                // done.
                future.addListener(
                    TaskRunnable(19, self, completer),
                    self.d
                )
                "CameraX shutdownInternal"
            }
        }
    }

    override fun accept(t: Any?) {
        when (kind) {
            9 -> {
                val self = target as
                        PurchaseOfferRunnable

                val sample = t as CueSample

                // The item's time mapping is built from the sample's start time and duration.
                val item = StreamItem(
                    sample.items,
                    ActivityHelpers.mapLinear(
                        sample.startTime,
                        sample.duration
                    )
                )

                // Every sample is stored. emit runs only when no limit is set or the sample ends
                // at or past the limit; with limit 5000, an endTime of 4999 is stored but not
                // emitted.
                self.entries.add(item)

                val limit = self.limitTime
                if (limit ==
                    C.TIME_UNSET ||
                    sample.endTime >= limit
                ) {
                    self.emit(item)
                }
            }
            else -> {
                (target as
                        com.google.common.collect.D_2).
                b(
                    t as CueSample
                )
            }
        }
    }
    /**
     * The input is only cast, so a wrong type throws. The method returns an already completed task
     * holding the stored settings.
     */
    override fun then(u: Any?): Task<Any?> {
        val settings = target as SettingsResult
        u as SettingsInput
        return Tasks.forResult<Any?>(settings)
    }
    /**
     * Rather than handling the result here, it posts a BillingResultRunnable of kind 4 carrying
     * the result and list to the manager.
     */
    fun postResult(result: PurchaseQueryResult, list: List<*>?) {
        val manager = target as BillingManager
        manager.postRequest(
            BillingResultRunnable(4,
                manager,
                result,
                list
            )
        )
    }

    /**
     * The function's result is cast to a future, so any other return type throws
     * ClassCastException.
     */
    override fun apply(t: Any?): ListenableFuture<*> =
        (target as
                ValueFunction)
            .invoke(t) as ListenableFuture<*>

    override fun onResult(result: Any?) {
        when (kind) {
            8 -> {
                val self = target as ScreenshotListFragment

                val activityResult = result as OfferResult
                // Only result kind -1 is acted on, but isLoading is reset after every result.
                when (activityResult.kind) {
                    -1 -> {
                        // While still loading, the result shows the load error and switches the
                        // main activity to the home tab.
                        if (self.isLoading) {
                            self.showLoadError()
                            val activity =
                                self.activity as MainActivity?
                            activity?.showHomeTab()
                        } else {
                            val adapter =
                                self.videoAdapter

                            // With no adapter, nothing is removed and no message is shown.
                            if (adapter != null) {
                                val videos = adapter.items

                                // Keep the path of the first item before it is removed
                                val lastVideoPath = (videos[0] as ImageItem).path

                                // Removes the first row. If the list is now empty, the fragment
                                // shows the load error; otherwise clearSelection(0) runs.
                                videos.removeAt(0)
                                if (videos.isEmpty()) {
                                    val scope = adapter.scope as ScreenshotListFragment
                                    scope.showLoadError()
                                } else {
                                    adapter.clearSelection(0)
                                }

                                Toast.makeText(
                                    adapter.context,
                                    R.string.
                                        save_success,
                                    Toast.LENGTH_SHORT
                                ).show()

                                // The saved file opens only when the removed first item had a
                                // path.
                                if (lastVideoPath != null) {
                                    adapter.util
                                        .openFile(lastVideoPath)
                                }
                            }
                        }
                    }
                }

                self.isLoading = false
            }
            else -> {
                val self = target as SavePreviewVideoActivity

                val res = result as OfferResult
                // The included container and the overlay are hidden only for result -1 while the
                // activity reports it is ready.
                if (res.kind == -1 && self.isAppReady()) {
                    ((self.getBinding() as SavePreviewBinding).includedLayout.container as ConstraintLayout).visibility = View.GONE
                    (self.getBinding() as SavePreviewBinding).overlayView.visibility = View.GONE
                }

            }
        }
    }
    /**
     * Picks the last argument by kind. Kind 2 passes the sample's timeline and kind 17 the SEI
     * state's count to timeToSampleIndex. Any other kind passes the SEI state's count to
     * runDatabaseTask.
     */
    fun dispatchFrameEvent(timeUs: Long, data: ByteSource) {
        when (kind) {
            2 -> ActionDispatcher.
            timeToSampleIndex(
                timeUs,
                data,
                (target as Sample).
                timeline
            )
            17 -> ActionDispatcher.
            timeToSampleIndex(
                timeUs,
                data,
                (target as SeiReaderState).
                count
            )
            else -> ActionDispatcher.
            runDatabaseTask(
                timeUs,
                data,
                (target as SeiReaderState).
                count
            )
        }
    }
}
