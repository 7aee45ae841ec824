/*
 * Runs the screen that merges video clips and edits them. The clips come from the launching
 * intent; the screen shows them on a timeline, plays them one after another in a single ExoPlayer,
 * and lets the user pick, trim and preview background music before the preview screen opens. Each
 * clip adds either its trimmed range or its length minus that range to the timeline, and that sum
 * sets the video seek bar and the time labels. The chosen music loops in audioPlayer while the
 * video is muted; picker tracks are previewed in a separate trackPlayer, and each preview start
 * first releases the old player and clears seekHandler. Two ad flags, pendingBannerAd and
 * needsAdRefresh, record loads still owed, and ensureRemoteConfig retries them.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit

import androidx.databinding.ViewDataBinding
import io.reactivex.Observable
import app.ui.ListAdapter as VideoTimelineAdapter
import app.ads.LifecycleListener as BannerAdListener
import app.ads.BannerAdController as BannerAdLoader
import app.ads.InterstitialListener as InterstitialAdListener
import app.ads.InterstitialAdManager as InterstitialAdLoader
import app.analytics.Analytics
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.ItemTouchHelper
import animations.AnimationEndAction
import app.remoteconfig.BaseActivity
import com.bumptech.glide.Glide
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import app.holder.TimeFormat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import databinding.ActivityMergeEditBinding
import app.permission.AudioPermissionDialog as PermissionDialog
import java.util.concurrent.TimeUnit
import extracted.ExtractedMusicFragment
import factories.SheetBindingInitializer
import helper.AppHelper
import library.MusicLibraryFragment
import listeners.MusicListener
import app.evvenia.ActivityResultRunnable
import app.evvenia.AudioCutter as MergeAudioController
import app.util5.VideoFileHelper
import app.evvenia.EvveNiaCallbacks
import app.evvenia.EvveNiaClickListener
import app.evvenia.EvveNiaRunnable
import app.evvenia.MergeErrorListener
import evvenia.MusicPermissionCallback
import app.evvenia.MergePreparedListener
import evvenia.MusicSelectionHandler
import app.evvenia.PlayerEventListener
import app.evvenia.ThumbLayoutManager
import app.evvenia.TaskRunnable
import app.model.AudioItem as MusicItem
import app.model.VideoInfo as VideoItem
import music.MusicPickerController
import musicpager.MusicPagerAdapter
import io.reactivex.disposables.Disposable as TimerObserver
import pager.SheetPageCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.crop.SeekBarTouchListener as VideoSeekBarListener
import sheet.SheetClickListener
import app.util.AppUtils.Companion.applySystemBarStyle
import tabs.MusicTabStrategy
import app.evvenia.TaskRunnable as TrackPlayRunnable
import app.ui.merge.MergeItemCallback as VideoItemTouchCallback
import app.extensions.hideView
import app.extensions.showView
import utils.FileHelper
import app.util5.TimeFormatter

/**
 * The activity also receives the interstitial and banner callbacks; closing an interstitial
 * continues to the preview screen.
 */
class EvveNiaActivity : BaseActivity<ViewDataBinding>(), InterstitialAdListener, BannerAdListener {
    @JvmField
    var mediaController: MergeAudioController? = null
    /**
     * True while an interstitial load is still owed: set when setup finds no network or after an
     * ad impression, and cleared when a load is started.
     */
    var pendingBannerAd = false
    @JvmField
    var player: ExoPlayer? = null
    @JvmField
    var videoAdapter: VideoTimelineAdapter? = null
    @JvmField
    var delayHandler: Handler? = null
    /**
     * Sum of each clip's kept length in milliseconds, recomputed by updateTotalDuration and used
     * as the video seek bar's maximum.
     */
    @JvmField
    var totalDuration = 0L
    @JvmField
    var firstVideo: VideoItem? = null
    var controller: MusicPickerController? = null
    /**
     * Runs track preview work; each play call replaces it only after releaseTrackPlayer has
     * removed everything pending on the old one.
     */
    @JvmField
    var seekHandler: Handler? = null
    @JvmField
    var currentMusic: MusicItem? = null
    @JvmField
    var currentMusicIndex = 0
    @JvmField
    var musicListener: MusicListener? = null
    /**
     * Previews a track from the picker sheet; it is separate from audioPlayer, which loops the
     * music chosen for the video.
     */
    @JvmField
    var trackPlayer: MediaPlayer? = null
    @JvmField
    var audioPlayer: MediaPlayer? = null
    @JvmField
    var isTrackPlaying = false
    /**
     * Set to -1 when a preview starts or pauses; seekTrackTo adds it to trimStartSeconds and
     * multiplies by 1000, so it is read as seconds there.
     */
    @JvmField
    var seekPositionMs: Long = 0L
    /**
     * The result of totalSeconds minus trimStartSeconds, so it counts seconds: a 95 second track
     * trimmed from 20 gives 75.
     */
    @JvmField
    var remainingMs: Long = 0L
    /**
     * The 100 ms timer started by onNextClicked; openPreview disposes it so the ticks stop once
     * the preview opens.
     */
    @JvmField
    var loadingSubscription: TimerObserver? = null
    @JvmField
    var timeFormatter: TimeFormatter? = null
    /**
     * Asks ensureRemoteConfig to run updateAdVisibility again; set on resume and when the banner
     * could not load offline.
     */
    var needsAdRefresh = false
    /**
     * Number of clips with a path that openPreview finds without an audio track; it is sent to the
     * preview.
     */
    var noTrackCount = 0
    @JvmField
    var adLoader: InterstitialAdLoader? = null
    var bannerAd: BannerAdLoader? = null
    lateinit var binding: ActivityMergeEditBinding
    @JvmField
    val videos = ArrayList<VideoItem>()
    /**
     * A copy of videos taken in openPreview and sent to the preview screen as EXTRA_LIST_VIDEO.
     */
    val mergedVideos = ArrayList<VideoItem>()
    @JvmField
    var hasPendingSave = false
    var isExporting = false
    @JvmField
    var isPaused = false
    @JvmField
    var selectCurrent = 1
    /**
     * Length of the track in the trim panel in whole seconds, floored: 95400 ms gives 95.
     */
    @JvmField
    var totalSeconds = 0L
    /**
     * Start of the music trim in seconds; showTrackInfo resets it to 0, and the play and seek
     * methods measure from it.
     */
    @JvmField
    var trimStartSeconds = 0L
    /**
     * The path last handed to audioPlayer; resetAudioTrack empties it when the music is removed or
     * fails to load.
     */
    @JvmField
    var currentAudioPath: String = ""
    /**
     * Passed to the cutter in setCurrentMusic and to the preview under both music extras.
     */
    var musicPath: String = ""
    /**
     * useOriginAudio and isEdited are only read when openPreview copies them into the preview
     * intent.
     */
    @JvmField
    var useOriginAudio = true
    @JvmField
    var isEdited = false
    /**
     * The video volume read right after the player is prepared, before playAudioFile mutes it;
     * resetAudioTrack restores it.
     */
    var savedVolume: Float = 0f
    var targetPosition = 0
    /**
     * Fixed at 720 by 1280 in openPreview and sent as the render size.
     */
    var renderWidth = 0
    var renderHeight = 0
    val appHelper: AppHelper by lazy { AppHelper(this) }
    /** The editor's file helper (AudioCutter cuts the music into its paths); it also applies the saved language. */
    @JvmField
    val languageHelper = VideoFileHelper(this)

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        // The shortest music range in seconds; showTrackInfo turns it into a percentage of the
        // track length.
        private const val MIN_TRIM_DURATION_SEC = 10

        /**
         * Moves the video seek bar to [offsetMs] inside the clip at [index],
         * counting the kept length of every clip before it.
         */
        @JvmStatic
        fun updateProgressAt(activity: EvveNiaActivity, index: Int, offsetMs: Long) {
            // The start of clip index is the sum of the kept lengths of all earlier clips. A clip
            // with keepTrimmedRange keeps trimEnd - trimStart; otherwise it keeps its length
            // (timestamp) minus that range. Example: a 30000 clip trimmed 5000..15000 adds 10000 when kept, or
            // 20000 when dropped.
            val list = activity.videos
            var startMs = 0L
            var i = 0
            while (i < list.size && i < index) {
                val item = list[i]
                if (!item.keepTrimmedRange) {
                    startMs = item.timestamp - (item.trimEnd - item.trimStart) + startMs
                } else {
                    startMs += (item.trimEnd - item.trimStart).toLong()
                }
                i++
            }
            // An index at or past the list size adds up every clip. The position is cut to Int for
            // the seek bar, and the same value is also shown as text.
            val position = startMs + offsetMs
            activity.binding.videoSeekBar.setProgress(position.toInt(), true)
            activity.binding.currentTimeText.text = TimeFormat.format(position, 1000L, activity.timeFormatter)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_merge_edit

    override fun initData() {}

    /**
     * binding is lateinit, so nothing may read it until setupViews has called this.
     */
    fun getCustomContentView(): View? {
        binding = ActivityMergeEditBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Setup order matters: the binding comes first, then the clips from the intent, the picker
     * sheet, the timeline and the player. updateTotalDuration needs the final clip list.
     */
    override fun setupViews() {
        setContentView(getCustomContentView())
        applySystemBarStyle(binding.root)
        Analytics.logEvent("EditVideoScr_Show")
        timeFormatter = TimeFormatter()
        adLoader = InterstitialAdLoader(this, prefs)
        bannerAd = BannerAdLoader(this)

        // The cutter gets this activity; setCurrentMusic calls its startCut and onDestroy releases
        // it.
        val audioController = MergeAudioController(1, false)
        audioController.activity = this
        mediaController = audioController
        // Applies the language saved in prefs under PREFS_LANGUAGE_CODE.
        languageHelper.setAppLocale(prefs.getString("PREFS_LANGUAGE_CODE"))
        if (intent != null) {
            // Sets the class loader so the VideoItem parcelables in the extra can be rebuilt.
            intent.setExtrasClassLoader(VideoItem::class.java.classLoader)
            val list = intent.getParcelableArrayListExtra<VideoItem>("EXTRA_VIDEO")
            if (list != null && list.isNotEmpty()) {
                // Only the first clip starts as selected; seekToSelectedVideo later jumps to
                // whichever clip has the flag.
                for (i in list.indices) {
                    list[i].isSelected = i == 0
                }
                videos.addAll(list)
                // Appends an empty VideoItem after the real clips; the back result leaves the last
                // entry out again.
                videos.add(VideoItem())
                firstVideo = list[0]
            } else {
                Toast.makeText(
                    this, getString(R.string.toast_gets_the_video_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                // finish() does not return, so the setup below still runs, with an empty clip
                // list.
                finish()
            }
        } else {
            Toast.makeText(
                this, getString(R.string.toast_gets_the_video_wrong),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }

        val timelineLayoutManager = ThumbLayoutManager(this, 0)
        seekHandler = Handler()

        // The sheet controller and the pager adapter get the same two fragment instances. The
        // pager keeps two pages on each side alive, and the tabs are attached to follow it.
        val sheetController = MusicPickerController()
        sheetController.activity = this
        sheetController.bindingLazy = lazy(SheetBindingInitializer(sheetController, 8))
        val libraryFragment = MusicLibraryFragment()
        sheetController.libraryFragment = libraryFragment
        val extractedFragment = ExtractedMusicFragment()
        sheetController.extractedFragment = extractedFragment
        val pagerAdapter = MusicPagerAdapter(supportFragmentManager, lifecycle)
        pagerAdapter.libraryFragment = libraryFragment
        pagerAdapter.extractedFragment = extractedFragment
        sheetController.pagerAdapter = pagerAdapter
        sheetController.sheetBinding().viewPager.adapter = pagerAdapter
        sheetController.sheetBinding().viewPager.registerOnPageChangeCallback(SheetPageCallback(1))
        sheetController.sheetBinding().viewPager.offscreenPageLimit = 2
        val tabLayout = sheetController.sheetBinding().tabLayout
        val viewPager = sheetController.sheetBinding().viewPager
        TabLayoutMediator(tabLayout, viewPager, MusicTabStrategy(sheetController, 6)).attach()
        sheetController.sheetBinding().closeButton.setOnClickListener(SheetClickListener(sheetController, 29))
        controller = sheetController

        binding.videoList.layoutManager = timelineLayoutManager
        // The adapter receives this activity as both its click listener and its trim listener,
        // plus its own TimeFormatter.
        val timelineAdapter = VideoTimelineAdapter()
        timelineAdapter.clickListener = this
        timelineAdapter.items = videos
        timelineAdapter.trimListener = this
        timelineAdapter.timeFormatter = TimeFormatter()
        videoAdapter = timelineAdapter
        binding.videoList.adapter = timelineAdapter

        // playWhenReady is set before prepare, so playback starts as soon as the playlist is
        // ready.
        val exoPlayer = ExoPlayer.Builder(this).build()
        player = exoPlayer
        exoPlayer.playWhenReady = true

        val mediaItems = ArrayList<MediaItem>()
        // Clips with a null path get no MediaItem, so the playlist holds only clips that have a
        // path.
        for (item in videos) {
            val path = item.path
            if (path != null) {
                mediaItems.add(MediaItem.fromUri(Uri.parse(path)))
            }
        }
        player!!.setMediaItems(mediaItems)
        // With repeat off, playback stops after the last item instead of looping back to the
        // first.
        player!!.repeatMode = Player.REPEAT_MODE_OFF
        player!!.prepare()

        binding.playerView.post(EvveNiaRunnable(this, 0))

        savedVolume = player!!.volume

        // The drag callback gets the same videos list and this activity, so reordering works on
        // the list that the duration math reads.
        val itemTouchHelperCallback = VideoItemTouchCallback(videos, this)
        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(binding.videoList)

        binding.saveButton.setOnClickListener(EvveNiaClickListener(this, 7))
        binding.backButton.setOnClickListener(EvveNiaClickListener(this, 2))
        binding.playPauseButton.setOnClickListener(EvveNiaClickListener(this, 6))

        binding.videoSeekBar.setOnSeekBarChangeListener(VideoSeekBarListener(this, 2))

        player!!.addListener(PlayerEventListener(this))

        binding.trimMusicLayout.rangeSeekbar.setOnRangeSeekbarChangeListener(EvveNiaCallbacks(this, 0))
        binding.trimMusicLayout.rangeSeekbar.setOnRangeSeekbarFinalValueListener(EvveNiaCallbacks(this, 1))
        binding.audioRangeSeekbar.setOnRangeSeekbarChangeListener(EvveNiaCallbacks(this, 2))
        binding.audioRangeSeekbar.setOnRangeSeekbarFinalValueListener(EvveNiaCallbacks(this, 3))

        binding.musicLayout.setOnClickListener(EvveNiaClickListener(this, 8))
        binding.speedLayout.setOnClickListener(EvveNiaClickListener(this, 9))
        binding.addVideoButton.setOnClickListener(EvveNiaClickListener(this, 10))
        binding.doneButton.setOnClickListener(EvveNiaClickListener(this, 11))
        binding.removeMusicButton.setOnClickListener(EvveNiaClickListener(this, 12))
        binding.trimMusicLayout.thumbImage.setOnClickListener(EvveNiaClickListener(this, 13))
        binding.musicThumbImage.setOnClickListener(EvveNiaClickListener(this, 14))
        binding.trimMusicLayout.doneButton.setOnClickListener(EvveNiaClickListener(this, 15))
        binding.closeAudioButton.setOnClickListener(EvveNiaClickListener(this, 16))
        binding.audioDoneText.setOnClickListener(EvveNiaClickListener(this, 17))
        binding.editMusicButton.setOnClickListener(EvveNiaClickListener(this, 18))
        binding.cropLayout.setOnClickListener(EvveNiaClickListener(this, 0))
        binding.volumeLayout.setOnClickListener(EvveNiaClickListener(this, 1))
        binding.audioPanelOverlay.setOnClickListener(EvveNiaClickListener(this, 3))
        binding.addMusicButton.setOnClickListener(EvveNiaClickListener(this, 4))
        binding.musicTitleLayout.setOnClickListener(EvveNiaClickListener(this, 5))

        // The clip list is final by this point, so the seek bar maximum and the total time label
        // match it.
        updateTotalDuration()
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        val screenWidth = displayMetrics.widthPixels
        // Both range bars get replacement drawables on screens up to 900 by 1800 pixels, or
        // exactly 1440 by 2560. For example, 720x1600 qualifies and 1080x2400 does not.
        if ((screenWidth <= 900 && screenHeight <= 1800) || (screenWidth == 1440 && screenHeight == 2560)) {
            var drawableImage = ContextCompat.getDrawable(binding.trimMusicLayout.rangeSeekbar.context, 2131231916)
            binding.trimMusicLayout.rangeSeekbar.M0 = CrystalRangeSeekbar.d(drawableImage)
            binding.trimMusicLayout.rangeSeekbar.b()
            drawableImage = ContextCompat.getDrawable(binding.trimMusicLayout.rangeSeekbar.context, 2131231918)
            binding.trimMusicLayout.rangeSeekbar.O0 = CrystalRangeSeekbar.d(drawableImage)
            binding.trimMusicLayout.rangeSeekbar.b()
            drawableImage = ContextCompat.getDrawable(binding.trimMusicLayout.rangeSeekbar.context, 2131231916)
            binding.trimMusicLayout.rangeSeekbar.N0 = CrystalRangeSeekbar.d(drawableImage)
            binding.trimMusicLayout.rangeSeekbar.b()
            drawableImage = ContextCompat.getDrawable(binding.trimMusicLayout.rangeSeekbar.context, 2131231918)
            binding.trimMusicLayout.rangeSeekbar.P0 = CrystalRangeSeekbar.d(drawableImage)
            binding.trimMusicLayout.rangeSeekbar.b()
            drawableImage = ContextCompat.getDrawable(binding.audioRangeSeekbar.context, 2131231916)
            binding.audioRangeSeekbar.M0 = CrystalRangeSeekbar.d(drawableImage)
            binding.audioRangeSeekbar.b()
            drawableImage = ContextCompat.getDrawable(binding.audioRangeSeekbar.context, 2131231918)
            binding.audioRangeSeekbar.O0 = CrystalRangeSeekbar.d(drawableImage)
            binding.audioRangeSeekbar.b()
            drawableImage = ContextCompat.getDrawable(binding.audioRangeSeekbar.context, 2131231916)
            binding.audioRangeSeekbar.N0 = CrystalRangeSeekbar.d(drawableImage)
            binding.audioRangeSeekbar.b()
            drawableImage = ContextCompat.getDrawable(binding.audioRangeSeekbar.context, 2131231918)
            binding.audioRangeSeekbar.P0 = CrystalRangeSeekbar.d(drawableImage)
            binding.audioRangeSeekbar.b()
        }

        // For users who have not purchased, an interstitial load starts when online. When offline,
        // pendingBannerAd is set so that ensureRemoteConfig tries again later.
        if (!isPurchased()) {
            if (appHelper.isNetworkAvailable()) {
                pendingBannerAd = false
                adLoader!!.load("ca-app-pub-0000000000000000/1111111111")
            } else {
                pendingBannerAd = true
            }
        }
        updateAdVisibility()
    }

    /**
     * Closes the picker sheet and stops any preview. The listener is cast to
     * MusicSelectionHandler, so musicListener must be one whenever it is set.
     */
    fun stopTrackPreview() {
        releaseTrackPlayer()
        isTrackPlaying = false
        updatePlayButton(false)

        val sheetController = controller!!
        sheetController.isOpened = false
        sheetController.sheetBinding().root.hideView()
        val listener = musicListener
        if (listener != null) {
            (listener as MusicSelectionHandler).onPreviewStopped()
        }
        // Also slides the trim panel out.
        toggleVideoPanel(false)
    }

    /**
     * Marks the track as not playing and tells the listener which list position paused;
     * seekPositionMs goes back to -1.
     */
    fun pauseTrack(track: MusicItem, position: Int) {
        seekPositionMs = -1L
        updatePlayButton(false)
        track.isPlaying = false
        val listener = musicListener
        if (listener != null) {
            (listener as MusicSelectionHandler).onTrackPaused(position)
        }
    }

    // A clip either keeps only its trimmed range or drops it, depending on keepTrimmedRange.
    fun updateTotalDuration() {
        // Example: a 20000 clip trimmed 4000..9000 and kept adds 5000, and a 12000 clip with an
        // empty range that is not kept adds 12000. That gives 17000.
        totalDuration = videos.sumOf { video ->
            if (video.keepTrimmedRange) {
                (video.trimEnd - video.trimStart).toLong()
            } else {
                (video.timestamp - (video.trimEnd - video.trimStart))
            }
        }
        // Cut to Int because the seek bar max is an Int.
        binding.videoSeekBar.max = totalDuration.toInt()
        binding.totalTimeText.text = TimeFormat.format(totalDuration, 1000L, timeFormatter)
    }

    /**
     * Handles a result that carries an extracted track. Its path and duration come from the extras
     * (duration 0 when absent), and its file name becomes the title. It becomes the current music
     * and goes at the top of the extracted list.
     */
    fun onValsaZoResult(data: Intent) {
        stopTrackPreview()
        val path = data.getStringExtra("PATH_EXTRACT_MUSIC")
        val duration = data.getLongExtra("DURATION_EXTRACT_MUSIC", 0L)
        val newTrack = MusicItem().apply {
            this.path = path
            this.duration = duration
            this.name = FileHelper.getFileName(path)
        }
        setCurrentMusic(newTrack)

        val fragment = controller!!.extractedFragment
        if (fragment != null) {
            val adapter = fragment.musicAdapter
            if (adapter != null) {
                // Inserted at index 0 and scrolled there, so the new track is visible at once;
                // nothing is added if the fragment or its adapter is not created yet.
                adapter.items.add(0, newTrack)
                adapter.notifyItemInserted(0)
                if (fragment.binding.musicList.layoutManager != null) {
                    fragment.binding.musicList.layoutManager!!.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * Plays the chosen music in a loop in place of the clips' own sound. The loading layout is
     * shown while the file is prepared.
     */
    fun playAudioFile(audioPath: String) {
        // Muting the video lets the music replace the clips' audio; resetAudioTrack undoes this
        // with savedVolume.
        player?.volume = 0f

        if (!binding.loadingLayout.isShown) {
            binding.loadingLayout.visibility = View.VISIBLE
        }

        // Any earlier music player is released first, so only one ever plays.
        audioPlayer?.let {
            it.release()
            audioPlayer = null
        }
        val newPlayer = MediaPlayer()
        audioPlayer = newPlayer
        try {
            currentAudioPath = audioPath
            newPlayer.setDataSource(audioPath)
            audioPlayer!!.isLooping = true
            audioPlayer!!.setOnPreparedListener(MergePreparedListener(this, 0))
            audioPlayer!!.setOnErrorListener(MergeErrorListener(this))
            audioPlayer!!.prepare()
        } catch (e: Exception) {
            binding.loadingLayout.visibility = View.GONE
            resetAudioTrack()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Loads a picker track into the trim panel. The range starts at 0, the end label shows the
     * full length, and the trim state is reset.
     */
    fun showTrackInfo(track: MusicItem, position: Int) {
        currentMusic = track
        currentMusicIndex = position

        Glide.with(this).load(2131231762).into(binding.trimMusicLayout.thumbImage)

        binding.trimMusicLayout.titleText.text = track.name
        binding.trimMusicLayout.startTimeText.text = "00:00"
        binding.trimMusicLayout.endTimeText.text = TimeFormat.format(track.duration, 1000L, timeFormatter)

        // The range bar values set here come from track.duration floored to whole seconds (95400
        // ms gives 95f), with zero on the start side.
        with(binding.trimMusicLayout.rangeSeekbar) {
            j0 = 0f
            g0 = 0f
            k0 = (track.duration / 1000L).toFloat()
            h0 = k0
            l0 = 0f
            b()
        }
        with(binding.trimMusicLayout.rangeSeekbar) {
            m0 = (track.duration / 1000L).toFloat()
            i0 = m0
            b()
        }
        val duration = track.duration
        // A 50000 ms track gives 10 / 50 * 100 = 20. Tracks shorter than 10000 ms get a flat 10.
        binding.trimMusicLayout.rangeSeekbar.o0 = when {
            duration >= MIN_TRIM_DURATION_SEC * 1000L -> MIN_TRIM_DURATION_SEC.toFloat() / (duration / 1000L) * 100f
            else -> MIN_TRIM_DURATION_SEC.toFloat()
        }
        totalSeconds = duration / 1000L
        trimStartSeconds = 0L
        binding.trimMusicLayout.progressTimeText.text =
            "00:00/" + TimeFormat.format(track.duration, 1000L, timeFormatter)
    }

    /**
     * Shows the ad area. When not purchased and online it loads a banner; offline it shows the
     * cross banner and sets needsAdRefresh so a later ensureRemoteConfig retries.
     */
    fun updateAdVisibility() {
        binding.adLayout.visibility = View.VISIBLE
        if (!isPurchased()) {
            if (appHelper.isNetworkAvailable()) {
                bannerAd!!.loadBanner(
                    "ca-app-pub-0000000000000000/2222222222",
                    binding.bannerContainer,
                    0
                )
                binding.bannerContainer.visibility = View.VISIBLE
                binding.crossBanner.visibility = View.GONE
            } else {
                needsAdRefresh = true
                binding.adLayout.visibility = View.VISIBLE
                binding.bannerContainer.visibility = View.GONE
                binding.crossBanner.visibility = View.VISIBLE
            }
        } else {
            binding.adLayout.visibility = View.GONE
        }
    }

    /**
     * Opens the music sheet only when every permission in appHelper.permissions is granted. The
     * first missing one shows the permission dialog instead and stops the check.
     */
    fun requestAudioPermission() {
        Analytics.logEvent("EditVideoScr_AddMusicDlg_AddMusicButton_Clicked")
        val helper = appHelper
        for (permission in helper.permissions) {
            if (ContextCompat.checkSelfPermission(helper.context, permission) != PackageManager.PERMISSION_GRANTED) {
                val dialog = PermissionDialog(0)
                dialog.listener = MusicPermissionCallback(this, 1)
                dialog.show(supportFragmentManager, "audio")
                return
            }
        }
        showCutMusicDialog()
    }

    /**
     * Stops the loading timer, fixes the render size, snapshots the clips and counts clips without
     * sound, then starts the preview screen with all edit settings as extras.
     */
    fun openPreview() {
        val subscription = loadingSubscription
        if (subscription != null) {
            subscription.dispose()
        }
        binding.loadingLayout.visibility = View.GONE

        renderHeight = 1280
        renderWidth = 720

        mergedVideos.clear()
        mergedVideos.addAll(videos)

        noTrackCount = 0

        // Clips with a null path are skipped, so they never add to noTrackCount.
        for (videoItem in videos) {
            val path = videoItem.path
            if (path != null) {
                if (!FileHelper.hasAudioTrack(path)) {
                    noTrackCount++
                }
            }
        }

        // The preview reads musicPath from both EXTRA_PATH_MUSIC and EXTRA_PATH_MUSIC_SAVE.
        val intent = Intent(this, EvveNiaPreviewActivity::class.java).apply {
            putParcelableArrayListExtra("EXTRA_LIST_VIDEO", mergedVideos)
            putExtra("SCREEN_SUCCESS", "SCREEN_EDIT_MARGE_SUCCESS")
            putExtra("EXTRA_WIDTH_VIDEO_RENDER", renderWidth)
            putExtra("EXTRA_HEIGHT_VIDEO_RENDER", renderHeight)
            putExtra("EXTRA_USE_ORIGIN_AUDIO", useOriginAudio)
            putExtra("EXTRA_IS_EDIT_CHANGE", isEdited)
            putExtra("EXTRA_PATH_MUSIC", musicPath)
            putExtra("EXTRA_COUNT_VIDEO_RENDER_NO_TRACK", noTrackCount)
            putExtra("EXTRA_PATH_MUSIC_SAVE", musicPath)
        }
        startActivity(intent)
    }

    /**
     * Pauses the video and the looping music together. MediaPlayer's isPlaying throws
     * IllegalStateException in an invalid state; that is caught and recorded.
     */
    fun pauseAudio() {
        player?.let {
            it.pause()
            binding.playPauseButton.setImageResource(R.drawable.ic_pause)
        }

        audioPlayer?.let {
            try {
                if (it.isPlaying) {
                    audioPlayer!!.pause()
                }
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Resumes both players; start on a MediaPlayer in an invalid state throws
     * IllegalStateException, which is recorded instead of crashing.
     */
    fun resumeAudio() {
        player?.let {
            it.play()
            binding.playPauseButton.setImageResource(R.drawable.ic_play)
        }

        audioPlayer?.let {
            try {
                it.start()
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Starts a preview from the beginning of the track. The old preview player is released first,
     * which also clears seekHandler. isTrackPlaying becomes true only if prepare and start
     * succeed.
     */
    fun playTrack(track: MusicItem, position: Int) {
        updatePlayButton(true)
        releaseTrackPlayer()

        trackPlayer = MediaPlayer().apply {
            try {
                setDataSource(track.path)
                prepare()
                start()
                isTrackPlaying = true
            } catch (e: Exception) {
                release()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        seekHandler = Handler()
        seekPositionMs = -1L

        // Uses the trim state set by showTrackInfo: a 95 second track with no trim gives 95.
        remainingMs = totalSeconds - trimStartSeconds
        // runOnUiThread runs the task at once when already on the main thread, and posts it
        // otherwise.
        runOnUiThread(
            TrackPlayRunnable(this, track, position, 3)
        )
    }

    /**
     * Like playTrack, but starts at seekMs, given in milliseconds. fromAudio picks which panel's
     * play button changes.
     */
    fun playTrackAt(
        track: MusicItem,
        position: Int,
        seekMs: Int,
        fromAudio: Boolean
    ) {
        if (fromAudio) updateAudioButton(true)
        else updatePlayButton(true)

        // Set before preparing, so it stays true even if the player fails to start.
        isTrackPlaying = true
        releaseTrackPlayer()

        trackPlayer = MediaPlayer().apply {
            try {
                setDataSource(track.path)
                prepare()
                seekTo(seekMs)
                start()
            } catch (e: Exception) {
                release()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        seekHandler = Handler()
        seekPositionMs = -1L

        remainingMs = totalSeconds - trimStartSeconds
        runOnUiThread(
            TaskRunnable(this, fromAudio, track, position, 0)
        )
    }

    /**
     * Marks the banner for refresh on the next ensureRemoteConfig.
     */
    override fun onResumed() {
        needsAdRefresh = true
    }

    /**
     * Removes everything pending on seekHandler so preview updates stop, then frees the preview
     * player. If trackPlayer is already null, only the handler is cleared.
     */
    fun releaseTrackPlayer() {
        seekHandler?.removeCallbacksAndMessages(null)
        trackPlayer?.apply {
            release()
            trackPlayer = null
        }
    }

    /**
     * Restarts the preview at seekPositionMs seconds past the trim start. It creates a fresh
     * player instead of seeking the old one.
     */
    fun seekTrackTo(
        track: MusicItem,
        position: Int,
        fromAudio: Boolean
    ) {
        isTrackPlaying = true
        if (fromAudio) updateAudioButton(true)
        else updatePlayButton(true)

        releaseTrackPlayer()

        trackPlayer = MediaPlayer().apply {
            try {
                setDataSource(track.path)
                prepare()
                // Both values are seconds: seekPositionMs 5 with trimStartSeconds 20 seeks to
                // 25000 ms, and the -1 marker with 20 seeks to 19000 ms.
                seekTo((seekPositionMs + trimStartSeconds).toInt() * 1000)
                start()
                isTrackPlaying = true
            } catch (e: Exception) {
                release()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        seekHandler = Handler()

        remainingMs = totalSeconds - trimStartSeconds
        runOnUiThread(
            TaskRunnable(this, fromAudio, track, position, 1)
        )
    }

    /**
     * Moves the looping music to the same timeline position. The modulo wraps past the music's
     * end: position 150000 in a 60000 track lands at 30000. Zero duration is skipped, because it
     * would divide by zero.
     */
    fun seekAudioTo(position: Int) {
        val mediaPlayer = audioPlayer
        if (mediaPlayer != null && mediaPlayer.duration != 0) {
            try {
                val current = audioPlayer!!
                current.seekTo(position % current.duration)
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * The player is released here, before onDestroy; onDestroy checks for null, so it is not
     * released twice.
     */
    override fun finish() {
        if (player != null) {
            player!!.release()
            player = null
        }
        super.finish()
    }

    /**
     * C.TIME_UNSET seeks to the default start of the item at index; a bad index or a null player
     * is caught and recorded.
     */
    fun seekPlayerTo(index: Int) {
        try {
            player!!.seekTo(index, C.TIME_UNSET)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Forces a new interstitial load on the next ensureRemoteConfig.
     */
    override fun onAdImpression() {
        pendingBannerAd = true
    }

    /**
     * Jumps to the first selected clip that has a path. Its index in videos is used as the
     * playlist index.
     */
    fun seekToSelectedVideo() {
        for (item in videos) {
            if (!item.isSelected || item.path == null) {
                continue
            }
            player?.seekTo(videos.indexOf(item), C.TIME_UNSET)
            break
        }
    }

    /**
     * Makes item the chosen music: the cutter gets its whole length from 0, the title is updated,
     * and the picker sheet closes.
     */
    fun setCurrentMusic(item: MusicItem) {
        currentMusic = item
        binding.loadingLayout.visibility = View.VISIBLE
        // Duration is a Long in milliseconds, narrowed to Int for the cutter.
        mediaController!!.startCut(0, item.duration.toInt(), currentMusic!!.path, musicPath)
        updateMusicTitle()
        stopTrackPreview()
    }

    /**
     * Retries the work that setup or the ad callbacks could not finish: an owed interstitial load
     * when online, and a banner refresh when flagged.
     */
    override fun ensureRemoteConfig() {
        if (pendingBannerAd && !isPurchased()) {
            if (appHelper.isNetworkAvailable()) {
                pendingBannerAd = false
                adLoader!!.load("ca-app-pub-0000000000000000/1111111111")
            } else {
                pendingBannerAd = true
            }
        }
        if (needsAdRefresh) {
            updateAdVisibility()
        }
    }

    /**
     * The trim panel's button; callers pass true when a preview starts and false when it stops or
     * pauses.
     */
    fun updatePlayButton(isPlaying: Boolean) {
        binding.trimMusicLayout.playButton.setImageResource(
            if (isPlaying) R.drawable.ic_play
            else R.drawable.ic_pause
        )
    }

    /**
     * The same toggle for the audio panel's button, picked by the fromAudio flag in the play and
     * seek methods.
     */
    fun updateAudioButton(isPlaying: Boolean) {
        binding.audioPlayButton.setImageResource(
            if (isPlaying) R.drawable.ic_play
            else R.drawable.ic_pause
        )
    }

    /**
     * Shows the ad area again only for users who have not purchased.
     */
    override fun onShown() {
        if (!isPurchased()) {
            binding.adLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Example: totalDuration 95 with currentPosition 97 shows formatSeconds(95) on both sides.
     * With currentPosition 12, the right side formats 95000 ms.
     */
    fun updateTrackTime(currentPosition: Long, totalDuration: Long) {
        val totalDurationMs = totalDuration * 1000
        if (currentPosition > totalDuration) {
            binding.trimMusicLayout.progressTimeText.text =
                "${TimeFormatter.formatSeconds(totalDurationMs / 1000)}/${TimeFormatter.formatSeconds(totalDurationMs / 1000)}"
        } else {
            binding.trimMusicLayout.progressTimeText.text =
                "${TimeFormatter.formatSeconds(currentPosition)}/${TimeFormat.format(totalDurationMs, 1000L, timeFormatter)}"
        }
    }

    override fun onDestroyed() {
    }

    /**
     * The same label logic for the audio panel. Example: totalSec 30 with curMs 31 shows
     * formatSeconds(30) twice. With curMs 12, the right side formats 30000 ms.
     */
    fun updateTimeLabel(curMs: Long, totalSec: Long) {
        val totalMs = totalSec * 1000
        if (curMs > totalSec) {
            binding.audioTimeText.text =
                "${TimeFormatter.formatSeconds(totalMs / 1000)}/${TimeFormatter.formatSeconds(totalMs / 1000)}"
        } else {
            binding.audioTimeText.text =
                "${TimeFormatter.formatSeconds(curMs)}/${TimeFormat.format(totalMs, 1000L, timeFormatter)}"
        }
    }

    /**
     * Moves the seek bar to the start of clip position using the same sum as updateProgressAt with
     * no offset. Clips kept at 10000 and 20000 put position 2 at 30000.
     */
    fun seekToVideo(position: Int) {
        var startTime: Long = 0
        for (i in 0..<videos.size) {
            if (i >= position) break
            val video = videos[i]
            startTime = if (video.keepTrimmedRange) {
                startTime + (video.trimEnd - video.trimStart).toLong()
            } else {
                video.timestamp - (video.trimEnd - video.trimStart) + startTime
            }
        }
        binding.videoSeekBar.setProgress(startTime.toInt(), true)
        // Keeps the looping music aligned with the video at that start.
        seekAudioTo(startTime.toInt())

        binding.currentTimeText.text = TimeFormat.format(startTime, 1000L, timeFormatter)
    }

    /**
     * Purchasers go straight to the preview. Others see the loading layout while a 100 ms timer
     * ticks on the main thread; its ticks and errors go to EvveNiaCallbacks.
     */
    fun onNextClicked() {
        if (isPurchased()) {
            openPreview()
            return
        }

        binding.loadingLayout.visibility = View.VISIBLE

        val timer = Observable.interval(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
        val observer = timer.subscribe(
            { EvveNiaCallbacks(this, 4).accept(it) },
            { EvveNiaCallbacks(this, 5).accept(it) }
        )
        // Kept so openPreview can dispose the timer.
        loadingSubscription = observer
    }

    /**
     * The result is handled in ActivityResultRunnable, run on the main thread.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        runOnUiThread(
            ActivityResultRunnable(this, requestCode, resultCode, data)
        )
    }

    /**
     * Starts the next interstitial load when online, then continues to the preview whether or not
     * it loads.
     */
    override fun onAdClosed() {
        if (appHelper.isNetworkAvailable()) {
            adLoader!!.load("ca-app-pub-0000000000000000/1111111111")
        }
        openPreview()
    }

    override fun onAdLoaded() {}

    /**
     * An open picker sheet only closes. Otherwise the real clips go back to the caller as the
     * result, without the appended last entry.
     */
    override fun onBackPressed() {
        Analytics.logEvent("EditVideoScr_BackSystemButton_Clicked")
        val sheetController = controller
        if (sheetController != null && sheetController.isOpened) {
            stopTrackPreview()
            return
        }
        Analytics.logEvent("EditVideoScr_BackButton_Clicked")
        val remaining = ArrayList<VideoItem>()
        for (i in 0..<videos.size - 1) {
            remaining.add(videos[i])
        }

        val resultIntent = Intent().apply {
            putParcelableArrayListExtra("extra_result_video_remaining", remaining)
        }

        // The result must be set before super.onBackPressed finishes the activity.
        setResult(RESULT_OK, resultIntent)
        super.onBackPressed()
        finish()
    }

    /**
     * Clears pending handler work, then releases the video, music and preview players, the cutter
     * and the ad loader. mediaController must exist, so setupViews must have run.
     */
    override fun onDestroy() {
        delayHandler?.let {
            it.removeCallbacksAndMessages(null)
            delayHandler = null
        }
        player?.let {
            it.release()
            player = null
        }
        seekHandler?.removeCallbacksAndMessages(null)
        audioPlayer?.let {
            it.release()
            audioPlayer = null
        }
        releaseTrackPlayer()
        mediaController!!.release()
        adLoader?.release()
        super.onDestroy()
    }

    /**
     * Stops all playback when leaving: both play buttons reset, the video stops playing when
     * ready, the music pauses, and the preview player is freed.
     */
    override fun onPause() {
        isTrackPlaying = false
        updateAudioButton(false)
        updatePlayButton(false)

        player?.let {
            it.playWhenReady = false
            pauseAudio()
        }

        trackPlayer?.apply {
            release()
            trackPlayer = null
        }
        // Also removes everything pending on seekHandler, which the release above does not do.
        releaseTrackPlayer()
        super.onPause()
    }

    /**
     * Only request code 1 is handled. All permissions granted opens the music sheet; any missing
     * one either opens the system settings or shows the dialog again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            val helper = appHelper
            for (permission in helper.permissions) {
                if (ContextCompat.checkSelfPermission(helper.context, permission) != PackageManager.PERMISSION_GRANTED) {
                    // Only the first permission in the list is checked for a rationale.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, AppHelper(this).permissions[0])) {
                        // The user denied for good, so only the system settings can grant it now.
                        try {
                            val settingsIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                            settingsIntent.data = Uri.fromParts("package", packageName, null)
                            startActivity(settingsIntent)
                            return
                        } catch (e: Exception) {
                            startActivity(Intent("android.settings.SETTINGS"))
                            FirebaseCrashlytics.getInstance().recordException(e)
                            return
                        }
                    }
                    // A rationale can still be shown, so the dialog is offered again with a
                    // different callback tag.
                    val dialog = PermissionDialog(0)
                    dialog.listener = MusicPermissionCallback(this, 0)
                    dialog.show(supportFragmentManager, "audio")
                    return
                }
            }
            showCutMusicDialog()
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        Analytics.logEvent("EditVideoScr_View")
        super.onResume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        applySystemBarStyle(binding.root)
    }

    /**
     * Slides the trim music panel. The first time, it is placed one height below before it rises;
     * hiding slides it down and runs EvveNiaRunnable at the end.
     */
    fun toggleVideoPanel(show: Boolean) {
        if (show) {
            if (binding.trimMusicLayout.contentLayout.translationY == 0f) {
                binding.trimMusicLayout.contentLayout.translationY =
                    binding.trimMusicLayout.contentLayout.height.toFloat()
            }
            binding.trimMusicLayout.contentLayout.visibility = View.VISIBLE
            binding.trimMusicLayout.contentLayout.animate()
                .translationY(0f)
                .setDuration(300)
                .start()
        } else {
            binding.trimMusicLayout.contentLayout.animate()
                .translationY(binding.trimMusicLayout.contentLayout.height.toFloat())
                .withEndAction(EvveNiaRunnable(this, 1))
                .setDuration(300)
                .start()
        }
    }

    override fun onPaused() {}

    /**
     * Pauses all playback, then slides the audio panel and its overlay. Hiding also frees the
     * preview player before the panel leaves.
     */
    fun toggleAudioPanel(show: Boolean) {
        pauseAudio()
        if (show) {
            if (binding.audioPanel.translationY == 0f) {
                binding.audioPanel.translationY = binding.audioPanel.height.toFloat()
            }
            binding.audioPanelOverlay.visibility = View.VISIBLE
            binding.audioPanel.visibility = View.VISIBLE
            binding.audioPanel.animate()
                .translationY(0f)
                .setDuration(300)
                .start()
        } else {
            releaseTrackPlayer()
            binding.audioPanel.animate()
                .translationY(binding.audioPanel.height.toFloat())
                .withEndAction(EvveNiaRunnable(this, 3))
                .setDuration(300)
                .start()
        }
    }

    /**
     * Slides the trim panel in or out.
     */
    fun toggleTrimControls(show: Boolean) {
        if (show) {
            // Only acts when the panel's shown state differs, so repeated calls don't restart the
            // 250 ms slide. The shadow and title switch at once.
            if (!binding.trimPanel.isShown) {
                binding.bottomShadow.visibility = View.GONE
                binding.trimPanelTitle.visibility = View.VISIBLE
                binding.trimPanel.apply {
                    if (translationY == 0f) translationY = height.toFloat()
                    visibility = View.VISIBLE
                    animate()
                        .translationY(0f)
                        .withEndAction(AnimationEndAction(1))
                        .setDuration(250)
                        .start()
                }
            }
        } else if (binding.trimPanel.isShown) {
            binding.bottomShadow.visibility = View.VISIBLE
            binding.trimPanelTitle.visibility = View.GONE
            binding.trimPanel.animate()
                .translationY(binding.trimPanel.height.toFloat())
                .withEndAction(EvveNiaRunnable(this, 2))
                .setDuration(250)
                .start()
        }
    }

    /**
     * Hides the ad area when the ad reports it is hidden.
     */
    override fun onHidden() {
        binding.adLayout.visibility = View.GONE
    }

    /**
     * Pauses playback before opening the sheet. isOpened makes the next back press close the sheet
     * instead of leaving the screen.
     */
    fun showCutMusicDialog() {
        pauseAudio()
        val sheetController = controller!!
        Analytics.logEvent("SelectMusicScr_CutMusicDlg_Show")
        sheetController.isOpened = true
        sheetController.sheetBinding().root.showView()
    }

    /**
     * currentMusic and its path must be non-null. An empty path leaves the title as it is;
     * otherwise the file name is shown with underscores as spaces.
     */
    fun updateMusicTitle() {
        if (currentMusic!!.path!! != "") {
            val displayName = FileHelper.getFileName(
                currentMusic!!.path
            ).replace("_", " ")
            binding.musicTitleText.text = displayName
        }
    }

    /**
     * Undoes playAudioFile: restores the video volume, frees the music player, clears the path and
     * shows the add music button in place of the edit and remove buttons.
     */
    fun resetAudioTrack() {
        player!!.volume = savedVolume

        audioPlayer?.let {
            it.release()
            audioPlayer = null
        }
        currentAudioPath = ""
        binding.musicTitleText.text = getString(R.string.add_background_music)
        binding.editMusicButton.visibility = View.INVISIBLE
        binding.removeMusicButton.visibility = View.INVISIBLE
        binding.addMusicButton.visibility = View.VISIBLE
    }
}
