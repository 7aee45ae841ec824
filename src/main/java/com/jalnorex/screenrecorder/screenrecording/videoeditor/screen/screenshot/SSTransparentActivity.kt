/*
 * Shows a just-saved file from EXTRA_PATH over a transparent window. onCreate reads the path,
 * measures the full display, binds the overlay layout, gives touches to ViewTouchHandler, loads
 * the file with Glide into the primary icon, and then runs ActivityLoadCoroutine on the IO
 * dispatcher. openPreview and slideOutButton both end the activity. onDestroy clears both handlers
 * and the timer so that no queued step runs afterwards.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.capture.ActivityLoadCoroutine
import app.capture.ActivityRunnable
import app.capture.ImageLoadListener
import app.capture.ServiceFactory
import app.capture.ViewTouchHandler
import app.prefs.AppPreferences
import app.ui.binding.OverlayFrameBinding
import app.util5.VideoFileHelper
import com.bumptech.glide.Glide
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Transparent screen that shows a just-saved screenshot or recording (EXTRA_PATH) as a thumbnail
 * that shrinks into the corner. A tap opens it, a drag to the side or 5 s without a tap slides it
 * out (ImageLoadListener, ViewTouchHandler, ActivityRunnable).
 */
class SSTransparentActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_ORIENTATION = 0
        const val EXTRA_PATH = "EXTRA_PATH"
        const val EXTRA_PREVIEW_MODE = "EXTRA_PREVIEW_MODE"
    }

    /**
     * Both delegates are built from ServiceFactory with the arguments 0 and 1, and each one is
     * created only when its value is first read.
     */
    val storagePaths = lazy(ServiceFactory(DEFAULT_ORIENTATION))
    val secondaryLazy = lazy(ServiceFactory(1))
    val prefs by inject<AppPreferences>()
    @get:JvmName("videoFileHelperDelegate")
    private val videoFileHelper by inject<VideoFileHelper>()

    var binding: Any? = null
    @JvmField
    var videoPath: String? = null
    var handler: Handler? = null
    var secondaryHandler: Handler? = null
    var timer: CountDownTimer? = null
    var screenWidth = 0
    var screenHeight = 0
    var videoWidth = 0
    var videoHeight = 0
    var videoRotation = 0
    var pendingOrientation = 0
    @JvmField
    var enableAnimation = true

    fun getVideoFileHelper(): VideoFileHelper = videoFileHelper

    fun getAppPreferences(): AppPreferences = prefs

    fun isPreviewMode(): Boolean = intent.getBooleanExtra(EXTRA_PREVIEW_MODE, true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing zero for both animations turns off the window transition, so the overlay appears
        // at once.
        overridePendingTransition(0, 0)
        videoPath = intent.getStringExtra(EXTRA_PATH)
        // Without a path the activity finishes before any layout is set or any load starts.
        val path = videoPath ?: run {
            finish()
            return
        }
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealMetrics(metrics)
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        val frame = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_sstransparent) as OverlayFrameBinding
        binding = frame
        frame.frameContainer.setOnTouchListener(ViewTouchHandler(this, 0))
        // The orientation at load time goes to the image listener along with the activity.
        val orientation = resources.configuration.orientation
        Glide.with(this).load(path).listener(ImageLoadListener(this, orientation)).into(frame.iconPrimary)
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(Dispatchers.IO, block = ActivityLoadCoroutine(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** Opens the file shown: an image in the screenshot viewer, a video in the player. */
    fun openPreview(path: String) {
        // Only the ".mp4" ending picks the player. Any other path, such as "shot.png", opens the
        // screenshot viewer.
        val intent = if (path.endsWith(".mp4")) {
            Intent(this, ViewVideoPortraitActivity::class.java).putExtra("EXTRA_PATH_VIEW_VIDEO", path)
        } else {
            Intent(this, ViewScreenshotActivity::class.java).putExtra("EXTRA_PATH_SCREENSHOT", path)
        }
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // Finishing right after the start means the viewer takes the place of the overlay.
        finish()
    }

    /** Slides the thumbnail out past the left edge, then finishes (ActivityRunnable 1). */
    fun slideOutButton() {
        // Pending handler callbacks are dropped so that a queued step cannot start another exit
        // during the 250 ms animation.
        handler?.removeCallbacksAndMessages(null)
        val root = (binding as OverlayFrameBinding).rootLayout
        // The offset is one full screen width to the left, for example −1080 px on a display 1080
        // px wide, so the layout leaves the screen entirely before the end action runs.
        root.animate().translationX(-screenWidth.toFloat()).setDuration(250L)
            .withEndAction(ActivityRunnable(this, 1)).start()
    }

    override fun onDestroy() {
        // The callbacks and the timer are stopped before super.onDestroy so that none of them
        // reaches the activity after it is destroyed.
        handler?.removeCallbacksAndMessages(null)
        secondaryHandler?.removeCallbacksAndMessages(null)
        timer?.cancel()
        super.onDestroy()
    }
}
