/*
 * Runs once the stop job has finished.
 */
package app.recorder2

import android.net.Uri
import app.repair.RepairManager
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.Job

suspend fun finishRecordStop(
    job: Job,
    service: RecorderService,
    startId: Int,
    saveRequested: Boolean,
    application: ERecordApplication,
    fileName: String,
    uri: Uri?,
) {
    job.join()
    // The controller is reset only when no newer session has started and the service is idle, so a
    // recording begun in the meantime is left untouched.
    if (service.sessionId == startId && service.recordState == RecordState.IDLE) {
        service.controller().reset()
    }
    if (saveRequested) {
        // When a save was requested, the repair worker gets the URI as text, or an empty string
        // when the URI is null.
        RepairManager.launchRepairWorker(application, fileName, uri?.toString() ?: "", "record stop")
    }
}
