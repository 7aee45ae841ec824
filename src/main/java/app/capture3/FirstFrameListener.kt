package app.capture3

import android.graphics.Bitmap
import android.media.ImageReader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Takes the first frame the screenshot reader of [controller] delivers: copies it into a bitmap,
 * saves it, runs [stopAction] (which sets [captured], gives the display its surface back and closes
 * the reader) and ends the capture. [captured] is shared with stopAction and the one-second timeout,
 * which run on the same handler thread.
 */
class FirstFrameListener(
    private val captured: AtomicBoolean,
    private val controller: ScreenCaptureController,
    private val stopAction: () -> Unit
) : ImageReader.OnImageAvailableListener {

    override fun onImageAvailable(reader: ImageReader) {
        // Set by stopAction (the timeout's, or this listener's own below): a released reader takes no frame.
        if (captured.get()) return
        val image = try {
            reader.acquireLatestImage()
        } catch (e: IllegalStateException) {
            null
        } ?: return
        try {
            val plane = image.planes[0]
            // Rows may be padded past the image width; the padded bitmap is cut back to it.
            val rowPadding = plane.rowStride - plane.pixelStride * image.width
            val padded = Bitmap.createBitmap(image.width + rowPadding / plane.pixelStride, image.height, Bitmap.Config.ARGB_8888)
            padded.copyPixelsFromBuffer(plane.buffer)
            controller.saveBitmap(Bitmap.createBitmap(padded, 0, 0, image.width, image.height))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            image.close()
        }
        stopAction()
        controller.finishCapture(true)
    }
}
