/*
 * Polls the recorder's audio track every 10 ms and returns once the track is gone, muted or
 * stopped, or the recorder is stopping.
 */
package app.recorder.pipeline

import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import kotlinx.coroutines.delay

class MicPollLoop(private val recorder: RecorderPipeline) {

    suspend fun poll() {
        while (true) {
            // The track is fetched anew on each pass, so a replaced track is followed.
            val track: AudioTrackEncoder? = recorder.getAudioTrack()
            if (track == null) {
                return
            }
            val stopped: Boolean = synchronized(track.getLock()) {
                track.getSource() == AudioSource.MUTE || track.isStopped()
            }
            if (stopped || recorder.isStopping()) {
                break
            }
            delay(10L)
        }
    }
}
