/*
 * Plays a just-saved recording and hangs its buttons, share cells, seek bar and back press on
 * handler objects built from the activity and an index, so most behaviour runs in those handlers,
 * which call back into this activity's public fields and methods. onCreate builds the binding by
 * hand, reads the intent extras and wires every click. It then either shows the not-found toast
 * and stops, or builds the player, starts the result coroutine and, for users without the purchase
 * flag, the ad tick loop. Playback state shows in the play button's icon and in a progress
 * coroutine that is restarted on each play. onDestroy stops the ad loop and releases the player.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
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
import app.ads.BannerAdManager
import app.analytics.Analytics
import app.dispatch4.BackendFactoryLookup
import app.extensions.bindClickWithArg
import app.extensions.hideView
import app.permissions.PermissionManager
import app.prefs.AppPreferences
import app.preview2.DelayedShareJob
import app.preview2.PreviewClickHandler
import app.preview2.PreviewClickHandler2
import app.preview2.PreviewControls
import app.preview2.PreviewMenuAction
import app.preview2.PreviewPlayerListener
import app.preview2.PreviewPostAction
import app.preview2.ShareClickListener
import app.preview2.ShareTarget
import app.preview2.ShareVideoJob
import app.preview2.SocialAppRegistry
import app.preview2.SocialItem
import app.preview2.VideoValidator
import app.preview2.__complete_share_flow_rate_prompt__
import app.preview2.__compute_interstitial__
import app.preview2.__delayed_maybe_show_prompt__
import app.preview2.__finish_after_delay__
import app.preview2.__preview_rate_prompt__
import app.preview2.__show_success_toast_with_activity__
import app.preview2.progressUpdateCoroutine
import app.preview2.showResult
import app.recording.PrefsStore
import app.reward.RewardAdManager
import launcher.DelayedCallback
import app.ui.crop.SeekBarTouchListener
import app.util.AppUtils
import app.util5.ActionHelper
import app.util5.TimeFormatter
import app.util5.VideoFileHelper
import app.ui.binding.PlayerControlsBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The preview shown after a recording is saved (SaveActivity starts it with EXTRA_PREVIEW_NAME,
 * EXTRA_VIDEO_PATH_FOR_TRIM and EXTRA_ADS_SAVE_SHOWED): plays the video, shares it, opens the
 * quick editor on it, deletes it and goes on to the home screen. Its buttons run app/preview2's
 * handlers (PreviewClickHandler, PreviewClickHandler2, ShareClickListener), the player reports to
 * PreviewPlayerListener, and the result, share and rate-prompt steps are app/preview2's coroutines.
 */
class SavePreviewVideoActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any listener is attached, so handlers can read it freely afterwards.
     * The JvmName renames the generated getter so that the explicit getBinding() below does not
     * clash with it on the JVM.
     */
    @get:JvmName("requireBinding")
    lateinit var binding: PlayerControlsBinding
    /**
     * Null before initPlayer and after onDestroy, and also when the file was missing; every use
     * goes through ?., so calls in those windows do nothing.
     */
    var player: ExoPlayer? = null
    var videoPath: String? = null
    var previewName: String? = null
    var thumbnailPath: String? = null
    var isAdsSaveShowed = false
    var isUserSeeking = false
    var wasPlaying = false
    var showAdOnExit = false
    /**
     * Starts true; onQualityCheckResult overwrites it with the check's outcome and onVideoDeleted
     * clears it.
     */
    var isSaved = true
    var isHomeClicked = false
    var isExitingWithAd = false
    var isPaywallSaleShown = false
    var isAdNotLoaded = false
    var durationLogged = false
    var playbackRetryCount = 0
    /**
     * One-shot request: the next onResume clears it and prepares the player again.
     */
    var pendingPlayAfterResume = false
    /**
     * Cleared by onRewardedAdFailed.
     */
    var pendingShareTarget: ShareTarget? = null
    /**
     * Milliseconds scheduleAd waits before its first tick; it is read once when the loop starts,
     * so a later change has no effect on a running loop.
     */
    var adDelay = 0L
    /**
     * The ad loop keeps ticking while this reference holds null; onDestroy stores Unit into it to
     * end the loop at its next check.
     */
    var adTimerDisposable: AtomicReference<Any?>? = null
    /**
     * Two seconds.
     */
    val activityFinishDelayMs = 2_000L

    val savedVideoPath: String? get() = videoPath

    /**
     * True until finish() is called or the activity is destroyed.
     */
    val isActivityAlive: Boolean get() = !isFinishing && !isDestroyed

    /** The app's preferences as PrefsStore reads them (set in onCreate). */
    @JvmField
    var prefs: PrefsStore? = null

    /**
     * Created on first read, which is at the latest the PrefsStore line in onCreate. The JvmName
     * keeps the getter from clashing with getAppSettings() below.
     */
    @get:JvmName("appSettingsValue")
    val appSettings: AppPreferences by lazy { AppPreferences(this) }

    /**
     * Both this and getAppSettingManager hand out the same lazy instance.
     */
    fun getAppSettings(): AppPreferences = appSettings

    fun getAppSettingManager(): AppPreferences = appSettings

    fun getBinding(): PlayerControlsBinding = binding

    // What PreviewClickHandler2 builds for the screen, by its index.
    val interstitialAdManager: Lazy<Any> = lazy(PreviewClickHandler2(this, 3))
    /**
     * Each of these calls its handler with that index the first time .value is read and then
     * caches the result. The type is Any, so callers cast it, as getPreviewControls does with
     * index 10.
     */
    val previewDialog: Lazy<Any> = lazy(PreviewClickHandler2(this, 6))
    /**
     * Index 7's result is cast to ActionHelper on first read; actionHelper() and getShareHelper()
     * both return this one cached instance.
     */
    val imageLoader: Lazy<ActionHelper> = lazy { PreviewClickHandler2(this, 7).invoke() as ActionHelper }
    val appSettingsHolder: Lazy<Any> = lazy(PreviewClickHandler2(this, 8))
    val showRequestDraw: Lazy<Any> = lazy(PreviewClickHandler2(this, 9))
    private val previewControlsLazy: Lazy<Any> = lazy(PreviewClickHandler2(this, 10))
    val playerButtons: Lazy<Any> = lazy(PreviewClickHandler2(this, 11))
    val videoFileHelper: Lazy<VideoFileHelper> = lazy { VideoFileHelper(this) }
    private val permissionManagerLazy = lazy { PermissionManager(this) }
    /**
     * The manager is created with this activity as its listener, so its callbacks land in methods
     * here such as updateUi and onRewardedAdFailed.
     */
    private val rewardedAdManagerLazy = lazy { RewardAdManager(this).also { it.listener = this } }

    fun getPreviewControls(): PreviewControls = previewControlsLazy.value as PreviewControls

    fun getPermissionManager(): PermissionManager = permissionManagerLazy.value

    fun getRewardedAdManager(): RewardAdManager = rewardedAdManagerLazy.value

    fun actionHelper(): ActionHelper = imageLoader.value

    /** The share helper sends a video to an app by its path. */
    fun getShareHelper(): ActionHelper = actionHelper()

    /** The ticker of the rewarded-ad wait before a share (PreviewClickHandler 11); a stopped one is not started again, so each share gets its own. */
    private var previewFlow = DelayedCallback()

    /**
     * A stopped ticker is swapped for a new one before it is handed out.
     */
    fun getPreviewFlow(): DelayedCallback {
        if (previewFlow.isStopped) previewFlow = DelayedCallback()
        return previewFlow
    }

    /**
     * Returns the current field without the stopped check, so it can return a ticker that has
     * already stopped.
     */
    fun getProgressTimer(): DelayedCallback = previewFlow

    fun isPremium(): Boolean = appSettings.getFlag("PREFS_PURCHASED")

    /**
     * STARTED or RESUMED, so true from onStart until onStop.
     */
    fun isScreenActive(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /** The media permissions asked for by PreviewClickHandler 1; once granted the result toast shows. */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // The granted map is not read; the permission manager is asked again, so the toast shows
        // only when all the permissions it checks are held.
        if (getPermissionManager().hasPermissions()) lifecycleScope.launch { __show_success_toast_with_activity__() }
    }

    /** The purchase screen (PreviewClickHandler2 5); back from it, a rate prompt held back during the purchase shows. */
    @JvmField
    val iapLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Runs on any result code, cancelled or not.
        lifecycleScope.launch { __delayed_maybe_show_prompt__() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before setContentView and before any listener below can fire.
        binding = createBinding()
        setContentView(binding.root)
        // Wraps the same preferences that appSettings reads.
        prefs = PrefsStore(appSettings.getPreferences())
        previewName = intent.getStringExtra("EXTRA_PREVIEW_NAME")
        videoPath = intent.getStringExtra("EXTRA_VIDEO_PATH_FOR_TRIM")
        isAdsSaveShowed = intent.getBooleanExtra("EXTRA_ADS_SAVE_SHOWED", false)
        Analytics.logEvent("Preview_Show")
        // Falls back to the file name; the title is empty when both extras are missing.
        binding.titleView.text = previewName ?: videoPath?.let { File(it).name }
        binding.playButton.bindClickWithArg(PreviewClickHandler(this, 0))
        binding.statusText.bindClickWithArg(PreviewClickHandler(this, 1))
        binding.prevButton.bindClickWithArg(PreviewClickHandler(this, 2))
        binding.nextButton.bindClickWithArg(PreviewClickHandler(this, 3))
        binding.closeButton.bindClickWithArg(PreviewClickHandler(this, 5))
        binding.forwardButton.bindClickWithArg(PreviewClickHandler(this, 6))
        binding.fullscreenButton.bindClickWithArg(PreviewClickHandler(this, 7))
        binding.moreButton.bindClickWithArg(PreviewClickHandler(this, 8))
        // These panels call PreviewClickHandler2 directly. The share button and the bottom panel
        // both run index 1.
        binding.controlsPanel.bindClickWithArg { PreviewClickHandler2(this, 0).invoke() }
        binding.shareButton.bindClickWithArg { PreviewClickHandler2(this, 1).invoke() }
        binding.bottomPanel.bindClickWithArg { PreviewClickHandler2(this, 1).invoke() }
        binding.rightPanel.bindClickWithArg { PreviewClickHandler2(this, 2).invoke() }
        binding.captureButton.bindClickWithArg { PreviewClickHandler2(this, 4).invoke() }
        binding.lockButton.bindClickWithArg { PreviewClickHandler2(this, 5).invoke() }
        // Back runs PreviewClickHandler index 2 with a null argument, the same index the prev
        // button uses. Registered with this as lifecycle owner, so it is active only while the
        // activity is started.
        onBackPressedDispatcher.addCallback(this) { PreviewClickHandler(this@SavePreviewVideoActivity, 2).invoke(null) }
        // One button a share target (its icon and name), each asking for its app (ShareClickListener mode 1).
        for (item in SocialAppRegistry.apps.map { it as SocialItem }) {
            // One cell per registry entry, built in code: an icon above its label.
            val cell = LinearLayoutCompat(this)
            cell.orientation = LinearLayoutCompat.VERTICAL
            cell.gravity = android.view.Gravity.CENTER_HORIZONTAL
            val icon = AppCompatImageView(this)
            icon.setImageResource(item.iconMainRes)
            // 40 dp converted to pixels, e.g. density 2.75 gives 110 px for both sides.
            cell.addView(icon, LinearLayoutCompat.LayoutParams((40 * resources.displayMetrics.density).toInt(), (40 * resources.displayMetrics.density).toInt()))
            // An entry with no label resource shows the preview_share_more text.
            cell.addView(AppCompatTextView(this).apply { setText(item.labelRes ?: R.string.preview_share_more) })
            cell.bindClickWithArg(ShareClickListener(this, item, 1))
            // Width 0 with weight 1 splits leftPanel's width evenly, e.g. four entries each take a
            // quarter.
            binding.leftPanel.addView(cell, LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f))
        }
        binding.seekBar.setOnSeekBarChangeListener(SeekBarTouchListener(this, 5))
        val path = videoPath
        // A missing path or file returns before the player, the result coroutine and the ad loop
        // are set up. player stays null, so the play and pause calls do nothing.
        if (path == null || !File(path).exists()) {
            showVideoNotFound()
            return
        }
        // The player must exist before showResult runs, since the result flow and the player
        // listener both report back here.
        initPlayer(path)
        lifecycleScope.launch { showResult() }
        if (!isPremium()) scheduleAd()
    }

    /**
     * Inflated with no parent, so the root's XML layout params apply only once setContentView
     * attaches it. The constructor arguments are positional and must follow
     * PlayerControlsBinding's parameter order. layoutState is the one view passed wrapped, in
     * BackendFactoryLookup.
     */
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

    /**
     * The media item is set here, but prepare waits for onPlayerAttached.
     */
    fun initPlayer(path: String) {
        val exoPlayer = ExoPlayer.Builder(this).build()
        player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
        // On STATE_ENDED the inline listener rewinds and pauses, so the next play starts from the
        // beginning and the icon shows play.
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) onPlaybackCompleted()
            }
        })
        exoPlayer.addListener(PreviewPlayerListener(this))
        // Run synchronously here, after both listeners are attached, so they already see the state
        // changes that follow prepare.
        PreviewPostAction(this, 1).run()
    }

    /** The player is on the screen (PreviewPostAction 1): it loads the recording. */
    fun onPlayerAttached() {
        player?.prepare()
    }

    /**
     * The previous progress job is cancelled before a new one starts, so only one coroutine
     * updates the seek bar. The job lives in lifecycleScope, so destroy also cancels it.
     */
    fun playVideo() {
        player?.play()
        progressJob?.cancel()
        progressJob = lifecycleScope.launch { progressUpdateCoroutine(this) }
        binding.playButton.setImageResource(R.drawable.ic_pause)
    }

    fun pauseVideo() {
        pausePlayer()
    }

    /**
     * Only pauses and swaps the icon; progressJob is left as it is.
     */
    fun pausePlayer() {
        player?.pause()
        binding.playButton.setImageResource(R.drawable.ic_play)
    }

    /**
     * Despite its name this starts playback through playVideo, with the icon change and a fresh
     * progress job.
     */
    fun resetPlayButton() {
        playVideo()
    }

    /**
     * Seeks before pausing, so the seek bar's next update reads position 0.
     */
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
        // Hidden with GONE, so the controls around it close the gap.
        binding.settingsButton.visibility = View.GONE
    }

    fun onViewerOpened() {
        pausePlayer()
    }

    fun onVideoDeleted() {
        // Cleared before leaving, so anything that reads isSaved during the exit sees the video as
        // not saved.
        isSaved = false
        exitPreview(false)
    }

    /** The check of the saved file (ShowResultCoroutine, PreviewPlayerListener): a failed one is no saved recording. */
    fun resultListener(): SavePreviewVideoActivity = this

    fun onQualityCheckResult(passed: Boolean) {
        isSaved = passed
    }

    /** The saved recording checked out: the rate prompt follows, and the sale paywall where it is due. */
    fun onSaveSuccess() {
        lifecycleScope.launch { __preview_rate_prompt__() }
        // Posted to the decor view, so the paywall action runs after the current frame's work, and
        // only while the flag is set.
        if (appSettings.getFlag("PREFS_CAN_SHOW_PW_SALE_PREVIEW")) window.decorView.post(PreviewPostAction(this, 0))
    }

    /** The menu actions (PreviewMenuAction) run only on a file that is a video (VideoValidator). */
    suspend fun __interstitial_host_check__(): Boolean =
        withContext(Dispatchers.IO, VideoValidator(this, null) as suspend CoroutineScope.() -> Boolean)

    fun onDeferredResult(pass: Boolean, action: Int) {
        // The PreviewMenuAction object is cast to a suspend block and launched with the check's
        // outcome and the chosen action.
        lifecycleScope.launch(block = PreviewMenuAction(pass, action, this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun finishWithError() {
        // The toast shows first; __finish_after_delay__ then closes the screen from a coroutine.
        AppUtils.showToastRes(this, R.string.failed)
        lifecycleScope.launch { __finish_after_delay__() }
    }

    /** The more button: shows or hides the player's controls. */
    fun onOptionClicked() {
        showOptions()
    }

    fun showOptions() {
        // Flips the current visibility, so two clicks bring the controls back to where they were.
        getPreviewControls().setControlsVisible(!getPreviewControls().controlsVisible)
    }

    /** The ad wait (PreviewClickHandler 10) ticks every 100 ms from [adDelay] on, until it is disposed. */
    fun scheduleAd() {
        // Each call makes a new reference and stores it in the field, so only the latest loop can
        // be stopped by onDestroy. lifecycleScope still cancels every loop on destroy.
        val timer = AtomicReference<Any?>()
        adTimerDisposable = timer
        lifecycleScope.launch {
            delay(adDelay)
            var tick = 0L
            while (timer.get() == null) {
                // tick counts from 0. With adDelay 500 the handler gets 0 at about 500 ms, 1 at
                // 600 ms, 2 at 700 ms, and so on.
                PreviewClickHandler(this@SavePreviewVideoActivity, 10).invoke(tick++)
                delay(100)
            }
        }
    }

    /** The banner loaded: it shows in the banner slot. */
    fun proceedAfterAd() {
        // Returns quietly when there is no banner manager instance or it has no view yet.
        val adView = BannerAdManager.instance?.adView ?: return
        // The parent check skips a view that is already attached; addView throws for a child that
        // has a parent.
        if (adView.parent == null) binding.overlayLayout.addView(adView)
    }

    fun onAdNotLoaded() {
        // Hides the whole overlay the banner would sit in.
        binding.overlayLayout.hideView()
    }

    fun onRewardedAdFailed() {
        pendingShareTarget = null
    }

    /** Rate now, from the rate dialog: the app's store page. */
    fun back() {
        // Opens the store page for this app's own package name.
        actionHelper().openPlayStore(packageName)
    }

    /** Sends the saved video to [target]'s app, or through the share chooser (ShareVideoJob) for MORE. */
    fun shareTo(target: ShareTarget) {
        // Returns Unit right after the toast when no path was passed.
        val path = videoPath ?: return showVideoNotFound()
        // Finds the registry entry of that type; no entry, or an entry with no package name, takes
        // the chooser path.
        val appPackage = SocialAppRegistry.apps.map { it as SocialItem }.firstOrNull { it.type == target }?.packageName
        if (appPackage == null) {
            ShareVideoJob(this, File(path), path).run()
            return
        }
        // The authority is the app's package name plus ".provider"; FileProvider throws
        // IllegalArgumentException for a file outside its configured paths.
        val uri = FileProvider.getUriForFile(this, "$packageName.provider", File(path))
        // setPackage restricts the send intent to that one app, and the read grant lets it open
        // the content URI.
        startActivity(Intent(Intent.ACTION_SEND)
            .setType("video/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setPackage(appPackage))
    }

    /**
     * The preview's tools: the edit panel opens the quick editor, the share panel shares
     * (DelayedShareJob); the other menu ids run PreviewMenuAction once the file is checked.
     */
    fun handleAction(viewId: Int) {
        // Matched against the binding's view ids at runtime, so any id other than these two falls
        // to the last branch.
        when (viewId) {
            binding.controlsPanel.id -> {
                Analytics.logEvent("Preview_Edit_Click")
                pausePlayer()
                // The editor is started by a class name string built from PACKAGE_MAIN, so a
                // renamed or moved class would fail only when the intent starts.
                startActivity(
                    Intent().setClassName(this, "$PACKAGE_MAIN.screen.trim_crop_video.SellaZoVideoActivity")
                        .putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", videoPath)
                        .putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", previewName)
                )
            }
            // The share runs as DelayedShareJob inside a coroutine in lifecycleScope.
            binding.bottomPanel.id -> lifecycleScope.launch { DelayedShareJob(this@SavePreviewVideoActivity).run() }
            else -> lifecycleScope.launch { __compute_interstitial__(this, viewId) }
        }
    }

    /** Leaves the preview for the home screen. */
    fun exitPreview(showAd: Boolean) {
        // Pauses before leaving, so audio stops before the next screen starts.
        pausePlayer()
        goToNext()
    }

    fun goToNext() {
        // CLEAR_TOP removes any activities above an existing MainActivity in the task; finish then
        // closes this screen as well.
        startActivity(Intent().setClassName(this, "$PACKAGE_MAIN.screen.main.MainActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag first makes the prepare happen once per request.
        if (pendingPlayAfterResume) {
            pendingPlayAfterResume = false
            player?.prepare()
        }
        // Back from a social app the share went to (ShareVideoJob noted it).
        if (appSettings.getFlag("rate_pending_social_share")) lifecycleScope.launch { __complete_share_flow_rate_prompt__() }
    }

    /**
     * Kept alongside iapLauncher for the sale paywall, which answers under request code 520.
     */
    @Deprecated("The sale paywall answers under request code 520 (PreviewPostAction 0).")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes only reach the superclass.
        if (requestCode == 520) lifecycleScope.launch { __delayed_maybe_show_prompt__() }
    }

    override fun onPause() {
        super.onPause()
        // Pausing here stops playback while the screen is covered, and the icon shows play when it
        // comes back.
        pausePlayer()
    }

    override fun onDestroy() {
        // The ad loop is stopped before the player is released; lifecycleScope then cancels the
        // remaining coroutines.
        adTimerDisposable?.set(Unit)
        player?.release()
        player = null
        super.onDestroy()
    }

    /** Mirrors the playing position into the seek bar and time labels; restarted on each play. */
    var progressJob: Job? = null
    /**
     * The formatter is built on first use, when a time label is first written.
     */
    val timeFormatter = lazy { TimeFormatter() }

    companion object {
        /**
         * Base package for the class-name intents in handleAction and goToNext.
         */
        private const val PACKAGE_MAIN = "com.jalnorex.screenrecorder.screenrecording.videoeditor"

        /** Back from the preview: mode 1 is the back button, 3 the menu's; the screen goes home either way. */
        @JvmStatic
        fun navigateBack(activity: SavePreviewVideoActivity, mode: Int) {
            // mode is not read; both modes go through exitPreview(false).
            activity.exitPreview(false)
        }
    }
}
