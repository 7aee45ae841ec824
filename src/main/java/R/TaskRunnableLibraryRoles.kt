/*
 * Runs one of many small jobs picked by an integer action id, using two stored objects, target and
 * payload, which each constructor fills together with its id. Each branch casts target and payload
 * to the types its id expects, so an id paired with objects of other types fails with a
 * ClassCastException. The branches build SurfaceTextures for preview requests, settle a
 * TaskCompletionSource, notify listeners under a lock, tear down a camera context, run
 * fragment-transition steps, pass Guava futures on, and hand a sink to a component holder once. No
 * state is kept between runs beyond what the branches write into the objects they are given.
 */
package R

import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.view.Surface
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
import callbacks.FeatureConfig
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.C_2
import com.google.common.util.concurrent.ListenableFuture
import concurrent.Completer
import config.FeatureHandler
import decor.DecorViewWrapper
import dispatch.ActionCallback
import dualpreview.PreviewOwner
import dualpreview.TextureReleaseListener
import events.DispatchListener
import events.ListenerRegistry
import features.ResolvedFeatureGroup
import function.ResultConsumer
import gl.GlChecks
import handlers.ActionHandler
import java.util.HashSet
import java.util.concurrent.atomic.AtomicReference
import media.MediaItemFactory
import media.MediaTrackInfo
import app.util6.ExoPlayer2
import app.util6.ExoPlayerBuilder
import providers.SinkEvent
import results.DispatchResult
import tasks.AnalyticsSource
import app.camera.texture.TextureViewImpl

// Not built (listed in build-excludes.txt). The roles R8 merged into TaskRunnable from CameraX, fragment transitions, Guava futures, the GMS tasks and Firebase components,
// moved here unchanged from TaskRunnable.kt. They run inside those libraries; nothing in the app calls them.
internal class TaskRunnableLibraryRoles {
    /**
     * Action 23 keeps both fragment wrappers as target and payload; the changes argument is not
     * stored.
     */
    constructor(targetFrag: v0_2, incomingFrag: v0_2, changes: o_2) {
        this.actionId = 23
        this.target = targetFrag
        this.payload = incomingFrag
    }

    /**
     * Action 27 stores the setter as target and the future as payload; frameCounter is not stored.
     */
    constructor(request: C_2, frameCounter: Int, future: ListenableFuture<*>) {
        this.actionId = 27
        this.target = request
        this.payload = future
    }

    /**
     * Action 24 stores the view as target and the rect as payload, the order branch 24 reads them
     * back in; frag is not stored.
     */
    constructor(frag: r0_2, view: View, sharedElements: Rect) {
        this.actionId = 24
        this.target = view
        this.payload = sharedElements
    }


            /**
             * Action 0 builds a surface for one preview request on the renderer's single texture,
             * sized to the request's resolution, e.g. a 1920×1080 request gets a 1920×1080 default
             * buffer.
             */
            0 -> {
                val s = this.target as SupportResult
                val r = this.payload as Z_2
                // The counter goes up before the GL checks, so a request that then fails them has
                // still been counted.
                s.frameCounter++
                val res = s.renderer
                // The texture must belong to the renderer's initialized GL context, so both checks
                // run before the texture is wrapped.
                GlChecks.checkInitialized(res.initialized, true)
                GlChecks.checkGlThread(res.glThread)
                val textureId = res.textureId
                val surfaceTexture = SurfaceTexture(textureId)
                val resolution = r.b
                surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight())
                val surface = Surface(surfaceTexture)
                val targetSurface = s.executor
                r.b(targetSurface, ActionCallback(14, s, r))
                r.a(surface, targetSurface, SurfaceResultListener(s, r, surfaceTexture, surface))
                // Frame callbacks reach s on glHandler's thread, not on the thread that produced
                // the frame.
                surfaceTexture.setOnFrameAvailableListener(s, s.glHandler)
                return
            }

            /**
             * Action 1 hands a new wrapper around the callback to whatever consumer the reference
             * holds when this runs; if the reference is empty, the cast throws.
             */
            1 -> {
                val cb = this.target as BannerCallback
                val p = this.payload as AtomicReference<*>
                (p.get() as ResultConsumer).accept(androidx.camera.core.h_2(cb))
                return
            }

            /**
             * Action 2 repeats action 0 for a two-texture renderer: r.e picks the texture, so true
             * uses primaryTextureId and stores the result as primaryTexture, and false uses the
             * secondary texture.
             */
            2 -> {
                val s = this.target as PreviewOwner
                val r = this.payload as Z_2
                s.frameCount++
                val res = s.renderer
                val isFront = r.e
                val resolution = r.b
                GlChecks.checkInitialized(res.initialized, true)
                GlChecks.checkGlThread(res.glThread)
                val textureId = if (isFront) res.primaryTextureId else res.secondaryTextureId
                val surfaceTexture = SurfaceTexture(textureId)
                surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight())
                val surface = Surface(surfaceTexture)
                r.a(surface, s.executor, TextureReleaseListener(s, surfaceTexture, surface))
                if (isFront) {
                    s.primaryTexture = surfaceTexture
                } else {
                    s.secondaryTexture = surfaceTexture
                    // Only the secondary texture registers s for frame callbacks; frames on the
                    // primary texture do not call s.
                    surfaceTexture.setOnFrameAvailableListener(s, s.glHandler)
                }
                return
            }

            /**
             * Action 3 asks the callback for an output surface, registers it with the renderer and
             * records it under that callback; a second run for the same callback replaces its map
             * entry.
             */
            3 -> {
                val s = this.target as PreviewOwner
                val cb = this.payload as BannerCallback
                val surface = cb.getSurface(s.executor, ActionHandler(2, s, cb))
                s.renderer.registerOutputSurface(surface)
                s.outputSurfaces[cb] = surface
                return
            }


            /**
             * Action 5 always settles the task, with the call's result or the thrown Exception; an
             * Error is not caught and leaves the task pending.
             */
            5 -> {
                val o = this.target as AnalyticsSource
                val tcs = this.payload as TaskCompletionSource<Any>
                try {
                    tcs.setResult(o.call())
                } catch (e: Exception) {
                    tcs.setException(e)
                }
                return
            }


            /**
             * Action 9 tells each listener while holding the registry lock, so code that changes
             * the list under the same lock waits until all have been told; the count is read once,
             * before the loop.
             */
            9 -> {
                val registry = this.target as ListenerRegistry
                val result = this.payload as DispatchResult
                synchronized(registry.lock) {
                    val listeners = registry.listeners
                    val size = listeners.size
                    for (i in 0 until size) {
                        (listeners[i] as DispatchListener).onResult(result, false)
                    }
                }
                return
            }


                return
            }

            /**
             * Action 15 needs the wrapper's view to be a PreviewView, or the cast throws.
             */
            15 -> {
                val p = this.target as DecorViewWrapper
                val intent = this.payload as Z_2
                (p.view as PreviewView).p0.g(intent)
                return
            }

            /**
             * Action 16 clears the pending request and future only when the finished request is
             * the same object that is still pending (identity, not equality), so a newer pending
             * request is kept.
             */
            16 -> {
                val pv = this.target as TextureViewImpl
                val intent = this.payload as Z_2
                if (pv.pendingRequest != null && pv.pendingRequest === intent) {
                    pv.pendingRequest = null
                    pv.pendingFuture = null
                }
                // The waiting completer is completed and then dropped, so a later run finds null
                // and does not complete it again.
                pv.frameCompleter?.let {
                    it.complete()
                    pv.frameCompleter = null
                }

            // Action 19 clears every camera-state collection and resets openCount to 0 under the
            // registry lock, shuts the camera executor down and, when s.f is non-null, also tears
            // that part down; the completer is set only after all of this, so a waiter sees the
            // teardown as finished.
            19 -> {
                val s = this.target as t_2
                val completer = this.payload as Completer<Any?>
                val cameraContext = s.g
                val registry = cameraContext.stateRegistry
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
                        // The isShutdown check and the shutdown run together under the executor's
                        // lock object, so two teardowns cannot interleave between them.
                        synchronized(executor.X) {
                            if (!executor.Y.isShutdown()) {
                                executor.Y.shutdown()
                            }
                        }
                    }
                    s.f.quit()
                }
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

            // Action 24 passes the stored rect and view to r0_2.j in rect, view order.
            24 -> {
                val view = this.target as View
                val sharedElements = this.payload as Rect
                r0_2.j(sharedElements, view)
                return
            }

            // Action 25 visits each operation in the list and calls the helper only for fragments
            // whose view exists, passing that view and the container; fragments without a view are
            // skipped.
            25 -> {
                val operation = this.target as o_2
                val container = this.payload as ViewGroup
                val operations = operation.c
                val size = operations.size
                for (i in 0 until size) {
                    val proc = operations[i] as p_2
                    val fragment = proc.b as v0_2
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


            // Action 27 hands the future stored by the second constructor to the setter.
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
                // Any other id: the holder accepts a sink only once, because after the first call
                // b no longer equals n_2.d and a repeat throws IllegalStateException.
                val componentHolder = this.target as com.google.firebase.components.n_2
                val sink = this.payload as SinkEvent
                if (componentHolder.b !== com.google.firebase.components.n_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The old value is swapped out and the sink swapped in under the holder's lock,
                // and handle is called after the lock is released, so it does not run while other
                // threads wait on the holder.
                val prevSink = synchronized(componentHolder) {
                    val current = componentHolder.a
                    componentHolder.a = null
                    componentHolder.b = sink
                    current
                }
                prevSink.handle(sink)
                return
            }

}
