/*
 * Lets the user pick a part of a video to turn into a GIF, with a preview player and an ad before
 * the result. setupViews reads the video path and name from the intent, builds a paused ExoPlayer
 * and makes this activity the trim seek bar's listener. The seek callbacks store the start
 * position and end position, update the remaining-length text and run updateLimitUi to enable or
 * block Next. The interstitial is loaded only for non-buyers, and its load waits for remote config
 * while billing is not ready. When the ad closes, outputPath opens in GifPreviewActivity. finish
 * and onDestroy release the player, jobs, dialog and handler.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif

import app.remoteconfig.applyTopMargin
import app.remoteconfig.logScreenEvent
import app.remoteconfig.getVideoFileHelper
import app.remoteconfig.configureWindow
import android.content.Intent
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import app.ads.InterstitialAdManager
import app.ads.InterstitialListener
import app.analytics.Analytics
import app.remoteconfig.BaseActivity
import app.dispatch3.MultiTypeHandler
import app.trim.TrimSeekBarListener
import app.trimvideo.PlayerEventDispatcher
import app.ui.binding.VideoToGifBinding
import app.ui.binding.VideoToGifBindingBase
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.GifPreviewActivity
import kotlinx.coroutines.Job
import ui.dialog.OptionDialog

class VideoToGifActivity : BaseActivity<VideoToGifBindingBase>(), TrimSeekBarListener, InterstitialListener {

    companion object {
        const val ZERO_FLAG = 0
    }

    // ===== Player =====
    var player: ExoPlayer? = null
    /**
     * Read from the intent in setupViews and passed to both the player and the seek bar.
     */
    var videoPath: String? = null

    // ===== Timeline =====
    var totalSize = 0
    /**
     * Start position set by onSeekStarted; the remaining length is totalSize minus this.
     */
    var processedSize = 0  // Start time
    var startTimeMs = 0L

    // ===== Job =====
    var progressJob: Job? = null
    /**
     * Cancelled by cancelConversion and by onDestroy.
     */
    var conversionJob: Job? = null

    // ===== Dialog =====
    var progressDialog: OptionDialog? = null

    // ===== Output =====
    var outputPath: String? = null

    // ===== Ads =====
    var interstitialAd: InterstitialAdManager? = null
    /**
     * True when billing was not ready at load time or after an ad impression; ensureRemoteConfig
     * loads again while it is set.
     */
    var adLoadPending = false

    /**
     * onDestroy clears every pending callback on this handler.
     */
    val mainHandler = MultiTypeHandler(this, Looper.getMainLooper(), 0)

    // ---------------------------------------------------------
    // LAYOUT
    // ---------------------------------------------------------
    override fun getLayoutResId(): Int {
        // The navigation bar colour is set as a side effect of supplying the layout id.
        window.navigationBarColor = getColor(R.color.screen_bg_base)
        return R.layout.activity_video_to_gif
    }

    // ---------------------------------------------------------
    // BUSINESS LOGIC
    // ---------------------------------------------------------
    override fun setupViews() {
        configureWindow(this, true)
        val constraintLayout = binding.root
        applyTopMargin(constraintLayout, 0)
        loadInterstitialAd()
        // The cast to the concrete binding sets its activity variable, and executePendingBindings
        // applies it at once instead of on the next frame.
        val binding = binding as VideoToGifBinding
        binding.activity = this
        binding.executePendingBindings()
        val duration = intent.getStringExtra("EXTRA_VIDEO_NAME_FOR_TRIM")
        duration?.let {
            // The prefix and extension are stripped, so "eRecord_item_clip.mp4" shows as "clip".
            binding.durationText.text = it.replace(".mp4", "").replace("eRecord_item_", "")
        }
        videoPath = intent.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM")

        player = ExoPlayer.Builder(this).build().apply {
            val eventRelay = PlayerEventDispatcher(this@VideoToGifActivity, 2)
            addListener(eventRelay)
            playWhenReady = false

            // Landscape videos use zoom resize mode, which fills the view by cropping.
            if (getVideoFileHelper().isLandscapeVideo(videoPath)) {
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }

            // The player is prepared but stays paused, because playWhenReady is false.
            setMediaItem(MediaItem.fromUri(Uri.parse(videoPath)))
            prepare()
        }

        // The player is attached after the view's next layout pass through post.
        binding.playerView.post { binding.playerView.player = player }

        // Setup seekbar
        binding.seekBar.setVideoPath(videoPath)
        binding.seekBar.timeBar = binding.timeBarView
        binding.seekBar.registerLayoutListener()
        // After this call, the seek bar reports to onSeekStarted, onSeekPosition and
        // onSeekStopped.
        binding.seekBar.setListener(this)
    }

    override fun initData() {
        Analytics.logEvent("Video2GIF_Show")
    }

    // ---------------------------------------------------------
    // PRIVATE IMPLEMENTATION
    // ---------------------------------------------------------
    fun showPlayButton() {
        // Acts only while playing: it pauses, shows the play icon, hides the controls and stops
        // the progress job.
        if (player?.isPlaying == true) {
            player?.playWhenReady = false
            binding.actionImage.isVisible = true
            binding.playerView.hideController()
            progressJob?.cancel()
        }
    }

    fun updateLimitUi() {
        val s = totalSize - processedSize
        // With an end of 30000 and a start of 5000, the gap of 25000 is at least 20800, so the
        // alert shows and Next is disabled. A start of 10000 gives 20000, which enables Next.
        if (s >= 20800) {
            Analytics.logEvent("Video2GIF_Limit_Show")
            binding.txtAlert.visibility = View.VISIBLE
            binding.nextText.isEnabled = false
            binding.nextText.background =
                ContextCompat.getDrawable(this, R.drawable.bg_button_disabled)
            binding.endTimeText.setTextColor(getColor(R.color.white))
        } else {
            binding.nextText.isEnabled = true
            binding.nextText.background =
                ContextCompat.getDrawable(this, R.drawable.bg_button)
            binding.txtAlert.visibility = View.INVISIBLE
            binding.endTimeText.setTextColor(getColor(R.color.textColorPrimary))
        }
    }

    fun cancelConversion() {
        // FFmpeg work is stopped first, then the dialog closes, the play icon returns and the
        // coroutine is cancelled.
        FFmpegKit.cancel()
        progressDialog?.dismiss()
        binding.actionImage.isVisible = true
        conversionJob?.cancel()
    }

    fun openGifPreview() {
        val intent = Intent(this, GifPreviewActivity::class.java).apply {
            putExtra("EXTRA_VIDEO_OUTPUT", outputPath)
        }
        startActivity(intent)
        // Finishing here also releases the player through the finish override.
        finish()
    }

    fun loadInterstitialAd() {
        // Buyers get no ad. Non-buyers with billing not ready are marked pending instead.
        if (!isPurchased()) {
            if (getBillingState().isReady()) {
                interstitialAd = InterstitialAdManager(this, getPrefs())
                interstitialAd?.load("ca-app-pub-0000000000000000/0000000000")
            } else {
                adLoadPending = true
            }
        }
    }

    override fun ensureRemoteConfig() {
        super.ensureRemoteConfig()
        if (adLoadPending) loadInterstitialAd()
    }

    // ---------------------------------------------------------
    // INTERFACE IMPLEMENTATION
    // ---------------------------------------------------------
    override fun onTouchDown() {}

    override fun onSeekStarted(startTimeMs: Int) {
        // The player seeks to the new start, and the remaining length and Next state are
        // recomputed.
        processedSize = startTimeMs
        showPlayButton()
        player?.seekTo(startTimeMs.toLong())
        binding.endTimeText.text = app.util5.TimeFormatter.formatDuration(totalSize - processedSize)
        updateLimitUi()
    }

    override fun onSeekStopped() {
        // The toast is shown and the screen is left through the back action.
        Toast.makeText(this, getString(R.string.gif_too_large_short), Toast.LENGTH_SHORT)
            .show()
        onBackPressed()
    }

    override fun onSeekPosition(durationMs: Int) {
        // The end value is stored, and the text and limit checks are refreshed the same way as for
        // a start change.
        totalSize = durationMs
        binding.endTimeText.text = app.util5.TimeFormatter.formatDuration(totalSize - processedSize)
        updateLimitUi()
    }

    override fun onAdLoaded() {
        // A loaded ad clears the pending flag, so ensureRemoteConfig does not load again.
        adLoadPending = false
    }

    /**
     * sự kiện xem xong quảng cáo
     */
    override fun onAdClosed() {
        // The preview opens only after the ad is closed, and that call also finishes this screen.
        openGifPreview()
    }

    override fun onAdImpression() {
        // After an impression the flag is set, so the next ensureRemoteConfig loads a fresh ad.
        adLoadPending = true
    }

    override fun onShown() {}

    override fun finish() {
        // The view's player is released and detached before the field's player is released, and
        // both references are cleared.
        binding.playerView.player?.release()
        binding.playerView.player = null
        player?.release()
        player = null
        super.finish()
    }

    override fun onRestart() {
        super.onRestart()
        (binding.playerView.videoSurfaceView as? GLSurfaceView)?.onResume()
    }

    override fun onDestroy() {
        binding.playerView.player = null
        player?.release()
        player = null
        // The seek bar is released together with the player, handler, ad, dialog and both jobs
        // before the base teardown.
        binding.seekBar.release()
        mainHandler.removeCallbacksAndMessages(null)
        interstitialAd?.release()
        progressDialog?.dismiss()
        progressJob?.cancel()
        conversionJob?.cancel()
        super.onDestroy()
    }

    override fun onHidden() {}

    /** The screen's event log, as the Java runnables call it. */
    fun logScreenEvent(message: String) = (this as BaseActivity<*>).logScreenEvent(message)
}
