/*
 * Shows a just-recorded video for preview and lets the user act on it: it builds the view binding
 * by hand, sets up the player, thumbnail, action buttons and an ad area, and hands each button to
 * a separate handler class that receives this activity. setupViews derives videoPath from the
 * intent extra and the video folder, reads recording settings from prefs and then calls
 * initializePlayer. The player field is shared by pausePlayback, resumePlayback, releasePlayer,
 * finish and onDestroy; each release nulls it, and later calls reach it only through ?. so they
 * skip it. onResume rebuilds the player only after releasePlayer has set isPlayerReleased. Ad
 * display runs through scheduleInterstitialAd, showIapPrompt and showIapLayout, which share
 * isIapVisible and the pending adTimerDisposable, and a sticky DeletePreviewEvent closes the
 * screen.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video

import preview.AdLoadCallback
import preview.AdTimerCallback
import preview.BackClickListener
import preview.CloseClickListener
import preview.DelayedStartAction
import preview.DeleteClickAction
import preview.DialogDismissListener
import preview.DiscardClickAction
import preview.EditClickListener
import preview.ExitConfirmListener
import preview.HeaderActionClickListener
import preview.KeepClickAction
import preview.PageHolderFactory
import preview.PlayClickListener
import preview.PlayPauseClickListener
import preview.PlaybackListener
import preview.PlayerReadyRunnable
import preview.PlayerViewClickListener
import preview.PreviewInfoJob
import preview.PreviewStateJob
import preview.ResultCallback
import preview.ScreenHolderFactory
import preview.SeekChangeListener
import preview.SettingsClickAction
import preview.ShareClickAction
import preview.TimerConsumer
import preview.UploadClickAction

import ads.NativeAdManager

import observer.ConsumerObserver

import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.c_2
import androidx.media3.ui.PlayerView

import com.google.android.gms.internal.play_billing.F_2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.indicatorseekbar.IndicatorSeekBar

import contract.StartForResultContract

import java.io.File

import databinding.HeaderBinding
import databinding.PreviewVideoDarkBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.analytics.Analytics
import app.remoteconfig.BaseActivity
import androidx.viewbinding.ViewBindings
import bus.Bus
import click.ClickUtils
import disposable.DisposableUtil
import event.DeletePreviewEvent
import functions.ErrorHandlers
import holder.SharedHolderFactory
import model.VideoInfo
import scheduler.MainScheduler
import settings.SettingsPrefs
import single.DelaySource
import task.DelayedTask
import ui.ImageHelper
import ui.ImmersiveHelper

class PreviewVideoActivityDark: BaseActivity<PreviewVideoDarkBinding>() {
    /**
     * Null until setupViews builds it from the video folder and the EXTRA_PREVIEW_NAME extra;
     * createVideoInfo and initializePlayer both read it.
     */
    var videoPath: String? = null
    /**
     * Null before initializePlayer and after any release; every use goes through ?. so calls made
     * after a release do nothing to the player.
     */
    var player: c_2? = null
    var isAdShown = false
    var isAdLoading = false
    /**
     * finish clears every callback and message queued on this handler.
     */
    var handler: Handler? = null
    /**
     * Taken from EXTRA_ADS_SAVE_SHOWED in setupViews, false when the extra is absent.
     */
    var isSaveAdShown = false
    /**
     * Set only by releasePlayer; onResume clears it and builds a new player, so each release leads
     * to at most one rebuild.
     */
    var isPlayerReleased = false // Thêm flag để kiểm soát trạng thái player
    /**
     * Holds the pending delay observer from scheduleInterstitialAd so that a later call or
     * onDestroy can dispose it.
     */
    var adTimerDisposable: ConsumerObserver<*>? = null
    var fileName: String? = null
    /**
     * True after showIapLayout and cleared by showIapPrompt; refreshIapState schedules an ad only
     * while it is true.
     */
    var isIapVisible = false
    /**
     * Delay in milliseconds before AdTimerCallback runs, 100 by default.
     */
    var adDelayMs = 100L
    /**
     * Reset to false whenever onResume rebuilds the player.
     */
    var isPlaybackPaused = false

    /**
     * Kotlin lazy: each factory runs at most once, on the first access to value.
     */
    val sharedHolder = lazy(SharedHolderFactory(1))
    val screenHolder = lazy(ScreenHolderFactory(this, 0))
    val pageHolder = lazy(PageHolderFactory(this))

    companion object {
        const val DEFAULT_MODE = 0

        // Shows a dialog with a message and a single positive button handled by
        // DialogDismissListener; it has no negative button and no icon.
        @JvmStatic
        fun showExitConfirmDialog(previewVideoActivityDark: PreviewVideoActivityDark) {
            AlertDialog.Builder(previewVideoActivityDark, 2132017154)
                .setMessage(2131952873)
                .setPositiveButton(android.R.string.yes, DialogDismissListener())
                .show()
        }
    }

    /**
     * Registered as a field initializer so registration happens during construction, before the
     * activity starts; results are passed to ResultCallback with this activity.
     */
    val activityResultLauncher = registerForActivityResult(StartForResultContract(), ResultCallback(this))

    /**
     * Applies the status bar color before inflating, then inflates the layout with no parent and
     * binds every required child view.
     */
    override fun createViewBinding(): PreviewVideoDarkBinding {
        applyStatusBarColor(this, 2131100262, true)
        val view = LayoutInflater.from(this).inflate(2131558452, null, false)
        // Look up every required child; on the first missing one, its id is reported below
        var id = 2131362105
        // do-while(false) runs once; break@lookup skips the return and falls through to the error
        // path, which is why id is assigned before each lookup.
        lookup@ do {
            val layoutVideo = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: break@lookup
            id = 2131362136
            val btnDiscard = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: break@lookup
            id = 2131362166
            val btnKeep = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: break@lookup
            id = 2131362233
            val divider = ViewBindings.findChildViewById<View>(view, id) ?: break@lookup
            id = 2131362422
            val imgBack = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: break@lookup
            id = 2131362575
            val headerView = ViewBindings.findChildViewById<View>(view, id) ?: break@lookup
            // The header child is bound as its own HeaderBinding and passed in as a nested
            // binding.
            val header = HeaderBinding.bind(headerView)
            id = 2131362641
            val imgClose = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: break@lookup
            id = 2131362657
            val imgEdit = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: break@lookup
            id = 2131362675
            val imgPlay = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: break@lookup
            id = 2131362615
            val imgPlayPause = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: break@lookup
            id = 2131362700
            val imgThumbnail = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: break@lookup
            id = 2131362765
            val scrollActions = ViewBindings.findChildViewById<View>(view, id) as ScrollView? ?: break@lookup
            id = 2131362850
            ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: break@lookup
            id = 2131362882
            val layoutPlayer = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: break@lookup
            id = 2131362889
            ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: break@lookup
            id = 2131362921
            ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: break@lookup
            id = 2131362922
            ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: break@lookup
            id = 2131362972
            val adContainer = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: break@lookup
            id = 2131362976
            val layoutBanner = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: break@lookup
            // The inflated view itself is the root; this cast has no null fallback and throws if
            // the root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            id = 2131363001
            val line = ViewBindings.findChildViewById<View>(view, id) ?: break@lookup
            id = 2131363026
            val btnShare = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: break@lookup
            id = 2131363027
            val btnDelete = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: break@lookup
            id = 2131363190
            val playerView = ViewBindings.findChildViewById<View>(view, id) as PlayerView? ?: break@lookup
            id = 2131363339
            val seekBar = ViewBindings.findChildViewById<View>(view, id) as IndicatorSeekBar? ?: break@lookup
            id = 2131363533
            val btnSettings = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: break@lookup
            id = 2131363779
            val tvCurrentTime = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: break@lookup
            id = 2131363781
            val tvDuration = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: break@lookup
            id = 2131363783
            val tvTitle = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: break@lookup
            id = 2131363871
            val btnUpload = ViewBindings.findChildViewById<View>(view, id) as LinearLayoutCompat? ?: break@lookup
            // The argument order must match the PreviewVideoDarkBinding constructor exactly.
            return PreviewVideoDarkBinding(root, layoutVideo, btnDiscard, btnKeep, divider, imgBack, header, imgClose, imgEdit, imgPlay, imgPlayPause, imgThumbnail, scrollActions, layoutPlayer, adContainer, layoutBanner, line, btnShare, btnDelete, playerView, seekBar, btnSettings, tvCurrentTime, tvDuration, tvTitle, btnUpload)
        } while (false)
        // getResourceName turns the numeric id into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Always sets the imgPlay image, and passes a new PlaybackListener through player.n.a only
     * when a player exists.
     */
    override fun initPlayerStateListener() {
        ImageHelper.setImage((viewBinding() as PreviewVideoDarkBinding).imgPlay, 2131231476)
        val player = player
        if (player != null) {
            val listener = PlaybackListener(this)
            player.n.a(listener)
        }
    }

    /**
     * Called by the base class; it retries scheduling only while showIapLayout has left the IAP
     * icon showing and isRestrictedRegion is false.
     */
    override fun refreshIapState() {
        if (isIapVisible && !isRestrictedRegion()) {
            scheduleInterstitialAd()
        }
    }

    /**
     * Playback views use ClickUtils.setOnClick, while the action buttons and the header action use
     * the base class's setOnSingleClick; each handler is given this activity.
     */
    override fun setupClickListeners() {
        ClickUtils.setOnClick((viewBinding() as PreviewVideoDarkBinding).playerView, PlayerViewClickListener(this, 0))
        ClickUtils.setOnClick((viewBinding() as PreviewVideoDarkBinding).imgBack, BackClickListener(this))
        ClickUtils.setOnClick((viewBinding() as PreviewVideoDarkBinding).imgClose, CloseClickListener(this, 0))
        ClickUtils.setOnClick((viewBinding() as PreviewVideoDarkBinding).imgEdit, EditClickListener(this, 0))
        ClickUtils.setOnClick((viewBinding() as PreviewVideoDarkBinding).imgPlay, PlayClickListener(this, 0))
        ClickUtils.setOnClick((viewBinding() as PreviewVideoDarkBinding).imgPlayPause, PlayPauseClickListener(this, 0))
        setOnSingleClick((viewBinding() as PreviewVideoDarkBinding).btnSettings, SettingsClickAction(this))
        setOnSingleClick((viewBinding() as PreviewVideoDarkBinding).btnKeep, KeepClickAction(this))
        setOnSingleClick((viewBinding() as PreviewVideoDarkBinding).btnUpload, UploadClickAction(this))
        setOnSingleClick((viewBinding() as PreviewVideoDarkBinding).btnDiscard, DiscardClickAction(this, 0))
        setOnSingleClick((viewBinding() as PreviewVideoDarkBinding).btnShare, ShareClickAction(this, 0))
        setOnSingleClick((viewBinding() as PreviewVideoDarkBinding).btnDelete, DeleteClickAction(this, 0))
        (viewBinding() as PreviewVideoDarkBinding).seekBar.setOnSeekChangeListener(SeekChangeListener(this))
        setOnSingleClick((viewBinding() as PreviewVideoDarkBinding).header.imgAction, HeaderActionClickListener(this, 0))
    }

    /**
     * Builds a VideoInfo for the current recording; duration comes from mediaHelper. sizeKb uses
     * integer division, so 5,000,000 bytes gives 4882, and a file that does not exist gives 0.
     */
    fun createVideoInfo(): VideoInfo {
        val videoInfo = VideoInfo()
        videoInfo.isRecorded = true
        videoInfo.path = videoPath
        videoInfo.duration = mediaHelper().getDuration(videoPath)
        // When videoPath is null, sizeKb keeps the default value from VideoInfo.
        videoPath?.let { videoPath ->
            videoInfo.sizeKb = (File(videoPath).length() / 1024).toString().toInt()
        }
        return videoInfo
    }


    /**
     * Disposes the pending ad timer before super so that the delay does not reach AdTimerCallback
     * after destruction.
     */
    override fun onDestroy() {
        adTimerDisposable?.let { DisposableUtil.dispose(it) }
        adTimerDisposable = null
        // Đảm bảo giải phóng player khi activity bị hủy
        player?.release()
        player = null
        super.onDestroy()
    }

    /**
     * Unlike finish and onDestroy, sets isPlayerReleased so that the next onResume builds a fresh
     * player.
     */
    fun releasePlayer() {
        isPlayerReleased = true
        player?.release()
        player = null
    }

    /**
     * Assigns a new player built from this context and configures it with videoPath. Callers run
     * it only while player is null: once from setupViews, and from onResume after releasePlayer.
     */
    fun initializePlayer() {
        player = ExoPlayer.b_2(this).a().also { player ->
            player.F(0)
        }
        player?.h0(androidx.media3.common.d_2.a(Uri.parse(videoPath)))
        player?.B0(true)
        (viewBinding() as PreviewVideoDarkBinding).playerView.post(PlayerReadyRunnable(this))
    }

    /**
     * Uses INVISIBLE rather than GONE, so the banner keeps its space while hidden.
     */
    override fun hideLoading() {
        (viewBinding() as PreviewVideoDarkBinding).layoutBanner.visibility = View.INVISIBLE
    }

    override fun showLoading() {
        (viewBinding() as PreviewVideoDarkBinding).layoutBanner.visibility = View.VISIBLE
    }

    /**
     * Sticky delivery hands over an event posted before this subscriber registered; it runs on the
     * main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun deleteVideoPreview(event: DeletePreviewEvent?) {
        finish()
        // Removing the event stops it from being delivered again to subscribers that register
        // later.
        Bus.getDefault().removeStickyEvent(event)
    }

    override fun finish() {
        // Hủy tất cả các tác vụ delay trước khi finish
        handler?.removeCallbacksAndMessages(null)
        // Đảm bảo giải phóng player trước khi finish
        player?.release()
        // Nulling the player makes the release in onDestroy a no-op and stops later pausePlayback
        // calls from touching the released player.
        player = null
        super.finish()
    }

    /**
     * Calls a() on the player when one exists and always switches imgPlayPause to its other icon
     * and shows the imgPlay overlay; onPause calls it.
     */
    fun pausePlayback() {
        player?.a()
        (viewBinding() as PreviewVideoDarkBinding).imgPlayPause.setImageResource(2131231586)
        (viewBinding() as PreviewVideoDarkBinding).imgPlay.visibility = View.VISIBLE
    }

    /**
     * Mirror of pausePlayback: calls g() on the player and hides the imgPlay overlay with GONE.
     */
    fun resumePlayback() {
        player?.g()
        (viewBinding() as PreviewVideoDarkBinding).imgPlayPause.setImageResource(2131231581)
        (viewBinding() as PreviewVideoDarkBinding).imgPlay.visibility = View.GONE
    }

    /**
     * True for premium users or when getCountry matches one of five values; a true result blocks
     * ad scheduling and makes onResume hide scrollActions.
     */
    fun isRestrictedRegion(): Boolean {
        return isPremium() ||
                getCountry() == "JAPAN" ||
                getCountry() == "INDO" ||
                getCountry() == "THAILAND" ||
                getCountry() == "US" ||
                getCountry() == "BRAZIL"
    }

    /**
     * Creates the shared NativeAdManager with this activity if none exists. If an ad is ready it
     * is shown at once; otherwise a one-shot delay of adDelayMs runs AdTimerCallback on the main
     * scheduler.
     */
    fun scheduleInterstitialAd() {
        if (isRestrictedRegion()) {
            return
        }

        if (NativeAdManager.instance == null) {
            NativeAdManager.instance = NativeAdManager(this)
        }

        val adManager = NativeAdManager.instance!!
        if (adManager.isAdReady()) {
            showIapPrompt()
            return
        }

        // Disposing the old observer first means this activity has at most one pending ad timer.
        adTimerDisposable?.let { DisposableUtil.dispose(it) }

        val delaySource = DelaySource.delay(adDelayMs)
            .observeOn(MainScheduler.get())
        val timerCallback = AdTimerCallback(this, 0)
        val consumer = TimerConsumer(timerCallback)
        // Errors from the delay go to ErrorHandlers.MISSING.
        val observer = ConsumerObserver(consumer, ErrorHandlers.MISSING)
        delaySource.subscribe(observer)
        adTimerDisposable = observer
    }

    /**
     * Sets the resume pref to true here and onPause sets it to false, so it is true only between
     * these two callbacks.
     */
    override fun onResume() {
        super.onResume()
        prefs?.putBoolean("PREFS_ACTIVITY_ON_RESUME_PREVIEW", true)
        (viewBinding() as PreviewVideoDarkBinding).scrollActions.visibility = if (!isRestrictedRegion()) View.VISIBLE else View.GONE

        if (isPlayerReleased) {
            isPlayerReleased = false
            // Cleared together with the release flag so that the new player does not inherit the
            // paused state of the released one.
            isPlaybackPaused = false
            initializePlayer()
        }

    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
        prefs?.putBoolean("PREFS_ACTIVITY_ON_RESUME_PREVIEW", false)
    }

    /**
     * Reapplies immersive mode on every focus change, whether focus is gained or lost.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        ImmersiveHelper.apply(this, (viewBinding() as PreviewVideoDarkBinding).root)
    }

    /**
     * Shows the ad container, hides the IAP icon and clears isIapVisible so that refreshIapState
     * stops rescheduling, then asks the shared manager to fill adContainer with AdLoadCallback as
     * its callback.
     */
    fun showIapPrompt() {
        (viewBinding() as PreviewVideoDarkBinding).adContainer.visibility = View.VISIBLE
        (viewBinding() as PreviewVideoDarkBinding).header.imgIAP.visibility = View.GONE
        isIapVisible = false
        if (NativeAdManager.instance == null) {
            NativeAdManager.instance = NativeAdManager(this)
        }

        NativeAdManager.instance!!.showAd(this, (viewBinding() as PreviewVideoDarkBinding).adContainer, AdLoadCallback(this, 0))
    }

    /**
     * The opposite state of showIapPrompt: hides the ad container, shows the IAP icon and sets
     * isIapVisible so that refreshIapState can retry later.
     */
    fun showIapLayout() {
        isIapVisible = true
        (viewBinding() as PreviewVideoDarkBinding).adContainer.visibility = View.GONE
        val imgIAP = (viewBinding() as PreviewVideoDarkBinding).header.imgIAP
        imgIAP.visibility = View.VISIBLE
    }

    /**
     * Logs the screen view, applies immersive mode, sizes the layouts, reads the intent extras and
     * prefs, loads the thumbnail, builds the player and starts the background info job.
     */
    override fun setupViews() {
        Analytics.logEvent("RecordVideo_EditScr_Show")

        ImmersiveHelper.apply(this, (viewBinding() as PreviewVideoDarkBinding).root)
        // For premium users the banner is hidden and layoutVideo's height is set to 79% of
        // PREFS_HEIGHT_PREVIEW in either orientation; for example, 1920 gives 1516 after
        // truncation.
        if (isPremium()) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                (viewBinding() as PreviewVideoDarkBinding).layoutBanner.visibility = View.GONE
                val l = (viewBinding() as PreviewVideoDarkBinding).layoutVideo.layoutParams as ConstraintLayout.LayoutParams
                // The !! throws if prefs is null.
                l.height = (prefs?.getInt("PREFS_HEIGHT_PREVIEW")!! * 0.79).toInt()
                (viewBinding() as PreviewVideoDarkBinding).layoutVideo.layoutParams = l
            } else {
                (viewBinding() as PreviewVideoDarkBinding).layoutBanner.visibility = View.GONE
                val l = (viewBinding() as PreviewVideoDarkBinding).layoutVideo.layoutParams as ConstraintLayout.LayoutParams
                l.height = (prefs?.getInt("PREFS_HEIGHT_PREVIEW")!! * 0.79).toInt()
                (viewBinding() as PreviewVideoDarkBinding).layoutVideo.layoutParams = l
            }
        }

        prefs?.putString("PREFS_FILE_NAME_RECORDING", "")
        (viewBinding() as PreviewVideoDarkBinding).imgBack.visibility = View.VISIBLE
        val orientation = resources.configuration.orientation
        val displayHolder = displayHelper
        // In landscape the player fills the display width and 95% of its height; for example,
        // 2400x1080 gives 2400x1026.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val helper = displayHolder.value
            val layoutPlayer: View = (viewBinding() as PreviewVideoDarkBinding).layoutPlayer
            val layoutParams = layoutPlayer.layoutParams
            val metrics = helper.displayMetrics
            layoutParams.width = (metrics.widthPixels * 1.0f).toInt()
            layoutParams.height = (metrics.heightPixels * 0.95f).toInt()
            layoutPlayer.layoutParams = layoutParams
        }
        // Lock the current orientation
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        val previewName = intent.getStringExtra("EXTRA_PREVIEW_NAME")
        // A video counts as landscape only when the stored width exceeds the height; equal values
        // take the 8:16 branch.
        val isVideoLandscape = prefs?.getInt("PREFS_WIDTH_PREVIEW")!! > prefs?.getInt("PREFS_HEIGHT_PREVIEW")!!
        val constraintLayout = (viewBinding() as PreviewVideoDarkBinding).imgThumbnail.layoutParams as ConstraintLayout.LayoutParams
        if (isVideoLandscape) {
            constraintLayout.dimensionRatio = "16:8"
        } else {
            constraintLayout.dimensionRatio = "8:16"
        }
        (viewBinding() as PreviewVideoDarkBinding).imgThumbnail.layoutParams = constraintLayout
        isSaveAdShown = intent.getBooleanExtra("EXTRA_ADS_SAVE_SHOWED", false)
        intent.getBooleanExtra("EXTRA_FROM_VIEW_VIDEO", false)
        fileName = previewName
        // String concatenation turns a missing EXTRA_PREVIEW_NAME into the text null at the end of
        // the path.
        videoPath = storageHelper.value.getVideoFolder(this) + "/" + previewName

        // The template turns a null pref value into the text null instead of failing.
        val value = "${prefs?.getInt("PREFS_VIDEO_FRAME_RATE")}"
        val value2 = prefs?.getInt("PREFS_VIDEO_QUALITY_NEW")
        val value3 = prefs?.getString("PREFS_ORIENTATION")

        F_2.j(value, "$value2", value3)

        (viewBinding() as PreviewVideoDarkBinding).tvTitle.setText(2131952997)
        (viewBinding() as PreviewVideoDarkBinding).imgPlay.visibility = View.VISIBLE

        val helper = displayHolder.value
        val thumbnail = (viewBinding() as PreviewVideoDarkBinding).imgThumbnail
        val path = videoPath
        // The thumbnail load is built with the application context from displayHelper, with
        // videoPath as its source and imgThumbnail as its target.
        com.bumptech.glide.b_2.d(helper.context.applicationContext).i(Bitmap::class.java)
            .a(com.bumptech.glide.n_2.v).H(path).J()
            .F(thumbnail)

        val startAction = DelayedStartAction(this, 0)
        // Posted on a new main-looper Handler rather than the handler field, and runs after 300
        // ms.
        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(2, this, startAction), 300L)

        // Non-premium users see the banner and, unless isRestrictedRegion is true, an ad is
        // scheduled; scheduleInterstitialAd also repeats that check itself.
        if (isPremium()) {
            (viewBinding() as PreviewVideoDarkBinding).layoutBanner.visibility = View.GONE
        } else {
            (viewBinding() as PreviewVideoDarkBinding).layoutBanner.visibility = View.VISIBLE
            if (!isRestrictedRegion()) {
                scheduleInterstitialAd()
            }
        }
        // The player is built after every view is configured and videoPath is set, since it reads
        // that path.
        initializePlayer()

        // Runs PreviewInfoJob on the IO dispatcher inside lifecycleScope, so the job is cancelled
        // when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO, block = PreviewInfoJob(this, null))


        val recordPrefs = SettingsPrefs(this)
        // On the first preview only, both flags are written, so the floating-request flag is set
        // once and later visits skip this block.
        if (!recordPrefs.getBoolean("PREFS_RECODING_PREVIEWED")) {
            recordPrefs.putBoolean("PREFS_ENABlE_REQUEST_FLOATING", true)
            recordPrefs.putBoolean("PREFS_RECODING_PREVIEWED", true)
        }
    }

    /**
     * Shows the alert dialog first, then reads orientation, frame rate and quality with !! and
     * passes the frame rate and quality as strings to F_2.m.
     */
    fun logPreviewSettings() {
        showAlertDialog()
        val orientationValue = prefs!!.getString("PREFS_ORIENTATION")
        val videoFrameRate = prefs!!.getInt("PREFS_VIDEO_FRAME_RATE")
        val videoQuality = prefs!!.getInt("PREFS_VIDEO_QUALITY_NEW")

        F_2.m("$videoFrameRate", "$videoQuality", orientationValue)
    }

    /**
     * Forwards mode unchanged to PreviewStateJob on the IO dispatcher within lifecycleScope.
     */
    fun startBackgroundJob(mode: Int) {
        lifecycleScope.launch(Dispatchers.IO, block = PreviewStateJob(this, mode, null))
    }

    /**
     * Unlike showExitConfirmDialog, uses ExitConfirmListener for its positive button and shows the
     * alert icon.
     */
    fun showAlertDialog() {
        AlertDialog.Builder(this, 2132017154)
            .setMessage(2131952876)
            .setPositiveButton(android.R.string.yes, ExitConfirmListener(this))
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }
}
