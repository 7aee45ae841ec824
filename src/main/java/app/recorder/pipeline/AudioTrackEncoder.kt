package app.recorder.pipeline

import android.os.SystemClock
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource

/**
 * The engine's audio track as the watchdogs read it: the source its pipeline thread reads into the
 * AacEncoder, whether the encoder's format is known (the track is in the muxer), when it last took
 * samples, and whether its sources have been stopped.
 */
class AudioTrackEncoder(@Volatile private var source: AudioSource) {
    private val lock = Any()
    @Volatile private var formatKnown = false
    @Volatile private var stopped = false
    @Volatile var lastInputAt: Long = SystemClock.elapsedRealtime()

    fun getLock(): Any = lock
    fun getSource(): AudioSource = source
    fun isFormatKnown(): Boolean = formatKnown
    fun isStopped(): Boolean = stopped

    /** Ready once the encoder's format is known: its track is in the muxer. */
    fun isReady(): Boolean = formatKnown

    /** No samples for 5 s. */
    fun isStale(): Boolean = SystemClock.elapsedRealtime() - lastInputAt >= 5000L

    fun onFormatKnown() { formatKnown = true }

    fun switchTo(newSource: AudioSource) = synchronized(lock) { source = newSource }

    fun stop() = synchronized(lock) { stopped = true }
}
