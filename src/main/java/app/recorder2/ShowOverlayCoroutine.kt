/*
 * Waits 120 ms, then shows the preview overlay for the flag's name if the app may draw overlays,
 * or a saved notification if not. Both calls pass null as the second argument.
 */
package app.recorder2

import android.provider.Settings

import app.model2.NamedFlag

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

import kotlinx.coroutines.delay

suspend fun showOverlayCoroutine(service: RecorderService, namedFlag: NamedFlag) {
    val name = namedFlag.name
    delay(120L)
    if (Settings.canDrawOverlays(service.getPermissionHelper().context)) {
        service.showPreviewOverlay(name, null)
    } else {
        service.showSavedNotification(name, null)
    }
}
