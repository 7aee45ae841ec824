/*
 * Runs the screen where a recorded video is trimmed or has a middle section cut out, and plays the
 * clip in an ExoPlayer. Two custom seek bars report start and end positions through the
 * TrimSeekBarListener callbacks, which update startPosition, endPosition and the time labels.
 * trimVideo builds a TrimRequest from those positions and runs a MediaQueryTask on the io
 * scheduler behind a modal progress dialog. The result is delivered on the main thread, and
 * editPreview later hands outputPath to EditVideoPreviewActivity. Interstitial, banner and info-ad
 * callbacks toggle three shared flags that decide whether controlsRow, toolsRow and the ad
 * containers are visible.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video

import androidx.databinding.ViewDataBinding
import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.ads.BannerAdController
import app.ads.InterstitialAdManager
import app.ads.InterstitialListener
import app.ads.LifecycleListener
import app.analytics.Analytics
import app.remoteconfig.BaseActivity
import androidx.databinding.DataBindingUtil
import app.util5.TimeFormatter
import app.util5.VideoFileHelper
import app.util5.isLandscapeVideo
import app.callbacks.CallbackDispatcher
import app.holder.ExportBuilder
import common.HideControlsRunnable
import app.ui.binding.VideoTrimBinding
import app.http.TrimRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import app.editor.tasks.AdLoadErrorHandler
import ads.webview.AdFrameView
import ads.webview.WebDialogBuilder
import java.io.File
import androidx.media3.common.MediaItem
import callbacks.NavigationTask
import androidx.media3.exoplayer.ExoPlayer
import app.database.TaggedRunnable
import app.trim.TrimSeekBarListener
import app.ads.AdVisibilityListener
import app.trimvideo.MediaQueryTask
import app.trimvideo.PlayerEventDispatcher
import app.trimvideo.ProcessResultHandler
import app.trimvideo.TrimClickListener
import app.trimvideo.TrimCutTask
import app.trimvideo.TrimUiUpdater
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.EditVideoPreviewActivity

class TrimVideoActivity : BaseActivity<ViewDataBinding>(),
    TrimSeekBarListener,
    AdVisibilityListener,
    InterstitialListener,
    LifecycleListener {

    companion object {
        const val INITIAL_POSITION = 0
    }

    /**
     * Both accessors carry explicit JVM names so Java callers reach this binding as
     * getTrimBinding/setTrimBinding.
     */
    @get:JvmName("getTrimBinding") @set:JvmName("setTrimBinding")
    lateinit var binding: VideoTrimBinding
    lateinit var adManager: InterstitialAdManager
    lateinit var trimController: TrimCutTask
    /**
     * Set when an export starts and cleared on export error or in editPreview, so a second trim
     * tap is ignored while one is running.
     */
    var isTrimming = false
    @JvmField
    var  isTrimCut = false
    @JvmField
    var startPosition: Int = INITIAL_POSITION
    @JvmField
    var endPosition: Int = INITIAL_POSITION
    @JvmField
    var player: ExoPlayer? = null
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    var videoPath: String? = null
    var outputPath: String? = null
    lateinit var timeFormatter : TimeFormatter

    /**
     * Set when the device is offline at load time or after an ad impression; onAdResumed calls
     * loadAd again while it is true.
     */
    var isAdPending = false
    /**
     * True between onResumed and onPaused; onAdResumed re-runs updateBanner only while it holds.
     */
    var isInfoAdPending = false
    /**
     * Set in onHidden and cleared in onShown; while it is true, updateBanner, onPaused and
     * onResume leave controlsRow as it is.
     */
    var isAdShowing = false
    var infoAd: AdFrameView? = null

    @JvmField
    var progressDialog : Dialog? = null
    @JvmField
    var progressText: TextView? = null
    @JvmField
    var progressBar: ProgressBar? = null

    override fun getLayoutResId(): Int {
        window.navigationBarColor = getColor(R.color.black)
        return R.layout.activity_trim_video
    }

    override fun initData() {}

    override fun setupViews() {
        // Binds the first child of the content view, which the layout from getLayoutResId must
        // already have inflated; the !! makes setup fail at once if no binding comes back.
        binding = DataBindingUtil.bind<VideoTrimBinding>((findViewById<ViewGroup?>(android.R.id.content))!!.getChildAt(0))!!
        configureWindow(this, false)
        margeTopViewHeightStatusbar(binding.overlayView)
        videoPath = intent.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM")
        isTrimCut = intent.getBooleanExtra("EXTRA_TOOL_TRIM_CUT", false)
        if (isTrimCut)
            Analytics.logEvent("TrimScr_Show")
        else {
            Analytics.logEvent("TrimVideoScr_RemoveSide_Show")
            Analytics.logEvent("TrimVideoScr_Show")
        }
        this.adManager = InterstitialAdManager(this, prefs)
        this.loadAd()
        this.timeFormatter = TimeFormatter()
        // hostActivity must point at this activity, because trimVideo casts it back to
        // TrimVideoActivity to build the progress dialog.
        this.trimController = TrimCutTask(1, false)
            .apply {
                this.total = 0
                this.hostActivity = this@TrimVideoActivity
            }
        val videoName = intent.getStringExtra("EXTRA_VIDEO_NAME_FOR_TRIM")
        if (!videoName.isNullOrEmpty()) {
            // Strips the extension and prefix for display, e.g. "eRecord_item_clip.mp4" becomes
            // "clip".
            binding.speedText.text = videoName.replace(".mp4", "").replace("eRecord_item_", "")
        }
        val fromMerge = intent.getBooleanExtra("EXTRA_FROM_MERGE", false)
        if (fromMerge) {
            binding.titleText.setText(R.string.text_cut)
        }
        // Playback is not started here; the player stays paused until playWhenReady is turned on
        // elsewhere.
        player = ExoPlayer.Builder(this).build().apply { player = this }.also {
            it.addListener(PlayerEventDispatcher(this, 0))
            it.setPlayWhenReady(false)
        }
        if (!isLandscapeVideo(videoPath)) {
            // 4: zoom resize mode
            binding.playerView.setResizeMode(4)
        }
        player?.setMediaItem(MediaItem.fromUri(Uri.parse(videoPath)))
        player?.prepare()

        // Posted to playerView's queue, so TrimUiUpdater runs only after this setup method has
        // returned.
        binding.playerView.post(TrimUiUpdater(this, 0))
        // Both seek bars get the same video, are paired with their own time bar and report to this
        // activity through TrimSeekBarListener.
        binding.endSeekBar.setVideoPath(videoPath)
        binding.endSeekBar.apply {
            timeBar = binding.endTimeBar
            registerLayoutListener()
        }.setListener(this)
        binding.startSeekBar.setVideoPath(videoPath)
        binding.startSeekBar.apply {
            timeBar = binding.startTimeBar
            registerLayoutListener()
        }.setListener(this)
        updateBanner()

        // A single listener instance is shared by all seven clickable views.
        TrimClickListener(this, 0).apply {
            binding.startHandle.setOnClickListener(this)
            binding.thumbnailImage.setOnClickListener(this)
            binding.playButton.setOnClickListener(this)
            binding.endHandle.setOnClickListener(this)
            binding.startLayout.setOnClickListener(this)
            binding.endLayout.setOnClickListener(this)
            binding.titleText.setOnClickListener(this)
        }
    }

    /**
     * When startSeekBar is shown, playback restarts from 0 instead of from startPosition, the same
     * rule onSeekStarted uses.
     */
    fun seekToStart() {
        if (binding.startSeekBar.visibility == View.VISIBLE) {
            player!!.seekTo(0L)
        } else {
            player!!.seekTo(startPosition.toLong())
        }
    }

    val isVideoSeekBarVisible: Boolean
        get() = binding.endSeekBar.visibility == View.VISIBLE

    /**
     * The player is released before the preview starts, and outputPath is passed on as
     * EXTRA_VIDEO_OUTPUT. Called from onAdClosed, so closing the interstitial opens the preview.
     */
    fun editPreview() {
        player?.release()
        val intent = Intent(this, EditVideoPreviewActivity::class.java)
        intent.putExtra("EXTRA_VIDEO_OUTPUT", outputPath)
        intent.putExtra("SCREEN_SUCCESS", "SCREEN_COMPRESS_SUCCESS")
        isTrimming = false
        startActivity(intent)
        finish()
    }

    fun updateBanner() {
        if (!isAdShowing) {
            binding.controlsRow.visibility = View.VISIBLE
        }
        if (!isPurchased) {
            val bannerController = BannerAdController(this)
            binding.toolsRow.post(TaggedRunnable(18,this,bannerController))
            binding.toolsRow.visibility = View.VISIBLE
            binding.adBanner.visibility = View.GONE
        } else {
            binding.controlsRow.visibility = View.GONE
        }
    }

    /**
     * Does nothing for purchased users; when offline it only sets isAdPending so that onAdResumed
     * can retry.
     */
    fun loadAd() {
        if (!isPurchased) {
            if (networkHelper.isConnected()) {
                val id =  if (isTrimCut) "ca-app-pub-0000000000000000/1111111111" else "ca-app-pub-0000000000000000/2222222222"
                adManager.load(id)
            } else {
                isAdPending = true
            }
        }
    }

    override fun onAdLoaded() {}

    override fun onAdClosed() {
        editPreview()
    }

    fun onStarted() {}

    fun onStopped() {}

    override fun onSeekStopped() {
        Toast.makeText(this, getString(R.string.toast_trim_video), Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onTouchDown() {
        pausePlayer()
    }

    /**
     * With endSeekBar shown, the kept span is end minus start, e.g. end 8000 and start 3000 label
     * 5000 ms. Otherwise the span is removed, and a 10000 ms clip labels 10000 - 5000 = 5000 ms.
     */
    override fun onSeekStarted(startMs: Int) {
        startPosition = startMs
        pausePlayer()
        if (isVideoSeekBarVisible) {
            player?.seekTo(startMs.toLong())
            binding.totalTimeText.text = "/" + TimeFormatter.formatDuration(endPosition - startMs)

        } else {
            player?.seekTo(0L)
            binding.totalTimeText.text = "/" + TimeFormatter.formatDuration(player!!.getDuration().toInt() - (endPosition - startMs))
        }
        binding.currentTimeText.text = TimeFormatter.formatDuration(0)
    }

    /**
     * Uses the same two length rules as onSeekStarted, but keeps the last stored startPosition.
     */
    override fun onSeekPosition(endMs: Int) {
        endPosition = endMs
        if (isVideoSeekBarVisible) {
            binding.totalTimeText.text = "/" + TimeFormatter.formatDuration(endMs - startPosition)
        } else {
            binding.totalTimeText.text = "/" + TimeFormatter.formatDuration(player!!.getDuration().toInt() - (endMs - startPosition))
        }
    }

    /**
     * isInfoAdPending is set before the purchase check, so it becomes true for purchased users
     * too. Any previous infoAd is released first, so only one is kept.
     */
    override fun onResumed() {
        isInfoAdPending = true
        if (isPurchased)
            return
        infoAd?.release()
        infoAd = WebDialogBuilder(this).apply {
            this.title = "297"
            this.listener = AdLoadErrorHandler(this@TrimVideoActivity, 2)
        }.build()
        infoAd?.setInfoAdsCallback(NavigationTask(this, 4))
        infoAd?.start(binding.infoAdContainer)
    }

    override fun onPaused() {
        if (!isPurchased) {
            isInfoAdPending = false
            if (!isAdShowing) {
                binding.controlsRow.visibility = View.VISIBLE
            }
            binding.infoAdContainer.visibility = View.GONE
            binding.toolsRow.visibility = View.VISIBLE
            binding.adBanner.visibility = View.GONE
        } else {
            binding.controlsRow.visibility = View.GONE
        }
    }

    /**
     * Marks that a fresh interstitial is needed, so the next onAdResumed loads one.
     */
    override fun onAdImpression() {
        isAdPending = true
    }

    fun onAdResumed() {
        if (isAdPending)
            loadAd()
        if (isInfoAdPending) {
            binding.adBanner.visibility = View.GONE
            updateBanner()
        }
    }

    override fun onDestroyed() {
        infoAd?.release()
    }

    /**
     * INVISIBLE rather than GONE, so controlsRow keeps its space in the layout while hidden.
     */
    override fun onHidden() {
        isAdShowing = true
        binding.controlsRow.visibility = View.INVISIBLE
    }

    override fun onShown() {
        isAdShowing = false
        if (!isPurchased) {
            binding.controlsRow.visibility = View.VISIBLE
        }
    }

    /**
     * Removing the pending hideControlsRunnable keeps the controls from being hidden after the
     * pause. The rest runs only while a player exists.
     */
    fun pausePlayer() {
        handler.removeCallbacks(hideControlsRunnable)
        player?.let {
            it.setPlayWhenReady(false)
            binding.playButton.visibility = View.VISIBLE
            binding.playerView.player?.pause()
        }
    }
    fun trimVideo(includeStartTime: Boolean) {
        Analytics.logEvent("TrimVideoScr_TrimButton_Clicked")
        // In remove-middle mode at least 1000 ms must remain. E.g. duration 10000, start 0 and end
        // 9500 leave 500 ms, so a toast is shown and nothing runs.
        if (includeStartTime && player!!.getDuration() - (endPosition - startPosition) < 1000L) {
            Toast.makeText(this, getString(2131953143), Toast.LENGTH_SHORT).show()
            return
        }
        // file size in MB
        val lengthInMegabytes = Integer.parseInt((File(videoPath).length() / 1024L / 1000L).toString())
        if (VideoFileHelper(this).getAvailableStorageMb() < lengthInMegabytes) {
            Toast.makeText(this, 2131952506, Toast.LENGTH_SHORT).show()
            return
        }

        // The guard comes after both checks, so a rejected tap never sets isTrimming.
        if (isTrimming)
            return

        isTrimming = true
        if (player!!.isPlaying()) {
            player!!.setPlayWhenReady(false)
            binding.playButton.visibility = View.VISIBLE
        }

        // The builder's value is cast to TrimRequest; the input path, both positions and the
        // listener are set on it before build().
        val exportBuilder = ExportBuilder(16)
        val request = exportBuilder.value as TrimRequest
        request.inputPath = videoPath!!

        exportBuilder.setStart(startPosition, includeStartTime)
        exportBuilder.setEnd(endPosition, includeStartTime)

        request.listener = this

        // This local shadows the outputPath field, so the field is not assigned here.
        val outputPath = exportBuilder.build()
        // Expected output length: in remove-middle mode duration minus the removed span, otherwise
        // end minus start, e.g. 3000 to 8000 gives 5000.
        val duration = if (includeStartTime) {
            (player!!.getDuration() - (endPosition - startPosition)).toInt()
        } else {
            (endPosition - startPosition)
        }

        // trimController.total receives the length computed above.
        trimController.total = duration
        val listener = trimController.hostActivity as TrimVideoActivity

        listener.apply {
            binding.playButton.visibility = View.INVISIBLE
            // The dialog cannot be cancelled, so it stays up until the error consumer dismisses it
            // or other code does.
            progressDialog = Dialog(this, R.style.CustomDialogTheme)

            val window: Window? = progressDialog!!.window
            if (window != null) {
                // 1: no title
                window.requestFeature(1)
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }

            progressDialog!!.setContentView(R.layout.progress_dialog)
            progressDialog!!.setCancelable(false)
            progressDialog!!.run {
                val progressLayout = this.findViewById<RelativeLayout>(R.id.progress_layout)
                progressLayout.visibility = View.VISIBLE
            }
            progressDialog!!.run {
                val endLayout = this.findViewById<RelativeLayout>(R.id.end_layout)
                endLayout.visibility = View.GONE
            }
            progressText = progressDialog!!.findViewById(R.id.progress_text)
            progressBar = progressDialog!!.findViewById<ProgressBar>(R.id.progressBar).apply { this.progressDrawable.setColorFilter(listener.resources.getColor(R.color.progress_dialog), PorterDuff.Mode.SRC_IN) }
            progressDialog!!.show()
        }

        // The task runs on the io scheduler and hands its emissions to the main thread, where the
        // dialog and views are touched.
        val observedTask = Observable.create(MediaQueryTask(trimController,includeStartTime,outputPath,0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // doOnNext runs CallbackDispatcher with the output path on each emission, before the
        // observer's onNext handler.
        val successTask = observedTask.doOnNext(CallbackDispatcher(6,trimController,outputPath))
        // Successes go to ProcessResultHandler with the expected duration. An error dismisses the
        // dialog, shows the play button and clears isTrimming so the user can try again.
        val observer = LambdaObserver<String>(
            ProcessResultHandler(trimController,duration,0),
            Consumer<Throwable> {
                progressDialog?.dismiss()
                binding.playButton.visibility = View.VISIBLE
                isTrimming = false
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        successTask.subscribe(observer)
        // trimController keeps the subscription, and onDestroy disposes trimController.
        trimController.disposables.add(observer)
    }

    @JvmField
    val hideControlsRunnable = HideControlsRunnable(this, 11)

    /**
     * Pausing first stops playback and any pending control hiding before the activity leaves the
     * foreground.
     */
    override fun onPause() {
        pausePlayer()
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        if (isPurchased) {
            binding.controlsRow.visibility = View.GONE
        } else {
            if (!isAdShowing) {
                binding.controlsRow.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Releases the player, seek bars, ads and the running export task. By now finish has usually
     * nulled player, so that release is skipped.
     */
    override fun onDestroy() {
        super.onDestroy()

        Analytics.logEvent("TrimVideoScr_BackButton_Clicked")
        player?.release()
        trimController.dispose()
        binding.startSeekBar?.release()
        binding.endSeekBar?.release()
        adManager.release()
        infoAd?.release()
    }

    /**
     * Clearing player here makes later player?. calls, including the release in onDestroy, do
     * nothing.
     */
    override fun finish() {
        player?.release()
        player = null
        super.finish()
    }

    /** The file helper the trim button's storage check reads (Java reads it as a field). */
    @JvmField
    val fileHelper = VideoFileHelper(this)

    /** The trim button's name for editPreview. */
    fun openEditPreview() = editPreview()
}
