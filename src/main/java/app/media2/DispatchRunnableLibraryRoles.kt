/*
 * Runs one library callback chosen by an integer kind, casting a shared target and payload to the
 * types that kind expects. The callbacks cover audio routing, player artwork, thread setup, camera
 * open and capture results, use-case state, camera listing, image-writer shutdown, fonts and crash
 * recording. Kind 1 only reads the routed device and posts a new instance with kind 2 to the
 * target's handler, so the routing update runs later on that handler's thread. A kind paired with
 * the wrong argument types fails with a ClassCastException at its first cast.
 */
package app.media2

import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioDeviceInfo
import android.media.AudioRouting
import android.media.ImageWriter
import android.os.Handler
import android.os.StrictMode
import android.util.ArrayMap
import android.util.Log
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.media3.ui.PlayerView
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

// Not built (listed in build-excludes.txt). The roles R8 merged into DispatchRunnable from media3 (audio routing, artwork, renderers), CameraX (camera open, capture callbacks, use cases, camera presence, image writer), Firebase Crashlytics, the font and thread-factory helpers and other library internals.
// Moved here unchanged from DispatchRunnable.kt; they run inside those libraries and nothing in the app constructs these kinds.
internal class DispatchRunnableLibraryRoles {
    /**
     * Fixes the kind at 16, so building from a core and a throwable records that throwable as a
     * non-fatal error against the core's controller.
     */
    constructor(core: v6.o_2, error: Throwable) : this(16, core, error)

            0 -> {
                val delivery = target as D1.K_2
                val result = payload as n1.b_2
                n1.s_2.a(delivery.b.X.G, result)
            }

            1 -> {
                val state = payload as AudioRouting
                val exchange = target as f3.i_2
                // When routedDevice is null, nothing is posted, so no update is made until a
                // device is routed.
                state.routedDevice?.let {
                    (exchange.e0 as Handler).post(
                        DispatchRunnable(
                            kind = 2,
                            target = exchange,
                            payload = it
                        )
                    )
                }
            }

            2 -> {
                val device = payload as AudioDeviceInfo
                val exchange = target as f3.i_2
                if ((exchange.f0 as p1.p_2?) != null) {
                    val controller = ((exchange.Z as androidx.fragment.app.A_2).X as p1.v_2).i
                    // Only a device different from the stored one triggers the work. Reporting the
                    // same device twice leaves controller.i and the computed capabilities
                    // untouched.
                    if (controller != null && device != controller.i) {
                        controller.i = device
                        val context = controller.a
                        val attributes = controller.j
                        val devices = controller.a()
                        // Registering a null receiver registers nothing. The call only returns the
                        // last sticky HDMI plug intent, or null if none was broadcast, and that
                        // result feeds the capability computation along with the attributes and
                        // the device list.
                        val sticky = context.registerReceiver(
                            null,
                            IntentFilter("android.media.action.HDMI_AUDIO_PLUG")
                        )
                        controller.b(p1.b_2.b(context, sticky, attributes, device, devices))
                    }
                }
            }

            3 -> PlayerView.a(target as PlayerView, payload as Bitmap)
            6 -> (target as ob.h_2).B(payload as pb.c_2)
            7 -> {
                val factory = target as q6.a_2
                val runnable = payload as Runnable
                // The factory's priority and StrictMode policy are applied to the current thread
                // before the task runs, so the task runs under them. A null policy leaves the
                // thread's existing policy in place.
                android.os.Process.setThreadPriority(factory.Z)
                val policy = factory.e0
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            8 -> {
                val callable = target as Callable<*>
                val handle = payload as androidx.fragment.app.A_2
                val holder = handle.X as q6.g_2<Any?>
                // The value goes to holder.i and any Exception goes to holder.j. Errors are not
                // caught, so neither method sees them.
                try {
                    holder.i(callable.call())
                } catch (ex: Exception) {
                    holder.j(ex)
                }
            }

            9 -> {
                val latch = payload as CountDownLatch
                (target as q8.i_2).j()
                // countDown comes after j(), so a waiting thread resumes only once j has returned.
                // If j throws, the latch is never released.
                latch.countDown()
            }

            13 -> {
                val callback = payload as DispatchRunnable
                val handler = target as J.m0_2
                (handler.f0 as u1.k_2).j()
                // Run the callback while holding the lock.
                val countdown = handler.e0 as u1.e_2
                synchronized(countdown.a) {
                    countdown.b()
                    callback.run()
                }
            }

            17 -> {
                val camera = target as x.i_2
                val completer = payload as l0.h_2<Any?>
                val openTime = camera.p()
                M.i_2.e(K.d_2.j(P4.e_2(camera, openTime)), completer)
            }

            18 -> {
                val camera = target as x.i_2
                val key = payload as J.q_2
                // The key is removed from both the set b and the map c, keeping the two
                // collections in step.
                val registry = camera.z
                (registry.b as HashSet<Any?>).remove(key)
                (registry.c as ArrayMap<Any?, Any?>).remove(key)
            }

            19 -> {
                val callbacks = target as B.g_2
                val result = payload as TotalCaptureResult
                // Matching callbacks are gathered first and removed after the loop, because
                // removing from the HashSet while iterating it would throw
                // ConcurrentModificationException. For example, with pending {A, B} where only B's
                // a(result) returns true, pending ends as {A}.
                val done = HashSet<x.h_2>()
                val pending = callbacks.b as HashSet<x.h_2>
                for (callback in pending) {
                    if (callback.a(result)) {
                        done.add(callback)
                    }
                }
                if (!done.isEmpty()) {
                    pending.removeAll(done)
                }
            }

            14 -> {
                val renderer = target as u1.n_2
                renderer.E0.set(renderer.y(payload as app.util6.I_2, renderer.y0, 0))
            }
            15 -> {
                val error = payload as String
                (target as v6.k_2).c(error, false)
            }

            16 -> {
                val core = target as v6.o_2
                val error = payload as Throwable
                val map = Collections.emptyMap<String, String>()
                val controller = core.g
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val session = controller.n
                // The error is written only when there is no session n or its flag e is false. The
                // timestamp is in whole seconds, so 12,345 ms becomes 12.
                if (session == null || !session.e.get()) {
                    val timestamp = currentTimeMillis / 1000L
                    val sessionId = controller.e()
                    // With no open session id, the error is dropped after a warning.
                    if (sessionId == null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.",
                            null
                        )
                    } else {
                        val metadata = x6.c_2(sessionId, timestamp, map)
                        val recorder = controller.m
                        Log.isLoggable("FirebaseCrashlytics", 2)
                        recorder.i(error, thread, "error", metadata, false)
                    }
                }
            }

            20 -> {
                (target as J.G0_2).a(payload as J.K0_2)
            }

            22 -> {
                val camera = target as x.v_2
                val useCase = payload as String
                camera.v("Use case $useCase INACTIVE")
                val states = camera.X.a
                // The use case's f flag is cleared, but the entry is removed only if e is also
                // false, so an entry with e set stays in the map. L() runs whether or not an entry
                // existed.
                if (states.containsKey(useCase)) {
                    val state = states[useCase] as J.X0_2
                    state.f = false
                    if (!state.e) {
                        states.remove(useCase)
                    }
                }
                camera.L()
            }

            23 -> {
                val presence = target as Eb.j_2
                val completer = payload as l0.h_2<Any?>
                try {
                    val ids = (presence.g0 as y.c_2).c()
                    val cameras = ArrayList<androidx.camera.core.p_2>(ids.size)
                    for (id in ids) {
                        // Each id becomes its own single-element list. A null id throws
                        // NullPointerException, which the CameraAccessExceptionCompat handler
                        // below does not catch.
                        cameras.add(androidx.camera.core.p_2(arrayListOf(id!!), null))
                    }
                    cameras.joinToString()
                    presence.t(cameras, null)
                    completer.b(cameras)
                } catch (compat: CameraAccessExceptionCompat) {
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", compat)
                    val unavailable = CameraUnavailableException(compat)
                    presence.t(null, unavailable)
                    completer.d(unavailable)
                }
            }

            24 -> {
                val session = target as J.Q_2
                val holder = payload as app.util6.I_2
                // j() on the session runs before the Y flag is cleared and the writer is closed.
                // When X is null, only the flag is cleared.
                session.j()
                (holder.Y as AtomicBoolean).set(false)
                val writer = holder.X as ImageWriter?
                if (writer != null) {
                    writer.close()
                }
            }

            25 -> {
                // The fallback may be null and is passed on as it is.
                val fallback = payload as Typeface?
                (target as x0.b_2).i(fallback)
            }

            26 -> {
                (target as k1.f_2<Any?>).accept(payload)
            }

            27 -> {
                (target as x1.T_2).D(payload as F1.A_2)
            }

            else -> {
                // Every kind without its own branch above ends up here. The payload list is handed
                // to Z's h together with the string held in Y.
                val recorder = target as B6.d_2
                val list = payload as List<*>
                (recorder.Z as x6.h_2).h(recorder.Y as String, list)
            }
}
