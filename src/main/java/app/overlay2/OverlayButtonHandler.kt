package app.overlay2

import app.analytics.Analytics
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.View
import app.capture3.ScreenCaptureController
import app.recorder.pipeline.RecorderLambda
import app.recorder.pipeline.RecorderSession
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

/**
 * index 0 closes the overlay. Any other value starts capture or prepares it first.
 */
internal class OverlayButtonHandler(private val owner: DrawingOverlay, private val index: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                owner.run {
                    if (isDebounced()) return
                    // The overlay is removed before the event is logged, so logging never delays
                    // the close.
                    removeOverlay()
                    Analytics.logEvent("BrushDlg_Xbutton_Clicked")
                }
            }

            else -> owner.run {
                if (isDebounced()) return
                recorderService.run {
                    // On Android 14 and later, capture starts even if the controller is not yet
                    // prepared. Earlier versions prepare first.
                    if (captureController.isPrepared() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        startCapture(true)
                    } else {
                        prepareCapture(false)
                    }
                }
            }
        }
    }
}

/** The service's screenshot controller, made on first use and kept on the service. */
internal val RecorderService.captureController: ScreenCaptureController
    get() = screenCaptureController as? ScreenCaptureController
        ?: ScreenCaptureController(this).also { screenCaptureController = it }

/** Prepared once its handler thread runs. */
internal fun ScreenCaptureController.isPrepared(): Boolean = handler != null

/** Starts the controller's handler thread; flag goes with the screenshot to the service. */
internal fun RecorderService.prepareCapture(flag: Boolean) {
    val controller = captureController
    controller.flag = flag
    if (controller.isPrepared()) return
    val thread = HandlerThread("ScreenCapture").also { it.start() }
    controller.handlerThread = thread
    controller.handler = Handler(thread.looper)
}

/**
 * Takes one frame of the running recording's display into a new screenshot file; afterwards the
 * display gets the recording's surface back (RecorderLambda kind 1). Without a recording nothing
 * is captured.
 */
internal fun RecorderService.startCapture(flag: Boolean) {
    val engine: RecorderSession = captureEngine() ?: return
    val display = engine.virtualDisplay ?: return
    prepareCapture(flag)
    val controller = captureController
    controller.fileName = "Screenshot_${System.currentTimeMillis()}.jpg"
    controller.startCapture(engine.config.width, engine.config.height, display, RecorderLambda(1, engine))
}
