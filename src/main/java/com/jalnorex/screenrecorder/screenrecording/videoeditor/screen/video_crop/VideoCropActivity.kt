package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop

import android.app.Dialog
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.analytics.Analytics
import app.compress.dialog.ActionDialog
import app.model.VideoInfo
import app.remoteconfig.BaseActivity
import app.ui.binding.CropBinding
import app.ui.crop.CropRatioAction
import app.ui.crop.SeekBarTouchListener
import app.ui.crop.VideoCropClickListener
import app.ui.crop.VideoCropDialogRunnable
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import java.io.File
import kotlinx.coroutines.Job

/**
 * Crop a video to a free or fixed aspect (1:1, 9:16, 16:9, 4:3). Opened from the tool picker with
 * EXTRA_VIDEO (a VideoInfo whose fileName is the path and timestamp the length in ms). The export
 * runs ffmpeg's crop filter; progress, success, cancel and failure come back on the UI thread.
 */
class VideoCropActivity : BaseActivity<CropBinding>() {

    /** Holds the player the crop view shows; null until initData has built it. */
    class PlayerHolder(@JvmField val controller: ExoPlayer)

    @JvmField var videoItem: VideoInfo? = null
    @JvmField var aspectMode = ASPECT_CUSTOM
    @JvmField var zoomScale = 1f
    @JvmField var playerHolder: PlayerHolder? = null
    @JvmField var handler: Handler? = null
    @JvmField var progressDialog: Dialog? = null
    @JvmField var cancelDialog: ActionDialog? = null
    @JvmField var exportJob: Job? = null
    @JvmField var outputPath: String? = null
    @JvmField var playerPrepared = false
    @JvmField var playerReady = false

    val item: VideoInfo?
        get() = videoItem

    override fun getLayoutResId(): Int = R.layout.activity_video_crop

    override fun setupViews() {
        Analytics.logEvent("CropVideoScr_Show")
        videoItem = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("EXTRA_VIDEO", VideoInfo::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra("EXTRA_VIDEO")
        }
        if (videoItem?.fileName.isNullOrEmpty()) {
            finish()
            return
        }
        binding.resetButton.setOnClickListener(VideoCropClickListener(this, 1))
        binding.rotateButton.setOnClickListener(VideoCropClickListener(this, 2))
        binding.doneButton.setOnClickListener(VideoCropClickListener(this, 3))
        binding.cropOverlay.cancelButton.setOnClickListener(VideoCropClickListener(this, 0))
        binding.seekBar.setOnSeekBarChangeListener(SeekBarTouchListener(this, 0))
        binding.ratioText.setOnClickListener { nextRatio() }
    }

    override fun initData() {
        val video = videoItem ?: return
        val player = ExoPlayer.Builder(this).build()
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(video.fileName!!))))
        player.prepare()
        playerHolder = PlayerHolder(player)
        readVideoSize(video.fileName!!)
        runOnUiThread(VideoCropDialogRunnable(this, 0))
    }

    /** The ratio button walks free → 1:1 → 9:16 → 16:9 → 4:3 → free. */
    private fun nextRatio() {
        val kind = when (aspectMode) {
            ASPECT_CUSTOM -> 1
            ASPECT_1_1 -> 2
            ASPECT_9_16 -> 3
            ASPECT_16_9 -> 4
            else -> 0
        }
        CropRatioAction(this, binding, kind).invoke()
    }

    fun isActivityAlive(): Boolean = !isFinishing && !isDestroyed

    fun pausePlayer() {
        playerHolder?.controller?.pause()
        binding.resetButton.setImageResource(R.drawable.ic_play_trim)
    }

    override fun onPause() {
        pausePlayer()
        super.onPause()
    }

    override fun onDestroy() {
        exportJob?.cancel(null)
        handler?.removeCallbacksAndMessages(null)
        playerHolder?.controller?.release()
        playerHolder = null
        super.onDestroy()
    }

    /** An interstitial before the result; none is loaded here, so the done dialog goes straight on. */
    @JvmField var interstitialAd: app.ads.InterstitialAdManager? = null

    val adsDisabled: Boolean get() = isPurchased()

    fun shouldSkipAd(): Boolean = adsDisabled || interstitialAd == null

    /** After the done dialog: the cropped video opens in the result screen. */
    fun proceedToNextStep() {
        val intent = android.content.Intent(this, com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.EditVideoPreviewActivity::class.java)
        intent.putExtra("EXTRA_VIDEO_OUTPUT", outputPath)
        intent.putExtra("SCREEN_SUCCESS", "SCREEN_CROP_SUCCESS")
        startActivity(intent)
        finish()
    }

    companion object {
        const val ASPECT_NONE = 0
        const val ASPECT_CUSTOM = 1
        const val ASPECT_1_1 = 2
        const val ASPECT_9_16 = 3
        const val ASPECT_16_9 = 4
        const val ASPECT_4_3 = 5

        /**
         * After a cancel or a failure: the exporting panel closes and the partial file goes. A cancel
         * (FFmpegCropCallback.onCancel) has closed the panel already; a failure finds it open and says so.
         */
        @JvmStatic
        fun finishExport(activity: VideoCropActivity) {
            val failed = activity.binding.cropOverlay.root.visibility == View.VISIBLE
            activity.binding.cropOverlay.root.visibility = View.GONE
            activity.outputPath?.let { File(it).delete() }
            if (failed) {
                Toast.makeText(activity, R.string.have_an_error_cut_video_try_again, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** Before the ratio changes (CropRatioAction): the ratio button leaves its selected state. */
    fun clearRatioSelection() {
        binding.ratioText.isSelected = false
    }

    /** After it changed: the ratio button shows the new ratio, selected; free shows 3:4, the ratio it keeps. */
    fun showRatioSelection() {
        binding.ratioText.text = when (aspectMode) {
            ASPECT_1_1 -> "1:1"
            ASPECT_9_16 -> "9:16"
            ASPECT_16_9 -> "16:9"
            ASPECT_4_3 -> "4:3"
            else -> "3:4"
        }
        binding.ratioText.isSelected = true
    }

    /** The crop view fits itself to the video and maps its window to video pixels: it needs the size and rotation. */
    private fun readVideoSize(path: String) {
        val retriever = android.media.MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            val view = binding.cropView
            view.videoWidth = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            view.videoHeight = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            view.rotation = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toIntOrNull() ?: 0
        } catch (e: RuntimeException) {
            // A file the retriever cannot read keeps 0x0.
        } finally {
            retriever.release()
        }
    }
}
