package app.recorder2

import app.recording.StoragePaths
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import java.io.File
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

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

/**
 * The save jobs of a stopped recording (RecordingResultCallback): the pending output is published
 * under its name (ResolverTask), then the media scanner gets the file, and once it has it the screens
 * listing recordings reload. [hasError] is the engine's: the caller picks its message with it.
 */
fun startSaveJobs(service: RecorderService, pfd: android.os.ParcelFileDescriptor?, uri: android.net.Uri?, fileName: String, label: String, startId: Int, hasError: Boolean) {
    service.pendingOutput?.let { publishPendingRecording(it, service.contentResolver) }
    service.pendingOutput = null
    if (!File(label).exists()) return
    android.media.MediaScannerConnection.scanFile(service, arrayOf(label), arrayOf("video/mp4")) { _, _ ->
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(events.NewVideoRecordEvent())
    }
}

/**
 * Publishes the saved recording [label] with the engine's duration: PublishOutputCoroutine's result
 * waits in RecordingCache for the save screen and the repair check, and PublishFlowCoroutine then
 * sets the notification idle.
 */
fun publishRecording(service: RecorderService, pfd: android.os.ParcelFileDescriptor?, uri: android.net.Uri?, label: String, startId: Int, durationSec: Long) {
    val name = File(label).name
    val published = kotlinx.coroutines.CompletableDeferred<MediaResult?>()
    RecordingCache.put(name, published)
    val app = service.application as com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
    service.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
        published.complete(runCatching { PublishOutputCoroutine(durationSec * 1000, app, uri, label, pfd).run() }.getOrNull())
    }
    service.lifecycleScope.launch { PublishFlowCoroutine(service, startId, published, name).run() }
}
