/*
 * Builds and launches FFmpeg jobs for the preview editor, and also holds small helpers for
 * argument checks, ASCII case handling, drawable loading, HTTP cacheability and camera flash
 * lookup. The merge, trim and copy entry points read the preview activity's segment list,
 * recording size and audio choice. They write a fixed output file, show the export progress UI and
 * hand the work to a coroutine on the activity's lifecycle scope on the IO dispatcher. The merge
 * path may first add a silent audio track to a segment and return, leaving the real merge to a
 * later call. Only the activity's exportJob is kept, so a new merge cancels the one that is still
 * running.
 */
package app.proxy

import app.remoteconfig.appStateHolder
import android.content.Context
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.antonkarpenko.ffmpegkit.FFmpegSession
import com.antonkarpenko.ffmpegkit.ReturnCode
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.camera.camera2.internal.compat.quirk.FlashAvailabilityBufferUnderflowQuirk
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import androidx.databinding.ViewDataBinding
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.helpers.ActivityHelpers
import app.holder.ExportBuilder
import app.holder.TimeFormat
import app.http.TrimRequest
import java.io.Closeable
import app.merge.preview.concatVideoCoroutine
import app.merge.preview.ExecuteArgsCoroutine
import app.merge.preview.ExecuteCommandCoroutine
import app.merge.preview.ExecuteFFmpegCoroutine
import app.merge.preview.ExecuteMergeCoroutine
import app.merge.preview.processAudioCoroutine
import app.model.VideoInfo
import app.overlay.BadgeSpan
import app.purchase2.PurchaseAnimatorListener
import app.purchase2.PurchaseFadeListener2
import app.purchase2.SecondaryPurchaseFadeListener
import okhttp3.Request
import okhttp3.Response
import app.ui.binding.BaseDetailBinding
import app.ui.binding.PlayerPanelBindingBase
import app.ui.binding.RecordingSettingsBinding
import app.ui.binding.SettingsRowBinding
import com.airbnb.lottie.LottieAnimationView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.preview.EvveNiaPreviewActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.nio.BufferUnderflowException
import kotlin.math.max
import kotlin.math.min

object MediaUtils {

    /**
     * Starts true and flips to false the first time vector drawable loading throws
     * NoClassDefFoundError; nothing here sets it back. Being volatile, a thread that reads it
     * after the flip sees false and goes straight to the plain resource lookup.
     */
    @Volatile
    @JvmField
    var vectorDrawablesEnabled: Boolean = true

    fun runAudioVideoMerge(
        activity: EvveNiaPreviewActivity,
        preserveOriginal: Boolean,
        audioPath: String,
        videoPath: String
    ) {
        // The coroutine runs on the IO dispatcher under the activity's lifecycle scope, so it is
        // cancelled when that lifecycle ends; no job handle is kept for it.
        activity.lifecycleScope.launch(Dispatchers.IO) { concatVideoCoroutine(preserveOriginal, activity, audioPath, videoPath) }
    }

    fun runBackgroundCopy(activity: EvveNiaPreviewActivity, audioPath: String?, videoPath: String?) {
        // A null or empty path on either side means nothing is launched, and the caller gets no
        // signal.
        if (videoPath.isNullOrEmpty() || audioPath.isNullOrEmpty()) return
        activity.lifecycleScope.launch(Dispatchers.IO) { processAudioCoroutine(activity, videoPath, audioPath) }
    }

    fun runFfmpegCommand(activity: EvveNiaPreviewActivity, command: Array<String>, videoComplex: Int, videoPath: String) {
        // The ExecuteArgsCoroutine object is cast to a suspend lambda type so it can be passed as
        // the launch block.
        activity.lifecycleScope.launch(Dispatchers.IO, block = ExecuteArgsCoroutine(command, activity, videoComplex, videoPath, null) as suspend CoroutineScope.() -> Unit)
    }

    @JvmStatic
    fun runMergeFfmpeg(activity: EvveNiaPreviewActivity) {
        // With original audio kept, every concat input needs an audio stream, because the filter
        // graph built below refers to [N:a] for each input.
        if (activity.useOriginAudio) {
            // Segments without an audio track first get a silent track, then the merge is restarted
            val iterator = activity.videoSegments.iterator()
            while (iterator.hasNext()) {
                val video = iterator.next()
                // Segments with no file name are skipped here and in both command builders, and
                // they never take an input index.
                val videoPath = video.fileName ?: continue
                if (!activity.appStateHolder.hasAudioTrack(videoPath)) {
                    // indexOf gives the first equal element, so the silent-track file is named
                    // after the segment's position in the list.
                    val outIndex = activity.videoSegments.indexOf(video)
                    val audioDir = File(activity.filesDir.absolutePath + "/editMergeRecorder/")
                    if (!audioDir.exists()) {
                        audioDir.mkdirs()
                    }
                    // Each segment gets its own file, for example videoSilentAudio2.mp4 for the
                    // segment at index 2. Any old copy is deleted first so FFmpeg does not stop on
                    // an existing output.
                    val audioFilename = "$audioDir/videoSilentAudio$outIndex.mp4"
                    deleteFileIfExists(audioFilename)
                    activity.showExportProgressUi()
                    // The anullsrc input is an endless silent stereo 44.1 kHz source. -shortest
                    // ends the output with the video, and -c:v copy keeps the video stream
                    // untouched. The return stops here, so only the first segment without audio is
                    // handled per call.
                    activity.lifecycleScope.launch(Dispatchers.IO, block = ExecuteMergeCoroutine("-f lavfi -i anullsrc=channel_layout=stereo:sample_rate=44100 -i \"" + (video.fileName ?: "") + "\" -c:v copy -c:a aac -shortest $audioFilename", activity, audioFilename, outIndex, video.timestamp, null) as suspend CoroutineScope.() -> Unit)
                    return
                }
            }
        }
        val outputVideoPath = createMergeOutputPath(activity)
        // The output name is fixed, so any earlier result is removed before FFmpeg writes it
        // again.
        deleteFileIfExists(outputVideoPath)
        activity.showExportProgressUi()
        // Both branches build three or four parallel strings: the -i inputs, the per-input filter
        // chains and the concat pad list. They are then joined into one filter_complex argument.
        val commandStr = if (activity.useOriginAudio) {
            val videoSegList = activity.videoSegments
            val videoWidth = activity.recordingWidth
            val videoHeight = activity.recordingHeight
            val sbInputs = StringBuilder()
            val sbFilterInputs = StringBuilder()
            val sbAudioInputs = StringBuilder()
            val sbConcatInputs = StringBuilder()
            // validIndex is the FFmpeg input number of the last input added. It starts at -1, so
            // after the loop validIndex + 1 equals the count of -i inputs, and that count is used
            // as concat's n.
            var validIndex = -1
            for (video in videoSegList) {
                val fileName = video.fileName ?: continue
                if (video.isChecked) {
                    validIndex += 1
                    // A checked segment with width 0 and height either 0 or equal to its timestamp
                    // is used whole. Otherwise width is the seek point and height - width the
                    // length, both in ms; for example 2000 and 5000 give "-ss 2.0 -t 3.0". Only
                    // the first input lacks a leading space.
                    val inputs =
                        if (video.width == 0 && (video.height == 0 || video.height.toLong() == video.timestamp)) {
                            "${if (validIndex == 0) "" else " "}-i \"$fileName\""
                        } else {
                            "${if (validIndex == 0) "" else " "}-ss ${
                                msToSecondsString(video.width)
                            } -t ${
                                msToSecondsString(video.height - video.width)
                            } -i \"$fileName\""
                        }
                    // Each video is scaled to fit the recording size with its aspect ratio kept,
                    // padded to that exact size and centred (-1:-1), and given a square pixel
                    // aspect ratio and 30 fps. The concat filter needs all video inputs to match
                    // in these ways.
                    val filter =
                        "[$validIndex:v]scale=$videoWidth:$videoHeight:force_original_aspect_ratio=decrease,pad=$videoWidth:$videoHeight:-1:-1,setsar=1,fps=30,format=pix_fmts=yuv420p|monow|rgb24[v$validIndex];"
                    // Audio is forced to 44.1 kHz stereo so every concat input has the same audio
                    // format.
                    val filterAudio =
                        "[$validIndex:a]aformat=sample_rates=44100:channel_layouts=stereo[a$validIndex];"
                    val concat = "[v$validIndex][a$validIndex]"
                    sbInputs.append(inputs)
                    sbFilterInputs.append(filter)
                    sbAudioInputs.append(filterAudio)
                    sbConcatInputs.append(concat)
                } else {
                    validIndex += 1
                    // An unchecked segment whose height differs from its width is split into two
                    // inputs of the same file, keeping everything outside the width..height span.
                    // For example width 2000, height 5000 and timestamp 10000 give "-ss 0.0 -t
                    // 2.0" and "-ss 5.0 -t 5.0", which drops seconds 2 to 5.
                    if (video.height - video.width != 0) {
                        val inputs1 = "${if (validIndex == 0) "" else " "}-ss 0.0 -t ${
                            msToSecondsString(video.width)
                        } -i \"$fileName\""
                        val filter1 =
                            "[$validIndex:v]scale=$videoWidth:$videoHeight:force_original_aspect_ratio=decrease,pad=$videoWidth:$videoHeight:-1:-1,setsar=1,fps=30,format=pix_fmts=yuv420p|monow|rgb24[v$validIndex];"
                        val filterAudio1 =
                            "[$validIndex:a]aformat=sample_rates=44100:channel_layouts=stereo[a$validIndex];"
                        val concat1 = "[v$validIndex][a$validIndex]"
                        // The second part takes the next input index, so one segment adds two to
                        // the final concat count.
                        validIndex += 1
                        val inputs2 =
                            "${if (validIndex == 0) "" else " "}-ss ${
                                msToSecondsString(video.height)
                            } -t ${
                                msToSecondsString(video.timestamp.toInt() - video.height)
                            } -i \"$fileName\""
                        val filter2 =
                            "[$validIndex:v]scale=$videoWidth:$videoHeight:force_original_aspect_ratio=decrease,pad=$videoWidth:$videoHeight:-1:-1,setsar=1,fps=30,format=pix_fmts=yuv420p|monow|rgb24[v$validIndex];"
                        val filterAudio2 =
                            "[$validIndex:a]aformat=sample_rates=44100:channel_layouts=stereo[a$validIndex];"
                        val concat2 = "[v$validIndex][a$validIndex]"
                        sbInputs.append(inputs1).append(inputs2)
                        sbFilterInputs.append(filter1).append(filter2)
                        sbAudioInputs.append(filterAudio1).append(filterAudio2)
                        sbConcatInputs.append(concat1).append(concat2)
                    } else {
                        val inputs = "${if (validIndex == 0) "" else " "}-i \"$fileName\""
                        val filterV =
                            "[$validIndex:v]scale=$videoWidth:$videoHeight:force_original_aspect_ratio=decrease,pad=$videoWidth:$videoHeight:-1:-1,setsar=1,fps=30,format=pix_fmts=yuv420p|monow|rgb24[v$validIndex];"
                        val filterA =
                            "[$validIndex:a]aformat=sample_rates=44100:channel_layouts=stereo[a$validIndex];"
                        val concat = "[v$validIndex][a$validIndex]"
                        sbInputs.append(inputs)
                        sbFilterInputs.append(filterV)
                        sbAudioInputs.append(filterA)
                        sbConcatInputs.append(concat)
                    }
                }
            }
            "$sbInputs -filter_complex \"$sbFilterInputs$sbAudioInputs${sbConcatInputs}concat=n=" + (validIndex + 1) + ":v=1:a=1[v][a]\" -map \"[v]\" -map \"[a]\" -c:v libx264 -c:a aac -movflags +faststart $outputVideoPath"
        } else {
            // Video-only variant: it builds the same inputs and video chains but no audio chains,
            // and concat gets n inputs with one video stream each.
            val videoSegList = activity.videoSegments
            val videoWidth = activity.recordingWidth
            val videoHeight = activity.recordingHeight
            val sbInputs = StringBuilder()
            val sbFilterInputs = StringBuilder()
            val sbConcatInputs = StringBuilder()
            var validIndex = -1
            for (video in videoSegList) {
                val fileName = video.fileName ?: continue
                if (video.isChecked) {
                    validIndex += 1
                    val inputs =
                        if (video.width == 0 && (video.height == 0 || video.height.toLong() == video.timestamp)) {
                            "${if (validIndex == 0) "" else " "}-i \"$fileName\""
                        } else {
                            "${if (validIndex == 0) "" else " "}-ss ${
                                msToSecondsString(video.width)
                            } -t ${
                                msToSecondsString(video.height - video.width)
                            } -i \"$fileName\""
                        }
                    val filter =
                        "[$validIndex:v]scale=$videoWidth:$videoHeight:force_original_aspect_ratio=decrease,pad=$videoWidth:$videoHeight:-1:-1,setsar=1,fps=30,format=pix_fmts=yuv420p|monow|rgb24[v$validIndex];"
                    val concat = "[v$validIndex]"
                    sbInputs.append(inputs)
                    sbFilterInputs.append(filter)
                    sbConcatInputs.append(concat)
                } else {
                    validIndex += 1
                    // Same split as the audio branch: the part before width and the part after
                    // height become two inputs.
                    if (video.height - video.width != 0) {
                        val inputs1 = "${if (validIndex == 0) "" else " "}-ss 0.0 -t ${
                            msToSecondsString(video.width)
                        } -i \"$fileName\""
                        val filter1 =
                            "[$validIndex:v]scale=$videoWidth:$videoHeight:force_original_aspect_ratio=decrease,pad=$videoWidth:$videoHeight:-1:-1,setsar=1,fps=30,format=pix_fmts=yuv420p|monow|rgb24[v$validIndex];"
                        val concat1 = "[v$validIndex]"
                        validIndex += 1
                        val inputs2 =
                            "${if (validIndex == 0) "" else " "}-ss ${
                                msToSecondsString(video.height)
                            } -t ${
                                msToSecondsString(video.timestamp.toInt() - video.height)
                            } -i \"$fileName\""
                        val filter2 =
                            "[$validIndex:v]scale=$videoWidth:$videoHeight:force_original_aspect_ratio=decrease,pad=$videoWidth:$videoHeight:-1:-1,setsar=1,fps=30,format=pix_fmts=yuv420p|monow|rgb24[v$validIndex];"
                        val concat2 = "[v$validIndex]"
                        sbInputs.append(inputs1).append(inputs2)
                        sbFilterInputs.append(filter1).append(filter2)
                        sbConcatInputs.append(concat1).append(concat2)
                    } else {
                        val inputs = "${if (validIndex == 0) "" else " "}-i \"$fileName\""
                        val filter =
                            "[$validIndex:v]scale=$videoWidth:$videoHeight:force_original_aspect_ratio=decrease,pad=$videoWidth:$videoHeight:-1:-1,setsar=1,fps=30,format=pix_fmts=yuv420p|monow|rgb24[v$validIndex];"
                        val concat = "[v$validIndex]"
                        sbInputs.append(inputs)
                        sbFilterInputs.append(filter)
                        sbConcatInputs.append(concat)
                    }
                }
            }
            "$sbInputs -filter_complex \"$sbFilterInputs${sbConcatInputs}concat=n=" + (validIndex + 1) + ":v=1\" -c:v libx264 $outputVideoPath"
        }
        // The previous export is cancelled before the new one is launched, and only the newest job
        // is kept in exportJob.
        val job = activity.exportJob
        if (job != null) job.cancel(null)
        activity.exportJob = null
        activity.exportJob = activity.lifecycleScope.launch(Dispatchers.IO, block = ExecuteCommandCoroutine(null, activity, commandStr, outputVideoPath) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Builds a trim request from the segment and runs it with ExecuteFFmpegCoroutine. The output
     * is the shared merge file when original audio is off, and trimVideoRecorder/trim_cut.mp4
     * otherwise.
     */
    fun startTrimJob(activity: EvveNiaPreviewActivity, videoInfo: VideoInfo) {
        // The builder's value is cast to TrimRequest and filled in place. setStart and setEnd get
        // the segment's width and height, each with the inverse of isChecked as a flag.
        val command = ExportBuilder(16).apply {
            val request = value as TrimRequest
            request.inputPath = videoInfo.fileName ?: ""
            setStart(videoInfo.width, !videoInfo.isChecked)
            setEnd(videoInfo.height, !videoInfo.isChecked)
            request.activity = activity
        }.build()
        if (!activity.useOriginAudio) {
            command.outputPath = createMergeOutputPath(activity)
        } else {
            // This directory is taken from the app state holder's context, while the merge
            // directory comes from the activity's filesDir.
            val outputPathTrim = activity.appStateHolder.context.filesDir.absolutePath + "/trimVideoRecorder/"
            val audioDir = File(outputPathTrim)
            if (!audioDir.exists()) {
                audioDir.mkdirs()
            }
            command.outputPath = TimeFormat.concat(outputPathTrim, "trim_cut.mp4")
        }
        activity.showExportProgressUi()
        activity.lifecycleScope.launch(Dispatchers.IO, block = ExecuteFFmpegCoroutine(videoInfo, command, activity, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * The result of delete is ignored, so a file that cannot be removed stays in place with no
     * error.
     */
    fun deleteFileIfExists(path: String) {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }

    @JvmStatic
    fun EvveNiaPreviewActivity.cleanupOutput(outputPath: String) {
        // An empty path or a file that is not there ends the call; only an existing file is passed
        // to the app state holder for deletion.
        if (outputPath.length == 0) return
        if (!ActivityHelpers.fileExists(outputPath)) return
        this.appStateHolder.deleteFile(outputPath)
    }

    /**
     * Creates editMergeRecorder under the app's files directory if it is missing and returns the
     * fixed evveNia.mp4 path inside it. Every merge and every trim without original audio writes
     * to this same file.
     */
    fun createMergeOutputPath(activity: EvveNiaPreviewActivity): String {
        val recorderDirPath = activity.filesDir.absolutePath + "/editMergeRecorder/"
        val recorderDir = File(recorderDirPath)
        if (!recorderDir.exists()) {
            recorderDir.mkdirs()
        }
        return TimeFormat.concat(recorderDirPath, "evveNia.mp4")
    }

    /** Makes each view transparent so the fade-in that follows starts from nothing. */
    private fun hideForFadeIn(vararg views: View) {
        for (view in views) {
            view.alpha = 0f
        }
    }

    /**
     * Returns value + 1 for values 0 to 5 and 1 for anything else; for example 3 gives 4, and both
     * -1 and 9 give 1.
     */
    fun mapToOneBased(value: Int): Int {
        for (candidate in intArrayOf(1, 2, 3, 4, 5, 6)) {
            if (candidate - 1 == value) {
                return candidate
            }
        }
        return 1
    }

    /**
     * Converts milliseconds to seconds as a decimal string for FFmpeg's -ss and -t; 1500 becomes
     * "1.5" and 0 becomes "0.0".
     */
    fun msToSecondsString(time: Int): String {
        return (time.toDouble() / 1000.0).toString()
    }

    fun AppCompatTextView.applyProHighlight(text: String) {
        val spannable = SpannableString(text)
        // Only the first "PRO" is marked. For "Go PRO" the index is 3 and the span covers
        // characters 3 to 6, with text that has no "PRO" set unchanged.
        val idx = text.indexOf("PRO")
        if (idx == -1) {
            setText(text)
            return
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the badge span.
        spannable.setSpan(BadgeSpan(this), idx, idx + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(spannable)
    }

    // bindPaywallViews and awaitLayoutWidth/Height, which only left-out code calls, are in
    // MediaUtilsUnusedRoles.kt.

    fun <T : Any> createProxy(proxyClass: Class<T?>, handler: InvocationHandler?): T? {
        // With no handler there is nothing to forward calls to, so null is returned. Otherwise a
        // proxy for the single interface is made with this object's class loader and checked by
        // Class.cast.
        if (handler == null) return null
        val instance =
            Proxy.newProxyInstance(MediaUtils::class.java.classLoader, arrayOf(proxyClass), handler)
        val expected = proxyClass.cast(instance)
        return expected
    }

    /**
     * A null message still gives an exception, and its text is the string "null" because of
     * Kotlin's toString on a nullable value.
     */
    fun checkArgumentMessage(message: String?, condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException(message.toString())
        }
    }
 fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Both bounds are inclusive. With min 0 and max 10, the value 11 throws "name is out of range
     * of [0, 10] (too high)" and -1 throws "(too low)".
     */
    fun checkRange(value: Int, min: Int, max: Int, name: String) {
        if (value < min) {
            throw IllegalArgumentException(name + " is out of range of [" + min + ", " + max + "] (too low)")
        } else if (value > max) {
            throw IllegalArgumentException(name + " is out of range of [" + min + ", " + max + "] (too high)")
        }
    }
    fun checkNonNegative(value: Int) {
        if (value < 0) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Throws NullPointerException rather than IllegalArgumentException; a null message becomes the
     * text "null".
     */
    fun checkNotNull(
        reference: Any?,
        message: String?
    ) {
        if (reference == null) {
            throw NullPointerException(message.toString())
        }
    }

    /** Runs the FFmpeg command and waits for it to end. */
    fun execute(command: List<String>): FFmpegSession {
        // The latch is released by the completion callback, so the calling thread blocks until
        // FFmpegKit finishes the session. Calling this on the main thread would freeze the UI for
        // the whole encode.
        val done = java.util.concurrent.CountDownLatch(1)
        val session = FFmpegKit.executeWithArgumentsAsync(command.toTypedArray(), { done.countDown() }, null, null)
        done.await()
        return session
    }

    /**
     * Reads the return code of a finished session; combined with execute, it tells whether the
     * command ended with success.
     */
    fun isSuccess(session: FFmpegSession): Boolean = ReturnCode.isSuccess(session.returnCode)

    fun checkState(message: String?, condition: Boolean) {
        if (!condition) {
            throw IllegalStateException(message)
        }
    }

    /**
     * Only IOException is swallowed; any other exception from close still propagates, and null is
     * ignored.
     */
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (_: IOException) {
            }
        }
    }

    /**
     * Compares only ASCII letters without regard to case; every other character must match
     * exactly.
     */
    fun equalsIgnoreCase(str: String, other: String): Boolean {
        var _this = str
        var other = other
        val thisLength = _this.length
        // The same instance is equal at once, and a length mismatch rules out equality before any
        // character is read.
        if (_this === other) {
            return true
        }
        if (thisLength != other.length) {
            return false
        }
        for (i in 0 until thisLength) {
            val c1 = _this[i]
            val c2 = other[i]
            if (c1 == c2) {
                continue
            }
            // ASCII letters map to 0..25 regardless of case; anything else must match exactly
            val lc1 = ((c1.code or 0x20) - 'a'.code).toChar()
            val lc2 = ((c2.code or 0x20) - 'a'.code).toChar()
            if (lc1 >= '\u001a' || lc1 != lc2) {
                return false
            }
        }
        return true
    }

    /**
     * Returns a color list only for a plain color drawable or, from API 29, a
     * ColorStateListDrawable; any other drawable, or null, gives null.
     */
    fun getColorStateFromDrawable(drawable: Drawable?): ColorStateList? {
        when {
            drawable is ColorDrawable -> {
                return ColorStateList.valueOf(drawable.color)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable is ColorStateListDrawable -> {
                return drawable.colorStateList
            }
            else -> return null
        }
    }

    /**
     * Wraps the name as a DataStore key for a set of strings; the same name always gives an equal
     * key.
     */
    fun wrapName(name: String): Preferences.Key<Set<String>> {
        return stringSetPreferencesKey(name)
    }

    fun getVectorDrawable(
        context: Context,
        resId: Int,
        theme: Resources.Theme?
    ): Drawable? {
        // With a theme given, the context is wrapped in that theme and also takes the theme's
        // resource configuration, so resources resolve as they would for the theme.
        var toUse = context
        if (theme != null) {
            val wrapped = ContextThemeWrapper(context, theme)
            val configuration = theme.resources.configuration
            wrapped.applyOverrideConfiguration(configuration)
            toUse = wrapped
        }
        return AppCompatResources.getDrawable(toUse, resId)
    }

    /**
     * Tries AppCompat vector loading first. If that fails, it falls back to the framework lookup
     * in the target context.
     */
    fun getDrawableCompat(
        context: Context,
        targetContext: Context,
        resId: Int,
        theme: Resources.Theme?
    ): Drawable? {
        try {
            if (vectorDrawablesEnabled) {
                return getVectorDrawable(targetContext, resId, theme)
            }
        } catch (e: NoClassDefFoundError) {
            // Once the AppCompat classes are found missing, the flag stays false and later calls
            // skip straight to the framework lookup.
            vectorDrawablesEnabled = false
        } catch (e: IllegalStateException) {
            // An IllegalStateException from this app's own resources is rethrown. One from another
            // package gets the ContextCompat lookup instead.
            if (context.packageName == targetContext.packageName) {
                throw e
            }
            return ContextCompat.getDrawable(targetContext, resId)
        } catch (_: Resources.NotFoundException) {
        }
        // Manual Fallback
        val resolvedTheme = theme ?: targetContext.theme
        // Reached when vector loading is off, after NoClassDefFoundError, or after
        // Resources.NotFoundException; a null theme is replaced by the target context's own theme.
        val resources = targetContext.resources
        return resources.getDrawable(resId, resolvedTheme)
    }

    /**
     * Decides whether a response may be stored. The status code must allow it, and neither the
     * response nor the request may carry no-store.
     */
    fun isCacheable(httpResponse: Response, request: Request): Boolean {
        when (httpResponse.code) {
            // These codes pass to the no-store check with no freshness needed; any code not listed
            // here or under the redirect case gives false.
            200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501 -> {
            }
            302, 307 -> {
                // Temporary redirects need explicit freshness or visibility to be stored
                if (httpResponse.header("Expires") == null &&
                    httpResponse.cacheControl.maxAgeSeconds == -1 &&
                    !httpResponse.cacheControl.isPublic &&
                    !httpResponse.cacheControl.isPrivate
                ) {
                    return false
                }
            }
            else -> return false
        }
        // The response's no-store is checked first, so the request's cache control is read only
        // when the response allows storing.
        if (!httpResponse.cacheControl.noStore) {
            // The request parses its cache control from its headers once and keeps it for later
            // calls.
            val cacheControl = request.cacheControl
            if (!cacheControl.noStore) {
                return true
            }
        }
        return false
    }

    /**
     * Flash is reported as available only when the characteristics hold FLASH_INFO_AVAILABLE with
     * the value true. A missing key or a BufferUnderflowException gives false.
     */
    fun isFlashAvailable(characteristics: CameraCharacteristicsCompat): Boolean {
        var flashAvailable: Boolean?
        try {
            val info_available_key = CameraCharacteristics.FLASH_INFO_AVAILABLE
            val key = CameraCharacteristics.FLASH_INFO_AVAILABLE
            flashAvailable = characteristics.get(key)
        } catch (bufferUnderflowException: BufferUnderflowException) {
            // Devices listed by the quirk are known to throw here, so only the debug-log setting
            // is queried. On any other device an error with the maker, model and API level is
            // logged.
            if (DeviceQuirks
                    .get(FlashAvailabilityBufferUnderflowQuirk::class.java) != null
            ) {
                String.format(
                    "Device is known to throw an exception while checking flash availability. " + "Flash is not available. " + "[Manufacturer: %s, Model: %s, API Level: %d].",
                    Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT
                )
                androidx.camera.core.Logger.isDebugEnabled("FlashAvailability")
            } else {
                androidx.camera.core.Logger.e(
                    "FlashAvailability",
                    String.format(
                        "Exception thrown while checking for flash availability on device not known to throw exceptions " + "during this check. " + "Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message " + "[Manufacturer: %s, Model: %s, API Level: %d].\n" + "Flash is not available.",
                        Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT
                    ),
                    bufferUnderflowException
                )
            }
            flashAvailable = false
        }
        // A missing key leaves flashAvailable null; it is logged as a warning and the null becomes
        // false on return.
        if (flashAvailable == null) {
            androidx.camera.core.Logger.w(
                "FlashAvailability",
                "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available."
            )
        }
        return flashAvailable ?: false
    }

    /**
     * Only the 26 ASCII capitals count; other upper-case Unicode letters give false.
     */
    fun isUpperAsciiLetter(c: Char): Boolean {
        return c in 'A'..'Z'
    }

    /**
     * Returns true for device types 7 and 8 on any API level, 26 and 27 from API 31, and 30 from
     * API 33. Every other type, or an older API level for those last three, gives false.
     */
    fun needsAudioWorkaround(deviceType: Int): Boolean {
        return when {
            deviceType == 8 || deviceType == 7 -> true
            android.os.Build.VERSION.SDK_INT >= 31 && (deviceType == 26 || deviceType == 27) -> true
            android.os.Build.VERSION.SDK_INT >= 33 && deviceType == 30 -> true
            else -> false
        }
    }

    /**
     * A string with no ASCII capitals is returned as the same instance with no copy made.
     */
    fun toLowerAscii(str: String): String {
        val indexOfAny = str.indexOfFirst { isUpperAsciiLetter(it) }
        if (indexOfAny == -1) return str
        val length = str.length
        val result = CharArray(length)
        for (i in 0 until length) {
            // XOR with 0x20 swaps case only for ASCII letters, so it is applied just to A-Z;
            // "aBc1" becomes "abc1".
            val v = (str[i].code xor 0x20).toChar()
            result[i] = if (isUpperAsciiLetter(str[i])) v else str[i]
        }
        return String(result)
    }

    /**
     * Mirror of toLowerAscii: a string with no a-z is returned unchanged, and otherwise only a-z
     * are flipped, so "aB-c" becomes "AB-C".
     */
    fun toUpperAscii(str: String): String {
        val indexOfAny = str.indexOfFirst { it in 'a'..'z' }
        if (indexOfAny == -1) return str
        val length = str.length
        val result = CharArray(length)
        for (i in 0 until length) {
            val v = (str[i].code xor 0x20).toChar()
            result[i] = if (str[i] in 'a'..'z') v else str[i]
        }
        return String(result)
    }

}
