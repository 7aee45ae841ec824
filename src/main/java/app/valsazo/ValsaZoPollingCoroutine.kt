/*
 * Checks readiness on the main thread through ValsaZoReadyCoroutine and, while the check returns
 * true, sends an empty message to the activity's mainHandler about every 20 ms.
 */
package app.valsazo

import android.os.SystemClock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValsaZoPollingCoroutine(private val activity: ValsaZoActivity) {
    suspend fun run() {
        if (withContext(Dispatchers.Main, ValsaZoReadyCoroutine(activity, null) as suspend CoroutineScope.() -> Boolean)) {
            do {
                activity.mainHandler.run {
                    sendMessage(obtainMessage())
                }
                try {
                    // SystemClock.sleep blocks the whole thread running run, not just the
                    // coroutine. Any exception it throws is recorded to Crashlytics and the loop
                    // goes on to the next readiness check on Main.
                    SystemClock.sleep(20L)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().run { recordException(e) }
                }
            } while (withContext(Dispatchers.Main, ValsaZoReadyCoroutine(activity, null) as suspend CoroutineScope.() -> Boolean))
        }
    }
}
