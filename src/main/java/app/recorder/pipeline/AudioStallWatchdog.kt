/*
 * Watches a running recording for audio that has stopped arriving and tries to recover it. Once a
 * second it compares the newest audio or mic-open time with the clock. After 5 s of silence it
 * first kicks a mic read that has been blocked for 5 s by handing the mic's stop to a daemon
 * timeout thread, at most twice. When no kick applies and the audio track is stopped or stale, it
 * reports the stall once, switches to MUTE, reruns the audio route on the main thread and ends.
 */
package app.recorder.pipeline

import android.media.AudioRecord
import android.os.SystemClock
import app.audiocapture.ClockResetTask
import app.audiocapture.KickResult
import app.audiocapture.PendingOpen
import app.audiocapture.PendingTokenRegistry
import app.audiocapture.TimeoutTask
import app.enhance.AppLambdaHandler
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class AudioStallWatchdog(private val recorder: RecorderPipeline) {

    suspend fun watch(scope: CoroutineScope) {
        var kicks: Int = 0

        if (!scope.isActive) {
            return
        }
        // The first check comes 1 s after start, and each pass exits as soon as recording stops,
        // the source is MUTE or the record job is gone.
        delay(1000L)
        while (true) {
            if (!recorder.isRecording()) {
                return
            }
            if (recorder.audioSource == AudioSource.MUTE) {
                return
            }
            val job: Job? = recorder.getRecordJob()
            if (job == null || !job.isActive) {
                return
            }
            val now: MicRecorder? = recorder.getAudioRecorder()
            // A recent mic reopen counts as audio. For example, lastAudioTime 10000 and last open
            // 12000 give 12000, so a stall is seen from 17000 on.
            val lastAudio: Long = maxOf(recorder.lastAudioTime, (if (now != null) now.getLastOpenTime() else 0L))
            if (SystemClock.elapsedRealtime() - lastAudio >= 5000L) {
                val mode: String = recorder.audioSource.name
                var kick: KickResult? = null
                // After two kicks, or without a mic recorder, kick stays null and the track check
                // below decides.
                if (kicks < 2 && now != null) {
                    kick = if (!now.isRunning()) {
                        KickResult.NO_MIC
                    } else {
                        var pending: PendingOpen? = null
                        // Non-null when the mic read cannot or need not be kicked
                        val result: KickResult? = synchronized(now.getLock()) {
                            val rec: AudioRecord? = now.getMicRecord()
                            if (rec == null) {
                                return@synchronized KickResult.NO_MIC
                            }
                            // A pending open already bound to this AudioRecord means an earlier
                            // kick has not cleared, so no second one is queued.
                            if (now.getPendingOpen()?.value === rec) {
                                return@synchronized KickResult.KICK_FAILED
                            }
                            val readAt: Long = now.getReadStartedAt()
                            if (readAt == 0L) {
                                return@synchronized KickResult.NOT_IN_READ
                            }
                            // readAt is when the current read began; a read shorter than 5 s is
                            // left alone and looked at again next second.
                            if (SystemClock.elapsedRealtime() - readAt < 5000L) {
                                return@synchronized KickResult.BLOCKED_SHORT
                            }
                            val token: Long = PendingTokenRegistry.issueToken()
                            val createdPending: PendingOpen = PendingOpen(rec, now::stopRecord, AppLambdaHandler(13), ClockResetTask(token))
                            // The pending open is stored while the lock is held so later checks on
                            // this record see it; its thread starts only after the lock is
                            // released.
                            now.setPendingOpen(createdPending)
                            pending = createdPending
                            null
                        }
                        val started: PendingOpen? = pending
                        if (result != null) {
                            result
                        } else {
                            // compareAndSet lets only one caller start the timeout thread for this
                            // pending open, and a daemon thread does not keep the process alive.
                            if (started != null && started.started.compareAndSet(false, true)) {
                                started.threadName = "G1RecMicKick"
                                val thread: Thread = Thread(TimeoutTask(started, 0), "G1RecMicKick")
                                thread.setDaemon(true)
                                thread.start()
                            }
                            KickResult.KICKED
                        }
                    }
                }
                when (kick) {
                    KickResult.KICKED -> {
                        kicks = kicks + 1
                        // Resetting lastAudioTime gives the kicked read a fresh 5 s before the
                        // next check; only the first kick is logged.
                        recorder.lastAudioTime = SystemClock.elapsedRealtime()
                        if (kicks == 1) {
                            recorder.logEvent("Audio stalled in mic read (mode=" + mode + "), kicked")
                        }
                    }
                    KickResult.BLOCKED_SHORT -> Unit
                    else -> {
                        // Reached with NO_MIC, KICK_FAILED, NOT_IN_READ or a null kick.
                        val track: AudioTrackEncoder? = recorder.getAudioTrack()
                        val stopped: Boolean = if (track == null) false else {
                            synchronized(track.getLock()) {
                                track.isStopped()
                            }
                        }
                        val currentTrack: AudioTrackEncoder? = recorder.getAudioTrack()
                        if (stopped || (currentTrack != null && currentTrack.isStale())) {
                            // Only the caller that flips stallReported reports and switches; any
                            // later one just stops watching.
                            if (!recorder.stallReported.compareAndSet(false, true)) {
                                return
                            }
                            recorder.logEvent("Audio stalled (mode=" + mode + " at=%s), track=" + stopped)
                            recorder.switchAudioSource(recorder.audioSource, AudioSource.MUTE, "audio_dead", true, null)
                            withContext(Dispatchers.Main) {
                                AudioRouteCoroutine(recorder)()
                            }
                            return
                        }
                        // A live track means the silence is tolerated: the timer restarts, so the
                        // next stall check comes 5 s later.
                        recorder.lastAudioTime = SystemClock.elapsedRealtime()
                    }
                }
            }
            if (!scope.isActive) {
                return
            }
            delay(1000L)
        }
    }
}
