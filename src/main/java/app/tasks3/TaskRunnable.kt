package app.tasks3

import app.extensions.showView
import app.extensions.hideView
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.widget.Toast

import androidx.camera.core.MultiKindCallback

import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.compress_video.CompressVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.dialog.PaywallSale2Activity

import app.analytics.CallbackAdapter
import app.dispatch.CompressSuccessCallback
import app.media2.ComboCallback
import app.evvenia.AudioCutter
import coroutine.closeable.CoroutineBuilders
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import app.ui.binding.LottieStatusBinding
import app.wrapper.TaggedHolder


// Runs one of several deferred jobs; taskId selects the job and the four values are its inputs.
class TaskRunnable(
    val taskId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Runnable {

    /**
     * Each branch casts first to fourth to the types its job expects. An argument set that does
     * not match taskId fails with ClassCastException at the cast, before any work starts.
     * The kinds nothing constructs are in TaskRunnableUnusedRoles.kt.
     */
    override fun run() {
        when (taskId) {
            4 -> {
                val cutter = first as AudioCutter
                val cutArgs = second as ArrayList<String>
                val outPath = third as String
                val at = fourth as String
                // The arguments are joined with single spaces into one command string, so an
                // argument that contains a space is split unless it is quoted.
                FFmpegKit.executeAsync(
                    cutArgs.joinToString(" "),
                    CompressSuccessCallback(17, cutter, outPath, at),
                    ComboCallback(19),
                    CallbackAdapter(20)
                )
            }
        }
    }
}
