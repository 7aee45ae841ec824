package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.MediaScannerConnection
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.DisplayMetrics
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.capture.ImageAvailableHandler
import app.capture.ScreenOrientationListener
import app.capture.ScreenShotSupplier
import app.capture.ServiceFactory
import app.dispatch.ActionDispatcher
import app.recording.ProjectionOwner
import app.recording.ScreenCaptureSession
import app.recording.StoragePaths
import java.io.File
import java.io.FileOutputStream

/**
 * Invisible screen that takes one screenshot. It asks for the screen-capture consent (or reuses
 * the one the session holds), mirrors the display into an ImageReader and saves a frame as a JPEG
 * in the screenshots folder (ImageAvailableHandler), then finishes.
 */
class ScreenShotActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_CAPTURE_ID = 0

        /**
         * Writes the bitmap as JPEG 100 into the screenshots folder under fileNameLazy's name and
         * has the media scanner index it. A failed write is recorded, not thrown.
         */
        @JvmStatic
        fun saveBitmap(activity: ScreenShotActivity, bitmap: Bitmap) {
            val dir = File((activity.storagePaths.value as StoragePaths).getScreenshotPath(activity))
            dir.mkdirs()
            val file = File(dir, activity.fileNameLazy.value as String)
            if (file.exists()) {
                file.delete()
            }
            try {
                FileOutputStream(file).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }
                MediaScannerConnection.scanFile(activity, arrayOf(file.absolutePath), null, null)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    val projectionManager = lazy(ScreenShotSupplier(this, 0))
    val fileNameLazy = lazy(ScreenShotSupplier(this, 1))
    val captureLazy = lazy(ScreenShotSupplier(this, 2))
    val storagePaths = lazy(ServiceFactory(2))
    private val recorderLazy = lazy(ServiceFactory(3))

    /** Frames seen so far; ImageAvailableHandler saves once it reaches 3. */
    var captureState = 0
    var mediaProjection: MediaProjection? = null
    @JvmField
    var virtualDisplay: VirtualDisplay? = null
    var imageReader: ImageReader? = null
    var captureHandler: Handler? = null
    var captureThread: HandlerThread? = null
    var orientationListener: ScreenOrientationListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    val recorder: ScreenCaptureSession?
        get() = recorderLazy.value as ScreenCaptureSession?

    val projectionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        ActionDispatcher(this, 2).onResult(result)
    }

    fun projectionSession(): ScreenCaptureSession? = recorder

    fun runDelayed(delayMillis: Long, action: () -> Any?) {
        mainHandler.postDelayed({ if (!isFinishing && !isDestroyed) action() }, delayMillis)
    }

    fun logScreenEvent(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orientationListener = ScreenOrientationListener(this, this).also { it.enable() }
        val session = projectionSession()
        // Before Android 14 a consent given within the last 20 minutes is used again; from 14 on
        // each projection needs its own consent.
        if (Build.VERSION.SDK_INT < 34 && session != null && session.intent != null && session.isWithinWindow) {
            mediaProjection = session.acquireProjection(this, ProjectionOwner.SCREENSHOT)
            if (mediaProjection == null) {
                finish()
                return
            }
            runDelayed(180L, ScreenShotSupplier(this, 3))
        } else {
            projectionLauncher.launch((projectionManager.value as MediaProjectionManager).createScreenCaptureIntent())
        }
    }

    /**
     * Mirrors the display into an RGBA reader whose frames go to
     * ImageAvailableHandler on a background thread.
     */
    @SuppressLint("WrongConstant")
    fun createVirtualDisplay() {
        val projection = mediaProjection ?: run {
            finish()
            return
        }
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealMetrics(metrics)
        val thread = HandlerThread("ScreenShot")
        thread.start()
        captureThread = thread
        val handler = Handler(thread.looper)
        captureHandler = handler
        // ImageAvailableHandler keeps the first frames it skips acquired, so the reader has room for
        // them and for the frame it saves.
        val reader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 5)
        imageReader = reader
        reader.setOnImageAvailableListener(ImageAvailableHandler(this), handler)
        virtualDisplay = projection.createVirtualDisplay(
            "ScreenShot", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.surface, null, handler
        )
    }

    override fun onDestroy() {
        orientationListener?.disable()
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
