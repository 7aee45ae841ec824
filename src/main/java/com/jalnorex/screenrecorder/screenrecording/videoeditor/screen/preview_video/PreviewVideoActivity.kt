/*
 * Shows a just-saved screen recording: it plays the file, offers a grid of edit tools for it, and
 * manages an ad or upgrade banner beneath the player. createBinding resolves the layout's views,
 * and the three setup overrides build the ExoPlayer, the tool list, the banner and the click
 * listeners that the rest of the class works through. Playback state is shared through player,
 * hasStartedPlayback and progressHandler, and togglePlayback, pausePlayback and resumePlayback
 * keep the large and small play icons in step with the player. Opening most tools releases the
 * player and sets needReloadPlayer, so that onResume builds a new player for the same videoPath.
 * Which banner appears is decided by loadPurchaseAd, from the PREFS_PURCHASED flag and the status
 * reported by BannerAdManager.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.x_2
import androidx.activity.y_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import ads.BannerAdManager
import app.analytics.Analytics
import app.remoteconfig.BaseActivity
import bus.VideoSavedEvent
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.VideoCropActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity
import com.warkiz.widget.IndicatorSeekBar
import common.CancelDialogListener
import databinding.ActivityPreviewBinding
import databinding.ImgBannerIapBinding
import delete.DeleteConfirmListener
import dialog.ErrorDialogListener
import dialog.NoAudioDialogListener
import events.NotificationPermissionEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.VideoInfo
import navigation.CompressNavigator
import notification.NotificationHelper
import org.greenrobot.eventbus.EventBus
import preview.EditToolItem
import preview.PreviewActionListener
import preview.PreviewEditAdapter
import preview.PreviewRunnable
import preview.PreviewSeekListener
import preview.ShareCoroutine
import preview.UpgradeClickListener
import rate.RateDialogHelper
import settings.AppPrefs
import utils.ActivityHelper
import utils.PreviewPrefsHolder
import utils.TimeUtils

/**
 * As a PreviewActionListener, the activity receives tool selections in onItemClick, each of which
 * is keyed by the icon of an EditToolItem.
 */
class PreviewVideoActivity : BaseActivity<ActivityPreviewBinding>(), PreviewActionListener {
    /**
     * Sets a white status bar with dark icons, inflates the layout without a parent, and resolves
     * each required view. A view that is absent throws a NullPointerException naming its resource,
     * so a broken layout fails here and not later in a setup method.
     */
    override fun createBinding(): ActivityPreviewBinding {
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Assigning systemUiVisibility replaces the whole flag set with the light-status-bar flag
        // alone, which draws dark icons that stay readable on the white bar set next.
        getWindow().decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = resources.getColor(R.color.white)
        val view: View = LayoutInflater.from(this).inflate(R.layout.activity_preview_video, null, false)

        // Builds the exception rather than throwing it, so each lookup below can throw it with the
        // full resource name of the id it was looking for.
        fun missingView(root: View, id: Int) =
            NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        val clPreview = x_2.A<ConstraintLayout>(view, R.id.cl_preview)
            ?: throw missingView(view, R.id.cl_preview)
        val imgBannerIAP = x_2.A<View>(view, R.id.imgBannerIAP)
            ?: throw missingView(view, R.id.imgBannerIAP)
        // These lookups only check that the banner's child views exist; their results are dropped,
        // and only txtUpgradeNow is kept for the banner binding.
        x_2.A<AppCompatImageView>(imgBannerIAP, R.id.imgDevice)
            ?: throw missingView(imgBannerIAP, R.id.imgDevice)
        // The root of the included banner is passed to ImgBannerIapBinding twice, once as its root
        // and once as its second argument; a root of another type makes this cast throw
        // ClassCastException.
        val bannerRoot = imgBannerIAP as ConstraintLayout
        x_2.A<AppCompatImageView>(imgBannerIAP, R.id.imgPro)
            ?: throw missingView(imgBannerIAP, R.id.imgPro)
        x_2.A<AppCompatTextView>(imgBannerIAP, R.id.txtAdFree)
            ?: throw missingView(imgBannerIAP, R.id.txtAdFree)
        x_2.A<AppCompatTextView>(imgBannerIAP, R.id.txtEditing)
            ?: throw missingView(imgBannerIAP, R.id.txtEditing)
        x_2.A<AppCompatTextView>(imgBannerIAP, R.id.txtHighQuality)
            ?: throw missingView(imgBannerIAP, R.id.txtHighQuality)
        val txtUpgradeNow = x_2.A<AppCompatTextView>(imgBannerIAP, R.id.txtUpgradeNow)
            ?: throw missingView(imgBannerIAP, R.id.txtUpgradeNow)
        val bannerBinding = ImgBannerIapBinding(bannerRoot, bannerRoot, txtUpgradeNow)
        val imgClosePreview = x_2.A<AppCompatImageView>(view, R.id.img_close_preview)
            ?: throw missingView(view, R.id.img_close_preview)
        val imgFullView = x_2.A<AppCompatImageView>(view, R.id.img_full_view)
            ?: throw missingView(view, R.id.img_full_view)
        val imgPlay = x_2.A<AppCompatImageView>(view, R.id.img_play)
            ?: throw missingView(view, R.id.img_play)
        val imgPlaySmall = x_2.A<AppCompatImageView>(view, R.id.imgPlaySmall)
            ?: throw missingView(view, R.id.imgPlaySmall)
        val imgThumbnailPreview = x_2.A<AppCompatImageView>(view, R.id.img_thumbnail_preview)
            ?: throw missingView(view, R.id.img_thumbnail_preview)
        val ivHome = x_2.A<AppCompatImageView>(view, R.id.ivHome)
            ?: throw missingView(view, R.id.ivHome)
        // Checked only for presence, like the ll_title lookup below; neither view is stored in the
        // binding.
        x_2.A<RelativeLayout>(view, R.id.layout_controller)
            ?: throw missingView(view, R.id.layout_controller)
        val layoutParent = x_2.A<ConstraintLayout>(view, R.id.layout_parent)
            ?: throw missingView(view, R.id.layout_parent)
        val layoutProgressShare = x_2.A<RelativeLayout>(view, R.id.layout_progress_share)
            ?: throw missingView(view, R.id.layout_progress_share)
        val llAdsGoogle = x_2.A<LinearLayoutCompat>(view, R.id.ll_ads_google)
            ?: throw missingView(view, R.id.ll_ads_google)
        val llContainAds = x_2.A<RelativeLayout>(view, R.id.ll_contain_ads)
            ?: throw missingView(view, R.id.ll_contain_ads)
        // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
        val root = view as RelativeLayout
        x_2.A<ConstraintLayout>(view, R.id.ll_title)
            ?: throw missingView(view, R.id.ll_title)
        val playerView = x_2.A<PlayerView>(view, R.id.playerView)
            ?: throw missingView(view, R.id.playerView)
        val rcvEdit = x_2.A<RecyclerView>(view, R.id.rcv_edit)
            ?: throw missingView(view, R.id.rcv_edit)
        val seekBarTime = x_2.A<IndicatorSeekBar>(view, R.id.seekBarTime)
            ?: throw missingView(view, R.id.seekBarTime)
        val txtTimeCurrent = x_2.A<AppCompatTextView>(view, R.id.txt_time_current)
            ?: throw missingView(view, R.id.txt_time_current)
        val txtTimeTotal = x_2.A<AppCompatTextView>(view, R.id.txt_time_total)
            ?: throw missingView(view, R.id.txt_time_total)
        val txtTitle = x_2.A<AppCompatTextView>(view, R.id.txt_title)
            ?: throw missingView(view, R.id.txt_title)
        return ActivityPreviewBinding(
            root, clPreview, bannerBinding, imgClosePreview, imgFullView, imgPlay, imgPlaySmall,
            imgThumbnailPreview, ivHome, layoutParent, layoutProgressShare, llAdsGoogle, llContainAds,
            playerView, rcvEdit, seekBarTime, txtTimeCurrent, txtTimeTotal, txtTitle
        )
    }

    /**
     * Built in setupPreview from the save directory and the name extra, and null until then; the
     * player, the tool actions and buildVideoInfo all read it.
     */
    var videoPath: String? = null
    var player: ExoPlayer? = null
    var isSeeking = false
    /**
     * While true, the progress loop leaves the seek bar and the current-time label untouched and
     * uses 0 as the position.
     */
    var isUserSeeking = false
    /**
     * Handler for the 50 ms progress loop; startProgressUpdates replaces it each time it runs,
     * after clearing the callbacks of the previous one.
     */
    var progressHandler: Handler? = null
    var adsSaveShowed = false
    /**
     * Set when a tool releases the player; onResume checks it, clears it and builds a fresh
     * player.
     */
    var needReloadPlayer = false
    /**
     * Holds the pending banner timer, so that a new call to loadPurchaseAd can dispose of the old
     * timer before scheduling its own.
     */
    var purchaseDisposable: Disposable? = null
    var videoName: String? = null

    /**
     * Decides what fills the ad area. Purchasers get nothing. Status 1 shows the inline banner at
     * once; any other status schedules a check after purchaseDelay ms that shows the inline banner
     * on status 1 or the upgrade banner on status 2.
     */
    fun loadPurchaseAd() {
        if (prefs!!.getBoolean("PREFS_PURCHASED")) return

        if (BannerAdManager.getInstance(this).status == 1) {
            showInlineBanner()
        } else {
            purchaseDisposable?.dispose()

            // Single.timer emits a single 0L after the delay, and observeOn moves the callback to
            // the main thread because it changes views.
            purchaseDisposable = Single.timer(purchaseDelay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { count ->
                    if (count < 25L) {
                        if (BannerAdManager.getInstance(this).status == 1) {
                            showInlineBanner()
                            purchaseDisposable?.dispose()
                        } else if (BannerAdManager.getInstance(this).status == 2) {
                            // Swaps the ad container for the upgrade banner and marks
                            // iapBannerShown, which lets checkPurchaseState run this method again
                            // later.
                            iapBannerShown = true
                            Analytics.logEvent("PreviewVideoScr_IAP_Show")
                            iapBannerShown = true
                            binding.llAdsGoogle.visibility = View.GONE
                            binding.imgBannerIAP.imgIAP.visibility = View.VISIBLE
                            purchaseDisposable?.dispose()
                        }
                    } else {
                        if (BannerAdManager.getInstance(this).status == 1) {
                            showInlineBanner()
                        } else if (permissionUtils.isNetworkAvailable()) {
                            BannerAdManager.getInstance(this).loadBanner(AppPrefs(this))
                            // Raises the delay for the rescheduled check from the initial 100 ms
                            // to 500 ms, and the field keeps this value for any later call.
                            purchaseDelay = 500L
                            loadPurchaseAd()
                        } else {
                            showInlineBanner()
                        }
                        purchaseDisposable?.dispose()
                    }
                }
        }
    }

    /**
     * True only while the upgrade banner is in place of the ad; showInlineBanner resets it.
     */
    var iapBannerShown = false
    /**
     * False until the first togglePlayback; until then the player listener sets the total time,
     * and the first tap starts from 0.
     */
    var hasStartedPlayback = false
    var editAdapter: PreviewEditAdapter? = null
    val maxWaitTime = 600
    /**
     * Delay in ms before loadPurchaseAd checks the banner status: 100 at first, 500 after a retry.
     */
    var purchaseDelay = 100L

    /**
     * Both helpers are created on the first read of .value, not when the activity is constructed.
     */
    val activityHelper: Lazy<ActivityHelper> = lazy { ActivityHelper(this) }

    val previewPrefsHolder: Lazy<PreviewPrefsHolder> =
        lazy { PreviewPrefsHolder(appPrefs.value) }

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    /**
     * Prepares the whole screen: counters and analytics, layout sizing, the thumbnail, the player,
     * the tool grid, the banner, duration tracking, and finally either the rate dialog or the
     * notification permission request.
     */
    override fun setupPreview() {
        Analytics.logEvent("PreviewVideoScr_Show")
        // Counts how many times this screen has opened, for example 4 becomes 5; the !! throws if
        // prefs is null.
        val numberFromScreen = prefs?.getInt("PREFS_NUMBER_VIDEO_PREVIEW")!! + 1
        prefs?.putInt(numberFromScreen, "PREFS_NUMBER_VIDEO_PREVIEW")

        val application = application as ERecordApplication
        application.currentScreen = 2
        if (prefs!!.getBoolean("PREFS_PURCHASED")) {
            binding.llContainAds.visibility = View.GONE
            val params = binding.clPreview.layoutParams as ConstraintLayout.LayoutParams
            val heightPreview = prefs?.getInt("PREFS_HEIGHT_PREVIEW")!!
            // A purchaser has no ad area, so the preview takes 79% of the stored preview height,
            // for example 1000 px becomes 790 px.
            params.height = (heightPreview * 0.79).toInt()
            binding.clPreview.layoutParams = params
        }
        prefs?.putString("PREFS_FILE_NAME_RECORDING", "")

        binding.ivHome.visibility = View.VISIBLE
        val configuration = this.resources.configuration
        val orientation = configuration.orientation
        // In landscape the parent takes the full width and 95% of the height, for example a
        // heightPixels of 1080 becomes 1026.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val helper = viewUtils.value
            val layoutParams = binding.layoutParent.layoutParams
            val displayMetrics = helper.displayMetrics
            layoutParams.width = (displayMetrics.widthPixels * 1f).toInt()
            layoutParams.height = (displayMetrics.heightPixels * 0.95f).toInt()
            binding.layoutParent.layoutParams = layoutParams
        }

        // SCREEN_ORIENTATION_LOCKED keeps whatever orientation the screen has now, so the sizing
        // chosen above matches the screen for as long as it stays open.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED

        val intent = intent

        val videoNameContainer = intent.getStringExtra("EXTRA_PREVIEW_NAME")
        val width = prefs?.getInt("PREFS_WIDTH_PREVIEW")!!
        val height = prefs?.getInt("PREFS_HEIGHT_PREVIEW")!!

        val params = binding.imgThumbnailPreview.layoutParams as ConstraintLayout.LayoutParams
        // The stored preview size picks the thumbnail shape: width 1920 and height 1080 give
        // "16:8", and 1080 by 1920 gives "8:16".
        params.dimensionRatio = if (width > height) "16:8" else "8:16"
        binding.imgThumbnailPreview.layoutParams = params

        adsSaveShowed = intent.getBooleanExtra("EXTRA_ADS_SAVE_SHOWED", false)
        intent.getBooleanExtra("EXTRA_FROM_VIEW_VIDEO", false)

        videoName = videoNameContainer
        // For example, a name extra of "rec.mp4" becomes the save directory followed by
        // "/rec.mp4".
        videoPath = storageManager.value.getSaveDirectory(this) + "/" + videoNameContainer
        val frameRateSetting = "${prefs?.getInt("PREFS_VIDEO_FRAME_RATE")}"
        // The stored bitrate is multiplied by 100 before it is logged, so 0.5 is logged as "50.0".
        val bitRateSetting =
            (prefs?.sharedPreferences?.getFloat("PREFS_VIDEO_BITRATE", 0f)!! * 100).toString()
        val qualitySetting =
            prefs?.getInt("PREFS_VIDEO_QUALITY_NEW")
        val orientationSetting = prefs?.getString("PREFS_ORIENTATION")
        // The frame rate, bitrate, quality and orientation settings are joined with underscores
        // and logged as a single Congrats_Info value.
        val params1 = "if $frameRateSetting" + "_" + bitRateSetting + "_" + "$qualitySetting" + "_" + orientationSetting
        val bundle = Bundle()
        bundle.putString("value", params1)
        Analytics.logBundle(bundle, "Congrats_Info")
        binding.txtTitle.setText(R.string.video_saved)

        binding.imgPlay.visibility = View.VISIBLE
        // Glide decodes a frame of the video file into the thumbnail, which stays under the play
        // button until playback starts.
        Glide.with(viewUtils.value.context.applicationContext)
            .asBitmap()
            .load(videoPath)
            .K()
            .into(binding.imgThumbnailPreview)
        // Runs PreviewRunnable with this activity and 0, 300 ms after setup.
        Handler().postDelayed(PreviewRunnable(this, 0), 300)

        if (prefs?.getBoolean("PREFS_PURCHASED") == true) {
            binding.llContainAds.visibility = View.GONE
        } else {
            binding.llContainAds.visibility = View.VISIBLE
            if (prefs?.getBoolean("PREFS_PURCHASED") != true) {
                loadPurchaseAd()
            }
        }
        // The player is built and prepared here, but it is attached to the PlayerView through
        // post, so the view receives it from its own message queue.
        player = ExoPlayer.Builder(this).build().apply {
            setMediaItem(MediaItem.fromUri(Uri.parse(videoPath)))
        }
        player?.prepare()
        binding.playerView.post {
            binding.playerView.player = player
        }

        // The order here is the order of the grid. onItemClick dispatches on the icon resource, so
        // every entry needs a distinct drawable.
        val items = ArrayList<EditToolItem>()
        items.add(
            EditToolItem(
                R.drawable.ic_dialog_share,
                getString(R.string.share_video)
            )
        )
        items.add(
            EditToolItem(
                R.drawable.ic_edit_video_main,
                getString(R.string.edit_video_save)
            )
        )
        items.add(
            EditToolItem(
                R.drawable.ic_voice_changer,
                getString(R.string.voice_change_save)
            )
        )
        items.add(
            EditToolItem(
                R.drawable.ic_crop_video,
                getString(R.string.crop_video_preview)
            )
        )
        items.add(
            EditToolItem(
                R.drawable.ic_trim_video,
                getString(R.string.trim_video_save)
            )
        )
        items.add(
            EditToolItem(
                R.drawable.ic_tool_compress,
                getString(R.string.compress_save)
            )
        )
        items.add(
            EditToolItem(
                R.drawable.ic_video_to_mp3,
                getString(R.string.make_mp3)
            )
        )
        items.add(
            EditToolItem(
                R.drawable.ic_video_to_gif,
                getString(R.string.make_gif)
            )
        )
        items.add(
            EditToolItem(
                R.drawable.ic_dialog_delete,
                getString(R.string.delete_video_save)
            )
        )
        // The adapter is filled before it is attached to the RecyclerView.
        val adapter = PreviewEditAdapter()
        adapter.items.addAll(items)
        editAdapter = adapter
        editAdapter?.i(0, items.size)
        binding.rcvEdit.adapter = editAdapter

        // MediaPlayer first; the metadata retriever is the fallback, 0 if both fail
        val path = videoPath
        var retriever: MediaMetadataRetriever? = null
        // Tries MediaPlayer first, then MediaMetadataRetriever, then 0. MediaPlayer.create returns
        // null for a file it cannot open, so reading .duration on it throws, and the catch falls
        // through to the retriever.
        val videoDuration: Int = try {
            MediaPlayer.create(fileUtils.context, Uri.parse(path!!)).duration
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            try {
                retriever = MediaMetadataRetriever()
                retriever.setDataSource(path)
                val durationValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // The retriever is released before parsing. If a null or non-numeric value then
                // makes parseInt throw, the catch releases it again inside its own try and yields
                // 0.
                retriever.release()
                Integer.parseInt(durationValue)
            } catch (e2: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e2)
                if (retriever != null) {
                    try {
                        retriever.release()
                    } catch (e3: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e3)
                    }
                }
                0
            }
        }
        val isEnableTracking = AppPrefs(this)
        // Milliseconds are truncated to whole seconds, for example 65432 becomes 65.
        val durationSecond = videoDuration / 1000
        // While tracking is enabled, PREFS_COUNT_SAVE steps from 0 to 3 across three separate
        // openings, and each step sends the duration with the label "1st", "2nd" or "3rd".
        if (isEnableTracking.getBoolean("PREFS_ENABLE_TRACKING_TIME")) {
            if (isEnableTracking.getPreferences().getInt("PREFS_COUNT_SAVE", 0) == 0) {
                isEnableTracking.putInt(1, "PREFS_COUNT_SAVE")
                y_2.d(
                    durationSecond,
                    "1st"
                )
            } else if (isEnableTracking.getPreferences().getInt("PREFS_COUNT_SAVE", 0) == 1) {
                isEnableTracking.putInt(2, "PREFS_COUNT_SAVE")
                y_2.d(
                    durationSecond,
                    "2nd"
                )
            } else if (isEnableTracking.getPreferences().getInt("PREFS_COUNT_SAVE", 0) == 2) {
                isEnableTracking.putInt(3, "PREFS_COUNT_SAVE")
                y_2.d(
                    durationSecond,
                    "3rd"
                )
                // After the third report, tracking is switched off, so later openings skip this
                // block.
                isEnableTracking.putBoolean("PREFS_ENABLE_TRACKING_TIME", false)
            }
        }
        val recordingPrefs = AppPrefs(this)
        // Runs only on the first preview ever: it enables the floating request flag once and
        // records that a preview has happened.
        if (!recordingPrefs.getBoolean("PREFS_RECODING_PREVIEWED")) {
            recordingPrefs.putBoolean("PREFS_ENABlE_REQUEST_FLOATING", true)
            recordingPrefs.putBoolean("PREFS_RECODING_PREVIEWED", true)
        }


        // The saved-video event is posted only when the file is actually on disk.
        if (videoPath != null && File(videoPath!!).exists()) {
            EventBus.getDefault().post(VideoSavedEvent())
        }

        // The rate dialog is allowed when is_show_rate is set, and also, when
        // is_rate_with_purchased is set, only for a purchaser.
        val showRate: Boolean = if ((appPrefs.value).getBoolean("is_show_rate")) {
            if ((appPrefs.value).getBoolean("is_rate_with_purchased")) {
                prefs!!.getBoolean("PREFS_PURCHASED")
            } else {
                true
            }
        } else {
            false
        }
        if (showRate) {
            val rateDialog = RateDialogHelper(this)
            val activity = rateDialog.context as Activity
            // The dialog appears only when CAN_SHOW_DIALOG_RATE is false and the network is up.
            // Otherwise, or if show throws, the notification permission is requested instead, so a
            // single setup never does both.
            if (!AppPrefs(activity).getPreferences().getBoolean("CAN_SHOW_DIALOG_RATE", false) &&
                permissionUtils.isNetworkAvailable()
            ) {
                try {
                    rateDialog.show()
                } catch (e: Exception) {
                    requestNotificationPermission()
                }
            } else {
                requestNotificationPermission()
            }
        } else {
            requestNotificationPermission()
        }
    }

    /**
     * Sets the close and play icons and adds a player listener. Until playback has started, its
     * override fills the total time from the player duration in seconds (95000 ms shows as 95 s)
     * and seeks to 2 ms.
     */
    override fun setupPlayerControls() {
        binding.imgClosePreview.setImageResource(R.drawable.ic_close_save_d)
        (viewUtils.value).loadImage(binding.imgPlay, R.drawable.ic_dialog_play)
        (viewUtils.value).loadImage(binding.imgClosePreview, R.drawable.ic_dialog_exit)

        player?.addListener(object : Player.Listener {
            override fun F(isPause: Boolean) {
                if (!hasStartedPlayback) {
                    binding.txtTimeTotal.text = TimeUtils.formatTime(player?.duration!! / 1000)
                    player?.seekTo(2L)
                }
            }
        })
    }

    /**
     * The player view, the home icon and the large play icon all go through togglePlayback, so the
     * first tap on any of them starts the progress loop.
     */
    override fun setupClickListeners() {
        binding.playerView.setOnClickListener { togglePlayback() }
        binding.ivHome.setOnClickListener {
            togglePlayback()
        }

        binding.imgClosePreview.setOnClickListener {
            onCloseClicked()
        }

        binding.imgFullView.setOnClickListener {
        }

        binding.imgPlay.setOnClickListener {
            togglePlayback()
        }

        // Toggles the player directly and never runs the first-start path in togglePlayback, so it
        // neither seeks to 0 nor starts the progress loop.
        binding.imgPlaySmall.setOnClickListener {
            if (player?.isPlaying == true) {
                Analytics.logEvent("PreviewVideoScr_Pause_Click")
                pausePlayback()
            } else {
                Analytics.logEvent("PreviewVideoScr_Play_Click")
                resumePlayback()
            }
        }

        binding.seekBarTime.setOnSeekChangeListener(PreviewSeekListener(this))

        // The upgrade button is wired through clickWithDebounce rather than a plain click
        // listener.
        clickWithDebounce(binding.imgBannerIAP.txtUpgradeNow, UpgradeClickListener(this))
    }

    /**
     * Retries the banner only while the upgrade banner is showing and the user still has not
     * purchased.
     */
    override fun checkPurchaseState() {
        if (iapBannerShown) {
            val isPurchased = prefs?.getBoolean("PREFS_PURCHASED") == true
            if (!isPurchased) {
                loadPurchaseAd()
            }
        }
    }

    override fun onAdsLoaded() {

    }

    override fun onAdsDismissed() {

    }

    override fun showBanner() {
        binding.llContainAds.visibility = View.VISIBLE
    }

    override fun hideBanner() {
        // INVISIBLE hides the ad area but keeps its space in the layout, so the views around it do
        // not move.
        binding.llContainAds.visibility = View.INVISIBLE
    }


    /**
     * First checks that videoPath is a readable video, then dispatches on the icon of the tapped
     * item. A missing or non-video file logs an error and shows the edit error dialog instead.
     */
    override fun onItemClick(item: EditToolItem) {
        val videoPath = videoPath
        val isVideo: Boolean
        if (File(videoPath).exists()) {
            var retriever: MediaMetadataRetriever? = null
            isVideo = try {
                retriever = MediaMetadataRetriever()
                // The retriever reads through the file descriptor of a FileInputStream, which use
                // closes after setDataSource returns.
                FileInputStream(videoPath).use { retriever.setDataSource(it.fd) }
                // Only the exact metadata value "yes" counts as having a video track.
                val hasVideo = "yes" == retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
                retriever.release()
                hasVideo
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                if (retriever != null) {
                    try {
                        retriever.release()
                    } catch (e2: Exception) {
                    }
                }
                // Fall back to the MIME type of the file extension
                try {
                    // For example, "rec.mp4" gives the extension "mp4" and the type "video/mp4",
                    // which contains "video". An unknown extension gives a null type, the !!
                    // throws, and the result is false.
                    val fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(videoPath)
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl)!!.contains("video")
                } catch (e2: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException("File is not video"))
                    false
                }
            }
        } else {
            isVideo = false
        }
        if (isVideo) {
            if (item.icon == R.drawable.ic_dialog_share) {
                Analytics.logEvent("PreviewVideoScr_Share_Clicked")
                // The share progress overlay is shown before the share work is launched.
                binding.layoutProgressShare.visibility = View.VISIBLE
                handleShareClick()
            } else if (item.icon == R.drawable.ic_edit_video_main) {
                Analytics.logEvent("PreviewVideoScr_Edit_Click")
                val intent = Intent(this, EvveNiaActivity::class.java)
                // The merge editor receives a list holding just this one video, marked as
                // selected.
                val video = VideoInfo()
                video.selected = true
                video.path = this.videoPath
                video.duration = fileUtils.getDuration(this.videoPath)
                val videos = ArrayList<VideoInfo>()
                videos.add(video)
                intent.putParcelableArrayListExtra(
                    "EXTRA_VIDEO", videos
                )
                startActivity(intent)
                releasePlayerForReturn()

            } else if (item.icon == R.drawable.ic_voice_changer) {
                Analytics.logEvent("PreviewVideoScr_Voice_Clicked")
                // The voice changer, like the MP3 tool, opens only when the file has audio;
                // otherwise the no-audio dialog is shown.
                if (fileUtils.hasAudio(this.videoPath)) {
                    val intent = Intent(
                        this,
                        VoiceChangeActivity::class.java
                    )
                    intent.putExtra("EXTRA_VIDEO", buildVideoInfo())
                    startActivity(intent)
                    releasePlayerForReturn()
                } else {
                    showNoAudioDialog()
                }

            } else if (item.icon == R.drawable.ic_crop_video) {

                // Unlike the other tools, the crop tool is opened without releasing the player.
                val intent = Intent(
                    this,
                    VideoCropActivity::class.java
                )
                intent.putExtra("EXTRA_VIDEO", buildVideoInfo())
                startActivity(intent)
            } else if (item.icon == R.drawable.ic_trim_video) {
                Analytics.logEvent("PreviewVideoScr_Trim_Clicked")
                val intent = Intent(this, TrimVideoActivity::class.java)
                // The trim tool gets the path and the name as separate extras, with
                // EXTRA_TOOL_TRIM_CUT set to true.
                intent.putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", this.videoPath)
                intent.putExtra("EXTRA_TOOL_TRIM_CUT", true)
                intent.putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", videoName)
                startActivity(intent)
                releasePlayerForReturn()
            } else if (item.icon == R.drawable.ic_tool_compress) {
                Analytics.logEvent("PreviewVideoScr_Compress_Clicked")
                startActivity(
                    CompressNavigator.createIntent(this, buildVideoInfo(), true)
                )
                releasePlayerForReturn()
            } else if (item.icon == R.drawable.ic_video_to_mp3) {
                Analytics.logEvent("PreviewVideoScr_Mp3_Clicked")
                if (fileUtils.hasAudio(this.videoPath)) {
                    val video = buildVideoInfo()
                    val intent = Intent(
                        this,
                        ValsaZoActivity::class.java
                    )
                    intent.putExtra(
                        "EXTRA_VIDEO_PATH_FOR_TRIM", video.path
                    )
                    intent.putExtra(
                        "EXTRA_VIDEO_NAME_FOR_TRIM", video.name
                    )
                    startActivity(intent)
                    releasePlayerForReturn()
                } else {
                    showNoAudioDialog()
                }
            } else if (item.icon == R.drawable.ic_video_to_gif) {
                Analytics.logEvent("PreviewVideoScr_Gif_Clicked")
                val video = buildVideoInfo()
                val intent = Intent(this, VideoToGifActivity::class.java)
                intent.putExtra(
                    "EXTRA_VIDEO_PATH_FOR_TRIM",
                    video.path
                )
                intent.putExtra(
                    "EXTRA_VIDEO_NAME_FOR_TRIM",
                    video.name
                )
                startActivity(intent)
                releasePlayerForReturn()
            } else if (item.icon == R.drawable.ic_dialog_delete) {
                Analytics.logEvent("PreviewVideoScr_Del_Clicked")
                // Deletion happens only when the confirm dialog's positive button runs
                // DeleteConfirmListener with this activity.
                AlertDialog.Builder(this, R.style.AlertDialog)
                    .setTitle(R.string.delete_video)
                    .setMessage(R.string.ask_sure_delete)
                    .setPositiveButton(
                        android.R.string.yes,
                        DeleteConfirmListener(
                            this, 1
                        )
                    )
                    .setNegativeButton(
                        android.R.string.no,
                        CancelDialogListener(1)
                    )
                    .setIcon(android.R.drawable.ic_dialog_alert).show()
            }
        } else {
            // Reached when the file is missing or is not detected as a video.
            val runtimeException = RuntimeException("Video Record Error")
            FirebaseCrashlytics.getInstance().recordException(runtimeException)
            showEditErrorDialog()
        }

    }

    /**
     * Pausing here keeps the icons consistent, and the flag stays true only between onResume and
     * onPause of this screen.
     */
    override fun onPause() {
        super.onPause()
        pausePlayback()
        prefs?.putBoolean("PREFS_ACTIVITY_ON_RESUME_PREVIEW", false)
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy runs.
        player?.release()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The first call rewinds to 0, calls B0(true) on the player, starts the progress loop and sets
     * hasStartedPlayback. Later calls only pause or resume, logging the matching analytics event.
     */
    fun togglePlayback() {
        if (!hasStartedPlayback) {
            player?.seekTo(0L)
            player?.B0(true)
            startProgressUpdates()
            hasStartedPlayback = true
        } else {
            if (player?.isPlaying == true) {
                Analytics.logEvent("PreviewVideoScr_Pause_Click")
                pausePlayback()
            } else {
                Analytics.logEvent("PreviewVideoScr_Play_Click")
                resumePlayback()
            }
        }
    }


    companion object {
        const val defaultInt = 0
    }

    fun onCloseClicked() {
        Analytics.logEvent("PreviewVideoScr_X_Click")
        // Calls the superclass onBackPressed directly, after logging the close click.
        super.onBackPressed()
    }

    private fun handleShareClick() {
        // ShareCoroutine runs on Dispatchers.IO in the scope returned by x_2.J for this activity.
        x_2.J(this).launch(Dispatchers.IO, block = ShareCoroutine(this, null))
    }

    /**
     * Frees the player before another tool takes over, and marks it so that onResume rebuilds it
     * for the same file.
     */
    fun releasePlayerForReturn() {
        needReloadPlayer = true
        player?.release()
    }

    /**
     * Packs the current video as a selected VideoInfo, with its duration from fileUtils and its
     * size in whole KB.
     */
    fun buildVideoInfo(): VideoInfo {
        val video = VideoInfo()
        video.selected = true
        video.path = videoPath
        video.duration = fileUtils.getDuration(videoPath)
        // The size is bytes divided by 1024 and truncated, for example 5000000 bytes becomes 4882.
        video.size =
            (java.lang.Long.valueOf(File(videoPath).length() / 1024).toString() + "").toInt()
        return video
    }

    /**
     * Starts playback and a loop on a fresh Handler that refreshes the seek bar and time labels.
     * Earlier callbacks are removed first, so repeated calls leave only one loop running.
     */
    fun startProgressUpdates() {
        binding.imgPlaySmall.setImageResource(R.drawable.ic_pause_edit)
        binding.imgPlay.visibility = View.GONE
        progressHandler?.removeCallbacksAndMessages(null)
        player?.play()
        progressHandler = Handler()
        progressHandler?.post(object : Runnable {
            override fun run() {
                val duration = player?.duration!!
                // The seek bar runs in milliseconds, with its maximum reset from the player
                // duration on every tick.
                binding.seekBarTime.setMax(duration * 1f)
                binding.txtTimeTotal.text = TimeUtils.formatTime(duration / 1000)
                val position: Long
                if (!isUserSeeking) {
                    position = player?.currentPosition!!
                    binding.txtTimeCurrent.text = TimeUtils.formatTime(position / 1000)
                    binding.seekBarTime.setProgress(position * 1f)
                } else {
                    position = 0L
                }
                // Reposts itself every 50 ms, about 20 updates a second, and does so before the
                // end check, so the loop keeps running after a rewind.
                progressHandler?.postDelayed(this, 50)


                // Rewind once playback reaches the end
                if (position + 100 >= duration) {
                    player?.seekTo(0L)
                    binding.seekBarTime.setProgress(0f)
                }
            }
        })
    }

    /**
     * Shows the play icon on the small button and brings back the large play button over the
     * video.
     */
    fun pausePlayback() {
        player?.pause()
        binding.imgPlaySmall.setImageResource(R.drawable.ic_play_edit)
        binding.imgPlay.visibility = View.VISIBLE
    }

    /**
     * Mirrors pausePlayback: it shows the pause icon and hides the large play button.
     */
    fun resumePlayback() {
        player?.play()
        binding.imgPlaySmall.setImageResource(R.drawable.ic_pause_edit)
        binding.imgPlay.visibility = View.GONE
    }

    override fun onResume() {
        Analytics.logEvent("PreviewVideoScr_View")
        super.onResume()
        prefs?.putBoolean("PREFS_ACTIVITY_ON_RESUME_PREVIEW", true)
        // Rebuilds the player that releasePlayerForReturn freed, with the same path, and attaches
        // it to the view at once, not through post.
        if (needReloadPlayer) {
            needReloadPlayer = false
            player = ExoPlayer.Builder(this).build().apply {
                setMediaItem(MediaItem.fromUri(android.net.Uri.parse(videoPath)))
            }
            player?.prepare()
            binding.playerView.player = player
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Acts only on request code 1009, and only when the permission is now granted: it shows
        // the notification and posts the permission event.
        if (requestCode == 1009 && permissionUtils.isNotificationGranted()) {
            NotificationHelper.show(this)
            EventBus.getDefault().post(NotificationPermissionEvent())
        }
    }

    /**
     * Moves the shared banner view into the ad container, replaces the upgrade banner with it, and
     * logs an impression name that ends with the seconds since the ad loaded.
     */
    fun showInlineBanner() {
        binding.llAdsGoogle.apply {
            visibility = View.VISIBLE
        }
        binding.imgBannerIAP.imgIAP.visibility = View.GONE
        // Clearing this stops checkPurchaseState from retrying while the inline banner is shown.
        iapBannerShown = false
        val adManager = BannerAdManager.getInstance(this)
        val bannerView = BannerAdManager.bannerView
        if (bannerView != null) {
            y_2.b(
                "PreBannerInline_" + adManager.adUnitName + "_impr_" + (System.currentTimeMillis() - adManager.loadTime) / 1000L
            )
            // A view may have only one parent, so the banner is detached from its current parent,
            // along with that parent's other children, before it is added here.
            val parent = bannerView.parent as ViewGroup?
            parent?.removeAllViews()
            val container: ViewGroup = binding.llAdsGoogle
            container.removeAllViews()
            container.addView(bannerView)
            val layoutParams = bannerView.layoutParams as LinearLayoutCompat.LayoutParams
            layoutParams.gravity = Gravity.CENTER
            bannerView.layoutParams = layoutParams
        }
    }

    /**
     * Error dialog shown when the selected file is not a usable video; its positive button runs
     * ErrorDialogListener with this activity.
     */
    fun showEditErrorDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.AlertDialog)
            .setMessage(R.string.title_dialog_video_edit_error)
            .setPositiveButton(android.R.string.yes, ErrorDialogListener(this, 1))
            .setIcon(android.R.drawable.ic_dialog_alert)
        builder.show()
    }

    /**
     * Shows the error dialog, then passes the frame rate, bitrate and quality settings as strings,
     * followed by the orientation, to y_2.d0.
     */
    fun reportVideoInfo() {
        showEditErrorDialog()
        val v = prefs!!.getString("PREFS_ORIENTATION")
        val fps =
            prefs!!.getInt("PREFS_VIDEO_FRAME_RATE").toString() + ""
        val vBitrate =
            prefs!!.sharedPreferences.getFloat("PREFS_VIDEO_BITRATE", 0f).toString() + ""
        val vQuality = prefs!!.getInt("PREFS_VIDEO_QUALITY_NEW")
            .toString() + ""
        y_2.d0(
                fps, vBitrate, vQuality, v)
    }

    /**
     * Asks at most once through this path: only when the permission is missing, the
     * PREFS_CAN_PREVIEW_REQUEST_NOTIFY flag (default true) is still set, and the device runs API
     * 33 or later. The flag is cleared right after the request.
     */
    fun requestNotificationPermission() {
        if (!permissionUtils.isNotificationGranted()) {
            if (previewPrefsHolder.value.appPrefs.getPreferences().getBoolean("PREFS_CAN_PREVIEW_REQUEST_NOTIFY", true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionUtils.requestNotificationPermission(this)
                previewPrefsHolder.value.appPrefs.putBoolean("PREFS_CAN_PREVIEW_REQUEST_NOTIFY", false)
            }
        }
    }

    /**
     * Shown by the voice changer and MP3 tools when the file has no audio track.
     */
    fun showNoAudioDialog() {
        AlertDialog.Builder(this, R.style.AlertDialog)
            .setMessage(R.string.this_video_no_audio)
            .setPositiveButton(
                android.R.string.yes,
                NoAudioDialogListener(1)
            ).show()
    }


}
