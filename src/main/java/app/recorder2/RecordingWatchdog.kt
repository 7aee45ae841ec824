package app.recorder2

import android.os.Looper
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import app.dispatch3.MultiTypeHandler
import timing.TimingState

class RecordingWatchdog(
    val service: RecorderService,
    val isFloating: Boolean,
    val onFired: kotlin.jvm.internal.Ref.LongRef
) {
    /**
     * -1 marks that no start or last time has been recorded yet.
     */
    val timing = TimingState().apply {
        startedAt = -1L
        lastAt = -1L
    }
    var running = false
    /**
     * Volatile makes writes from another thread visible. running has no such guarantee.
     */
    @Volatile var paused = false
    val handler = MultiTypeHandler(this, Looper.getMainLooper(), 1)

    /**
     * Dropping message 1 stops any tick that is still queued from firing after cancel.
     */
    fun cancel() {
        running = false
        handler.removeMessages(1)
    }

    /** The recorded second of the next storage check (MultiTypeHandler), held in onFired. */
    val nextDiskCheckSecond: kotlin.jvm.internal.Ref.LongRef
        get() = onFired

    /** The floating button and overlay show the time only when the watchdog was made for them. */
    val hasFloatingUi: Boolean
        get() = isFloating
}
