/*
 * Logs the duration of the first three saved recordings to analytics while the tracking flag is
 * on. The file path comes from the result or, if that is null, from the recording folder plus
 * fileName. A stored counter steps from 0 to 1 to 2 to 3, logging with the labels 1st, 2nd and
 * 3rd. On the third save the flag is also turned off, so later calls log nothing.
 */
package app.recorder2

import app.analytics.Analytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

class TrackingTimeCoroutine(
    private val service: RecorderService,
    private val fileName: String,
    private val result: MediaResult,
) {
    fun run() {
        service.apply {
            if (fileName.isNotEmpty() && getAppSettingManager().getFlag("PREFS_ENABLE_TRACKING_TIME")) {
                val videoFileHelper = getVideoFileHelper()
                val targetFilePath = result.path
                    ?: "${
                        getStoragePaths().getRecordingPath(this)
                    }/$fileName"
                // The helper's duration is divided by 1000 before logging, so 42000 becomes 42.
                val duration = (videoFileHelper.getVideoDuration(targetFilePath) / 1000).toLong()
                // user tracking
                getAppSettingManager().apply {
                    if (getFlag("PREFS_ENABLE_TRACKING_TIME")) {
                        // A counter already at 3 or above matches no branch, so nothing is logged
                        // or changed.
                        if (getPreferences().getInt("PREFS_COUNT_SAVE", 0) == 0) {
                            putInt(1, "PREFS_COUNT_SAVE")
                            Analytics.logSaveDuration(duration, "1st")
                        } else if (getPreferences().getInt("PREFS_COUNT_SAVE", 0) == 1) {
                            putInt(2, "PREFS_COUNT_SAVE")
                            Analytics.logSaveDuration(duration, "2nd")
                        } else if (getPreferences().getInt("PREFS_COUNT_SAVE", 0) == 2) {
                            putInt(3, "PREFS_COUNT_SAVE")
                            Analytics.logSaveDuration(duration, "3rd")
                            putBoolean("PREFS_ENABLE_TRACKING_TIME", false)
                        }
                    }
                }
            }
        }
    }
}
