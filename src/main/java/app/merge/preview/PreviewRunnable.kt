/*
 * Each public constructor fixes kind as 0, 1 or 2 and stores its three arguments untyped in first,
 * second and third, and run casts them back according to kind. Kind 0 applies an export result to
 * the preview activity and reports it to a ResultCallback. Kind 1 gets the media_metrics system
 * service, creates a playback session and swaps a stored LogSessionId under a lock. Kind 2
 * forwards its arguments to a call on the first object's Z field.
 */
package app.merge.preview

import app.remoteconfig.appStateHolder
import android.content.Context
import android.media.metrics.LogSessionId
import android.media.metrics.MediaMetricsManager
import android.util.Log
import android.widget.Toast
import app.evvenia.ResultCallback
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity

/** Runnable shared by three unrelated tasks; [kind] selects which one [run] performs. */
class PreviewRunnable private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : Runnable {

    /**
     * The argument order here must match the casts in run's else branch, or run throws
     * ClassCastException.
     */
    constructor(controller: B6.d_2, report: utils.T0_2, event: x6.c_2, flag: Boolean) :
        this(2, flag, controller, report, event)

    constructor(context: Context, flag: Boolean, player: app.util6.B_2, playerId: o1.i_2) :
        this(1, flag, context, player, playerId)

    /**
     * path may be null only when flag is false; with flag true, the !! in run throws on null.
     */
    constructor(flag: Boolean, activity: EvveNiaPreviewActivity, path: String?, callback: ResultCallback) :
        this(0, flag, activity, path, callback)

    override fun run() {
        when (kind) {
            0 -> {
                val activity = first as EvveNiaPreviewActivity
                val path = second as String?
                val callback = third as ResultCallback
                // The path is stored on both the activity and appStateHolder before the callback
                // gets true, so the callback already sees the new path.
                if (flag) {
                    activity.outputPath = path!!
                    activity.appStateHolder.updateOutputPath(path)
                    callback.onResult(true)
                } else {
                    // The toast is skipped while the activity is finishing, but the callback still
                    // receives false.
                    if (!activity.isFinishing) {
                        Toast.makeText(activity, activity.getString(2131952832), Toast.LENGTH_SHORT).show()
                    }
                    callback.onResult(false)
                }
            }
            1 -> {
                val context = first as Context
                val player = second as app.util6.B_2
                val playerId = third as o1.i_2
                // The service lookup is cast to a nullable type; when it returns null, no listener
                // is built and only the unavailable message branch runs.
                val mediaMetricsManager = context.getSystemService("media_metrics") as MediaMetricsManager?
                val metricsListener = if (mediaMetricsManager == null) null else o1.h_2(context, mediaMetricsManager.createPlaybackSession())
                if (metricsListener == null) {
                    k1.a_2.u("ExoPlayerImpl", "MediaMetricsService unavailable.")
                } else {
                    // flag only controls whether the listener is added to player.t's g0; the
                    // session id is stored either way.
                    if (flag) {
                        val collector = player.t
                        collector.g0.a(metricsListener)
                    }

                    val logSessionId = metricsListener.d.sessionId
                    // Holding playerId's lock makes reading the previous id and writing the new
                    // one a single step for any other code that locks the same object.
                    synchronized(playerId) {
                        val holder = playerId.b
                        val currentId = holder.X as LogSessionId?
                        androidx.camera.core.c_2.r(o1.g_2.x(currentId))
                        holder.X = logSessionId
                    }
                }
            }
            else -> {
                // Any kind other than 0 or 1 lands here, though the constructors only produce 2.
                val controller = first as B6.d_2
                val report = second as utils.T0_2
                val event = third as x6.c_2
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
                (controller.Z as B6.b_2).d(report, event.a, flag)
            }
        }
    }
}
