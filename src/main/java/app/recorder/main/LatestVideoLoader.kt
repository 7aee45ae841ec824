/*
 * Picks the path to show as the latest recording and reconciles it with the result of
 * findLatestRecordingPath. It then sets floatingPreviewReady and passes the result to
 * showLatestVideo on the main thread. Whenever the lookup result wins, it overwrites the
 * PATH_LATEST_VIDEO preference, so later runs start from that path.
 */
package app.recorder.main

import androidx.fragment.app.FragmentActivity
import app.remoteconfig.BaseActivity
import app.repair.MediaStoreUtils
import app.repair.RepairManager
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun RecordAudioFragment.LatestVideoLoader(hostActivity: FragmentActivity) {
    var latestPath = appPrefs.getString("PATH_LATEST_VIDEO")
    val savedFile = File(latestPath)
    val savedFileValid = savedFile.exists() &&
            !MediaStoreUtils.isHiddenRecording(hostActivity, latestPath)

    // Reconciliation runs only while isAppReady() is false. Otherwise the stored path is used as
    // it is, even if the file is missing or hidden.
    if (!isAppReady()) {
        if (!savedFileValid) {
            // Returning here skips showLatestVideo entirely while the fragment is not added.
            if (!isAdded) return
            val dbPath = findLatestRecordingPath()
            if (dbPath != null) {
                latestPath = dbPath
                appPrefs.putString("PATH_LATEST_VIDEO", dbPath)
            }
        } else {
            val dbPath = findLatestRecordingPath()
            if (dbPath != null) {
                val dbFile = File(dbPath)
                val dbMtime = maxOf(
                    dbFile.lastModified(),
                    RepairManager.mediaLastModified(hostActivity, dbFile.absolutePath)
                )
                val savedMtime = maxOf(
                    savedFile.lastModified(),
                    RepairManager.mediaLastModified(hostActivity, savedFile.absolutePath)
                )
                // Each side's time is the later of the file's own lastModified and
                // RepairManager.mediaLastModified. The lookup result wins only when strictly
                // newer, so a tie keeps the stored path.
                if (dbMtime > savedMtime) {
                    latestPath = dbPath
                    appPrefs.putString("PATH_LATEST_VIDEO", dbPath)
                }
            }
        }
    }

    val latestFile = File(latestPath)

    val activity = activity as BaseActivity<*>?
    val application = activity?.getApplication() as ERecordApplication?
    val shouldShowFloatingVideo =
        (activity == null || application == null || !application.isAppVisible && application.activityCount.get() <= 0) &&
                latestFile.exists()
    if (shouldShowFloatingVideo) {
        // hostActivity must be a MainActivity, or this cast throws. floatingPreviewReady becomes
        // true only when hasMoovAtom returns false.
        val isCorrupted = !(hostActivity as MainActivity).videoFileHelper.hasMoovAtom(latestPath)
        floatingPreviewReady = isCorrupted
    } else {
        floatingPreviewReady = false
    }

    withContext(Dispatchers.Main) {
        showLatestVideo(latestFile, latestPath, hostActivity)
    }
}
