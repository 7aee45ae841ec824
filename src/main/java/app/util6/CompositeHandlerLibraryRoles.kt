/*
 * Several unrelated callback roles share two untyped slots, primary and secondary, and each method
 * casts them to the types its role needs. The roles are: creating an empty marker file, handing a
 * parsed HTTP response or a failure to a Retrofit Callback, reacting to a camera session's
 * configure success or error, and picking a track output by type. Both slots must hold the
 * matching objects before a role's method runs. If they do not, the cast throws
 * ClassCastException.
 */
package app.util6

import android.util.Log
import androidx.camera.core.e_2
import androidx.camera.core.impl.DeferrableSurface
import app.camera2.Camera2CameraImpl
import app.camera2.Job
import app.executors.CameraExecutors
import app.extractor.DummyTrackOutput
import app.extractor.ListenerRegistry
import app.http.HttpResponse
import app.http.ResponseCallback
import app.logging.MediaLog
import app.media2.DispatchRunnable
import app.source.TrackSampleQueue
import app.storage.OverlayControls
import app.tasks2.OnSuccessListener
import retrofit2.Callback
import retrofit2.OkHttpCall
import retrofit2.Response
import retrofit2.Utils
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException

// Not built (listed in build-excludes.txt). The roles R8 merged into CompositeHandler from Firebase Crashlytics (marker file),
// Retrofit (OkHttpCall's callback), CameraX (Camera2CameraImpl's session callbacks) and media3 (BaseMediaChunkOutput),
// moved here unchanged from CompositeHandler.kt. They run inside those libraries; nothing in the app calls them.
internal class CompositeHandlerLibraryRoles : ResponseCallback, OnSuccessListener {
    /**
     * The role's main object: an OverlayControls for the marker, an OkHttpCall for responses, a
     * Camera2CameraImpl for the camera callbacks, or an Array<TrackSampleQueue> for track lookup.
     */
    var primary: Any? = null
    /**
     * The role's second object: the marker's file name, the Retrofit Callback, the camera Job
     * being configured, or an IntArray of track types that runs parallel to primary's queues.
     */
    var secondary: Any? = null

    /**
     * Creates an empty file named by secondary inside the directory held in primary's e0. An
     * IOException is logged with the name and not rethrown. An existing file is left as it is,
     * because createNewFile's false result is ignored.
     */
    fun createMarkerFile() {
        val id = secondary as String
        try {
            val prefs = primary as OverlayControls
            File(prefs.e0 as File, id).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".plus(id), e)
        }
    }


    /**
     * Parsing comes first. If it fails, only onFailure is called and the method returns, so
     * onResponse never sees a half-parsed response. Throwables from either callback are printed,
     * not propagated, after throwIfFatal has had the chance to rethrow fatal ones.
     */
    override fun deliverResponse(responseBytes: HttpResponse) {
        val callback = secondary as Callback<Any?>
        val call = primary as OkHttpCall<Any?>
        val response: Response<Any?>
        try {
            response = call.parseResponse(responseBytes)
        } catch (e: Throwable) {
            Utils.throwIfFatal(e)
            try {
                callback.onFailure(call, e)
            } catch (t: Throwable) {
                Utils.throwIfFatal(t)
                t.printStackTrace()
            }
            return
        }
        try {
            callback.onResponse(call, response)
        } catch (t: Throwable) {
            Utils.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * Moves the camera from state 10 to state 11, but only when t0.b() reports 2. In any other
     * combination the call changes nothing.
     */
    override fun onSuccess(result: Any?) {
        val camera = primary as Camera2CameraImpl
        if (camera.t0.b() == 2 && camera.M0 == 10) {
            camera.F(11)
        }
    }


    /**
     * Same rule as the response path: fatal throwables pass through throwIfFatal, and anything
     * else thrown by the callback is only printed.
     */
    override fun deliverFailure(serverError: IOException) {
        try {
            (secondary as Callback<Any?>).onFailure(primary as OkHttpCall<Any?>, serverError)
        } catch (t: Throwable) {
            Utils.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * Takes one of three paths. For a closed surface, it finds the session config that owns that
     * surface and posts the config's error listener to the main thread; it returns in every
     * closed-surface case. For a cancellation, it only logs. For any other error, it may record it
     * and restart the camera.
     */
    override fun onConfigureError(throwable: Throwable) {
        val recoverable: Boolean
        // Only a non-cancellation error counts as recoverable here; the closed-surface branch
        // never reaches this value because it always returns.
        recoverable = if (throwable is DeferrableSurface.SurfaceClosedException) {
            val exception = throwable
            val surface = exception.X
            val closingSessionConfig = (primary as Camera2CameraImpl).X.c()
                    .firstOrNull { it.b().contains(surface) }
            if (closingSessionConfig != null) {
                val camera = primary as Camera2CameraImpl
                val executor = CameraExecutors.mainThreadExecutor()
                val errorListener = closingSessionConfig.f
                if (errorListener != null) {
                    Throwable()
                    camera.v("Posting surface closed")
                    executor.execute(DispatchRunnable(20, errorListener, closingSessionConfig))
                    return
                }
            }
            return
        } else {
            throwable !is CancellationException
        }
        if (!recoverable) {
            (primary as Camera2CameraImpl).v("Unable to configure camera cancelled")
            return
        }

        // The error is recorded in the camera's state only while it is still in state 10.
        if ((primary as Camera2CameraImpl).M0 == 10) {
            (primary as Camera2CameraImpl).G(
                    10,
                    e_2(4, throwable),
                    true
            )
        }
        androidx.camera.core.Logger.e(
                "Camera2CameraImpl",
                "Unable to configure camera " + (primary as Camera2CameraImpl),
                throwable
        )
        val camera2CameraImpl = primary as Camera2CameraImpl
        // Identity comparison: the camera is restarted only if the job that failed is still the
        // camera's current one, so an older job's error cannot restart a newer session.
        if (camera2CameraImpl.m0 === secondary as Job) {
            camera2CameraImpl.E()
        }
    }

    /**
     * The index of the first matching type in secondary selects the queue at the same index in
     * primary. For example, types [1, 2] and type 2 return primary[1]. A type that is not listed
     * is logged and answered with a DummyTrackOutput.
     */
    fun getTrackOutput(type: Int): ListenerRegistry {
        for (index in (secondary as IntArray).indices) {
            if (type == (secondary as IntArray)[index]) {
                return (primary as Array<TrackSampleQueue>)[index]
            }
        }
        MediaLog.warn("BaseMediaChunkOutput", "Unmatched track of type: ".plus(type))
        return DummyTrackOutput()
    }

}
