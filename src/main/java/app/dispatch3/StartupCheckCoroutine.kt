/*
 * The moov-atom check on the file runs only when the application is null, or not visible with an
 * activity count of 0; otherwise no conversion is attempted. The result is handled on Main. On
 * conversion, TaggedHandler.performReverseProcess runs, the processing indicator shows for 2
 * seconds, and then alertWindowPermission gets its status. Without conversion, the same 2-second
 * indicator ends with false.
 */
package app.dispatch3

import app.analytics.Analytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.TaggedHandler
import app.util5.hasMoovAtom

/**
 * Unless the app is in the foreground, checks whether the video file lacks a moov atom, then
 * handles the result on the Main thread.
 */
suspend fun startupCheckCoroutine(activity: MainActivity, path: String?) {
    val application = activity.application as ERecordApplication?
    val shouldConvert = if (application == null ||
        !application.isAppVisible && application.activityCount.get() <= 0
    ) {
        // A null path is checked as an empty string.
        !hasMoovAtom(path.orEmpty())
    } else {
        false
    }

    withContext(Dispatchers.Main) {
        if (shouldConvert) {
            try {
                // A null path throws here and ends in the catch branch.
                val status = TaggedHandler.performReverseProcess(activity, path!!)
                activity.notifyRecordingProcessing(true)
                activity.mainHandler.postDelayed({
                    activity.notifyRecordingProcessing(false)
                    activity.alertWindowPermission(status)
                }, 2000L)
            } catch (e: Exception) {
                val message = e.message ?: ""
                // The event is logged only when the exception has a message and a reverse process
                // is reported active; the permission alert then fires at once, without the
                // 2-second delay.
                if (message.isNotEmpty() && TaggedHandler.isReverseProcess()) {
                    Analytics.logEvent("test_vt_vtl_start_crash")
                }
                activity.alertWindowPermission(false)
            }
        } else {
            activity.notifyRecordingProcessing(true)
            activity.mainHandler.postDelayed({
                activity.notifyRecordingProcessing(false)
                activity.alertWindowPermission(false)
            }, 2000L)
        }
    }
}
