/*
 * Routes one integer argument to a target whose type depends on the action kind. Each branch casts
 * target to the type that kind expects, so a target of the wrong type fails with a
 * ClassCastException. Kinds without their own branch hand args to the target's h method. The
 * secondary constructor fixes the kind at 7 and stores the renderer index as the argument.
 */
package app.task

import app.util6.H_2
import D1.K_2
import J.W_2
import J.q_2
import android.os.Looper
import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.components.MultiKindRunnable
import k1.B_2
import m2.y_2
import app.util6.v_2
import x.e0_2
import x0.b_2

// Not built (listed in build-excludes.txt). The roles R8 merged into UiTask from Material's SideSheetBehavior, media3's player and media source, the lifecycle registry and other library internals.
// Moved here unchanged from UiTask.kt; they run inside those libraries and nothing in the app constructs these kinds.
internal class UiTaskLibraryRoles {
    constructor(player: H_2, rendererIndex: Int, flag: Boolean) : this(target = player, args = rendererIndex, actionType = 7)

            3 -> {
                val behavior = target as SideSheetBehavior<*>
                val settledState = args
                // If the sheet view is not available, this kind does nothing. Otherwise the sheet
                // is moved to the state given in args.
                val sheet = behavior.p_3.get() as View?
                if (sheet != null) {
                    behavior.y(sheet, false, settledState)
                }
            }

            7 -> {
                val player = target as H_2
                val rendererIndex = args
                val analyticsCollector = player.x0
                val rendererId = (player.X[rendererIndex].e as n1.a_2).Y
                analyticsCollector.O(
                    analyticsCollector.N(),
                    1033,
                    y_2(20)
                )
            }

            8 -> {
                val loadTask = target as K_2
                val index = args
                val playerWrapper = loadTask.b
                val player2 = B_2.a
                val mediaSource = playerWrapper.X.D
                val request = v_2(index)
                // The boolean passed here compares the calling thread's looper with the looper the
                // source is tied to.
                androidx.camera.core.c_2.r(Looper.myLooper() == (mediaSource.c as k1.y_2).a.looper)
                // The counter is raised before the request runnable (kind 11) is queued, and N
                // then receives the same index.
                mediaSource.a++
                mediaSource.H(MultiKindRunnable(11, mediaSource, request))
                val isArrived = mediaSource.e as Int?
                mediaSource.N(index)
            }

            10 -> {
                val key = target as q_2
                val b = args
                key.a(b)
            }

            11 -> {
                val regions = target as LinkedHashSet<*>
                val lifecycle = args
                for (region in regions) {
                    region as e0_2
                    // Only lifecycle value 5 acts; any other value skips every region.
                    if (lifecycle == 5) {
                        // Each region is locked on its o field while p is read, so the list's size
                        // is taken once, inside the lock.
                        synchronized(region.o) {
                            if (region.l()) {
                                if (region.p != null) {
                                    e0_2.k()
                                    // a() runs on each W_2 entry of p in list order, and only for
                                    // regions whose l() check passes.
                                    val sizeAfterLoop = region.p.size
                                    for (i in 0 until sizeAfterLoop) {
                                        (region.p[i] as W_2).a()
                                    }
                                }
                            }
                        }
                        continue
                    }
                }
            }

            else -> (target as b_2).h(args)
}
