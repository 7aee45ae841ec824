package app.dispatch

import app.screen.compress.CompressDialogHolder
import app.util5.VideoFileHelper
import com.antonkarpenko.ffmpegkit.FFmpegSession
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback
import com.antonkarpenko.ffmpegkit.ReturnCode
import io.reactivex.ObservableEmitter

/**
 * End of an FFmpeg compress pass: tells the compress screen's status observer "COMPRESS_SUCCESS",
 * "COMPRESS_CANCEL" or "COMPRESS_FAIL" for the file at outputPath.
 */
class CompressSuccessCallback(
    val controller: CompressDialogHolder,
    val emitter: ObservableEmitter<String>,
    val callback: VideoFileHelper,
    val outputPath: String
) : FFmpegSessionCompleteCallback {

    override fun apply(session: FFmpegSession) {
        emitter.onNext(status(session.returnCode))
    }

    companion object {
        fun status(returnCode: ReturnCode?): String = when {
            ReturnCode.isSuccess(returnCode) -> "COMPRESS_SUCCESS"
            ReturnCode.isCancel(returnCode) -> "COMPRESS_CANCEL"
            else -> "COMPRESS_FAIL"
        }
    }
}
