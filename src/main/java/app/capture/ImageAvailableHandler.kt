/*
 * Captures one screenshot from an ImageReader fed by a virtual display. Early frames are pulled
 * and discarded until captureState reaches 3. The next callback detaches the listener and launches
 * an IO coroutine. That coroutine converts the latest image's first plane to an ARGB bitmap, crops
 * and saves it, then tears down the display, reader, capture thread and media projection. Back on
 * the main thread it posts a NamedFlag and finishes the activity; if no usable image arrives it
 * posts ResolutionChangedEvent and runs ActionRunnable type 1 instead.
 */
package app.capture

import android.graphics.Bitmap
import android.media.Image
import android.media.ImageReader
import androidx.lifecycle.lifecycleScope
import app.dispatch.ActionRunnable
import app.model2.NamedFlag
import app.model2.ResolutionChangedEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.ScreenShotActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class ImageAvailableHandler(
    private val activity: ScreenShotActivity
) : ImageReader.OnImageAvailableListener {

    override fun onImageAvailable(reader: ImageReader) {
        val activity = activity
        // The first frames are dropped; the capture runs once the count reaches 3
        if (activity.captureState == 3) {
            // Bitmap copying and saving run off the main thread, and lifecycleScope ties this work
            // to the activity's lifecycle.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                var image: Image? = null
                try {
                    // If acquiring throws IllegalStateException, the error is logged and image
                    // stays null, so the null branch below takes over.
                    image = reader.acquireLatestImage()
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().log("acquireLatestImage failed: ${e.message}")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                // The message and event are skipped when the activity is already going away, but
                // the listener is still detached and type 1 still runs; the teardown in finally is
                // not reached on this path.
                if (image == null) {
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        activity.logScreenEvent(activity.getString(2131952510))
                        EventBus.getDefault().post(ResolutionChangedEvent())
                    }
                    reader.setOnImageAvailableListener(null, null)
                    activity.runOnUiThread(ActionRunnable(activity, 1))
                    return@launch
                }

                if (image.planes.size == 0) {
                    activity.logScreenEvent(activity.getString(2131952510))
                    image.close()
                    EventBus.getDefault().post(ResolutionChangedEvent())
                    reader.setOnImageAvailableListener(null, null)
                    activity.runOnUiThread(ActionRunnable(activity, 1))
                    return@launch
                }

                var saved = false
                try {
                    val plane = image.planes[0]
                    val pixelStride = plane.pixelStride
                    val rowStride = plane.rowStride
                    // Row stride can include padding, so the bitmap width comes from it and the
                    // buffer fills the bitmap exactly. For example, rowStride 4352 with
                    // pixelStride 4 gives 1088 pixels for a 1080-wide image. A zero pixel stride
                    // falls back to the image width.
                    val rawWidth = if (pixelStride > 0) {
                        rowStride / pixelStride
                    } else {
                        image.width
                    }
                    val rawHeight = image.height

                    val rawBitmap = Bitmap.createBitmap(rawWidth, rawHeight, Bitmap.Config.ARGB_8888)
                    rawBitmap.copyPixelsFromBuffer(plane.buffer)

                    val cropRect = image.cropRect
                    // The crop rect cuts the padding columns away, keeping 1080 of the 1088 pixels
                    // in each row of that example.
                    val croppedBitmap = Bitmap.createBitmap(
                        rawBitmap,
                        cropRect.left,
                        cropRect.top,
                        cropRect.width(),
                        cropRect.height()
                    )
                    val finalBitmap = Bitmap.createScaledBitmap(
                        croppedBitmap,
                        cropRect.width(),
                        cropRect.height(),
                        false
                    )

                    ScreenShotActivity.saveBitmap(activity, finalBitmap)
                    // saved turns true only after saveBitmap returns, so a throw from it leads to
                    // the empty file name below.
                    saved = true
                    finalBitmap.recycle()
                    rawBitmap.recycle()
                } catch (e: Exception) {
                    // A frame that can't be turned into a bitmap is skipped; cleanup still runs below
                    FirebaseCrashlytics.getInstance().recordException(e)
                } finally {
                    // Cleanup runs whether or not the frame was saved. The virtual display is
                    // released before the reader it writes into is closed, and captureThread and
                    // mediaProjection are cleared afterwards.
                    image.close()
                    val virtualDisplay = activity.virtualDisplay
                    if (virtualDisplay != null) {
                        virtualDisplay.release()
                    }
                    val imageReader = activity.imageReader
                    if (imageReader != null) {
                        imageReader.close()
                    }
                    val handler = activity.captureHandler
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null)
                    }
                    activity.captureThread?.quit()
                    activity.captureThread = null
                    val recorder = activity.recorder
                    if (recorder != null) {
                        val projection = activity.mediaProjection
                        recorder.releaseIfCurrent(projection, false)
                    }
                    activity.mediaProjection = null

                    withContext(Dispatchers.Main) {
                        // A frame that was not saved is posted with an empty name, which finishes
                        // the capture without announcing a file.
                        val fileName = if (saved) activity.fileNameLazy.value as String else ""
                        val fromBrush = activity.captureLazy.value as Boolean
                        val event = NamedFlag(fileName, fromBrush)
                        EventBus.getDefault().post(event)
                        activity.finish()
                    }
                }
            }
            // Detaching right after the launch means frames arriving while the coroutine runs
            // cannot start a second capture.
            reader.setOnImageAvailableListener(null, null)
            return
        }
        // Each earlier callback takes the latest frame off the reader and bumps the count, so
        // starting from 0, three callbacks are dropped.
        reader.acquireLatestImage()
        activity.captureState++
    }
}
