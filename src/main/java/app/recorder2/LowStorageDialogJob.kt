/*
 * While a recording is running, shows the service dialog with a ServiceActionHandler, sets the
 * stop reason to "low_storage" and logs an analytics event. It then copies the saved orientation
 * into the preview orientation key and registers one more service component. In any other state it
 * does nothing.
 */
package app.recorder2

import app.analytics.Analytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

internal class LowStorageDialogJob(private val service: RecorderService) {
    fun run() {
        // Only while a recording is still running
        if (service.recordState != RecordState.RECORDING) return
        service.showDialog(true, ServiceActionHandler(service, 1))
        service.stopReason = "low_storage"
        Analytics.track("OutMemoryDlg_DuringRecord_Show")
        val appSettingManager = service.appSettings()
        appSettingManager.saveConfig("PREFS_ORIENTATION_PREVIEW", appSettingManager.loadConfig("PREFS_ORIENTATION"))
        service.registerComponent(ServiceComponentFactory(service, 18))
    }
}
