package R

import app.ads.BannerAdController
import advertising.AdManager
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Environment
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.I_2
import androidx.camera.core.L_2
import androidx.camera.core.Z_2
import androidx.camera.core.t_2
import androidx.camera.view.PreviewView
import androidx.fragment.app.k0_2
import androidx.fragment.app.o_2
import androidx.fragment.app.p_2
import androidx.fragment.app.r0_2
import androidx.fragment.app.v0_2
import androidx.lifecycle.W_2
import androidx.media3.ui.PlayerView
import serialization.json.internal.DispatchLambda
import callbacks.FeatureConfig
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.C_2
import com.google.common.util.concurrent.ListenableFuture
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity
import concurrent.Completer
import config.FeatureHandler
import app.ui.binding.AbstractDialogBinding
import app.ui.binding.BaseHomeBinding
import app.ui.binding.EditorPanelBinding
import databinding.VideoToGifBinding
import databinding.VoiceChangeBinding
import decor.DecorViewWrapper
import dispatch.ActionCallback
import dualpreview.PreviewOwner
import dualpreview.TextureReleaseListener
import events.DispatchListener
import events.ListenerRegistry
import events.ResultHolder
import features.ResolvedFeatureGroup
import app.dialog2.FloatingButtonDialog
import function.ResultConsumer
import futures.ScreenEventHandler
import app.screen.gif.GifConversionCoroutine
import gl.GlChecks
import handlers.ActionHandler
import java.io.File
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.MediaItemFactory
import media.MediaTrackInfo
import app.http.Request
import paywall.PaywallHolder
import app.util6.ExoPlayer2
import app.util6.ExoPlayerBuilder
import providers.SinkEvent
import app.recorder.main.RecordAudioFragment
import results.DispatchResult
import app.dispatch4.PaywallController
import tasks.AnalyticsSource
import app.camera.texture.TextureViewImpl
import app.viewvideo.ExpandPlayListener
import app.viewvideo.ViewVideoTask
import app.viewvideo.VisibilityListener
import app.voicechange.PlaybackProgressLoop

// Runnable that performs one of several small tasks, chosen by actionId, on target and payload.
class TaskRunnable : Runnable {
    /**
     * Selects the branch in run(); each value fixes which types target and payload must hold, and
     * any value without its own branch falls through to the else branch.
     */
    val actionId: Int
    val target: Any?
    val payload: Any?

    constructor(actionId: Int, target: Any?, payload: Any?) {
        this.actionId = actionId
        this.target = target
        this.payload = payload
    }

    /**
     * Always uses branch 23, which reads the two fragments stored here as target and payload.
     */
    constructor(targetFrag: v0_2, incomingFrag: v0_2, changes: o_2) {
        this.actionId = 23
        this.target = targetFrag
        this.payload = incomingFrag
    }

    /**
     * Always uses branch 27, which passes the future stored as payload to request.s.
     */
    constructor(request: C_2, frameCounter: Int, future: ListenableFuture<*>) {
        this.actionId = 27
        this.target = request
        this.payload = future
    }

    /**
     * Always uses branch 24; the view becomes target and the rectangle becomes payload.
     */
    constructor(frag: r0_2, view: View, sharedElements: Rect) {
        this.actionId = 24
        this.target = view
        this.payload = sharedElements
    }

    override fun run() {
        // Each branch casts target and payload to the types its constructor call stored, so a
        // mismatched pair throws ClassCastException here.
        when (this.actionId) {
            0 -> {
                val s = this.target as SupportResult
                val r = this.payload as Z_2
                // The counter goes up before the checks below, so it also counts a call whose
                // check then throws.
                s.frameCounter++
                val res = s.renderer
                // The renderer must be initialized and this must run on its GL thread before a
                // SurfaceTexture is bound to its texture id.
                GlChecks.checkInitialized(res.initialized, true)
                GlChecks.checkGlThread(res.glThread)
                val textureId = res.textureId
                val surfaceTexture = SurfaceTexture(textureId)
                val resolution = r.b
                // The buffer size must be set from the requested resolution before the Surface
                // wraps the texture, so frames arrive at that size.
                surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight())
                val surface = Surface(surfaceTexture)
                val targetSurface = s.executor
                r.b(targetSurface, ActionCallback(14, s, r))
                // The texture and surface are passed to the listener so they stay reachable once
                // the request reports its result.
                r.a(surface, targetSurface, SurfaceResultListener(s, r, surfaceTexture, surface))
                // The frame listener is attached only after the surface has been handed to the
                // request.
                surfaceTexture.setOnFrameAvailableListener(s, s.glHandler)
                return
            }

            1 -> {
                val cb = this.target as BannerCallback
                val p = this.payload as AtomicReference<*>
                (p.get() as ResultConsumer).accept(androidx.camera.core.h_2(cb))
                return
            }

            2 -> {
                val s = this.target as PreviewOwner
                val r = this.payload as Z_2
                s.frameCount++
                val res = s.renderer
                val isFront = r.e
                val resolution = r.b
                GlChecks.checkInitialized(res.initialized, true)
                GlChecks.checkGlThread(res.glThread)
                // A front request binds the primary texture and any other request binds the
                // secondary one.
                val textureId = if (isFront) res.primaryTextureId else res.secondaryTextureId
                val surfaceTexture = SurfaceTexture(textureId)
                surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight())
                val surface = Surface(surfaceTexture)
                r.a(surface, s.executor, TextureReleaseListener(s, surfaceTexture, surface))
                // Only the secondary texture gets a frame listener, so frames on the primary
                // texture never trigger s's callback.
                if (isFront) {
                    s.primaryTexture = surfaceTexture
                } else {
                    s.secondaryTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(s, s.glHandler)
                }
                return
            }

            3 -> {
                val s = this.target as PreviewOwner
                val cb = this.payload as BannerCallback
                val surface = cb.getSurface(s.executor, ActionHandler(2, s, cb))
                s.renderer.registerOutputSurface(surface)
                // Keyed by cb so the surface registered above can be found again for the same
                // callback.
                s.outputSurfaces[cb] = surface
                return
            }

            4 -> {
                val helper = this.target as BannerAdController
                val binding = this.payload as BaseHomeBinding
                helper.loadBanner(
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    binding.leftPanel,
                    binding.leftPanel.getHeight()
                )
                return
            }

            5 -> {
                val o = this.target as AnalyticsSource
                val tcs = this.payload as TaskCompletionSource<Any>
                // Any Exception from call() fails the task instead; an Error is not caught and
                // propagates from run().
                try {
                    tcs.setResult(o.call())
                } catch (e: Exception) {
                    tcs.setException(e)
                }
                return
            }

            6 -> {
                val act = this.target as VideoToGifActivity
                val p = this.payload as ExoPlayer2
                (act.getBinding() as VideoToGifBinding).playerView.setPlayer(p)
                return
            }

            7 -> {
                val act = this.target as VideoToGifActivity
                val p = this.payload as String
                act.outputPath = p
                val dialog = act.progressDialog
                if (dialog != null) {
                    (dialog.getBinding() as AbstractDialogBinding).contentLayout.visibility = View.VISIBLE
                    (dialog.getBinding() as AbstractDialogBinding).rootLayout.visibility = View.GONE
                }
                return
            }

            8 -> {
                val task = this.target as Request
                val act = this.payload as VideoToGifActivity
                val input = task.filePath as String?
                if (input != null) {
                    val outputDir = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}/" +
                        act.getResources().getString(2131951723) + "/" +
                        act.getResources().getString(2131952894)
                    val dir = File(outputDir)
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    val sdf = SimpleDateFormat(
                        "yyyy_MMdd_HHmmss",
                        Locale.getDefault()
                    )
                    // The pattern yields only digits and underscores, so the replace calls change
                    // nothing, and two conversions started in the same second get the same file
                    // name.
                    val dateStr = sdf.format(Date(System.currentTimeMillis()))
                    val fname = "G1REC_" + dateStr.replace(" ", "").replace("-", "_") + ".gif"
                    val outputPath = "$outputDir/$fname"
                    // Output runs at 18 fps and 480 px wide, with -1 keeping the aspect ratio; a
                    // 1920x1080 input becomes 480x270. The input path is wrapped in quotes.
                    val ffmpegCmd = ArrayList<String>(
                        mutableListOf(
                            "-i", "\"$input\"",
                            "-vf", "fps=18,scale=480:-1:flags=lanczos",
                            "-preset", "ultrafast",
                            outputPath
                        )
                    )
                    // Any earlier conversion is cancelled first, so only the newest job is kept in
                    // conversionJob.
                    if (act.conversionJob != null) {
                        act.conversionJob!!.cancel(null)
                    }
                    // Runs on the IO dispatcher in its own scope, not tied to the activity;
                    // conversionJob is the only handle for cancelling it.
                    act.conversionJob = CoroutineScope(Dispatchers.IO).launch(
                        block = GifConversionCoroutine(ffmpegCmd, act, outputPath, null)
                    )
                } else {
                    // A request with no file path logs a message and cancels instead of
                    // converting.
                    act.logScreenEvent(act.getString(2131952097))
                    act.cancelConversion()
                }
                return
            }

            9 -> {
                val registry = this.target as ListenerRegistry
                val result = this.payload as DispatchResult
                // The lock is held across all callbacks, so other threads cannot change the
                // registry until every listener has been told; size is read once before the loop.
                synchronized(registry.lock) {
                    val listeners = registry.listeners
                    val size = listeners.size
                    for (i in 0 until size) {
                        (listeners[i] as DispatchListener).onResult(result, false)
                    }
                }
                return
            }

            10 -> {
                val act = this.target as ViewScreenshotActivity
                val intent = this.payload as f.i_2
                act.galleryLauncher.a(intent, null)
                return
            }

            11 -> {
                val holder = this.target as PaywallHolder
                val feature = this.payload as ResultHolder
                (holder.controller as PaywallController).submit(feature, 3)
                return
            }

            12 -> {
                val dialog = this.target as FloatingButtonDialog
                val panel = this.payload as EditorPanelBinding
                // The width is read when this runs, so posting it after layout stores the measured
                // width; before layout it is 0.
                dialog.getViewModel().putInt(panel.trimEndIcon.getWidth(), "ROOT_WIDTH_OF_FBT")
                return
            }

            13 -> {
                val act = this.target as ViewVideoPortraitActivity
                val intent = this.payload as f.i_2
                act.resultLauncher.a(intent, null)
                return
            }

            14 -> {
                val act = this.target as ViewVideoPortraitActivity
                val path = this.payload as String
                act.player = ExoPlayerBuilder(act).build()
                // Set before prepare() so playback starts as soon as the player is ready.
                act.player.setPlayWhenReady(true)
                val media = MediaItemFactory.fromUri(Uri.parse(path))
                act.player.setMediaItem(media)
                act.player.prepare()
                (act.binding.playerView as PlayerView).setPlayer(act.player)
                (act.binding.playerView as PlayerView).setKeepScreenOn(true)
                // Runs ViewVideoTask after a 2000 ms delay on the activity's handler.
                act.handler.postDelayed(ViewVideoTask(act, 3), 2000L)
                act.player.listeners.add(ExpandPlayListener(1))
                (act.binding.playerView as PlayerView).setControllerVisibilityListener(
                    VisibilityListener(act, 2)
                )
                return
            }

            15 -> {
                val p = this.target as DecorViewWrapper
                val intent = this.payload as Z_2
                (p.view as PreviewView).p0.g(intent)
                return
            }

            16 -> {
                val pv = this.target as TextureViewImpl
                val intent = this.payload as Z_2
                // Pending state is cleared only if it still belongs to this same request, so a
                // newer pending request is kept.
                if (pv.pendingRequest != null && pv.pendingRequest === intent) {
                    pv.pendingRequest = null
                    pv.pendingFuture = null
                }
                // The completer is cleared after completing, so it is completed only once.
                pv.frameCompleter?.let {
                    it.complete()
                    pv.frameCompleter = null
                }
                return
            }

            17 -> {
                val fragment = this.target as RecordAudioFragment
                val event = this.payload as DispatchLambda
                // The event is dropped once the fragment is no longer added.
                if (fragment.isAdded) {
                    event()
                }
                return
            }

            18 -> {
                val ad = this.target as AdManager
                val callback = this.payload as ScreenEventHandler
                callback.set(ad)
                return
            }

            19 -> {
                val s = this.target as t_2
                val completer = this.payload as Completer<Any?>
                val cameraContext = s.g
                val registry = cameraContext.stateRegistry
                // All camera state is cleared and the open count reset to 0 under the registry
                // lock, before the camera executor is shut down.
                synchronized(registry.lock) {
                    registry.cameraStates.clear()
                    registry.stateListeners.clear()
                    registry.openCameras.clear()
                    registry.pendingOpens.clear()
                    registry.openCount = 0
                }
                cameraContext.cameraExecutor.shutdown()
                if (s.f != null) {
                    val executor = s.d
                    if (executor is androidx.camera.core.n_2) {
                        synchronized(executor.X) {
                            // Checked under the executor's own lock so shutdown() is called only
                            // once.
                            if (!executor.Y.isShutdown()) {
                                executor.Y.shutdown()
                            }
                        }
                    }
                    s.f.quit()
                }
                // The completer is set only after all shutdown steps above have run.
                completer.set(null)
                return
            }

            20 -> {
                val e = this.target as I_2
                val callback = this.payload as ScreenEventHandler
                callback.set(e)
                return
            }

            21 -> {
                val e = this.target as L_2
                val intent = this.payload as Z_2
                e.g(intent)
                return
            }

            22 -> {
                val p = this.target as ResolvedFeatureGroup?
                val pkg = this.payload as FeatureConfig
                val ids = HashSet<Any?>()
                if (p != null) {
                    ids.addAll(p.features)
                }
                // Only checks that the handler is set and of the expected type.
                pkg.handler as FeatureHandler
                return
            }

            23 -> {
                val oldFrag = this.target as v0_2
                val newFrag = this.payload as v0_2
                // Only reads both fragments, which must not be null; nothing else is done.
                val inFragment: androidx.fragment.app.F_2 = oldFrag.c
                val outFragment: androidx.fragment.app.F_2 = newFrag.c
                val transitionImpl = k0_2.a
                return
            }

            24 -> {
                val view = this.target as View
                val sharedElements = this.payload as Rect
                r0_2.j(sharedElements, view)
                return
            }

            25 -> {
                val operation = this.target as o_2
                val container = this.payload as ViewGroup
                val operations = operation.c
                val size = operations.size
                for (i in 0 until size) {
                    val proc = operations[i] as p_2
                    val fragment = proc.b as v0_2
                    // Fragments without a view are skipped.
                    val view = fragment.c.getView()
                    if (view != null) {
                        android.support.v4.media.session.a_2.a(
                            fragment.a,
                            view,
                            container
                        )
                    }
                }
                return
            }

            26 -> {
                val act = this.target as VoiceChangeActivity
                val path = this.payload as String
                act.mediaPlayer = ExoPlayerBuilder(act).build()
                val media = MediaItemFactory.fromUri(Uri.parse(path))
                act.mediaPlayer?.setMediaItem(media)
                act.mediaPlayer?.setRepeatMode(0)
                val params = MediaTrackInfo(1.0f, act.playbackSpeed)
                act.mediaPlayer?.setPlaybackParameters(params)
                act.mediaPlayer?.setPlayWhenReady(true)
                act.mediaPlayer?.prepare()
                (act.getBinding() as VoiceChangeBinding).playerView.setPlayer(act.mediaPlayer)
                (act.getBinding() as VoiceChangeBinding).prevButton.setImageResource(2131231797)
                // Cancels the previous progress loop so only one is running against the new
                // player.
                if (act.loadJob != null) {
                    act.loadJob!!.cancel(null)
                }
                act.loadJob = W_2.f(act).launch(
                    block = PlaybackProgressLoop(act, null)
                )
                return
            }

            27 -> {
                (this.target as C_2).s(this.payload as ListenableFuture<*>)
                return
            }

            28 -> {
                val setter = this.target as C_2
                val events = this.payload as com.google.common.collect.B_2
                setter.p(events)
                return
            }

            else -> {
                val componentHolder = this.target as com.google.firebase.components.n_2
                val sink = this.payload as SinkEvent
                // A second call throws, because b no longer holds n_2.d after the first one.
                if (componentHolder.b !== com.google.firebase.components.n_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The old value of a is taken and replaced under the holder's lock, so concurrent
                // readers see either the old state or the new sink.
                val prevSink = synchronized(componentHolder) {
                    val current = componentHolder.a
                    componentHolder.a = null
                    componentHolder.b = sink
                    current
                }
                // The earlier holder is notified after the lock has been released.
                prevSink.handle(sink)
                return
            }
        }
    }
}
