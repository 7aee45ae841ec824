/*
 * Grabs a frame from a virtual display through an ImageReader, saves a bitmap as a JPEG in the
 * screenshot folder, and tears the capture down afterwards. The volatile handler and handler
 * thread must be set before startCapture runs, because the reader's callback and the one-second
 * timeout are both posted to that handler. finishCapture empties and quits that thread, then
 * either passes the file name and flag to the recorder service or launches a stop routine on the
 * main thread.
 */
package app.capture3

import android.graphics.Bitmap
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.media2.DispatchRunnable
import app.model2.NamedFlag
import app.onboarding2.PageFactory
import app.recorder.pipeline.RecorderLambda
import app.recorder2.UiAction
import app.recording.StoragePaths
import app.sellazo.CopyTrimOrReleaseTask
import app.util5.VideoFileHelper
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean

class ScreenCaptureController(
    @JvmField
    val service: RecorderService
) {
    /**
     * Both helpers are built on first use and cast to their concrete types where they are read in
     * saveBitmap.
     */
    val storagePaths = lazy(PageFactory(14))
    val videoFileHelper = lazy(UiAction(this, 5))

    @Volatile var handler: Handler? = null
    @Volatile var handlerThread: HandlerThread? = null
    @Volatile var imageReader: ImageReader? = null

    var flag = false
    var fileName: String? = null

    /**
     * Returns at once when no handler is set, so after finishCapture clears it every later call
     * does nothing until a new handler is assigned. If the ImageReader cannot be created, the
     * capture ends unsaved.
     */
    fun startCapture(width: Int, height: Int, virtualDisplay: VirtualDisplay, onFailure: RecorderLambda) {
        val handler = this.handler ?: return
        val isFirstFrameCaptured = AtomicBoolean(false)
        val stopAction = CopyTrimOrReleaseTask(isFirstFrameCaptured, handler, this, onFailure, virtualDisplay, 1)
        val imageReader: ImageReader = try {
            ImageReader.newInstance(width, height, 1, 3)
        } catch (e: Exception) {
            finishCapture(false)
            return
        }
        this.imageReader = imageReader
        // Stops the capture if no frame has arrived after one second
        handler.postDelayed(DispatchRunnable(5, stopAction, this), 1000L)
        imageReader.setOnImageAvailableListener(
            FirstFrameListener(isFirstFrameCaptured, this, stopAction),
            handler
        )
        try {
            virtualDisplay.setSurface(imageReader.surface)
        } catch (e: Exception) {
            stopAction.invoke()
            finishCapture(false)
        }
    }

    /**
     * Clearing the handler's queue first also drops the pending one-second timeout, so it cannot
     * fire after teardown.
     */
    fun finishCapture(saveScreenshot: Boolean) {
        val handler = this.handler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
        }
        this.handler = null
        val handlerThread = this.handlerThread
        if (handlerThread != null) {
            handlerThread.quitSafely()
        }
        this.handlerThread = null

        if (saveScreenshot) {
            // With no file name set, the method returns quietly and nothing is reported to the
            // service.
            val fileName = this.fileName ?: return
            this.service.onTakeScreenShotFromBrush(NamedFlag(fileName, this.flag))
        } else {
            service.lifecycleScope.launch(Dispatchers.Main, block = StopCaptureContinuation(this, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    fun saveBitmap(bitmap: Bitmap) {
        val fileName = this.fileName
        if (fileName != null) {
            val screenshotDir = File((storagePaths.value as StoragePaths).getScreenshotPath(service))
            screenshotDir.mkdirs()
            val destFile = File(screenshotDir, fileName)
            // An older file with the same name is removed first so the new JPEG replaces it. Any
            // write or scan failure goes to Crashlytics instead of being thrown.
            if (destFile.exists()) {
                destFile.delete()
            }
            try {
                FileOutputStream(destFile).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }
                (videoFileHelper.value as VideoFileHelper).scanMediaFile(destFile.absolutePath)
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }
}
