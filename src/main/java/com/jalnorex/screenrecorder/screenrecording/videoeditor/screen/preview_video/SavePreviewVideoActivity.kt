package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.analytics.Analytics
import app.dispatch4.BackendFactoryLookup
import app.prefs.AppPreferences
import app.preview2.PreviewControls
import app.preview2.ShareTarget
import app.preview2.SocialAppRegistry
import app.preview2.SocialItem
import app.preview2.progressUpdateCoroutine
import app.util5.TimeFormatter
import app.ui.binding.PlayerControlsBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The preview shown after a recording is saved (SaveActivity starts it with EXTRA_PREVIEW_NAME,
 * EXTRA_VIDEO_PATH_FOR_TRIM and EXTRA_ADS_SAVE_SHOWED): plays the video, shares it, opens the
 * quick editor on it and goes on to the home screen.
 */
class SavePreviewVideoActivity : AppCompatActivity() {

    @get:JvmName("requireBinding")
    lateinit var binding: PlayerControlsBinding
    var player: ExoPlayer? = null
    var videoPath: String? = null
    var previewName: String? = null
    var isAdsSaveShowed = false
    var isSeeking = false
    var isUserSeeking = false
    var wasPlaying = false
    var showAdOnExit = false
    var isSaved = true
    var isHomeClicked = false
    var isExitingWithAd = false
    var durationLogged = false
    var playbackRetryCount = 0
    var pendingPlayAfterResume = false
    var pendingShareTarget: ShareTarget? = null

    val savedVideoPath: String? get() = videoPath

    val isActivityAlive: Boolean get() = !isFinishing && !isDestroyed

    fun getBinding(): PlayerControlsBinding = binding

    private val previewControlsLazy = lazy { PreviewControls(binding, AppPreferences(this)) }

    fun getPreviewControls(): PreviewControls = previewControlsLazy.value

    fun isScreenActive(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        previewName = intent.getStringExtra("EXTRA_PREVIEW_NAME")
        videoPath = intent.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM")
        isAdsSaveShowed = intent.getBooleanExtra("EXTRA_ADS_SAVE_SHOWED", false)
        Analytics.logEvent("Preview_Show")
        binding.titleView.text = previewName ?: videoPath?.let { File(it).name }
        binding.playButton.setOnClickListener {
            if (player?.isPlaying == true) pauseVideo() else playVideo()
        }
        binding.shareButton.setImageResource(R.drawable.ic_distribute)
        binding.shareButton.setOnClickListener { shareTo(ShareTarget.MORE) }
        binding.closeButton.setOnClickListener { exitPreview(showAdOnExit) }
        binding.controlsPanel.setOnClickListener { handleAction(it.id) }
        binding.bottomPanel.setOnClickListener { handleAction(it.id) }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                wasPlaying = player?.isPlaying ?: false
                isSeeking = true
                isUserSeeking = true
                pausePlayer()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isSeeking = false
                isUserSeeking = false
                player?.seekTo(seekBar!!.progress.toLong())
                if (wasPlaying) resetPlayButton() else pausePlayer()
            }
        })
        val path = videoPath
        if (path == null || !File(path).exists()) {
            showVideoNotFound()
            return
        }
        initPlayer(path)
    }

    fun createBinding(): PlayerControlsBinding {
        val view = layoutInflater.inflate(R.layout.activity_save_preview_video, null, false)
        return PlayerControlsBinding(
            view as ConstraintLayout,
            view.findViewById<AppCompatTextView>(R.id.titleView),
            view.findViewById<LinearLayoutCompat>(R.id.leftPanel),
            view.findViewById<LinearLayoutCompat>(R.id.rightPanel),
            view.findViewById<LinearLayoutCompat>(R.id.bottomPanel),
            view.findViewById<LinearLayoutCompat>(R.id.controlsPanel),
            view.findViewById<ConstraintLayout>(R.id.overlayLayout),
            view.findViewById<AppCompatTextView>(R.id.timeView),
            view.findViewById<Group>(R.id.controlsGroup),
            view.findViewById<Group>(R.id.lockGroup),
            view.findViewById<Group>(R.id.speedGroup),
            view.findViewById<Group>(R.id.subtitleGroup),
            view.findViewById<Group>(R.id.audioGroup),
            view.findViewById<AppCompatImageView>(R.id.playButton),
            view.findViewById<AppCompatImageView>(R.id.nextButton),
            view.findViewById<AppCompatImageView>(R.id.prevButton),
            view.findViewById<AppCompatImageView>(R.id.rewindButton),
            view.findViewById<AppCompatImageView>(R.id.forwardButton),
            BackendFactoryLookup(view.findViewById<AppCompatTextView>(R.id.layoutState)),
            view.findViewById<AppCompatImageView>(R.id.lockButton),
            view.findViewById<AppCompatImageView>(R.id.fullscreenButton),
            view.findViewById<AppCompatImageView>(R.id.settingsButton),
            view.findViewById<AppCompatImageView>(R.id.shareButton),
            view.findViewById<AppCompatImageView>(R.id.closeButton),
            view.findViewById<AppCompatImageView>(R.id.muteButton),
            view.findViewById<AppCompatImageView>(R.id.rotateButton),
            view.findViewById<AppCompatImageView>(R.id.captureButton),
            view.findViewById<AppCompatImageView>(R.id.moreButton),
            view.findViewById<ConstraintLayout>(R.id.bottomBar),
            view.findViewById<ConstraintLayout>(R.id.topBar),
            view.findViewById(R.id.sideMenu),
            view.findViewById(R.id.scrollView),
            view.findViewById<LinearLayoutCompat>(R.id.qualityPanel),
            view.findViewById<LinearLayoutCompat>(R.id.speedPanel),
            view.findViewById(R.id.progressContainer),
            view.findViewById(R.id.touchOverlay),
            view.findViewById<PlayerView>(R.id.playerView),
            view.findViewById<AppCompatSeekBar>(R.id.seekBar),
            view.findViewById<AppCompatImageView>(R.id.thumbnailView),
            view.findViewById<AppCompatTextView>(R.id.currentTimeText),
            view.findViewById<AppCompatTextView>(R.id.totalTimeText),
            view.findViewById<AppCompatTextView>(R.id.speedText),
            view.findViewById<AppCompatTextView>(R.id.qualityText),
            view.findViewById<AppCompatTextView>(R.id.statusText)
        )
    }

    fun initPlayer(path: String) {
        val exoPlayer = ExoPlayer.Builder(this).build()
        player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) onPlaybackCompleted()
            }
        })
        binding.playerView.player = exoPlayer
        binding.playerView.keepScreenOn = true
        exoPlayer.prepare()
    }

    fun playVideo() {
        player?.play()
        progressJob?.cancel()
        progressJob = lifecycleScope.launch { progressUpdateCoroutine(this) }
        binding.playButton.setImageResource(R.drawable.ic_pause)
    }

    fun pauseVideo() {
        pausePlayer()
    }

    fun pausePlayer() {
        player?.pause()
        binding.playButton.setImageResource(R.drawable.ic_play)
    }

    fun resetPlayButton() {
        playVideo()
    }

    fun onPlaybackCompleted() {
        player?.seekTo(0L)
        pausePlayer()
    }

    fun showVideoNotFound() {
        showMessage(getString(R.string.failed))
    }

    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** After a rewarded ad closes or fails to show, its button leaves the controls. */
    fun updateUi() {
        binding.settingsButton.visibility = View.GONE
    }

    fun onViewerOpened() {
        pausePlayer()
    }

    fun onVideoDeleted() {
        isSaved = false
        exitPreview(false)
    }

    /** Sends the saved video to [target]'s app, or to the system chooser for MORE. */
    fun shareTo(target: ShareTarget) {
        val path = videoPath ?: return showVideoNotFound()
        val uri = FileProvider.getUriForFile(this, "$packageName.provider", File(path))
        val send = Intent(Intent.ACTION_SEND)
            .setType("video/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val packageName = SocialAppRegistry.apps.map { it as SocialItem }.firstOrNull { it.type == target }?.packageName
        if (packageName != null) {
            send.setPackage(packageName)
            startActivity(send)
        } else {
            startActivity(Intent.createChooser(send, getString(R.string.videoMediaFilesStr)))
        }
    }

    /** The preview's tools: the edit panel opens the quick editor, the share panel the chooser. */
    fun handleAction(viewId: Int) {
        when (viewId) {
            binding.controlsPanel.id -> {
                Analytics.logEvent("Preview_Edit_Click")
                pausePlayer()
                startActivity(
                    Intent().setClassName(this, "$PACKAGE_MAIN.screen.trim_crop_video.SellaZoVideoActivity")
                        .putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", videoPath)
                        .putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", previewName)
                )
            }
            binding.bottomPanel.id -> shareTo(ShareTarget.MORE)
        }
    }

    /** Leaves the preview for the home screen. */
    fun exitPreview(showAd: Boolean) {
        pausePlayer()
        goToNext()
    }

    fun goToNext() {
        startActivity(Intent().setClassName(this, "$PACKAGE_MAIN.screen.main.MainActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }

    /** Mirrors the playing position into the seek bar and time labels; restarted on each play. */
    var progressJob: Job? = null
    val timeFormatter = lazy { TimeFormatter() }

    companion object {
        private const val PACKAGE_MAIN = "com.jalnorex.screenrecorder.screenrecording.videoeditor"

        /** Back from the preview: mode 1 is the back button; the screen goes home either way. */
        @JvmStatic
        fun navigateBack(activity: SavePreviewVideoActivity, mode: Int) {
            activity.exitPreview(false)
        }
    }
}
