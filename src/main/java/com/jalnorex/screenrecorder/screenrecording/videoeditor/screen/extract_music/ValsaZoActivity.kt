/*
 * Plays a video from the "EXTRA_VIDEO_PATH_FOR_TRIM" extra in ExoPlayer, with a trim seek bar for
 * picking a segment whose music is to be extracted. Seek-bar callbacks pause playback, move the
 * player and update the length text. For users without a purchase an interstitial ad is loaded, or
 * deferred until billing is ready through adPending and ensureRemoteConfig. When the ad closes,
 * openPreview hands pendingMusicPath to MusicPreview. onDestroy releases the player, cancels
 * FFmpeg work and handler messages, and frees the ad.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music

import app.remoteconfig.appStateHolder
import app.util5.TimeFormatter
import app.remoteconfig.logScreenEvent
import app.remoteconfig.applyTopMargin
import app.remoteconfig.configureWindow
import androidx.databinding.ViewDataBinding
import android.content.Intent
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import app.ads.InterstitialAdManager
import app.ads.InterstitialListener
import app.analytics.Analytics
import app.compress.dialog.ActionDialog
import app.dialogs.UnlockDialog
import app.valsazo.ValsaZoMessageHandler
import app.remoteconfig.BaseActivity
import app.trim.TrimSeekBarListener
import app.trimvideo.PlayerEventDispatcher
import app.ui.binding.ValsaZoPlayerBinding
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_music_extract.MusicPreview
import kotlinx.coroutines.Job

/**
 * Implements TrimSeekBarListener for the seek bar's callbacks and InterstitialListener for the
 * ad's callbacks.
 */
class ValsaZoActivity : BaseActivity<ViewDataBinding>(), TrimSeekBarListener, InterstitialListener {

    override fun getLayoutResId(): Int = R.layout.activity_extract_music

    @Suppress("UNCHECKED_CAST")
    fun <T> binding(): T = getBinding() as T

    var videoPath: String? = null
    var player: ExoPlayer? = null
    var countdownJob: Job? = null
    var startTime = 0L
    /**
     * Position from the latest onSeekStarted. onSeekPosition subtracts it to get the selected
     * length.
     */
    var lastProgress = 0
    /**
     * Holds the last position from onSeekPosition, not the video length. onSeekStarted shows this
     * minus the new start, e.g. 9000 − 3000 = 6000 ms.
     */
    var durationMs = 0
    var unlockDialog: UnlockDialog? = null
    var actionDialog: ActionDialog? = null
    /**
     * Runs messages on the main thread through ValsaZoMessageHandler with code 0. All pending ones
     * are removed in onDestroy.
     */
    val mainHandler = Handler(Looper.getMainLooper(), ValsaZoMessageHandler(this, 0))

    // --- Ads ---
    var interstitialAd: InterstitialAdManager? = null
    /**
     * True when the ad could not be created yet because billing was not ready. ensureRemoteConfig
     * retries the load while it is set.
     */
    var adPending = false
    /**
     * The path that onAdClosed forwards to MusicPreview.
     */
    var pendingMusicPath: String = ""

    override fun setupViews() {
        configureWindow(this, lightStatusIcons = true)
        applyTopMargin(binding<ValsaZoPlayerBinding>().root, 0)

        loadAdIfNeeded()

        // Gives the layout's data binding a reference to this activity.
        binding<ValsaZoPlayerBinding>().valsaZoActivity = this
        intent.getStringExtra("EXTRA_VIDEO_NAME_FOR_TRIM")?.let { name ->
            binding<ValsaZoPlayerBinding>().endTimeText.text = name.replace(".mp4", "").replace("eRecord_item_", "")
        }

        videoPath = intent.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM")
        val path = videoPath
        // Without a path the screen logs, finishes and returns before any player exists, so the
        // later player?. calls do nothing.
        if (path.isNullOrEmpty()) {
            logScreenEvent(getString(R.string.permission_denied))
            finish()
            return
        }
        val exoPlayer = ExoPlayer.Builder(this).build()
        player = exoPlayer
        exoPlayer.apply {
            addListener(PlayerEventDispatcher(this@ValsaZoActivity, 1))
            // Prepared but not started, so playback waits for the user.
            playWhenReady = false
            if (appStateHolder.isLandscapeVideo(path)) {
                // Zoom fills the view and crops the edges of landscape videos.
                binding<ValsaZoPlayerBinding>().playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }
            setMediaItem(MediaItem.fromUri(Uri.parse(path)))
            prepare()
            binding<ValsaZoPlayerBinding>().playerView.player = this
            binding<ValsaZoPlayerBinding>().seekBar.setVideoPath(path)
            binding<ValsaZoPlayerBinding>().seekBar.timeBar = binding<ValsaZoPlayerBinding>().timeBar
            binding<ValsaZoPlayerBinding>().seekBar.registerLayoutListener()
            // The listener is attached last, after the seek bar has its path, time bar and layout
            // listener.
            binding<ValsaZoPlayerBinding>().seekBar.setListener(this@ValsaZoActivity)
        }
    }

    override fun initData() {
        Analytics.logEvent("Video2MP3_Show")
    }

    override fun onSeekStarted(pos: Int) {
        lastProgress = pos
        // Pauses playback before the player is moved to the new start.
        stopExtraction()
        player?.seekTo(pos.toLong())
        binding<ValsaZoPlayerBinding>().startTimeText.text = TimeFormatter.formatDuration(durationMs - pos)
    }

    override fun onSeekPosition(pos: Int) {
        durationMs = pos
        binding<ValsaZoPlayerBinding>().startTimeText.text = TimeFormatter.formatDuration(pos - lastProgress)
    }

    override fun onSeekStopped() {
        logScreenEvent(getString(R.string.permission_denied))
        onBackPressed()
    }

    // --- Ads lifecycle ---

    fun loadAdIfNeeded() {
        // A purchase skips ads. Otherwise the ad is loaded now if billing is ready, or marked
        // pending for ensureRemoteConfig.
        if (!isPurchased()) {
            if (getBillingState().isReady()) {
                adPending = false
                val ad = InterstitialAdManager(this, prefs)
                interstitialAd = ad
                ad.load("ca-app-pub-0000000000000000/0000000000")
                return
            }
            adPending = true
        }
    }

    override fun ensureRemoteConfig() {
        super.ensureRemoteConfig()
        // Retries an ad load that was deferred in setupViews.
        if (adPending) loadAdIfNeeded()
    }

    override fun onAdLoaded() {
        adPending = false
    }

    override fun onAdClosed() {
        openPreview(pendingMusicPath)
    }

    override fun onAdImpression() {
        adPending = true
    }

    fun onAdShown() {}

    override fun onTouchDown() {}

    // --- Navigation ---

    fun openPreview(musicPath: String) {
        // Releasing and nulling the player before leaving frees it and turns onDestroy's release
        // into a no-op.
        player?.release()
        player = null

        startActivity(
            Intent(this, MusicPreview::class.java)
                .putExtra("PATH_EXTRACT_MUSIC", musicPath)
        )
        finish()
    }

    /**
     * Pauses playback if it is running, shows the play icon and cancels the progress job.
     */
    fun stopExtraction() {
        // Acts only while playing. A paused player leaves the icon and the job as they are.
        if (player?.isPlaying == true) {
            player?.playWhenReady = false
            binding<ValsaZoPlayerBinding>().closeIcon.visibility = android.view.View.VISIBLE
            binding<ValsaZoPlayerBinding>().playerView.hideController()
            countdownJob?.cancel()
        }
    }

    override fun onShown() {}

    override fun onHidden() {}

    // --- Lifecycle ---

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
        countdownJob?.cancel()
        // FFmpegKit.cancel() without a session id cancels every running FFmpeg session.
        FFmpegKit.cancel()
        binding<ValsaZoPlayerBinding>().seekBar.release()
        // Passing null removes every pending callback and message.
        mainHandler.removeCallbacksAndMessages(null)
        interstitialAd?.release()
    }

    override fun onRestart() {
        super.onRestart()
        (binding<ValsaZoPlayerBinding>().playerView.videoSurfaceView as? GLSurfaceView)?.onResume()
    }

    /** The screen's file helper for the extracted music (name, path, copy). */
    fun musicFiles(): app.util5.VideoFileHelper = app.util5.VideoFileHelper(this)
}
