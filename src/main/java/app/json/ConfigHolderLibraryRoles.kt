/*
 * Drives a wake lock or a Wi-Fi lock from a worker handler and a main-thread handler, or holds a
 * database open configuration, depending on which constructor built it. updateState records
 * whether the device should stay awake and, only when enabled is true, passes the change on to
 * updateWakeLock (kind 2) or updateWifiLock (any other kind). Both update methods post a
 * LockUpdate straight to the owner handler when the lock is wanted and awake. In any other case
 * they arm a shared AtomicBoolean, schedule a release runnable 1000 ms later on the main handler
 * and post a LockTask on the owner handler.
 */
package app.json

import android.content.Context
import android.os.Looper
import app.database.DatabaseCallback
import app.handlers.HandlerFactory
import app.handlers.HandlerHolder
import app.handlers.LockTask
import app.locks.WakeLockHolder
import app.locks.WifiLockHolder
import app.tasks.LockUpdate
import com.google.firebase.components.MultiKindRunnable
import java.util.concurrent.atomic.AtomicBoolean

// Not built (listed in build-excludes.txt). The roles R8 merged into ConfigHolder from media3/ExoPlayer's
// WakeLockManager and WifiLockManager (kinds 2 and 3) and the SQLite open-helper configuration (kind 1), moved
// here unchanged from ConfigHolder.kt. They run inside those libraries; the app builds ConfigHolder only as kind 0.
class ConfigHolderLibraryRoles {
    val kind: Int
    var enabled: Boolean = false
    val value: Any?
    val owner: Any?
    var state: Boolean = false
    val target: Any?

    constructor(context: Context, looper: Looper?, factory: HandlerFactory, kind: Int) {
        // Any kind other than 3 gets a wake-lock holder, so kinds 0 and 2 both take the else
        // branch.
        this.kind = kind
        when (kind) {
            3 -> {
                value = WifiLockHolder(context.applicationContext)
                // owner handles lock work on the looper passed in, and target posts to the main
                // looper; the update methods cast both of them to HandlerHolder.
                owner = factory.createHandler(looper, null)
                target = factory.createHandler(Looper.getMainLooper(), null)
            }
            else -> {
                value = WakeLockHolder(context.applicationContext)
                owner = factory.createHandler(looper, null)
                target = factory.createHandler(Looper.getMainLooper(), null)
            }
        }
    }

    /**
     * The database form always gets kind 1 and stores its context, name and callback in the
     * general slots.
     */
    constructor(context: Context?, name: String?, callback: DatabaseCallback, enabled: Boolean, state: Boolean) {
        kind = 1
        this.owner = context
        this.value = name
        this.target = callback
        this.enabled = enabled
        this.state = state
    }

    fun updateWakeLock(enable: Boolean, awake: Boolean) {
        val handler = owner as HandlerHolder
        if (enable && awake) {
            handler.post(LockUpdate(3, this, enable, awake))
            return
        }
        // The release runnable and the LockTask get the same flag object, which starts as true.
        // For example, updateWakeLock(true, false) queues the release for 1000 ms later and the
        // LockTask right away.
        val pending = AtomicBoolean(true)
        val mainHandler = target as HandlerHolder
        val release = MultiKindRunnable(14, this, pending)
        mainHandler.handler.postDelayed(release, 1000L)
        handler.post(LockTask(this, pending, enable, awake, 0))
    }

    fun updateWifiLock(enable: Boolean, awake: Boolean) {
        val handler = owner as HandlerHolder
        if (enable && awake) {
            handler.post(LockUpdate(4, this, enable, awake))
            return
        }
        val pending = AtomicBoolean(true)
        val mainHandler = target as HandlerHolder
        val release = MultiKindRunnable(16, this, pending)
        mainHandler.handler.postDelayed(release, 1000L)
        handler.post(LockTask(this, pending, enable, awake, 1))
    }

    fun updateState(state: Boolean) {
        when (kind) {
            2 -> {
                // A repeated value is ignored. If state is already true, updateState(true) changes
                // nothing and posts nothing.
                if (this.state != state) {
                    this.state = state
                    if (enabled) {
                        updateWakeLock(true, state)
                    }
                }
            }
            else -> {
                if (this.state != state) {
                    this.state = state
                    if (enabled) {
                        updateWifiLock(true, state)
                    }
                }
            }
        }
    }

}
