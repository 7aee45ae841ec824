/*
 * Forwards camera device events in one of two ways, chosen by mode. In mode 1, target holds a
 * filtered copy of callbacks, and each event (opened, disconnected, error, closed) goes to every
 * one of them in order. Otherwise target is a session. Its two pending sets are copied under the
 * lock on session.Z and handed to its executor, then three sets are cleared and each child
 * returned by t() is cleaned up. The copy must come before the release, because the release
 * empties the sets being copied.
 */
package app.overlay2

import J.W_2
import L.g_2
import x.H_2
import x.V_2
import x.e0_2
import x.p_2

// Not built (listed in build-excludes.txt). The two CameraX roles R8 merged into CameraStateDispatcher (mode 1, the
// device callback that forwards to a list of callbacks, and mode 2, the capture-session release of a Camera2 camera),
// moved here unchanged from CameraStateDispatcher.kt. They run inside CameraX; the app creates only mode 0.
internal class CameraStateDispatcherLibraryRoles {
    /**
     * Callbacks of type H_2 are left out, and the list is a new one, so later changes to the
     * caller's list do not reach it.
     */
    constructor(callbacks: ArrayList<CameraDevice.StateCallback>) {
        mode = 1
        this.target = java.util.ArrayList<CameraDevice.StateCallback>().apply {
            for (cb in callbacks.filter { it !is H_2 }) {
                add(cb)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun dispatchPending() {
        val session = target as V_2
        // A LinkedHashSet keeps insertion order and holds an item found in both sets only once.
        // Copying under the lock lets the executor work on the copy without holding it.
        val pending = java.util.LinkedHashSet<Any?>().apply {
            synchronized(session.Z) {
                addAll(session.g0 as java.util.LinkedHashSet<Any?>)
                addAll(session.e0 as java.util.LinkedHashSet<Any?>)
            }
        }
        (session.Y as g_2).execute(p_2(pending, 3))
    }

    fun releaseResources() {
        val session = target as V_2
        // The children are read and the three sets emptied inside one synchronized block.
        val children = synchronized(session.Z) {
            session.t().also {
                (session.g0 as java.util.LinkedHashSet<*>).clear()
                (session.e0 as java.util.LinkedHashSet<*>).clear()
                (session.f0 as java.util.LinkedHashSet<*>).clear()
            }
        }
        for (child in children) {
            cleanup(child as e0_2)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun cleanup(child: e0_2) {
        synchronized(child.a) {
            // j is set to null once its steps have run, so a second cleanup of the same child
            // skips them. child.t.u() still runs every time.
            val emitReleaseFun = child.j
            if (emitReleaseFun != null) {
                (emitReleaseFun as List<W_2>).forEach { step -> step.b() }
                child.j = null
            }
        }
        child.t.u()
    }

            1 -> dispatchToListeners(camera)
            1 -> {
                for (listener in target as java.util.ArrayList<CameraDevice.StateCallback>)
                    listener.onDisconnected(camera)
            }
            else -> {
                dispatchPending()
                releaseResources()
            }
            1 -> {
                for (listener in target as java.util.ArrayList<CameraDevice.StateCallback>)
                    listener.onError(camera, error)
            }
            else -> {
                // After the plain dispatch, the two sets are copied again, and a second task gets
                // that copy together with the error code.
                dispatchPending()
                val session = target as V_2
                val pending = java.util.LinkedHashSet<Any?>().apply {
                    synchronized(session.Z) {
                        addAll(session.g0 as java.util.LinkedHashSet<Any?>)
                        addAll(session.e0 as java.util.LinkedHashSet<Any?>)
                    }
                }
                (session.Y as g_2).execute(O8.b_2(pending, error, 11))
                releaseResources()
            }
            1 -> { for (listener in target as java.util.ArrayList<CameraDevice.StateCallback>) listener.onClosed(camera) }
            2 -> { dispatchPending(); releaseResources() }
    private fun dispatchToListeners(camera: CameraDevice) {
        @Suppress("UNCHECKED_CAST")
        val callbacks = target as ArrayList<CameraDevice.StateCallback>
        // Each callback gets onOpened in list order, from index 0 up.
        callbacks.indices.forEach { i ->
            callbacks[i].onOpened(camera)
        }
    }

}
