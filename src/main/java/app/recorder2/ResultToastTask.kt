/*
 * Waits up to 10 seconds for the cached save result of fileName. It shows that result only on
 * success with a non-null path, and otherwise shows a toast. onResultHandled runs in both cases.
 */
package app.recorder2

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

suspend fun showCachedResult(fileName: String, service: RecorderService) {
    val result = RecordingCache.awaitCached(fileName, 10000L)
    val path = if (result?.success == true) result.path else null
    if (path != null) {
        service.showSavedResult(fileName, path)
    } else {
        com.google.android.gms.internal.measurement.ToastHelper.t(service, 2131952789, "getString(...)")
    }
    service.onResultHandled()
}
