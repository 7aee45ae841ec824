/*
 * When the file at path exists, reports the activity's videoPath through notifyMediaId and stores
 * it under PATH_LATEST_VIDEO; existence is checked on path, not on videoPath, and any Throwable is
 * caught without rethrowing.
 */
package app.save.actions

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.save.SaveActivity
import app.util5.notifyMediaId
import java.io.File

class SaveLatestVideoTask(
    private val path: String,
    private val activity: SaveActivity
) {
    fun run() {
        try {
            val f = File(path)
            if (f.exists()) {
                notifyMediaId(activity.applicationContext, activity.videoPath!!, activity.prefs)
                activity.prefs.putString("PATH_LATEST_VIDEO", activity.videoPath!!)
            }
        } catch (t: Throwable) {
            Result.failure<Any?>(t)
        }
    }
}
