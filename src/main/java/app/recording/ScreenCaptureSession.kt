/*
 * Holds the process-wide MediaProjection built from a stored resultCode and intent, and records
 * which ProjectionOwner holds it. acquireProjection swaps any live projection for a new one, while
 * the release methods tear it down. These methods share the instance's monitor, so the release
 * inside acquire reenters the same lock. status keeps a short string describing the last acquire
 * outcome.
 */
package app.recording

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.analytics.Analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ScreenCaptureSession {
    @Volatile @JvmField
    var callback: ProjectionStopCallback? = null

    @Volatile @JvmField
    var owner: ProjectionOwner? = null

    @Volatile @JvmField
    var projection: MediaProjection? = null

    var intent: Intent? = null

    var resultCode: Int = 0

    @Volatile
    var startTimeMillis: Long = 0
    /**
     * SystemClock.elapsedRealtime of the last successful acquire, and 0 while no projection is
     * held.
     */
    @Volatile @JvmField
    var startedAt: Long = 0
    @Volatile @JvmField
    var timestampMillis: Long = 0
    @Volatile
    var status: String? = null

    companion object {
        /**
         * Created lazily with double-checked locking on instanceLock. Assigning null makes the
         * next read build a fresh session.
         */
        @JvmStatic
        var instance : ScreenCaptureSession? = null
            get() = field ?: synchronized(instanceLock) { field ?: ScreenCaptureSession().also { field = it } }
        val instanceLock = Any()
    }

    /**
     * True while fewer than 20 × 60 × 1000 = 1,200,000 ms of wall-clock time have passed since
     * startTimeMillis.
     */
    val isWithinWindow: Boolean
        get() = System.currentTimeMillis() - startTimeMillis < 20 * 60 * 1000

    @Synchronized
    fun acquireProjection(context: Context, owner: ProjectionOwner): MediaProjection? {
        // A screenshot request never takes over a live recorder projection. Any other combination
        // replaces the current one.
        if(owner == ProjectionOwner.SCREENSHOT && this.owner == ProjectionOwner.RECORDER && projection != null) {
            status = "screenshot_owner"
            return null
        }
        // Release comes before the intent check, so a missing intent still drops the live
        // projection and the method returns null.
        releaseProjection()
        val localIntent : Intent = intent ?: run {
            status = "intent_null"
            return null
        }
        var localProjection : MediaProjection? = null
        try {
            val manager : MediaProjectionManager = context.getSystemService("media_projection") as MediaProjectionManager
            localProjection = manager.getMediaProjection(resultCode, localIntent)
            if(localProjection == null) {
                status = "null_projection"
                return null
            }
            val callback = ProjectionStopCallback(this, localProjection)
            // Stop events are delivered on the main looper, whatever thread called acquire.
            localProjection.registerCallback(callback, Handler(Looper.getMainLooper()))
            this.projection = localProjection
            this.callback = callback
            this.owner = owner
            startedAt = SystemClock.elapsedRealtime()
            status = "none"
            Analytics.logEvent("createMediaProjectionSuccess")
        } catch(throwable : Exception) {
            status = throwable.javaClass.simpleName
            // A projection that was created but not yet stored is stopped here. If the failure
            // came after it was stored, for example from Analytics, it stays and is returned.
            localProjection?.let {
                if(projection != it) {
                    try {
                        it.stop()
                    } catch(e: Throwable) {
                    }
                }
            }
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
        return projection
    }

    fun isCurrent(projection: MediaProjection?): Boolean {
        val current : MediaProjection = this.projection ?: return false
        // A null argument matches any live projection, so isCurrent(null) is true whenever one is
        // held.
        return projection == null || projection == current
    }

    val elapsedSinceStart: Long
        get() {
            val currentTimeMillis : Long = System.currentTimeMillis()
            val startMillis : Long = startTimeMillis
            if(startMillis == 0L) {
                return -1
            }
            return currentTimeMillis - startMillis
        }

    @Synchronized
    fun releaseProjection() {
        val localProjection : MediaProjection = projection ?: return
        val localCallback = callback
        // Fields are cleared before unregistering and stopping, so isCurrent already reports false
        // while the projection shuts down.
        projection = null
        callback = null
        startedAt = 0
        localCallback?.let {
            try {
                localProjection.unregisterCallback(localCallback)
            } catch(e: Throwable) {
            }
        }
        try {
            localProjection.stop()
        } catch(e: Throwable) {
        }
    }

    @Synchronized
    fun releaseIfCurrent(projection : MediaProjection?, clearIntent : Boolean) {
        // Stale references are ignored, so releasing an older projection after a new acquire
        // leaves the new one running.
        if(projection != null && projection == this.projection) {
            releaseProjection()
            if(clearIntent) {
                // Without the intent, later acquires fail with status intent_null until a new
                // intent is stored.
                intent = null
            }
        }
    }

    /** Releases [projection] when it is the current one; without keepCallback the stored intent goes too. */
    fun release(projection: MediaProjection?, keepCallback: Boolean) = releaseIfCurrent(projection, !keepCallback)
}
