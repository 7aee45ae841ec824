/*
 * Checks free storage and, only when it is below 100 and a recording is running, runs
 * LowStorageDialogJob.
 */
package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import app.util5.VideoFileHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StorageCheckJob(private val service: RecorderService) {
    suspend fun run() {
        if (VideoFileHelper(service).getAvailableStorageMb() < 100f && service.isRecording()) {
            val dispatcher = Dispatchers.Main
            // The dialog job shows a dialog, so it runs on Dispatchers.Main, while the storage
            // check stays on the caller's dispatcher.
            withContext(dispatcher) {
                LowStorageDialogJob(service).run()
            }
        }
    }
}
