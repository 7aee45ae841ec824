/*
 * Holds runnable bodies chosen by an integer kind, each acting on `_target` cast to the type its
 * branch expects. They detach and release surfaces, complete or cancel futures, adjust counters
 * and trigger layout or sheet updates. Kind and target must be paired, or the cast throws.
 */
package app.dispatch

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.billing.IncludedLayouts
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import futures.Completer
import futures.TaskFuture
import java.util.concurrent.ScheduledFuture

// Not built (listed in build-excludes.txt). The roles R8 merged into ActionRunnable from Guava, media3, Material (button, carousel, bottom sheet), SwipeRefreshLayout, Glide, WorkManager and futures,
// moved here unchanged from ActionRunnable.kt. They run inside those libraries; nothing in the app calls them.
internal class ActionRunnableLibraryRoles {
            0 -> (_target as Orderings).update()

            /**
             * Completes the held completer with null and clears it, so a second run finds nothing
             * and does nothing.
             */
            3 -> {
                val holder = _target as tasks.CompleterHolder
                val completer = holder.completer
                if (completer != null) { completer.set(null); holder.completer = null }
            }
            4 -> { (_target as frames.ResourceHolder).handle.dispose() }
            5 -> { (_target as frames.Counter).count-- }
            /**
             * Posts the frame callback to its choreographer for the next vsync.
             */
            6 -> { // frames.FrameCallback
                val frameCallback = _target as frames.FrameCallback
                frameCallback.choreographer.postVsyncCallback(frameCallback)
            }

            /**
             * Detaches the surface from every wrapped player before releasing it, so no player
             * keeps rendering into a released surface. It then releases the texture and the
             * surface and nulls both fields, so a repeat run releases nothing twice.
             */
            8 -> { // video.PlayerSurface
                val holder = _target as video.PlayerSurface
                val surface = holder.surface
                if (surface != null) { for (w in holder.wrappers) { w.player.setSurface(null) } }
                val st = holder.surfaceTexture
                st?.release()
                surface?.release()
                holder.surfaceTexture = null
                holder.surface = null
            }

            10 -> MaterialButton.a((_target as MaterialButton))

            12 -> (_target as CarouselLayoutManager).s0()

            15 -> {
                val layoutsValue = (_target as work.LayoutsHolder).layouts
                val il = layoutsValue as IncludedLayouts
            }
            16 -> { (_target as work.PendingTask).execute() }
            17 -> { // transition.SheetHolder
                val holder = _target as transition.SheetHolder
                if (holder.sheet.state == 4 || holder.sheet.state == 5) holder.sheet.animateSheet(false)
            }
            18 -> {
                val engineTask = _target as com.bumptech.glide.load.engine.k_2
                val content = engineTask.Y as transition.Content
                if (content.state == 10) content.refresh()
            }
            /**
             * cancel(true) may interrupt a running task, unlike completing the completer with null
             * in kind 24.
             */
            19 -> (_target as TaskFuture).cancel(true)

            21 -> { //SwipeRefreshLayout
                val srl = _target as SwipeRefreshLayout
                srl.l()
            }

            23 -> { (_target as ScheduledFuture<*>).cancel(true) }
            24 -> { (_target as Completer).set(null) }

            /**
             * Registers, with the host's registrar, a PurchaseOfferRunnable of kind 17 built
             * around the same host.
             */
            28 -> { val host = _target as purchase.PurchaseHost; val registrar = host.registrar; val runnable = PurchaseOfferRunnable(host, 17); (registrar as registry.Registrar).register(runnable) }

}
