/*
 * Turns the video segments passed in the intent into one exported video and shows the export's
 * progress. setupViews reads the extras and adds up a total duration. It then sends two or more
 * segments to MediaUtils.runMergeFfmpeg, and a single segment to a trim job or to a background
 * copy with the chosen music. updateExportProgress and setProgress turn time positions into a bar
 * that only moves forward, with its scale set by useOriginAudio and noTrackVideoCount.
 * onExportFinished checks the output file, then either copies it on through copyFileWithProgress
 * or starts the music step; each failure hides the exporting layer and shows an error toast.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview

import app.remoteconfig.getAppStateHolder
import app.remoteconfig.logScreenEvent
import app.remoteconfig.isActivityAlive
import app.remoteconfig.applyTopMargin
import app.remoteconfig.configureWindow
import androidx.databinding.ViewDataBinding
import app.analytics.Analytics
import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.BackPressedHandler
import app.compress.dialog.ActionDialog
import app.compress.dialog.ClickDispatcher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.merge.preview.MergeCallback
import app.evvenia.ResultCallback
import app.model.VideoInfo
import app.util5.ActionHelper
import app.util5.copyStreamAsync
import app.proxy.MediaUtils
import app.remoteconfig.BaseActivity
import app.ui.ClickHandler
import app.ui.binding.ActivityPreviewBinding
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import copy.CopyCompletionHandler
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import progress.ProgressMath
import recordevents.MergeInfoEvent
import events.VideoDeleteEvent
import org.greenrobot.eventbus.EventBus

/**
 * Activity để preview và xuất video đã merge/edit.
 */
class EvveNiaPreviewActivity : BaseActivity<ViewDataBinding>() {

    // --- UI ---
    @JvmField
    val binding2 = lazy { ActionHelper(this) }

    /**
     * The cancel prompt; showCancelDialog builds a new one only when this is null or not showing,
     * so prompts never stack.
     */
    @JvmField
    var progressDialog: ActionDialog? = null

    companion object {
        const val REQUEST_DEFAULT = 0
    }

    @JvmField
    val segmentWidth = 1

    @JvmField
    val segmentHeight = 2

    /**
     * A copy of the EXTRA_LIST_VIDEO list, so later changes to it do not touch the intent's list.
     */
    @JvmField
    var videoSegments: ArrayList<VideoInfo> = ArrayList()

    @JvmField
    var recordingWidth: Int = 0

    @JvmField
    var recordingHeight: Int = 0

    @JvmField
    var noTrackVideoCount: Int = 0

    /**
     * The sum built in setupViews; updateExportProgress divides by it, so it must be set before
     * progress arrives.
     */
    @JvmField
    var totalDurationMs: Long = 0

    @JvmField
    var useOriginAudio: Boolean = false

    @JvmField
    var isEditChange: Boolean = false

    @JvmField
    var isExporting: Boolean = false

    @JvmField
    var outputPath: String = ""

    @JvmField
    var exportStage: Int = 0

    @JvmField
    var audioOffsetMs: Int = 0

    /**
     * Set by prepareTempAudio to a fixed file in the app's private files directory, deleted again
     * before each reuse.
     */
    @JvmField
    var tempAudioPath: String = ""

    @JvmField
    var musicSavePath: String = ""

    @JvmField
    var exportJobId: String? = null

    /**
     * Cancelled in onDestroy so an export does not outlive the screen.
     */
    @JvmField
    var exportJob: Job? = null

    /**
     * Set by showExportingDialog before the dialog is shown, even when the screen is no longer
     * alive.
     */
    @JvmField
    var isCancelDialogShown = false

    override fun getLayoutResId(): Int = R.layout.activity_merge_edit_preview

    override fun setupViews() {
        onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 8))
        configureWindow(this, true)
        val constraintLayout = (getBinding() as ActivityPreviewBinding).panel
        applyTopMargin(constraintLayout, 0)
        val intent = intent
        // Without the list there is nothing to export: the else branch logs an error event and
        // finishes the screen.
        val extraList = intent.getParcelableArrayListExtra<VideoInfo>("EXTRA_LIST_VIDEO")
        if (extraList != null) {
            videoSegments = ArrayList(extraList)
            recordingWidth = intent.getIntExtra("EXTRA_WIDTH_VIDEO_RENDER", 0)
            recordingHeight = intent.getIntExtra("EXTRA_HEIGHT_VIDEO_RENDER", 0)
            noTrackVideoCount = intent.getIntExtra("EXTRA_COUNT_VIDEO_RENDER_NO_TRACK", 0)
            // Both flags default to true when the extra is absent, which with one segment leads to
            // the trim job.
            useOriginAudio = intent.getBooleanExtra("EXTRA_USE_ORIGIN_AUDIO", true)
            isEditChange = intent.getBooleanExtra("EXTRA_IS_EDIT_CHANGE", true)
            intent.getStringExtra("EXTRA_PATH_MUSIC")
            musicSavePath = intent.getStringExtra("EXTRA_PATH_MUSIC_SAVE") ?: ""

            var longValue = 0L
            for (videoInfo in videoSegments) {
                // Example: a segment with timestamp 10000, width 2000 and height 5000 adds 10000 -
                // 3000 = 7000 when unchecked, and 3000 when checked.
                longValue += if (!videoInfo.isChecked) {
                    videoInfo.timestamp - (videoInfo.height - videoInfo.width)
                } else {
                    (videoInfo.height - videoInfo.width).toLong()
                }
            }
            totalDurationMs = longValue
            // Two or more segments go to the merge path and skip the single-segment handling
            // below.
            if (videoSegments.size > 1) {
                MediaUtils.runMergeFfmpeg(this)
                return
            }
            // Expects at least one segment here; an empty list makes this index throw.
            val videoInfo2 = videoSegments[0]
            if (useOriginAudio) {
                if (isEditChange) {
                    MediaUtils.startTrimJob(this, videoInfo2)
                } else {
                    // With original audio and no edit, nothing is exported; only the toast shows.
                    Toast.makeText(this, getString(R.string.msg_no_change_video), Toast.LENGTH_SHORT).show()
                }
            } else if (isEditChange) {
                MediaUtils.startTrimJob(this, videoInfo2)
            } else {
                // The remaining case (new audio, no edit) resets the progress UI, prepares the
                // temp audio file and copies the file with the music from EXTRA_PATH_MUSIC_SAVE.
                showExportProgressUi()
                prepareTempAudio(totalDurationMs.toInt())
                MediaUtils.runBackgroundCopy(this, videoInfo2.fileName, musicSavePath)
            }
        } else {
            logScreenEvent(getString(R.string.str_error))
            finish()
        }
    }

    override fun initData() {
        val binding = getBinding() as ActivityPreviewBinding
        binding.activity = this
        // The dirty flag is set under the binding's own lock so a concurrent rebind cannot drop it
        // before the bindings run.
        synchronized(binding) {
            binding.dirtyFlags = binding.dirtyFlags or 1L
        }
        // executePendingBindings runs the bindings now instead of on the next frame, so the layout
        // reads the activity at once.
        binding.notifyChange()
        binding.executePendingBindings()
        configureWindow(this, true)
        val clExporting = (getBinding() as ActivityPreviewBinding).helper.clExporting as ConstraintLayout
        // The exporting layer is shown as soon as the data is bound, before any progress has been
        // reported.
        clExporting.visibility = View.VISIBLE
    }

    override fun onShown() {}

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun deleteVideoPreview(event: VideoDeleteEvent?) {
        goToHome()
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Opens the source and a fresh output path from the state holder and hands both streams and
     * the callback to the async copy; CopyCompletionHandler receives the streams along with the
     * output path and callback.
     */
    fun copyFileWithProgress(str: String, callback: ResultCallback) {
        var fileInputStream: FileInputStream? = null
        var fileOutputStream: FileOutputStream? = null
        try {
            val str2: String = getAppStateHolder().nextOutputPath()
            fileInputStream = FileInputStream(str)
            fileOutputStream = FileOutputStream(str2)
            val stateHolder = getAppStateHolder()
            copyStreamAsync(fileInputStream, fileOutputStream, CopyCompletionHandler(this, fileInputStream, fileOutputStream, str2, callback))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            if (fileInputStream != null) {
                try {
                    fileInputStream.close()
                } catch (th: Throwable) {
                    Result.failure<Any?>(th)
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (th2: Throwable) {
                    Result.failure<Any?>(th2)
                }
            }
            ((getBinding() as ActivityPreviewBinding).helper.clExporting as ConstraintLayout).visibility = View.GONE
            Toast.makeText(this, getString(R.string.msg_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Ensures the editVideoAddAudio directory exists and deletes an earlier videoAddAudio.mp4, so
     * each run starts with no old file.
     */
    fun prepareTempAudio(durationMs: Int) {
        val sb = StringBuilder()
        sb.append(filesDir.absolutePath)
        sb.append("/editVideoAddAudio/")
        val sb2 = sb.toString()
        val file = File(sb2)
        if (!file.exists()) {
            file.mkdirs()
        }
        MediaUtils.deleteFileIfExists(sb2 + "videoAddAudio.mp4")
        tempAudioPath = sb2 + "videoAddAudio.mp4"
        // The callers pass totalDurationMs here.
        audioOffsetMs = durationMs
    }

    fun updateExportProgress(currentTimeMs: Int) {
        // Example: 5000 ms of a 10000 ms total gives 50. A zero total gives NaN, which converts to
        // 0, or Infinity, which converts to Int.MAX_VALUE; setProgress then caps that at the
        // maximum.
        val percent = (currentTimeMs.toFloat() / totalDurationMs.toFloat() * 100.0f).toInt()
        if (useOriginAudio) {
            val videoCount = noTrackVideoCount
            // With original audio the bar runs to 100, starting from 15 per video without a track
            // plus the scaled share of this pass.
            setProgress(videoCount * 15 + ProgressMath.scale(videoCount, 0.15, 1, percent).toInt(), 100)
            return
        }
        // Without original audio this pass fills only up to 70: 50 percent shows as 35.
        setProgress((percent * 0.7).toInt(), 70)
    }

    fun showExportError() {
        if (!isFinishing) {
            ((getBinding() as ActivityPreviewBinding).helper.clExporting as ConstraintLayout).visibility = View.GONE
            Toast.makeText(this, getString(R.string.msg_error), Toast.LENGTH_SHORT).show()
        }
    }

    fun onExportFinished(outputPath: String, useTempAudio: Boolean) {
        this.outputPath = outputPath
        getAppStateHolder().scanMediaFile(outputPath)
        val file = File(outputPath)
        // An output of 1024 bytes or less counts as a failed export, and the file is deleted.
        val z2 = file.exists() && file.length() > 1024L

        if (z2) {
            // Original audio or a ready temp audio file means the output is final and is copied
            // on; otherwise the music still has to be added to it.
            if (useOriginAudio) {
                copyFileWithProgress(outputPath, MergeCallback(this, 1))
            } else if (useTempAudio) {
                copyFileWithProgress(outputPath, MergeCallback(this, 2))
            } else {
                prepareTempAudio(totalDurationMs.toInt())
                MediaUtils.runBackgroundCopy(this, outputPath, musicSavePath)
            }
        } else {
            try {
                getAppStateHolder().safeDeleteFile(outputPath)
            } catch (logged: Exception) {
                val table = logged
                val crashRecorder = FirebaseCrashlytics.getInstance()
                val exception = table
                crashRecorder.recordException(exception)
            }
            ((getBinding() as ActivityPreviewBinding).helper.clExporting as ConstraintLayout).visibility = View.GONE
            Toast.makeText(this, getString(R.string.msg_error), Toast.LENGTH_SHORT).show()
        }
    }

    fun goToHome() {
        Analytics.logEvent("PreviewScr_HomeButton_Clicked")
        val intent = Intent(this, MainActivity::class.java)
        // The flags are applied before the start, and this screen finishes right after.
        intent.setFlags(268468224)
        startActivity(intent)
        finish()
    }

    fun showCancelDialog() {
        val currentDialog = progressDialog
        // A dialog that is already showing is kept, so repeated back presses open no second
        // prompt.
        if (currentDialog == null || !currentDialog.isShowing) {
            progressDialog = ActionDialog(this, MergeCallback(this, 0))
            if (isActivityAlive()) {
                val currentDialog2 = progressDialog
                if (currentDialog2 != null) {
                    currentDialog2.show()
                }
            }
        }
    }

    fun showExportingDialog() {
        // The MergeInfoEvent is posted before the dialog is built, even if the screen is no longer
        // alive and the dialog is never shown.
        EventBus.getDefault().post(MergeInfoEvent())
        isCancelDialogShown = true

        val dialog = Dialog(this, 2132017876)
        val window: Window? = dialog.window
        if (window != null) {
            window.requestFeature(1)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }

        dialog.setContentView(R.layout.ads_waitting_ads)
        // The dialog cannot be dismissed with back or an outside touch; only the tv_btn click
        // handler can leave it.
        dialog.setCancelable(false)

        val findViewById = dialog.findViewById<TextView>(R.id.tv_btn)
        dialog.findViewById<AppCompatTextView>(R.id.txt_change).setText(getString(R.string.exporting_video))
        findViewById.setOnClickListener(ClickHandler(3, dialog, this))

        val progressBar = dialog.findViewById<ProgressBar>(R.id.pBar)
        val progressDrawable = progressBar.getProgressDrawable()
        // SRC_IN recolours the bar's drawable with the primary colour and keeps its shape.
        progressDrawable.setColorFilter(getResources().getColor(R.color.primaryColor), PorterDuff.Mode.SRC_IN)

        if (isActivityAlive()) {
            dialog.show()
        }
    }

    fun showExportProgressUi() {
        ((getBinding() as ActivityPreviewBinding).helper.clExporting as ConstraintLayout).visibility = View.VISIBLE
        ((getBinding() as ActivityPreviewBinding).helper.progressIndicator as LinearProgressIndicator).setProgressCompat(0, false)
        // INVISIBLE keeps the panel's space in the layout for users who have not purchased, while
        // GONE frees it.
        if (!isPurchased()) {
            (getBinding() as ActivityPreviewBinding).panel.visibility = View.INVISIBLE
        } else {
            (getBinding() as ActivityPreviewBinding).panel.visibility = View.GONE
        }

        ((getBinding() as ActivityPreviewBinding).helper.btnCancel as AppCompatTextView).setOnClickListener(ClickDispatcher(
            this,
            18
        ))
    }

    public override fun onDestroy() {
        // The job is cancelled before super.onDestroy.
        exportJob?.cancel(null)
        super.onDestroy()
    }

    fun setProgress(progress: Int, maxProgress: Int) {
        // Only a value above the current progress is shown, and values are capped at maxProgress.
        // With the bar at 40, a report of 35 is ignored, and 120 with max 100 shows 100.
        if (((getBinding() as ActivityPreviewBinding).helper.progressIndicator as LinearProgressIndicator).progress < if (progress > maxProgress) maxProgress else progress) {
            ((getBinding() as ActivityPreviewBinding).helper.tvProgress as AppCompatTextView).text = "${if (progress > maxProgress) maxProgress else progress}%"
            ((getBinding() as ActivityPreviewBinding).helper.progressIndicator as LinearProgressIndicator).setProgressCompat(if (progress > maxProgress) maxProgress else progress, false)
        }
    }

    override fun onHidden() {}

    /** Which tool made the video shown here (the SCREEN_SUCCESS extra). */
    @JvmField
    var screenSuccess = ""
    /** False once the screen is finishing or destroyed, as its Java callbacks check. */
    fun isActivityAlive(): Boolean = !isFinishing && !isDestroyed

    /** The back icon and the home card: the same path as the back key (cancel prompt while exporting). */
    fun handleClick() {
        onBackPressedDispatcher.onBackPressed()
    }

    /** Read access to the exported video before playing it (media on API 33, storage below). */
    class PermissionCheck(private val activity: EvveNiaPreviewActivity) {
        /**
         * The permission is checked again on each call; nothing is cached.
         */
        fun hasPermission(): Boolean = androidx.core.content.ContextCompat.checkSelfPermission(activity,
            if (android.os.Build.VERSION.SDK_INT >= 33) android.Manifest.permission.READ_MEDIA_VIDEO else android.Manifest.permission.READ_EXTERNAL_STORAGE
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns a new checker on each call, bound to this screen.
     */
    fun getPermissionHelper(): PermissionCheck = PermissionCheck(this)
}
