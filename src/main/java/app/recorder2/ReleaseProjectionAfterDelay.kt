package app.recorder2

import android.media.projection.MediaProjection
import app.recording.ScreenCaptureSession
import app.recorder.pipeline.ActionHolder
import kotlinx.coroutines.delay

/**
 * Releases the capture session for [projection]; when a [recorder] is given, waits 5 seconds first.
 */
internal suspend fun releaseProjectionAfterDelay(
    recorder: ActionHolder?,
    callback: ScreenCaptureSession?,
    projection: MediaProjection?
) {
    // Without a recorder, release happens at once. Release errors and a null callback are ignored.
    if (recorder != null) {
        delay(5000)
    }
    runCatching { callback?.release(projection, keepCallback = false) }
}
