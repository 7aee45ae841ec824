/*
 * Checks that the first audio sample arrives after a start. After 3 s in AWAITING_FIRST_SAMPLE it
 * mutes a stale, unstopped, not-ready audio track and reruns the route. It then asks the video
 * encoder for a sync frame and marks ready if the track is ready. Otherwise it waits 3 s more,
 * then marks ready or fails the start.
 */
package app.recorder.pipeline

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderStartException
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import app.video2.VideoEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FirstSampleChecker(private val recorder: RecorderPipeline) {

    suspend fun check() {
        delay(3000L)
        if (recorder.getState().get() != RecorderState.AWAITING_FIRST_SAMPLE) {
            return
        }
        val track: AudioTrackEncoder? = recorder.getAudioTrack()
        // Without an audio track the check ends here, neither marking ready nor failing.
        if (track == null) {
            return
        }
        if (!track.isReady() && recorder.audioSource != AudioSource.MUTE) {
            val stopped: Boolean = synchronized(track.getLock()) {
                track.isStopped()
            }
            if (!stopped && track.isStale()) {
                recorder.switchAudioSource(recorder.audioSource, AudioSource.MUTE, "no_audio_format", true, null)
                withContext(Dispatchers.Main) {
                    AudioRouteCoroutine(recorder)()
                }
            }
        }
        val encoder: VideoEncoder? = recorder.getVideoEncoder()
        if (encoder != null) {
            encoder.requestSyncFrame()
        }
        if (track.isReady()) {
            recorder.markReady()
            return
        }
        delay(3000L)
        if (recorder.getState().get() != RecorderState.AWAITING_FIRST_SAMPLE) {
            return
        }
        // The track is read again because the route switch above may have replaced it.
        val track2: AudioTrackEncoder? = recorder.getAudioTrack()
        if (track2 != null && track2.isReady()) {
            recorder.markReady()
            return
        }
        // The message carries the current track's isFormatKnown, read under its lock, or null when
        // no track exists.
        recorder.fail(RecorderStartException("first_sample", "video_format=" + (recorder.getAudioTrack()?.let { current ->
            synchronized(current.getLock()) {
                current.isFormatKnown()
            }
        }), null))
    }
}
