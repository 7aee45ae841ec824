/*
 * Connects several library callbacks to app screens through one class. The FFmpeg completion
 * callback reports a save result to a preview screen. The RxJava consumer turns compression status
 * strings into progress, retry or cleanup on the compress screen. The result callback finishes or
 * fails compression, the observable source streams device audio files from MediaStore, and the
 * Play task listener launches the in-app review. Which pair first and second must hold depends on
 * which method will be called, not on kind, since accept runs the same branch for every kind. Each
 * method casts its pair on entry and then works only through the owning screen or controller.
 */
package androidx.camera.core

import android.content.Context
import android.os.Bundle
import android.provider.MediaStore
import com.antonkarpenko.ffmpegkit.FFmpegSession
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback
import com.antonkarpenko.ffmpegkit.ReturnCode
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.compress_video.CompressVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import app.screen.compress.CompressDialogHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.editor.tasks.ImageSaver
import io.reactivex.ObservableEmitter
import app.util5.VideoFileHelper
import app.util5.deleteFile
import app.helpers.ActivityHelpers
import androidx.appcompat.app.AppCompatActivity
import app.http.Request
import app.model.AudioItem
import app.prefs.AppPreferences
import app.merge.preview.SaveMessageRunnable
import io.reactivex.ObservableOnSubscribe
import com.google.android.play.core.review.ReviewInfo
import app.evvenia.ResultCallback
import app.dispatch4.ReviewFlowController
import com.google.android.play.core.review.ReviewManager
import app.analytics.Analytics
import io.reactivex.functions.Consumer

/**
 * One class serves many callback interfaces. kind selects the branch in accept, and first and
 * second are held untyped; each callback casts them to the types it needs, so a MultiKindCallback built with the
 * wrong pair fails with a ClassCastException when it is called.
 */
class MultiKindCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : FFmpegSessionCompleteCallback,
    OnCompleteListener<Any?>, ObservableOnSubscribe<Any?>,
    Consumer<Any?>, ResultCallback {

    /**
     * Secondary constructor used for compression status callbacks: it fixes kind at 15 and keeps
     * the dialog holder and output path as the pair that accept casts back.
     */
    constructor(
        dialogHolder: CompressDialogHolder?,
        outputPath: String?,
        fileHelper: VideoFileHelper?,
    ) : this(15, dialogHolder, outputPath)

    /**
     * Reports the end of an FFmpeg session to the preview screen by posting a SaveMessageRunnable
     * on its UI thread with a code: 0 for success, 1 for cancel and 2 for any other return code,
     * including failure.
     */
    override fun apply(session: FFmpegSession) {
        val screen = first as EvveNiaPreviewActivity
        val obj = second as Request?

        val returnCode = session.returnCode

        if (ReturnCode.isSuccess(returnCode)) {
            screen.runOnUiThread(
                SaveMessageRunnable(
                    screen,
                    obj,
                    0
                )
            )
        } else if (ReturnCode.isCancel(returnCode)) {
            screen.runOnUiThread(
                SaveMessageRunnable(
                    screen,
                    obj,
                    1
                )
            )
        } else {
            screen.runOnUiThread(
                SaveMessageRunnable(
                    screen,
                    obj,
                    2
                )
            )
        }
    }

    /**
     * Every kind reaches the single else branch, so accept always expects a CompressDialogHolder
     * and an output path. The emitted value is either one of three status strings or a progress
     * number.
     */
    override fun accept(it: Any?) {
        when (kind) {
            else -> {
                val callback = first as CompressDialogHolder
                val outputPath = second as String
                val out = it as String
                // Events that arrive after the holder is detached are dropped, so no screen is
                // touched once it is gone.
                if (callback.isAttached()) {
                    when (out) {
                        "COMPRESS_SUCCESS" -> {
                            // Compression finished successfully
                            val screen = callback.activity as CompressVideoActivity
                            screen.handleCompressedFile(outputPath)
                        }

                        "COMPRESS_FAIL" -> {
                            // A failed pass can leave a partial output file, which is removed
                            // before deciding whether to retry.
                            if (ActivityHelpers.fileExists(outputPath)) {
                                deleteFile(outputPath)
                            }
                            val screen = callback.activity as CompressVideoActivity
                            // Only one retry is made: the first failure sets isRetry and restarts
                            // compression, and a failure with isRetry already set ends in
                            // onCompressFailed.
                            if (!screen.isRetry) {
                                Analytics.setRetryMode(true)
                                screen.isRetry = true
                                screen.startCompression()
                            } else {
                                screen.onCompressFailed()
                            }
                        }

                        "COMPRESS_CANCEL" -> {
                            // Cancel also discards the partial output and closes the progress
                            // dialog if it is showing; no retry is started.
                            if (ActivityHelpers.fileExists(outputPath)) {
                                deleteFile(outputPath)
                            }
                            val screen = callback.activity as CompressVideoActivity
                            val progressDialog = screen.progressDialog
                            if (progressDialog != null && progressDialog.isShowing) {
                                progressDialog.dismiss()
                            }
                        }

                        else -> {
                            // Any other string is parsed as a number; if parsing throws, the
                            // string is handed to handleCompressedFile as a finished output path.
                            try {
                                // Compression in progress, update percentage
                                val screen = callback.activity as CompressVideoActivity
                                val currentMs = out.toInt()
                                val progressDialog = screen.progressDialog
                                if (progressDialog != null && progressDialog.isShowing) {
                                    if (screen.isRetry) {
                                        // On the retry pass the value is turned into a percent of
                                        // durationMs and squeezed into 70 to 100. For example,
                                        // 5000 of 10000 gives 50, then 70 + 15 = 85.
                                        val progress =
                                            ((currentMs.toFloat() / screen.durationMs) * 100).toInt()
                                        // Second pass fills 70%~100%
                                        val mappedProgress = 70 + (progress * 0.3).toInt()
                                        progressDialog.updateProgress(mappedProgress)
                                    } else {
                                        // First pass fills 0%~70%
                                        val percentage = (currentMs * 0.7).toInt()
                                        // On the first pass the value is scaled by 0.7, so 50
                                        // shows as 35 and 100 as 70, where the retry range starts.
                                        progressDialog.updateProgress(percentage)
                                    }
                                }
                            } catch (e: Exception) {
                                val screen = callback.activity as CompressVideoActivity
                                screen.handleCompressedFile(out)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Finishes compression on the UI thread: true hands the path held in second to
     * handleCompressedFile, while false or null calls onCompressFailed.
     */
    override fun onResult(result: Boolean?) {
        val parent = first as CompressVideoActivity
        val lastProgress = second as String?
        val lastCurrentMs = CompressVideoActivity.DEFAULT_INDEX
        parent.runOnUiThread { if (result == true) parent.handleCompressedFile(lastProgress) else parent.onCompressFailed() }
    }

    /**
     * Emits one AudioItem per usable audio row in external MediaStore, sorted by title ignoring
     * case, then completes the stream.
     */
    override fun subscribe(items: ObservableEmitter<Any?>) {
        val audioSaverScreen = first as ImageSaver
        val contxt = second as Context

        val projection = arrayOf(
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media._ID,
        )

        // With no selection or arguments every audio row is read, and filtering happens in the
        // loop below.
        val selection = null

        val selectionArgs = null

        val sortOrder =
            "${MediaStore.Audio.Media.TITLE} COLLATE NOCASE ASC"
        val resolver = contxt.contentResolver
        try {
            val cursor = resolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder,
            )

            // A null cursor emits nothing; use closes the cursor after the loop or when an
            // exception leaves it.
            cursor?.use {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                val dataColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                val durationColumn =
                    it.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)

                while (it.moveToNext()) {
                    val path = it.getString(dataColumn)
                    val durationStr = it.getString(durationColumn)

                    // Rows without a file path or duration are skipped, since both are needed to
                    // build an AudioItem.
                    if (path.isNullOrEmpty() || durationStr.isNullOrEmpty()) {
                        continue
                    }

                    try {
                        val duration = durationStr.toLong()

                        // Clips under one second are skipped, as are paths ending in flac, wma or
                        // awb. The check has no dot, so any path ending in those letters is
                        // excluded.
                        if (duration < 1000) continue
                        if (duration >= 1000 && path?.endsWith("flac") == false &&
                            path.endsWith("wma") == false && path.endsWith("awb") == false
                        ) {
                            var audioTitle = it.getString(idColumn)
                            // Without a title, the file name stands in: the text after the last
                            // slash, minus its last extension, so /music/song.mp3 becomes song.
                            if (audioTitle.isNullOrEmpty()) {
                                val slash = path.lastIndexOf("/")
                                val len = path.length
                                if (slash == -1) {
                                    audioTitle = path
                                } else {
                                    audioTitle = path.substring(slash + 1, len)
                                }
                                val dot = audioTitle.lastIndexOf('.')
                                if (dot != -1) {
                                    audioTitle = audioTitle.substring(0, dot)
                                }
                            }

                            val audio = AudioItem(
                                path,
                                audioTitle,
                                duration,
                            )
                            items.onNext(audio)
                        }
                    } catch (e: Exception) {
                        // A bad row, such as one with a non-numeric duration, is recorded and
                        // skipped without ending the stream.
                        FirebaseCrashlytics.getInstance()
                            .recordException(e)
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Completing after the try lets subscribers finish even when the query threw and nothing
        // was emitted.
        items.onComplete()
    }

    /**
     * Runs when the review info request ends, and launches the review flow only if the activity is
     * still alive and the request succeeded.
     */
    override fun onComplete(task: Task<Any?>) {
        val mActivity = first as ReviewFlowController
        val manager = second as ReviewManager
        val activity = mActivity.activity as AppCompatActivity
        if (!activity.isFinishing && !activity.isDestroyed && task.isSuccessful) {
            // Errors from launching are dropped, and the CAN_SHOW_DIALOG_RATE flag is still set to
            // true afterwards, just as it is when no ReviewInfo came back.
            try {
                val result = task.result as ReviewInfo?
                if (result != null) {
                    // Launching is logged as InAppRate_Call with the activity's class name under
                    // flow_rate; the launch task's result is ignored.
                    val task2 = manager.launchReviewFlow(activity, result)
                    val c: String = activity.localClassName
                    val params = Bundle()
                    params.putString("flow_rate", c)
                    Analytics.logEvent(params, "InAppRate_Call")
                    task2.addOnCompleteListener { }
                }
            } catch (e: Exception) {
            }
            (mActivity.preferences as AppPreferences).putBoolean("CAN_SHOW_DIALOG_RATE", true)
        }
    }

}
