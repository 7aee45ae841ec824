/*
 * Finishes a stop request. It waits stopDelayMs, then waits up to 60000 ms for the recording's
 * result in RecordingCache, and gives up quietly if the service has moved on. The result is turned
 * into a file path. A path leads to a preview overlay or a saved notification. No path leads to a
 * repair message and, for most outcomes, a repair worker.
 */
package app.recorder2

import android.net.Uri
import android.provider.Settings

import app.repair.RepairManager
import app.recording.StoragePaths

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun stopRecordingCoroutine(service: RecorderService, recordingName: String, generation: Int, outputUri: Uri?) {
    delay(service.stopDelayMs)
    val result: Any = RecordingCache.awaitResult(recordingName, 60000L)
    // A newer recording or a state other than IDLE makes this stop stale, so it returns without
    // any UI. For example, a stop started under generation 3 does nothing once recordGeneration is
    // 4.
    if (service.recordState != RecordState.IDLE || service.recordGeneration != generation) return

    service.getStoragePaths()
    // The same path is used both to resolve the file and to tell the repair worker what to fix.
    val recordingPath = StoragePaths.getRecordingPath(service) + "/" + recordingName

    fun showFailure() {
        val message = service.getString(R.string.msg_recording_repair_required)
        service.showMessage(message)
        // No repair worker for FIRST; the uri prefers the outcome's, then outputUri, then an empty
        // string.
        if (result != FgsCheckSingleton.FIRST) {
            val uri2 = (result as? DoneResult)?.result?.uri ?: outputUri
            RepairManager.launchRepairWorker(
                service.applicationContext,
                recordingPath,
                uri2?.toString() ?: "",
                "record stop"
            )
        }
        service.onStopFinished()
    }

    // A DoneResult gives its path only when ok. FIRST gives null and no repair worker. SECOND
    // looks the file up on the IO dispatcher, where a null result counts as failure.
    val successPath: String? = when (result) {
        is DoneResult -> if (result.result.ok) result.result.path else null
        FgsCheckSingleton.FIRST -> null
        FgsCheckSingleton.SECOND -> withContext(Dispatchers.IO) {
            resolveRecordingPath(recordingPath)
        }
        else -> throw NoWhenBranchMatchedException()
    }

    if (successPath == null) {
        showFailure()
        return
    }

    val fileName = File(successPath).name
    // Only the overlay branch calls onStopFinished here; the notification branch does not.
    if (Settings.canDrawOverlays(service.getPermissionHelper().context)) {
        service.showPreviewOverlay(fileName, successPath)
        service.onStopFinished()
    } else {
        service.showSavedNotification(fileName, successPath)
    }
}
