package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.compress_video

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.analytics.Analytics
import app.compress.dialog.ActionDialog
import app.remoteconfig.BaseActivity
import app.screen.compress.CompressClickListener
import app.screen.compress.CompressDialogHolder
import app.screen.compress.CompressVideoCommand
import app.screen.compress.PlayerStateListener
import app.ui.binding.CompressVideoBinding
import app.util5.VideoFileHelper
import androidx.camera.core.MultiKindCallback
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.EditVideoPreviewActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.math.roundToInt

/**
 * Compress a video to a lower resolution and bitrate. Opened from the library menu and the tool
 * picker with EXTRA_VIDEO_PATH_FOR_TRIM, EXTRA_VIDEO_NAME_FOR_TRIM, EXTRA_VIDEO_DURATION (ms) and
 * EXTRA_VIDEO_SIZE_GOTO_COMPRESS (KB). The first pass re-encodes on the device; when it fails
 * the second pass (isRetry) runs ffmpeg. The result opens in the preview screen.
 */
class CompressVideoActivity : BaseActivity<ViewDataBinding>() {
    @JvmField var binding: CompressVideoBinding? = null
    @JvmField var player: ExoPlayer? = null
    @JvmField var progressDialog: ActionDialog? = null
    @JvmField var previewDialog: ActionDialog? = null
    @JvmField var compressPresenter: CompressDialogHolder? = null
    @JvmField var inputPath: String? = null
    @JvmField var destinationPath: String? = null
    @JvmField var outputPath: String? = null
    @JvmField var qualityPreference = "HIGH"
    @JvmField var isRetry = false
    @JvmField var isInBackground = false
    @JvmField var durationMs = 0L
    @JvmField var inputSize = 0L
    @JvmField var videoWidth = 0
    @JvmField var videoHeight = 0
    /** Target height of the output in lines; the width follows the video's aspect. */
    @JvmField var resolutionTier = 0
    /** Target video bitrate in bits per second. */
    @JvmField var bitrate = 0.0
    @JvmField var storage: File? = null
    private var compressTask: Disposable? = null

    override fun getLayoutResId(): Int = R.layout.activity_compress_video

    override fun setupViews() {
        Analytics.logEvent("CompressVideoScr_Show")
        val view = findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) }
        val binding = CompressVideoBinding.bind(view)
        this.binding = binding
        inputPath = intent.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM")
        durationMs = (intent.extras?.get("EXTRA_VIDEO_DURATION") as? Number)?.toLong() ?: 0L
        // Its callers pass the size in KB, as VideoFileHelper fills it.
        inputSize = ((intent.extras?.get("EXTRA_VIDEO_SIZE_GOTO_COMPRESS") as? Number)?.toLong() ?: 0L) * 1024
        val path = inputPath
        if (path.isNullOrEmpty() || !File(path).exists()) {
            Toast.makeText(this, R.string.error_occur, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        if (inputSize <= 0L) inputSize = File(path).length()
        storage = filesDir
        readVideoSize(path)
        qualityPreference = prefs.getString("pref_current_compress_quality").ifEmpty { "HIGH" }
        binding.backButton.setOnClickListener(CompressClickListener(this, 0))
        binding.resolutionInput.setOnClickListener(CompressClickListener(this, 1))
        binding.qualityInput.setOnClickListener(CompressClickListener(this, 2))
        binding.playButton.setOnClickListener(CompressClickListener(this, 3))
        binding.playerView.setOnClickListener(CompressClickListener(this, 4))
        binding.compressButton.setOnClickListener(CompressClickListener(this, 5))
    }

    override fun initData() {
        val path = inputPath ?: return
        val exo = ExoPlayer.Builder(this).build()
        exo.addListener(PlayerStateListener(this))
        exo.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
        exo.prepare()
        binding?.playerView?.player = exo
        player = exo
        updateQualityLabel()
    }

    private fun readVideoSize(path: String) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            if (durationMs <= 0L) {
                durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            }
        } catch (e: RuntimeException) {
            // A file the retriever cannot read keeps 0x0; the compress button then refuses it.
        } finally {
            retriever.release()
        }
    }

    /**
     * The quality sets the bitrate as a share of the input's, with the factors the size dialog
     * estimates by: HIGH 0.8, MEDIUM 0.6, LOW 0.4. The field shows the quality's label, the text
     * the quality and resolution dialogs compare it with.
     */
    fun updateQualityLabel() {
        val share = when (qualityPreference) {
            "HIGH" -> 0.8
            "MEDIUM" -> 0.6
            else -> 0.4
        }
        val inputBitrate = if (durationMs > 0) inputSize * 8.0 * 1000.0 / durationMs else 0.0
        bitrate = inputBitrate * share
        if (resolutionTier == 0) resolutionTier = minOf(videoWidth, videoHeight)
        val binding = binding ?: return
        binding.resolutionInput.setText(" " + resolutionTier + "p")
        binding.qualityInput.setText(" " + getString(when (qualityPreference) {
            "HIGH" -> R.string.max_quality
            "MEDIUM" -> R.string.high_quality
            else -> R.string.good_quality
        }))
        binding.sizeEstimateText.text = "\u2248" + ((inputSize * share) / (1024 * 1024)).roundToInt() + " MB"
    }

    fun isClickLocked(): Boolean = videoWidth <= 0 || videoHeight <= 0 || compressTask?.isDisposed == false

    fun startCompression() {
        val input = inputPath ?: return
        val portrait = videoHeight > videoWidth
        val shortSide = resolutionTier.toDouble()
        val scale = shortSide / minOf(videoWidth, videoHeight)
        // Even sizes, as the encoder needs them.
        val width = (if (portrait) shortSide else videoWidth * scale).let { (it / 2).toInt() * 2.0 }
        val height = (if (portrait) videoHeight * scale else shortSide).let { (it / 2).toInt() * 2.0 }
        val fileHelper = VideoFileHelper(this)
        val out = fileHelper.nextCompressedOutputPath()
        destinationPath = out
        val holder = CompressDialogHolder(1, false)
        holder.activity = this
        compressPresenter = holder
        // The first pass works through the video as one segment.
        val segments = arrayListOf(app.screen.compress.MediaDataObject(0L, durationMs))
        val command = CompressVideoCommand(holder, isRetry, input, width, height, bitrate.toInt(), out, fileHelper, segments, app.adcache.CompressConfig())
        val status = MultiKindCallback(holder, out, fileHelper)
        compressTask = Observable.create(command)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status.accept(it) }, { onCompressFailed() })
    }

    /** The second pass failed too. */
    fun onCompressFailed() {
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        if (!isFinishing) {
            Toast.makeText(this, R.string.error_occur, Toast.LENGTH_SHORT).show()
        }
    }

    fun handleCompressedFile(path: String?) {
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        if (path == null) return
        // The first pass leaves its result in compressRecorder/compress_sr.mp4 (CompressVideoCommand).
        val firstPass = File(filesDir, "compressRecorder/compress_sr.mp4")
        if (!File(path).exists() && firstPass.exists()) {
            firstPass.copyTo(File(path), true)
            firstPass.delete()
        }
        fileHelper().scanMediaFile(path)
        openPreviewScreen(path)
    }

    private fun fileHelper() = VideoFileHelper(this)

    fun openPreviewScreen(path: String?) {
        releasePlayer()
        val intent = Intent(this, EditVideoPreviewActivity::class.java)
        intent.putExtra("EXTRA_VIDEO_OUTPUT", path)
        intent.putExtra("SCREEN_SUCCESS", "SCREEN_COMPRESS_SUCCESS")
        startActivity(intent)
        finish()
    }

    fun releasePlayer() {
        player?.release()
        player = null
    }

    override fun onShown() {
        isInBackground = false
    }

    override fun onHidden() {
        isInBackground = true
        player?.pause()
    }

    override fun onDestroy() {
        compressTask?.dispose()
        releasePlayer()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** The interstitial the wait after compressing shows (CompressCallbacks kind 2) and that wait's timer. */
    @JvmField var adLoader: app.ads.InterstitialAdManager? = null
    @JvmField var disposable: Disposable? = null

    /** Stops a running compression (the progress dialog's cancel). */
    fun cancelCompression() {
        compressTask?.dispose()
    }
}
