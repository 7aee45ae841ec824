/*
 * Builds one service-bound component per request code, as a no-argument function returning Any?,
 * so callers must cast the result to the type they expect. Codes 0 to 17 each create a helper, an
 * overlay view, the window manager or a lifecycle dispatcher; the overlays also receive
 * service.windowManager. Any other code builds nothing: it tears recording down and returns
 * whatever finishRecording returns.
 */
package app.recorder2

import android.content.Context
import android.view.WindowManager
import androidx.lifecycle.ServiceLifecycleDispatcher
import app.overlay2.ShareOverlay
import app.overlay2.CameraOverlayView
import app.overlay2.ControlOverlay
import app.overlay2.FloatingButtonView
import app.overlay2.FloatingButtonView2
import app.overlay2.PromptOverlay
import app.overlay2.RemoveTargetView
import app.overlay2.TimerOverlay
import app.tasks4.NotificationHelper
import app.permissions.PermissionManager
import app.util5.ScreenMetrics
import app.util5.ScreenSizeHelper
import app.util5.VideoFileHelper
import audiodialog.AppSettingsHolder
import com.jalnorex.screenrecorder.screenrecording.videoeditor.broadcast.ServiceActionReceiver
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

internal class ServiceComponentFactory(
    private val service: RecorderService,
    private val requestCode: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (requestCode) {
            0 -> ControlOverlay(service, service.windowManager, service)
            1 -> ScreenSizeHelper(service)
            2 -> NotificationHelper(service)
            3 -> PermissionManager(service)
            4 -> VideoFileHelper(service)
            5 -> DiagnosticsReporter(service)
            6 -> AppSettingsHolder(service.appPreferences)
            7 -> {
                val receiver = ServiceActionReceiver()
                // The receiver is wired to this service before it is returned.
                receiver.service = service
                // evaluated for their side effects only
                service.audioPolicy
                service.appPreferences
                receiver
            }
            8 -> service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            9 -> ScreenMetrics(service)
            10 -> FloatingButtonView2(service, service.windowManager, service)
            11 -> CameraOverlayView(service, service.windowManager, service)
            12 -> ShareOverlay(service, service.windowManager, service)
            13 -> PromptOverlay(service, service.windowManager, service)
            14 -> FloatingButtonView(service, service.windowManager, service)
            15 -> TimerOverlay(service, service.windowManager, service)
            16 -> ServiceLifecycleDispatcher(service)
            17 -> RemoveTargetView(service, service.windowManager, service)
            else -> {
                // Order of teardown: views released, stop and finishing flags set, recording
                // marked inactive, then finishRecording with no app preferences; saveVideo is the
                // negation of audioEnabled, so it is false whenever audio is enabled.
                service.releaseViews()
                service.stopRequested = true
                service.finishing = true
                service.setRecordingActive(false)
                finishRecording(
                    service = service,
                    recordingStarted = service.isRecording,
                    appPrefs = null,
                    saveVideo = !service.recordingSettings.audioEnabled,
                )
            }
        }
    }
}
