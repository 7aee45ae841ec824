/*
 * Captures mono 16-bit 44100 Hz PCM from the microphone, from playback audio captured through a
 * MediaProjection, or from a mix of both, and hands it out through read(), which dispatches on
 * source. In MIX mode, mic reads are queued in micDelayLine slots with timestamps. Each slot is
 * then mixed with internal audio pulled from syncBuffer at the matching time, so the two tracks
 * line up; readSynced serves internal-only output from the same buffer. Dead or failing
 * AudioRecords are released and reopened under a throttled retry budget, and the first stall of
 * each kind is reported to Crashlytics. A mic record claimed by pendingOpen is handed to its
 * waiter instead of being released, and stop() ends reading and runs only once.
 */
package app.audiocapture

import android.annotation.SuppressLint
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.AudioTimestamp
import android.media.MediaRecorder
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.NoiseSuppressor
import android.media.projection.MediaProjection
import android.os.Build
import android.os.SystemClock
import app.delay.DelayLine
import app.mixing.DelayState
import app.recorder2.AudioDelayFlag
import app.resolution.DeferredAction
import app.streams.toDelayedStream
import app.tasks.SourceState
import app.tracking.CounterState
import app.tracking.FrameThrottle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.withLock

@Suppress("DEPRECATION")
class AudioRecorder {

    /**
     * The release methods swap both records to null under lock, so readers copy them into a local
     * before use.
     */
    @Volatile var micRecord: AudioRecord? = null
    @Volatile var internalRecord: AudioRecord? = null
    /**
     * Kept as the largest buffer size seen, since each successful reopen raises it to the opened
     * size. It sizes the next open's buffer (times two, at least 44100 bytes) and feeds
     * bufferLatency.
     */
    var bufferSizeFrames = 0
    @Volatile var running = false

    var mediaProjection: MediaProjection? = null

    /**
     * Echo canceler and noise suppressor for the mic session; released together with the mic or
     * moved into a hand-over.
     */
    var effects: AudioEffectsController? = null
    var syncBuffer: SyncBuffer? = null
    var readThread: Thread? = null

    /**
     * Ring of mic slots queued in MIX until matching internal audio is available; head and count
     * index into slots, sizes and timestamps.
     */
    var micDelayLine: DelayLine? = null
    /**
     * lastEndUs is the end time in µs of audio already emitted, and bytesRead holds the result of
     * the latest readDelayed or readSynced.
     */
    var delayState: DelayState? = null
    /**
     * micScratch receives internal audio for mixing, and scratchBuffer's size caps readSynced's
     * chunk length.
     */
    var micScratch: ByteArray? = null
    var scratchBuffer: ByteArray? = null

    /**
     * When set, an empty syncBuffer counts as the end of internal audio. readSynced then returns
     * ERROR_DEAD_OBJECT, and MIX falls back to MICROPHONE once every queued mic slot has drained.
     */
    @Volatile var syncWait = false

    /**
     * Counts consecutive negative read results and is reset by any positive read. Reaching 20, or
     * any ERROR_DEAD_OBJECT, releases and reopens that record.
     */
    var micErrorCount = 0
    var internalErrorCount = 0

    /**
     * Reopen attempts and the time of the last one. A count returns to zero only on a successful
     * read at least 10 s after that last attempt.
     */
    var micRetryCount = 0
    var micLastRetry = 0L
    var internalRetryCount = 0
    var internalLastRetry = 0L

    var timestampTracker: TimestampEstimator? = null
    var lastSilent = false

    @Volatile var source: AudioSource = AudioSource.MUTE

    /**
     * Timestamp of the latest successful mic read; MIX stores it with its slot, MICROPHONE
     * publishes it directly.
     */
    var frameTimestamp = -1L
    val timestamp = AudioTimestamp()
    /**
     * Records which record last fed the tracker. Setting it to NONE after a reopen makes the next
     * readTimestamp call reset the tracker.
     */
    var captureSource = CaptureSource.NONE
    /**
     * -1 means unknown; a Long.MIN_VALUE input leaves this unchanged and sets lastSilent instead.
     */
    var lastTimestamp = -1L
    /**
     * Updated from the recording callback's isClientSilenced and reset to not silenced on detach;
     * internalSilence is driven by sample levels in trackSilence.
     */
    val micSilence = FrameThrottle().apply { silentSince = -1L }
    val internalSilence = FrameThrottle().apply {
        silentSince = -1L
        lastUpdate = -1L
    }

    @Volatile var stateName = "idle"
    val stopped = AtomicBoolean(false)
    var lastSessionId = -1

    /**
     * Guards swapping micRecord and internalRecord to null together with the pendingOpen hand-over
     * check, so both see a consistent pair.
     */
    val lock = Any()
    val released = AtomicBoolean(false)
    var sessionCallback: RecordingConfigListener? = null

    /**
     * After a reopen or hand-over, switchPending is armed. The first later read with a positive
     * result turns it into frameAfterSwitch, which read() clears at the start of the next call, so
     * it holds for exactly one result.
     */
    var frameAfterSwitch = false
    var switchPending = false
    @Volatile var sourceState: SourceState? = null

    @Volatile var readStartedAt = 0L

    /**
     * When its value is the current mic record, reads skip that record, and the hand-over to the
     * waiting opener happens through finishPendingOpen.
     */
    @Volatile var pendingOpen: PendingOpen? = null
    @Volatile var internalPending = false
    @Volatile var lastOpenTime = 0L
    @Volatile var retryPending = false

    /**
     * Deferred openers whose current state snapshot() exports as delayed streams.
     */
    @Volatile var micStream: DeferredOpener? = null
    @Volatile var internalStream: DeferredOpener? = null

    @Volatile var outputFilter: DelayedStream? = null

    /**
     * Types already reported by reportStall; each type string reaches Crashlytics only on its
     * first entry here.
     */
    val reportedErrors = HashSet<String>()

    /**
     * Clearing running makes every later read() return ERROR before touching a record. The stops
     * are wrapped separately, so a failure on one record still stops the other.
     */
    fun stopAll() {
        running = false
        runCatching {
            // A record still handed over to a pending open is stopped by its owner.
            micRecord?.takeIf { it != pendingOpen?.value }?.stop()
        }
        runCatching {
            internalRecord?.stop()
        }
        syncBuffer?.clear()
    }

    /**
     * Marks this recorder stopped and returns a MUTE result carrying each opener's current state
     * as a delayed stream, plus the current stateName.
     */
    internal fun snapshot(): OpenResult {
        stopped.set(true)
        return OpenResult(
            AudioSource.MUTE,
            micStream?.currentState()?.toDelayedStream(),
            internalStream?.currentState()?.toDelayedStream(),
            stateName
        )
    }

    /**
     * Only a new audio session id registers a fresh recording callback, so repeated calls on the
     * same record do nothing. The direct executor runs the callback on the thread that delivers
     * it, and the current isClientSilenced value seeds micSilence at once. A registration failure
     * is swallowed and leaves sessionCallback unchanged.
     */
    fun attachSessionEffects() {
        micRecord?.let { record ->
            val session = record.audioSessionId
            if (session != lastSessionId) {
                lastSessionId = session
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val callback = RecordingConfigListener(this, record.audioSessionId)
                    runCatching {
                        record.registerAudioRecordingCallback(Executor { it.run() }, callback)
                        sessionCallback = callback
                        record.activeRecordingConfiguration?.let {
                            micSilence.update(SystemClock.elapsedRealtime(), it.isClientSilenced)
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the callback away from this recorder and returns it for the caller to unregister.
     * Under the micSilence lock it is marked inactive on Q and above, and the mic is recorded as
     * not silenced.
     */
    fun detachCallback(): AudioManager.AudioRecordingCallback? {
        val callback = sessionCallback
        sessionCallback = null
        synchronized(micSilence) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                callback?.active = false
            }
            micSilence.update(SystemClock.elapsedRealtime(), false)
        }
        return callback
    }

    /**
     * Fills output for the active source and returns the byte count, 0 when nothing is ready yet,
     * or a negative AudioRecord error. requestedFrames is passed to AudioRecord.read as a byte
     * size and is compared against byte arrays throughout, so all counts here are bytes.
     */
    fun read(requestedFrames: Int, output: ByteArray): Int {
        if (!running) return AudioRecord.ERROR
        frameAfterSwitch = false
        val result = when (source) {
            AudioSource.MICROPHONE -> {
                val delay = micDelayLine
                // Slots still queued from MIX are drained first, so mic audio recorded before a
                // switch is neither lost nor reordered.
                if (delay != null && delay.count != 0) {
                    readDelayed(output, true)
                } else {
                    val frames = readMic(requestedFrames, output)
                    if (frames > 0) updateLastTimestamp(frameTimestamp)
                    frames
                }
            }

            AudioSource.INTERNAL -> {
                // With a capture thread, internal audio arrives through syncBuffer; otherwise this
                // call reads internalRecord directly.
                if (readThread != null) {
                    val delay = micDelayLine
                    if (delay != null && delay.count != 0) {
                        readDelayed(output, true)
                    } else {
                        readSynced(output, requestedFrames, 1.0f)
                    }
                } else {
                    val record = internalRecord
                    if (record == null) {
                        // The record is gone, so a throttled reopen is tried, and this call
                        // reports 0 bytes.
                        retryInternalOpen(true)
                    } else {
                        val frames = record.read(output, 0, requestedFrames)
                        when {
                            frames > 0 -> {
                                internalErrorCount = 0
                                retryPending = false
                                if (internalRetryCount > 0) {
                                    // The retry budget is reset only once reads have worked for 10
                                    // s past the last reopen. A record that dies again quickly
                                    // therefore keeps counting toward MAX_RETRY_COUNT.
                                    if (SystemClock.elapsedRealtime() - internalLastRetry >= 10_000L) {
                                        internalRetryCount = 0
                                    }
                                }
                                trackSilence(frames, output)
                                updateLastTimestamp(readTimestamp(record, CaptureSource.INTERNAL, frames))
                                frames
                            }

                            else -> {
                                // Example: 19 consecutive ERROR results go back to the caller as
                                // they are. The 20th, or the first ERROR_DEAD_OBJECT, reports the
                                // stall, reopens the record and returns 0.
                                if (frames < 0) internalErrorCount++
                                if (running && frames < 0 && (
                                        frames == AudioRecord.ERROR_DEAD_OBJECT || internalErrorCount >= 20)
                                ) {
                                    internalErrorCount = 0
                                    reportStall(frames, "internal")
                                    releaseInternal()
                                    retryInternalOpen(true)
                                } else {
                                    frames
                                }
                            }
                        }
                    }
                }
            }

            AudioSource.MIX -> {
                val delay = micDelayLine
                if (delay == null) {
                    AudioRecord.ERROR_INVALID_OPERATION
                } else {
                    // A ready mixed slot is returned before any more mic audio is read, so the mic
                    // never runs further ahead than the ring allows.
                    var outputFrames = readDelayed(output, false)
                    if (outputFrames > 0) {
                        outputFrames
                    } else if (delay.count == delay.slots.size) {
                        readDelayed(output, true)
                    } else {
                        if (delay.count == delay.slots.size) {
                            throw IllegalStateException("MicDelayLine đầy")
                        }
                        // The mic is read straight into the next free slot, capped at that slot's
                        // size.
                        val slot = delay.slots[(delay.head + delay.count) % delay.slots.size]
                        val micRead = readMic(minOf(requestedFrames, slot.size), slot)
                        when {
                            micRead <= 0 -> {
                                when {
                                    // With no new mic data, a queued slot is flushed without
                                    // waiting. Otherwise output falls back to internal-only audio:
                                    // at full gain once the mic is dead (after leaving MIX), and
                                    // at SILENCE_REDUCTION (0.4) for other errors or an empty
                                    // read.
                                    delay.count != 0 -> readDelayed(output, true)
                                    micRead < 0 -> when (micRead) {
                                        AudioRecord.ERROR_DEAD_OBJECT -> {
                                            switchSource(AudioSource.INTERNAL)
                                            readSynced(output, requestedFrames, 1.0f)
                                        }
                                        else -> readSynced(output, requestedFrames, SILENCE_REDUCTION)
                                    }
                                    // Internal audio has ended and nothing is queued, so 0 is
                                    // reported rather than ERROR_DEAD_OBJECT.
                                    syncWait && syncBuffer?.available() == 0 -> 0
                                    else -> readSynced(output, requestedFrames, SILENCE_REDUCTION)
                                }
                            }
                            else -> {
                                val timestamp = frameTimestamp
                                if (delay.count != delay.slots.size) {
                                    val slotIndex = (delay.head + delay.count) % delay.slots.size
                                    // The stored size is capped at MAX_LEAD_BYTES (4096), so at
                                    // most 2048 frames of a slot are mixed.
                                    delay.sizes[slotIndex] = micRead.coerceIn(0, MAX_LEAD_BYTES)
                                    delay.timestamps[slotIndex] = timestamp
                                    delay.count++
                                } else {
                                    throw IllegalStateException("MicDelayLine đầy")
                                }
                                val buffer = syncBuffer
                                val headTime = delay.timestamps[delay.head]
                                // Gives internal capture up to PULL_TIMEOUT_MS to reach the end of
                                // the head slot. Example: a 4096-byte head slot is 2048 frames,
                                // and 2048 * 1000000 / 44100 = 46439 µs, so the wait targets
                                // headTime + 46439.
                                if (headTime >= 0 && !syncWait && buffer != null &&
                                    buffer.endTimeUs() != -1L
                                ) {
                                    val targetUs = headTime +
                                        (delay.sizes[delay.head] / BYTES_PER_FRAME) * US_PER_SECOND /
                                        SAMPLE_RATE
                                    buffer.awaitUntil(targetUs, PULL_TIMEOUT_MS)
                                }
                                outputFrames = readDelayed(output, false)
                                // Internal audio has ended and every mic slot is drained, so MIX
                                // continues as plain microphone.
                                if (syncWait && delay.count == 0 && (buffer == null || buffer.available() == 0)) {
                                    switchSource(AudioSource.MICROPHONE)
                                }
                                outputFrames
                            }
                        }
                    }
                }
            }

            AudioSource.MUTE -> AudioRecord.ERROR
        }
        if (result > 0 && switchPending) {
            switchPending = false
            frameAfterSwitch = true
        }
        return result
    }

    /**
     * Acts only when leaving MIX while running; any other call is ignored. sourceState records the
     * new source and whether a mic hand-over caused the switch (internalPending). Going to
     * MICROPHONE drops buffered internal audio, and going to INTERNAL releases the mic.
     */
    fun switchSource(next: AudioSource) {
        if (!running || source != AudioSource.MIX) return
        source = next
        val cached = next == AudioSource.INTERNAL && internalPending
        sourceState = SourceState(cached, next)
        when (next) {
            AudioSource.MICROPHONE -> syncBuffer?.clear()
            AudioSource.INTERNAL -> {
                releaseMic()
                return
            }
            else -> Unit
        }
    }

    /**
     * Serves internal-only audio from syncBuffer, continuing from where the previous chunk ended
     * so no span is emitted twice. It returns the bytes written, or 0 when the buffer cannot cover
     * the span yet. reduce scales the samples, and 1.0 leaves them untouched. ERROR_DEAD_OBJECT
     * comes back when a pipeline piece is missing or, with syncWait set, when the buffer is empty.
     */
    fun readSynced(output: ByteArray, requestedFrames: Int, reduce: Float): Int {
        val sync = syncBuffer ?: return AudioRecord.ERROR_DEAD_OBJECT
        val delay = delayState ?: return AudioRecord.ERROR_DEAD_OBJECT
        val scratch = scratchBuffer ?: return AudioRecord.ERROR_DEAD_OBJECT
        if (syncWait && sync.available() == 0) return AudioRecord.ERROR_DEAD_OBJECT
        if (sync.available() == 0) {
            // Give the capture thread a short time to deliver the first frames.
            sync.lock.withLock {
                var remaining = TimeUnit.MILLISECONDS.toNanos(WAIT_FOR_DATA_MS)
                while (!sync.closed && sync.queuedFrames == 0 && remaining > 0L) {
                    remaining = sync.condition.awaitNanos(remaining)
                }
            }
        }
        // Time in µs of the oldest queued frame, derived from sync.readFrames at 44100 Hz plus
        // sync.baseTimeUs; -1 when nothing is queued.
        val oldest = sync.lock.withLock {
            if (sync.queuedFrames == 0) {
                -1L
            } else {
                sync.readFrames * US_PER_SECOND / SAMPLE_RATE + sync.baseTimeUs
            }
        }
        if (oldest == -1L) {
            return if (syncWait) AudioRecord.ERROR_DEAD_OBJECT else 0
        }
        val frames = minOf(requestedFrames, scratch.size)
        val lastEnd = delay.lastEndUs
        // Example: lastEndUs 1000000 and oldest 990000 give start 1000000. A 4410-byte request is
        // 2205 frames, or 50000 µs, so the wait targets 1050000 for at most REFILL_TIMEOUT_MS.
        val start = if (lastEnd != -1L) maxOf(lastEnd, oldest) else oldest
        sync.awaitUntil(frames / BYTES_PER_FRAME * US_PER_SECOND / SAMPLE_RATE + start, REFILL_TIMEOUT_MS)
        val now = System.nanoTime() / NS_PER_US
        delay.bytesRead = 0
        // Recomputed because the queue may have changed during the wait.
        var ts = sync.lock.withLock {
            if (sync.queuedFrames == 0) {
                -1L
            } else {
                sync.readFrames * US_PER_SECOND / SAMPLE_RATE + sync.baseTimeUs
            }
        }
        if (ts == -1L) {
            ts = NO_TIMESTAMP
        } else {
            val previousEnd = delay.lastEndUs
            if (previousEnd != -1L) {
                ts = maxOf(previousEnd, ts)
            }
            val end = frames / BYTES_PER_FRAME * US_PER_SECOND / SAMPLE_RATE + ts
            // The chunk is skipped in two cases: the buffer ends more than 25 µs short of the span
            // while the span ends at most 200 ms before now, or readAt delivers nothing. Either
            // way lastEndUs stays where it was and 0 is returned.
            if (sync.endTimeUs() < end - STARVE_SLOP_US && now - end <= BUFFER_HORIZON_US ||
                sync.readAt(frames, ts, output) == 0
            ) {
                ts = NO_TIMESTAMP
            } else {
                // Scaling runs through mixPcm16 with a zeroed first input, so each sample becomes
                // sample * reduce; for example, 1000 at 0.4 gives 400.
                if (reduce != 1.0f) {
                    scratch.fill(0, 0, frames)
                    mixPcm16(output, scratch, output, frames, 0f, reduce)
                }
                delay.lastEndUs = end
                delay.bytesRead = frames
            }
        }
        if (ts != NO_TIMESTAMP) {
            updateLastTimestamp(ts)
            return delay.bytesRead
        }
        if (syncWait && sync.available() == 0) return AudioRecord.ERROR_DEAD_OBJECT
        return 0
    }

    /**
     * Emits the head slot of micDelayLine mixed with internal audio from syncBuffer at the slot's
     * timestamp, and returns its byte count, or 0 when nothing is emitted. With force the slot is
     * mixed even if internal audio has not reached its end, and without syncBuffer the mic is
     * mixed against silence. At most one slot is consumed per call.
     */
    fun readDelayed(output: ByteArray, force: Boolean): Int {
        val delay = micDelayLine ?: return 0
        val state = delayState ?: return 0
        val scratch = micScratch ?: return 0
        val sync = syncBuffer
        val now = System.nanoTime() / NS_PER_US
        val waiting = syncWait
        state.bytesRead = 0
        val timestamp = when {
            delay.count == 0 -> NO_TIMESTAMP
            else -> {
                val size = delay.sizes[delay.head]
                var head = delay.timestamps[delay.head]
                if (head == Long.MIN_VALUE || head < 0) {
                    // Slots without a usable timestamp are passed through unmixed.
                    System.arraycopy(delay.slots[delay.head], 0, output, 0, size)
                    // The negative timestamp is still published below: Long.MIN_VALUE marks
                    // silence, and other negatives clear lastTimestamp to -1.
                    delay.pop()
                    state.bytesRead = size
                } else if (state.lastEndUs != -1L && head < state.lastEndUs - MIC_SLOT_EXPIRY_US) {
                    delay.pop()
                    head = NO_TIMESTAMP
                } else {
                    // shifted is the slot's end time; for example, a 4096-byte slot at head
                    // 2000000 ends at 2046439.
                    val shifted = head + size / BYTES_PER_FRAME * US_PER_SECOND / SAMPLE_RATE
                    val buffered = sync?.endTimeUs() ?: -1L
                    if (sync != null && !waiting && !force && buffered != -1L &&
                        buffered < shifted - STARVE_SLOP_US && now - shifted <= BUFFER_HORIZON_US
                    ) {
                        // Internal audio has not caught up yet; keep the slot for later.
                        head = NO_TIMESTAMP
                    } else {
                        if (sync != null) {
                            sync.readAt(size, head, scratch)
                        } else {
                            scratch.fill(0, 0, size)
                        }
                        // Each sample becomes mic * MIC_KEEP + internal * MIC_FADE, clipped. Mic
                        // 1000 with internal 2000 gives 1600 + 800 = 2400, while mic 25000 alone
                        // would give 40000 and clip to 32767.
                        mixPcm16(
                            output, delay.slots[delay.head], scratch,
                            size, MIC_KEEP, MIC_FADE
                        )
                        delay.pop()
                        // Advancing lastEndUs to the slot's end lets readSynced and the expiry
                        // check continue from here.
                        state.lastEndUs = shifted
                        state.bytesRead = size
                    }
                }
                head
            }
        }
        if (timestamp == NO_TIMESTAMP) return 0
        updateLastTimestamp(timestamp)
        return state.bytesRead
    }

    /**
     * Long.MIN_VALUE marks a silent chunk and keeps the previous timestamp. Other negatives clear
     * it to -1, and non-negative values become lastTimestamp.
     */
    fun updateLastTimestamp(value: Long) {
        lastSilent = value == Long.MIN_VALUE
        if (lastSilent) return
        lastTimestamp = if (value < 0) -1 else value
    }

    /**
     * Reads mic bytes into output and returns the count, 0 or an error code; with no record it
     * attempts a throttled reopen instead. readStartedAt is non-zero only while a read is blocked
     * inside AudioRecord.read.
     */
    fun readMic(requestedFrames: Int, output: ByteArray): Int {
        val record = micRecord ?: return retryMicOpen()
        readStartedAt = SystemClock.elapsedRealtime()
        val frames = try {
            // A record claimed by pendingOpen is not read again; it is handed over below.
            if (pendingOpen?.value != record) record.read(output, 0, requestedFrames) else 0
        } finally {
            readStartedAt = 0L
        }
        val pending = pendingOpen
        // During a hand-over, the record is detached from this recorder under lock and given to
        // the waiting opener, and reading continues without a mic. In MIX this switches to
        // internal audio and returns ERROR_DEAD_OBJECT to the caller; in other modes a new mic is
        // opened.
        if (pending != null && pending.value == record) {
            synchronized(lock) {
                if (micRecord == record) micRecord = null
                pendingOpen = null
            }
            micErrorCount = 0
            finishPendingOpen(pending, record)
            if (source == AudioSource.MIX) {
                internalPending = true
                switchPending = true
                switchSource(AudioSource.INTERNAL)
                return AudioRecord.ERROR_DEAD_OBJECT
            }
            return retryMicOpen()
        }
        if (frames > 0) {
            micErrorCount = 0
            retryPending = false
            if (micRetryCount > 0 && SystemClock.elapsedRealtime() - micLastRetry >= 10_000L) {
                micRetryCount = 0
            }
            // Stored rather than published, so MIX can attach it to the slot the bytes were read
            // into.
            frameTimestamp = readTimestamp(record, CaptureSource.MIC, frames)
            return frames
        }
        if (frames < 0) micErrorCount++
        if (running && frames < 0 && (frames == AudioRecord.ERROR_DEAD_OBJECT || micErrorCount >= 20)) {
            micErrorCount = 0
            reportStall(frames, "mic")
            releaseMic()
            return retryMicOpen()
        }
        return frames
    }

    /**
     * Moves the mic record, its effects and its recording callback into a DeferredAction on the
     * pending open, so this recorder no longer releases them, then counts down the latch for the
     * waiter. If the waiter has already abandoned the open, a daemon thread running TimeoutTask is
     * started, and the compareAndSet lets only one such thread start.
     */
    fun finishPendingOpen(pending: PendingOpen, record: AudioRecord) {
        val fx = effects
        effects = null
        val callback = detachCallback()
        pending.releaseAction = DeferredAction(this, record, callback, fx)
        pending.latch.countDown()
        if (pending.abandoned.get() && pending.cleanupStarted.compareAndSet(false, true)) {
            Thread(TimeoutTask(pending, 1), pending.threadName).apply { isDaemon = true }.start()
        }
    }

    /**
     * Estimated capture latency in µs: the larger of the record's reported buffer and
     * bufferSizeFrames * 2 / BYTES_PER_FRAME frames, converted at 44100 Hz, plus 50 ms. Example:
     * reported 1024 with bufferSizeFrames 2048 gives 2048 frames, 46439 µs, so 96439. A null
     * record or a failing query counts as 0.
     */
    fun bufferLatency(record: AudioRecord?): Long {
        val reported = runCatching { record?.bufferSizeInFrames ?: 0 }.getOrDefault(0)
        val frames = maxOf(reported, bufferSizeFrames * 2 / BYTES_PER_FRAME)
        return frames * US_PER_SECOND / SAMPLE_RATE + EXTRA_LATENCY_US
    }

    /**
     * Builds a DeferredOpener for one source, wiring in the open function, releaseOpened as its
     * release function, logLateOpen for reporting, and the elapsed-realtime clock.
     */
    fun createOpener(
        name: String,
        flag: AudioDelayFlag,
        open: (() -> Boolean) -> BaseHolder<Opened>
    ): DeferredOpener {
        return DeferredOpener(
            name,
            { lateCheck: () -> Boolean -> open(lateCheck) },
            this::releaseOpened,
            this::logLateOpen,
            { SystemClock.elapsedRealtime() }
        )
    }

    /**
     * Only failures the opener flagged are reported. The captured stack trace, when present,
     * replaces the new exception's own trace.
     */
    fun reportPendingOpen(type: String, value: OpenOutcome<*>) {
        if (value is FailureRecord && value.flag) {
            runCatching {
                val crash = FirebaseCrashlytics.getInstance()
                val exception = IllegalStateException("Audio open pending ($type) ${value.time}ms")
                if (value.stackTrace.isNotEmpty()) {
                    exception.stackTrace = value.stackTrace
                }
                crash.recordException(exception)
            }
        }
    }

    /**
     * Reports a spent retry budget at most once until a successful read clears retryPending.
     * reportStall then applies its own once-per-type filter on the type + "_retry" key.
     */
    fun markRetry(type: String) {
        if (retryPending) return
        retryPending = true
        reportStall(AudioRecord.ERROR_DEAD_OBJECT, type + "_retry")
    }

    /**
     * Reopens playback capture under a budget: the first MAX_RETRY_COUNT (5) attempts need 500 ms
     * between them, and later ones need 2 s and are reported through markRetry. Without throttle,
     * a spent budget returns ERROR_DEAD_OBJECT; otherwise the call returns 0 whether or not the
     * open worked, so the caller gets no data this time. Example: failures at 0, 500, 1000, 1500
     * and 2000 ms use up the budget, and the next try comes at 4000 ms.
     */
    fun retryInternalOpen(throttle: Boolean): Int {
        val now = SystemClock.elapsedRealtime()
        val count = internalRetryCount
        if (count >= MAX_RETRY_COUNT) {
            if (!throttle) return AudioRecord.ERROR_DEAD_OBJECT
            markRetry("internal")
            if (now - internalLastRetry < INTERNAL_RETRY_PERSISTENT_MS) return 0
        } else {
            if (now - internalLastRetry < INTERNAL_RETRY_INITIAL_MS) return 0
            internalRetryCount = count + 1
        }
        internalLastRetry = now
        // DEFAULT_LATE_CHECK never reports late, so the open here always runs to completion or
        // failure.
        val opened = openPlaybackCapture(mediaProjection, bufferSizeFrames, DEFAULT_LATE_CHECK)
        val value = (opened as? ValueHolder<*>)?.value as Opened?
        val ready = value != null
        if (value != null) {
            bufferSizeFrames = maxOf(bufferSizeFrames, value.bufferSize)
            internalRecord = value.record
        }
        if (throttle) {
            lastOpenTime = SystemClock.elapsedRealtime()
        }
        // After a throttled reopen, the timestamp tracker restarts on the next read, and the next
        // positive result is flagged as following a switch.
        if (ready && throttle) {
            captureSource = CaptureSource.NONE
            switchPending = true
        }
        return 0
    }

    /**
     * Uses the same budget rules as retryInternalOpen, with the mic limits. Once the budget is
     * spent, only MICROPHONE mode keeps retrying; other sources get ERROR_DEAD_OBJECT, which in
     * MIX makes read() switch to internal audio.
     */
    fun retryMicOpen(): Int {
        val now = SystemClock.elapsedRealtime()
        val count = micRetryCount
        if (count >= MAX_RETRY_COUNT) {
            if (source != AudioSource.MICROPHONE) return AudioRecord.ERROR_DEAD_OBJECT
            markRetry("mic")
            if (now - micLastRetry < MIC_RETRY_PERSISTENT_MS) return 0
        } else {
            if (now - micLastRetry < MIC_RETRY_INITIAL_MS) return 0
            micRetryCount = count + 1
        }
        micLastRetry = now
        val opened = openMic(bufferSizeFrames, DEFAULT_LATE_CHECK)
        val value = (opened as? ValueHolder<*>)?.value as Opened?
        val ready = value != null
        if (value != null) {
            bufferSizeFrames = maxOf(bufferSizeFrames, value.bufferSize)
            micRecord = value.record
            value.effects?.let { effects = it }
        }
        lastOpenTime = SystemClock.elapsedRealtime()
        if (ready) {
            if (source == AudioSource.MICROPHONE) {
                switchPending = true
            }
            attachSessionEffects()
            // In MIX, the new mic session gets fresh echo cancellation and noise suppression: any
            // previous controller is released and a new one is built. Each effect is created only
            // if the device offers it, and is skipped when creation returns null.
            if (source == AudioSource.MIX) {
                micRecord?.let { record ->
                    runCatching { effects?.release() }
                    effects = null
                    runCatching {
                        val controller = AudioEffectsController(record.audioSessionId)
                        effects = controller
                        if (AcousticEchoCanceler.isAvailable() && controller.echoCanceler == null) {
                            controller.echoCanceler = AcousticEchoCanceler.create(controller.sessionId)
                                ?.apply { setEnabled(true) }
                        }
                        if (NoiseSuppressor.isAvailable() && controller.noiseSuppressor == null) {
                            controller.noiseSuppressor = NoiseSuppressor.create(controller.sessionId)
                                ?.apply { setEnabled(true) }
                        }
                    }
                }
            }
            // Forces the timestamp tracker to restart on the next mic read.
            captureSource = CaptureSource.NONE
        }
        return 0
    }

    /**
     * Converts a read of readFrames bytes into a timestamp through timestampTracker, returning -1
     * when there is no tracker. When the record reports a monotonic AudioTimestamp, its frame
     * position and its time in µs are passed in; otherwise -1 is passed for both. Switching
     * between mic and internal resets the tracker, because each record counts its own frame
     * positions.
     */
    fun readTimestamp(
        record: AudioRecord?,
        source: CaptureSource,
        readFrames: Int
    ): Long {
        val estimate = timestamp
        val tracker = timestampTracker ?: return -1
        if (source != captureSource) {
            tracker.sampleCount = 0
            tracker.expectedStart = -1
            tracker.correction = 0
            captureSource = source
        }
        val now = System.nanoTime() / NS_PER_US
        val ready = record != null &&
            runCatching { record.getTimestamp(estimate, AudioTimestamp.TIMEBASE_MONOTONIC) == AudioRecord.SUCCESS }
                .getOrDefault(false)
        if (!ready) {
            return tracker.estimate(readFrames / BYTES_PER_FRAME, now, -1, -1)
        }
        val position = estimate.framePosition
        val tsUs = estimate.nanoTime / NS_PER_US
        return tracker.estimate(readFrames / BYTES_PER_FRAME, now, position, tsUs)
    }

    /**
     * Tracks when internal audio became silent: silentSince holds the time of the first chunk in
     * an unbroken silent run, or -1. A gap of more than 1.5 s since the previous chunk discards
     * the run.
     */
    fun trackSilence(bytes: Int, data: ByteArray) {
        val throttle = internalSilence
        val elapsed = SystemClock.elapsedRealtime()
        synchronized(throttle) {
            if (throttle.lastUpdate != -1L && elapsed - throttle.lastUpdate > SOURCE_FRESH_WINDOW_MS) {
                throttle.silentSince = -1
            }
            throttle.lastUpdate = elapsed
            // Any 16-bit sample above the threshold ends the silent stretch.
            val end = minOf(bytes, data.size) and FRAME_MASK.inv()
            var offset = 0
            while (offset < end) {
                val sample = (data[offset].toInt() and 0xFF) or (data[offset + 1].toInt() shl 8)
                if (sample > SILENCE_THRESHOLD || sample < -SILENCE_THRESHOLD) {
                    throttle.silentSince = -1
                    return
                }
                offset += BYTES_PER_FRAME
            }
            if (throttle.silentSince == -1L) throttle.silentSince = elapsed
        }
    }

    /**
     * Returns early for a type already in reportedErrors. The add result decides this under the
     * set's lock, so concurrent callers report a type once.
     */
    fun reportStall(code: Int, type: String) {
        val first = synchronized(reportedErrors) {
            reportedErrors.add(type)
        }
        if (!first) return
        runCatching {
            FirebaseCrashlytics.getInstance()
                .recordException(IllegalStateException("Audio source $type read=$code (revive)"))
        }
    }

    /**
     * The field is cleared under lock before stop and release, so other threads find null rather
     * than a released record. Each step is wrapped so a failing stop still releases.
     */
    fun releaseInternal() {
        var record: AudioRecord?
        synchronized(lock) {
            record = internalRecord
            internalRecord = null
        }
        record?.let {
            runCatching { it.stop() }
            runCatching { it.release() }
        }
    }

    /**
     * Clears micRecord under lock, then takes one of two paths. A record claimed by pendingOpen
     * goes to its waiter together with its effects and callback. Any other record is torn down:
     * callback unregistered on Q and above, effects released, record stopped and released.
     */
    fun releaseMic() {
        var record: AudioRecord?
        synchronized(lock) {
            record = micRecord
            micRecord = null
        }
        record?.let {
            val pending = pendingOpen
            if (pending != null && pending.value == it) {
                pendingOpen = null
                finishPendingOpen(pending, it)
                return
            }
            val callback = detachCallback()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && callback != null) {
                runCatching { it.unregisterAudioRecordingCallback(callback) }
            }
            runCatching { effects?.release() }
            effects = null
            runCatching { it.stop() }
            runCatching { it.release() }
        }
    }

    /**
     * Runs once: later calls return at the compareAndSet. Reading stops first, then the read
     * thread gets up to 500 ms to finish unless stop runs on that thread. The internal record is
     * left in place while that thread is still alive.
     */
    fun stop() {
        if (!released.compareAndSet(false, true)) return
        stopAll()
        val thread = readThread
        if (thread != null && thread != Thread.currentThread()) {
            runCatching { thread.join(STOP_JOIN_TIMEOUT_MS) }
        }
        readThread = null
        releaseMic()
        if (thread == null || !thread.isAlive) releaseInternal()
        mediaProjection = null
    }

    internal fun logLateOpen(type: String, elapsed: Long, succeeded: Boolean) {
        runCatching {
            FirebaseCrashlytics.getInstance().log("Audio open late: $type ${elapsed}ms ok=$succeeded")
        }
    }

    /**
     * Each step is wrapped, so a failure in one does not skip the rest.
     */
    private fun releaseOpened(opened: Opened) {
        runCatching { opened.effects?.release() }
        runCatching { opened.record.stop() }
        runCatching { opened.record.release() }
    }

    companion object {
        @JvmField
        val DEFAULT_LATE_CHECK: () -> Boolean = { false }

        @JvmField
        val retryLimiter = CounterState(1)

        /**
         * Mixes 16-bit little-endian PCM: out = a * gainA + b * gainB over the first [bytes] bytes,
         * clipped to the 16-bit range. [out] may be [a] or [b].
         */
        fun mixPcm16(out: ByteArray, a: ByteArray, b: ByteArray, bytes: Int, gainA: Float, gainB: Float) {
            var i = 0
            // Clamped to the shortest array and rounded down to even, so the second byte of every
            // sample exists.
            val end = minOf(bytes, out.size, a.size, b.size) and 1.inv()
            while (i < end) {
                val sa = (a[i].toInt() and 0xFF) or (a[i + 1].toInt() shl 8)
                val sb = (b[i].toInt() and 0xFF) or (b[i + 1].toInt() shl 8)
                val mixed = (sa * gainA + sb * gainB).toInt().coerceIn(-32768, 32767)
                out[i] = mixed.toByte()
                out[i + 1] = (mixed shr 8).toByte()
                i += 2
            }
        }

        private const val SAMPLE_RATE = 44100
        private const val DEFAULT_PRE_ROLL_MS = 200
        /**
         * 200 ms: how far in the past a span may end and still be worth waiting for internal
         * audio.
         */
        private const val BUFFER_HORIZON_US = DEFAULT_PRE_ROLL_MS * 1000L
        private const val STARVE_SLOP_US = 25L
        private const val US_PER_SECOND = 1_000_000L
        private const val NS_PER_US = 1_000L
        /**
         * Sentinel one above Long.MIN_VALUE, so it never collides with the Long.MIN_VALUE silence
         * marker.
         */
        private const val NO_TIMESTAMP = -9223372036854775807L
        private const val PULL_TIMEOUT_MS = 20L
        private const val REFILL_TIMEOUT_MS = 100L
        private const val WAIT_FOR_DATA_MS = 100L
        private const val STOP_JOIN_TIMEOUT_MS = 500L
        private const val SILENCE_REDUCTION = 0.4f
        /**
         * MIX gains: mic samples times 1.6 plus internal samples times 0.4.
         */
        private const val MIC_KEEP = 1.6f
        private const val MIC_FADE = 0.4f
        private const val MIC_SLOT_EXPIRY_US = 5_000L
        private const val MAX_LEAD_BYTES = 4096
        private const val EXTRA_LATENCY_US = 50_000L
        /**
         * Mono 16-bit, so one frame is two bytes, and FRAME_MASK rounds byte counts down to whole
         * frames.
         */
        private const val BYTES_PER_FRAME = 2
        private const val FRAME_MASK = 1
        private const val SOURCE_FRESH_WINDOW_MS = 1_500L
        private const val SILENCE_THRESHOLD = 2
        private const val MAX_RETRY_COUNT = 5
        private const val MIC_RETRY_INITIAL_MS = 500L
        private const val MIC_RETRY_PERSISTENT_MS = 2_000L
        private const val INTERNAL_RETRY_INITIAL_MS = 500L
        private const val INTERNAL_RETRY_PERSISTENT_MS = 2_000L

        /**
         * Opens and starts a mono 16-bit 44100 Hz record of media, game and unknown-usage
         * playback. On success it returns ValueHolder(Opened); otherwise it returns a KindedResult
         * tag: api, late, init, rec, or e: plus the first 16 characters of the exception's class
         * name. lateOpenCheck is asked before building and again before starting, and any record
         * already built is released on every failure path.
         */
        @SuppressLint("MissingPermission")
        fun openPlaybackCapture(
            projection: MediaProjection?,
            bufferFrames: Int,
            lateOpenCheck: () -> Boolean
        ): BaseHolder<Opened> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && projection != null) {
                if (lateOpenCheck()) return KindedResult("late")
                var record: AudioRecord? = null
                try {
                    val configuration = AudioPlaybackCaptureConfiguration.Builder(projection)
                        .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                        .addMatchingUsage(AudioAttributes.USAGE_GAME)
                        .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                        .build()
                    record = AudioRecord.Builder()
                        .setAudioFormat(
                            AudioFormat.Builder()
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(SAMPLE_RATE)
                                .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                                .build()
                        )
                        .setAudioPlaybackCaptureConfig(configuration)
                        .setBufferSizeInBytes(maxOf(bufferFrames * 2, SAMPLE_RATE))
                        .build()
                    if (record.state != AudioRecord.STATE_INITIALIZED) {
                        record.release()
                        return KindedResult("init")
                    }
                    if (lateOpenCheck()) {
                        record.release()
                        return KindedResult("late")
                    }
                    record.startRecording()
                    if (record.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                        record.release()
                        return KindedResult("rec")
                    }
                    // Opened carries the requested bufferFrames, not the size the record actually
                    // allocated.
                    return ValueHolder(Opened(record, bufferFrames, null))
                } catch (e: Exception) {
                    record?.let { runCatching { it.release() } }
                    return KindedResult("e:" + e.javaClass.simpleName.take(16))
                }
            }
            return KindedResult("api")
        }

        /**
         * Takes the same steps and returns the same tags as openPlaybackCapture, but for the
         * microphone and without the API-level requirement.
         */
        @SuppressLint("MissingPermission")
        fun openMic(
            bufferFrames: Int,
            lateOpenCheck: () -> Boolean
        ): BaseHolder<Opened> {
            if (lateOpenCheck()) return KindedResult("late")
            var record: AudioRecord? = null
            try {
                record = AudioRecord(
                    MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    maxOf(bufferFrames * 2, SAMPLE_RATE)
                )
                if (record.state != AudioRecord.STATE_INITIALIZED) {
                    record.release()
                    return KindedResult("init")
                }
                if (lateOpenCheck()) {
                    record.release()
                    return KindedResult("late")
                }
                record.startRecording()
                if (record.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                    record.release()
                    return KindedResult("rec")
                }
                return ValueHolder(Opened(record, bufferFrames, null))
            } catch (e: Exception) {
                record?.let { runCatching { it.release() } }
                return KindedResult("e:" + e.javaClass.simpleName.take(16))
            }
        }
    }

    /** The mic's silence throttle under the name RecordingConfigListener (the recording callback) uses. */
    @JvmField
    val silenceTracker = micSilence
}
