/*
 * Turns a raw extraction progress value into a percent of the remaining duration and posts it to
 * the UI thread, but only while the activity reports extraction running and the progress is
 * positive. If that step throws, it extracts audio through the holder instead, cancels the
 * coroutine scope and records the exception.
 */
package app.task

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.wrapper.TaggedHolder

class ExtractProgressRunnable(
    val activity: ValsaZoActivity,
    val started: AtomicBoolean,
    val progress: Double,
    val holder: TaggedHolder,
    val path: String,
    val label: String,
    val coroutineScope: CoroutineScope2
) : Runnable {

    override fun run() {
        val mediaPlayerHolder = holder
        if (activity.isExtracting()) {
            // Set before the progress check, so a zero or negative progress still marks extraction
            // as started.
            started.set(true)
            val progressValue = progress
            if (progressValue > 0.0) {
                try {
                    val instance = mediaPlayerHolder.instance as ValsaZoActivity
                    val max = instance.durationMs - instance.lastProgress
                    // Progress is truncated before dividing; e.g. durationMs 10000, lastProgress
                    // 2000 and progress 4000.7 give 4000 / 8000 = 0.5, so 50.
                    val percentProgress = (100 * (progressValue.toInt().toFloat() / max)).toInt()
                    instance.runOnUiThread(ExtractProgressRunnableTask(instance, percentProgress, 0))
                } catch (e: Exception) {
                    mediaPlayerHolder.extractAudio(path, label)
                    coroutineScope.cancel()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }
}
