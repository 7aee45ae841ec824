package app.dispatch

import android.view.View
import app.evvenia.AudioCutter
import app.evvenia.MergeUiUpdateTask
import app.screen.compress.CompressDialogHolder
import app.util5.VideoFileHelper
import com.antonkarpenko.ffmpegkit.FFmpegSession
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback
import com.antonkarpenko.ffmpegkit.ReturnCode
import io.reactivex.ObservableEmitter

/**
 * The end of an FFmpeg run; [kind] picks the job. Kind 17 (AudioCutter's cut of the editor's
 * music; first the cutter, second the cut file, third the source): a cut file is played as the
 * editor's music, a failed cut only takes the loading overlay away. Kind 0 (CompressVideoCommand;
 * first the stream of the compress screen): the result goes to the stream as COMPRESS_SUCCESS,
 * COMPRESS_CANCEL or COMPRESS_FAIL.
 */
class CompressSuccessCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : FFmpegSessionCompleteCallback {

    constructor(controller: CompressDialogHolder, emitter: ObservableEmitter<String>, files: VideoFileHelper, outputPath: String) :
        this(0, emitter, files, outputPath)

    override fun apply(session: FFmpegSession) {
        val returnCode = session.returnCode
        when (kind) {
            17 -> {
                val activity = (first as AudioCutter).activity
                val cutPath = second as String
                if (ReturnCode.isSuccess(returnCode)) {
                    activity.runOnUiThread(MergeUiUpdateTask(activity, cutPath, 0))
                } else {
                    activity.runOnUiThread { activity.binding.loadingLayout.visibility = View.GONE }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val emitter = first as ObservableEmitter<String>
                emitter.onNext(
                    when {
                        ReturnCode.isSuccess(returnCode) -> "COMPRESS_SUCCESS"
                        ReturnCode.isCancel(returnCode) -> "COMPRESS_CANCEL"
                        else -> "COMPRESS_FAIL"
                    }
                )
            }
        }
    }
}
