/*
 * Lets the user pick a voice preset for a video and exports a copy whose audio is re-pitched by an
 * ffmpeg-syntax argument list, while the video stream is copied unchanged. setupViews reads the
 * VideoInfo extra, builds eight presets into a four-column grid and finishes if there is no file
 * name. initData wires the seek bar and buttons to listener objects that receive this activity,
 * and it relies on videoItem already being set. startExport derives the filter from sampleRate and
 * playbackSpeed and runs ExportAudioTask on the IO dispatcher. pendingAdLoad defers the
 * interstitial until billing is ready, showAdOnResume makes ensureRemoteConfig refresh the banner
 * once per resume, and closing the interstitial opens the preview.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer

import app.remoteconfig.logScreenEvent
import app.remoteconfig.getVideoFileHelper
import app.remoteconfig.applyTopMargin
import app.remoteconfig.configureWindow
import androidx.databinding.ViewDataBinding
import app.voice.ui.VoiceListAdapter
import app.ads.BannerAdController
import app.ads.InterstitialAdManager
import app.ads.InterstitialListener
import app.ads.LifecycleListener
import app.analytics.Analytics
import android.app.Dialog
import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.remoteconfig.BaseActivity
import app.serial.ActionHandler as VoiceItemClickHandler
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_preview.EditVideoPreviewActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.CustomGridLayout
import app.ui.crop.SeekBarTouchListener
import app.ui.binding.PlayerControlsBaseBinding
import app.compress.dialog.ActionDialog
import app.holder.TimeFormat
import ads.webview.AdFrameView
import ads.webview.WebDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.VideoInfo
import app.model.Voice
import callbacks.NavigationTask
import androidx.media3.exoplayer.ExoPlayer
import R.TaskRunnable
import app.editor.tasks.AdLoadErrorHandler
import app.util5.PaywallConfigs
import voicechange.ExportAudioTask
import app.voicechange.probeMediaInfo
import app.voicechange.VoiceChangeClickListener

class VoiceChangeActivity : BaseActivity<ViewDataBinding>(), LifecycleListener,
    InterstitialListener {
    var voiceAdapter: VoiceListAdapter? = null
    /**
     * Backs getVoiceList. The adapter gets this same list instance cast to MutableList<Any>, so
     * the presets added here are exactly what the grid shows.
     */
    val voiceListLazy = lazy { mutableListOf<Voice>() }
    var videoItem: VideoInfo? = null

    companion object {
        /** The player's state before anything is loaded. */
        const val STATE_IDLE = 0
    }

    var mediaPlayer: ExoPlayer? = null
    /**
     * Filled from the player's duration only when an export starts; it is 0 before that.
     */
    var durationMs = 0
    var loadJob: Job? = null

    /**
     * Output rate of the export: asetrate multiplies it by playbackSpeed and aresample brings the
     * audio back to this value.
     */
    var sampleRate = 44100
    /**
     * With the default 1.0, the filter becomes asetrate=44100.0,aresample=44100,atempo=1.0, which
     * leaves pitch and speed unchanged.
     */
    var playbackSpeed = 1.0f
    /**
     * Set by startExport and passed to the preview as EXTRA_VIDEO_OUTPUT, so it is empty until an
     * export has begun.
     */
    var outputPath = ""
    var progressDialog: Dialog? = null
    var isPlaying = false

    var isUserSeeking = false
    var exportJob: Job? = null
    var isExporting = false
    var renderProgress = 0
    var loadingDialog: ActionDialog? = null

    var infoAd: AdFrameView? = null
    var interstitialAd: InterstitialAdManager? = null

    /**
     * Set when loadRewardAd runs before billing is ready; ensureRemoteConfig clears it and retries
     * the load.
     */
    var pendingAdLoad = false
    /**
     * Set on every resume and consumed once by ensureRemoteConfig to rebuild the banner layout.
     */
    var showAdOnResume = false

    override fun getLayoutResId() = R.layout.activity_voice_changer

    override fun initData() {
        configureWindow(this, true)
        val activityBinding = binding as PlayerControlsBaseBinding
        applyTopMargin(activityBinding.layoutTitle, 0)
        Analytics.logEvent("VoiceChangerScr_Show")
        activityBinding.seekBar.apply {
            // The seek bar range is the video's timestamp, so videoItem and its timestamp must be
            // non-null here or the !! throws.
            max = videoItem?.timestamp!!.toInt()
            setProgress(0, true)
        }
        activityBinding.durationView.text = "00:00"
        activityBinding.titleView.text =
            TimeFormat.format(videoItem?.timestamp!!, 1000, app.util5.TimeFormatter())

        // Each control gets its own listener instance tagged with a distinct number and given this
        // activity, so the handlers can call back into it.
        voiceAdapter?.itemClickListener = VoiceItemClickHandler(this, 21)
        activityBinding.prevButton.setOnClickListener(VoiceChangeClickListener(this, 0))
        activityBinding.nextButton.setOnClickListener(VoiceChangeClickListener(this, 1))
        activityBinding.seekBar.setOnSeekBarChangeListener(SeekBarTouchListener(this, 1))
        activityBinding.currentTimeView.setOnClickListener(VoiceChangeClickListener(this, 2))
        activityBinding.playerTimeBar.cancelButton.setOnClickListener(VoiceChangeClickListener(this, 3))
    }

    override fun setupViews() {
        // Everything below depends on this extra; a missing file name leads to finish() further
        // down.
        videoItem = intent.getParcelableExtra<VideoInfo>("EXTRA_VIDEO")

        // Eight presets are added, each with a float factor. Only the first, the original at 1.0,
        // passes true as its last argument.
        getVoiceList().add(Voice(getString(R.string.voice_original), R.drawable.no, 1.0f, true))
        getVoiceList().add(
            Voice(
                getString(R.string.voice_anonymous),
                R.drawable.anonymous,
                1.45f,
                false
            )
        )
        getVoiceList().add(
            Voice(
                getString(R.string.voice_deep),
                R.drawable.no,
                0.72f,
                false
            )
        )
        getVoiceList().add(
            Voice(
                getString(R.string.voice_alien),
                R.drawable.alienorcs,
                0.84f,
                false
            )
        )
        getVoiceList().add(Voice(getString(R.string.voice_baby), R.drawable.baby, 1.3f, false))
        getVoiceList().add(
            Voice(
                getString(R.string.voice_bull),
                R.drawable.bullbot,
                0.6f,
                false
            )
        )
        getVoiceList().add(Voice(getString(R.string.voice_child), R.drawable.child, 1.6f, false))
        getVoiceList().add(Voice(getString(R.string.voice_other), R.drawable.others, 2.0f, false))

        voiceAdapter = VoiceListAdapter(this, getVoiceList() as MutableList<Any>, 1).apply {
            context2 = this@VoiceChangeActivity
            // Preset icons appear only for users who have not purchased and only when the
            // EditUnlockPro config is present; the purchase result path turns them off again.
            showIcons = !isPurchased() &&
                PaywallConfigs.hasEditConfig(this@VoiceChangeActivity, "EditUnlockPro")
        }
        val activityBinding = binding as PlayerControlsBaseBinding
        activityBinding.thumbnailList.apply {
            layoutManager = CustomGridLayout(4)
            adapter = voiceAdapter
        }
        // A null file name logs the invalid-video message and closes the screen. Otherwise the
        // work is posted to run through the player view's message queue.
        videoItem?.fileName?.let {
            activityBinding.playerView.post(TaskRunnable(26, this, it))
        } ?: run {
            logScreenEvent(getString(R.string.invalid_video))
            finish()
        }
        loadRewardAd()
        updateAdLayout()
        // Probing runs on the IO dispatcher inside lifecycleScope, so it is cancelled with the
        // activity.
        lifecycleScope.launch(Dispatchers.IO) { probeMediaInfo(this@VoiceChangeActivity) }
    }

    /**
     * Requires a non-null mediaPlayer and videoItem.fileName, since both are dereferenced with !!.
     * The job is kept in exportJob so onDestroy can cancel an export still running.
     */
    fun startExport() {
        Analytics.logEvent("VoiceChangerScr_Save_Click")
        mediaPlayer?.pause()
        durationMs = mediaPlayer?.getDuration()!!.toInt()
        // The name is picked for the same DCIM/app-name/video folder that outputPath is built from
        // next, so the name and the path refer to one directory.
        val outputFileName = app.util5.nextOutputFileName(false,
            "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}/${resources.getString(R.string.app_name_lable)}/${resources.getString(R.string.video_rec)}")
        outputPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() +
                    "/" + resources.getString(R.string.app_name_lable) + "/" + resources.getString(R.string.video_rec) +
                    "/" + outputFileName
        val effectiveRate = playbackSpeed
        val correctionTempo = 1f / playbackSpeed
        // Resampling shifts the pitch; atempo restores the original speed
        val command = mutableListOf(
            "-i",
            "\"${videoItem?.fileName!!}\"",
            "-af",
            "asetrate=${sampleRate * effectiveRate},aresample=$sampleRate,atempo=$correctionTempo",
            "-c:v",
            "copy",
            "-shortest",
            outputPath
        )

        exportJob = lifecycleScope.launch(
            Dispatchers.IO,
            block = ExportAudioTask(
                command.toTypedArray(),
                this@VoiceChangeActivity,
                null
            )
        )

        val activityB = binding as PlayerControlsBaseBinding

        activityB.playerTimeBar.clExporting.isVisible = true
        // Pauses again and restores the play icon so the button matches the stopped player while
        // the exporting panel is shown.
        resetPlayButton()
        Analytics.logEvent("VoiceChangerScr_Render_Show")

    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 5231, and only if isPurchased now holds, ads are hidden, preset icons are
        // removed and the export starts straight away.
        if (requestCode == 5231) {
            if (isPurchased()) {
                val activityBinding = binding as PlayerControlsBaseBinding
                activityBinding.layoutContainAllAds.visibility = View.GONE
                voiceAdapter?.showIcons = false
                voiceAdapter?.notifyDataSetChanged()
                startExport()
            }
        }
    }

    fun getVoiceList(): MutableList<Voice> =
        voiceListLazy.value

    override fun onResumed() {
        // Consumed by the next ensureRemoteConfig call, which refreshes the banner once.
        showAdOnResume = true
        if (!isPurchased()) {
            // The previous info ad is released before a new one is built, so only one is started
            // in layoutAds at a time.
            infoAd?.release()
            infoAd = WebDialogBuilder(this).apply {
                title = "126"
                listener = AdLoadErrorHandler(this@VoiceChangeActivity, 6)
            }.build().apply {
                setInfoAdsCallback(NavigationTask(this@VoiceChangeActivity, 8))
            }
            val activityB = binding as PlayerControlsBaseBinding
            infoAd?.start(activityB.layoutAds)
        }
    }

    /**
     * Always shows the container first. Non-purchasers then get a banner loaded into layoutAds
     * with adBanner hidden, while purchasers get the whole container hidden again.
     */
    fun updateAdLayout() {
        val activityB = binding as PlayerControlsBaseBinding
        activityB.layoutContainAllAds.visibility = View.VISIBLE
        if (!isPurchased()) {
            BannerAdController(this).loadBanner(
                "YOUR_BANNER_AD_UNIT_ID",
                activityB.layoutAds,
                0
            )
            activityB.layoutAds.visibility = View.VISIBLE
            activityB.adBanner.visibility = View.GONE
        } else {
            activityB.layoutContainAllAds.visibility = View.GONE
        }
    }

    override fun ensureRemoteConfig() {
        super.ensureRemoteConfig()
        val activityB = binding as PlayerControlsBaseBinding
        // Both flags are one-shot: each is cleared before its action runs, so repeated calls do
        // nothing until loadRewardAd or onResumed sets them again.
        if (pendingAdLoad) {
            pendingAdLoad = false
            loadRewardAd()
        }
        if (showAdOnResume) {
            showAdOnResume = false
            activityB.adBanner.visibility = View.GONE
            updateAdLayout()
        }
    }

    override fun onShown() {
        val activityB = binding as PlayerControlsBaseBinding
        activityB.layoutContainAllAds.visibility = View.VISIBLE
    }

    override fun onHidden() {
        val activityB = binding as PlayerControlsBaseBinding
        activityB.layoutContainAllAds.visibility = View.GONE
    }

    /**
     * Does nothing for purchasers. When billing is not ready, it only records pendingAdLoad so the
     * load is retried from ensureRemoteConfig.
     */
    fun loadRewardAd() {
        if (!isPurchased()) {
            if (getBillingState().isReady()) {
                interstitialAd = InterstitialAdManager(
                    this,
                    getPrefs()
                ).also {
                    it.load("YOUR_INTERSTITIAL_AD_UNIT_ID")
                }
            } else {
                pendingAdLoad = true
            }
            return
        }
    }

    /**
     * Reached from onAdClosed. It passes the export path and EXTRA_CHANGER to the preview, then
     * releases the player and finishes, so this screen does not stay behind it.
     */
    fun openPreviewScreen() {
        val intent = Intent(this, EditVideoPreviewActivity::class.java)
        intent.putExtra("EXTRA_VIDEO_OUTPUT", outputPath)
        intent.putExtra("EXTRA_CHANGER", true)
        startActivity(intent)
        mediaPlayer?.release()
        finish()
    }


    override fun onPaused() {}
    override fun onPause() {
        // Playback is paused and the icon reset before the activity pauses, so it never resumes
        // showing a pause icon over a stopped player.
        resetPlayButton()
        super.onPause()
    }

    fun resetPlayButton() {
        mediaPlayer?.pause()
        val activityBinding = binding as PlayerControlsBaseBinding
        activityBinding.prevButton.setImageResource(R.drawable.play)
    }

    override fun onAdLoaded() {
    }

    override fun onAdClosed() {
        openPreviewScreen()
    }

    override fun onAdImpression() {
    }

    override fun onDestroyed() {
    }

    /**
     * Cancelling exportJob here stops an unfinished export when the screen is destroyed. The
     * player, both ads and both dialogs are released or dismissed before super.
     */
    override fun onDestroy() {
        mediaPlayer?.release()
        exportJob?.cancel()
        loadJob?.cancel()
        progressDialog?.dismiss()
        loadingDialog?.dismiss()
        infoAd?.let {
            it.release()
        }
        interstitialAd?.release()
        super.onDestroy()
    }
}
