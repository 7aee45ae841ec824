package app.recorder2

import app.recording.StoragePaths
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import java.io.File

/**
 * The recording's output in the recordings folder (CreateOutputCoroutine). A pending one is written
 * as ".pending-<time>-<videoName>", the name the repair looks for, until PendingRecording2.publish
 * gives it [videoName]; otherwise it is written under [videoName] at once.
 */
fun createOutputTarget(service: RecorderService, kind: Int, attemptNumber: Int, videoName: String, pending: Boolean): PendingRecording2 {
    val dir = File(StoragePaths.getRecordingPath(service))
    check(dir.isDirectory || dir.mkdirs()) { "no recordings folder $dir" }
    val name = if (pending) ".pending-${System.currentTimeMillis()}-$videoName" else videoName
    return PendingRecording2(kind, attemptNumber, File(dir, name).path, null, null, videoName)
}

/**
 * A codec error past the first second of a recording (RecorderErrorHandler): the part recorded so
 * far is kept and the recording starts again on the same consent. [restart] is the error's own
 * flag; a retry always starts again.
 */
@Suppress("UNUSED_PARAMETER")
fun retryAfterCodecError(service: RecorderService, restart: Boolean) = RecorderService.stopRecording(service, true, true)
