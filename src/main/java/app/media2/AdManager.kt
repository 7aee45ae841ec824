/*
 * Combines several callback roles in one class, and kind chooses how some of them behave. The
 * insets callback pads a view from the incoming insets. The event callback either sets a timer
 * flag or reads a listener under locks. The factory callback returns one of three scheduled
 * executors or a shared instance. kind is the only state.
 */
package app.media2

import android.util.Log
import android.view.View
import com.antonkarpenko.ffmpegkit.Log as FfmpegLog
import com.antonkarpenko.ffmpegkit.LogCallback
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.concurrent.ExecutorsRegistrar
import java.util.concurrent.ScheduledExecutorService

class AdManager(val kind: Int) : k1.h_2<Any?>, G0.o_2, com.google.firebase.components.e_2<Any>,
    OnFailureListener, k1.f_2<Any?>, za.a_2, LogCallback {

    /**
     * All three kind branches do the same thing: padding becomes the four sides read through
     * insets.a.h(519), and the insets come back as received.
     */
    override fun C(view: View, insets: G0.B0): G0.B0 {
        when (kind) {
            2 -> {
                val baseInsets = insets.a.h(519)
                view.setPadding(
                    baseInsets.a,
                    baseInsets.b,
                    baseInsets.c,
                    baseInsets.d
                )
                return insets
            }
            10 -> {
                val barInsets = insets.a.h(519)
                view.setPadding(barInsets.a, barInsets.b, barInsets.c, barInsets.d)
                return insets
            }
            else -> {
                val barInsets = insets.a.h(519)
                view.setPadding(barInsets.a, barInsets.b, barInsets.c, barInsets.d)
                return insets
            }
        }
    }

    override fun a(event: Any?) {
        when (kind) {
            0 -> {
                event as p1.z_2
                val timer = event.b
                // N is set only when this event is the timer's current j and M is true.
                if (event == timer.j && timer.M) {
                    timer.N = true
                }
                return
            }
            else -> {
                val listener = (event as p1.y_2).a.n
                if (listener != null) {
                    // Y must be an F_2 or the cast throws. s0 is read while holding the lock on X,
                    // then c is locked while f is read.
                    val renderer: n1.a_2 = listener.Y as app.media2.F_2
                    val capabilitiesListener = synchronized(renderer.X) {
                        renderer.s0
                    }
                    if (capabilitiesListener != null) {
                        synchronized(capabilitiesListener.c) {
                            capabilitiesListener.f.javaClass
                        }
                    }
                }
                return
            }
        }
    }

    override fun accept(event: Any?) {
        (event as x1.Y_2).b.javaClass
    }

    override fun apply(p0: FfmpegLog?) {}

    /**
     * Kinds 3, 4 and 5 map to ExecutorsRegistrar fields a, c and b, in that order. Any other kind
     * returns q6.j_2.INSTANCE.
     */
    override fun h(container: x.V_2): Any {
        return when (kind) {
            3 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            4 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            5 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            else -> q6.j_2.INSTANCE
        }
    }

    override fun onFailure(p0: Exception) {
        // Logs the exception with its stack trace and does not rethrow.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", p0)
    }

    override fun run() {}
}
