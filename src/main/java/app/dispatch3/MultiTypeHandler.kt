/*
 * Dispatches messages by a type fixed at construction, acting on the stored target. Type 0 moves a
 * VideoToGifActivity's seek bar to the player position and rewinds at totalSize. Type 1 is a
 * self-rescheduling timer that updates a recording service's elapsed time, overlay text, saved
 * diagnostics and storage checks for a RecordingWatchdog. Type 2, the no-argument default,
 * forwards dialog button and dismiss messages. Type 1 keeps running only by posting its own next
 * message. The private extensions at the end give the timer its names on RecorderService and
 * FloatingButtonView2.
 */
package app.dispatch3

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import app.recorder2.RecordingWatchdog
import app.recorder2.StorageCheckJob
import app.recorder2.DiagnosticsReporter
import app.overlay2.FloatingButtonView2
import app.overlay2.getFloatingView
import app.util5.TimeFormatter
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import app.ui.binding.VideoToGifBindingBase
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiTypeHandler : Handler {
    val type: Int
    /**
     * For type 2 this must hold a WeakReference<DialogInterface> before button messages arrive; a
     * null target makes that cast throw.
     */
    var target: Any? = null

    constructor() : super() {
        // super() binds to the calling thread's Looper.
        type = 2
    }

    constructor(target: Any?, looper: Looper, type: Int) : super(looper) {
        this.type = type
        this.target = target
    }

    override fun handleMessage(msg: Message) {
        when (type) {
            0 -> {
                super.handleMessage(msg)
                val a: VideoToGifActivity = target as VideoToGifActivity
                // A null player counts as position 0.
                val p: Long = a.player?.currentPosition ?: 0L
                a.startTimeMs = p
                // Reaching totalSize rewinds the player and seek bar to processedSize, pauses and
                // cancels progressJob; earlier positions only move the seek bar.
                if (a.startTimeMs >= a.totalSize) {
                    a.player?.apply {
                        seekTo(a.processedSize.toLong())
                        setPlayWhenReady(false)
                    }
                    (a.getBinding() as VideoToGifBindingBase).seekBar.setCurrentPosition(a.processedSize.toLong())
                    a.progressJob?.cancel()
                } else {
                    (a.getBinding() as VideoToGifBindingBase).seekBar.setCurrentPosition(a.startTimeMs)
                }
            }
            1 -> {
                // Returning here posts no follow-up message, so a paused watchdog or any other
                // what value ends the loop.
                if (msg.what != 1) return
                val watchdog = target as RecordingWatchdog
                if (watchdog.paused) return

                val nowRealtime = SystemClock.elapsedRealtime()
                val nowHead = watchdog.timing.timeToSampleIndex(nowRealtime)
                // Past the 100000000 cap the watchdog is cancelled and nothing is rescheduled.
                if (nowHead > 100000000L) {
                    watchdog.cancel()
                    return
                }
                // This reduces to nowHead / 1000 with integer division: a head of 65,400 gives 65
                // seconds.
                val elapsedSeconds = (100000000 - (100000000L - nowHead)) / 1000

                val svc = watchdog.service
                svc.recordingSeconds = elapsedSeconds

                if (svc.isRecording) {
                    svc.elapsedTime = elapsedSeconds
                    // Persist the elapsed time at most every 15 seconds while the session is marked alive
                    val reporter = svc.diagnostics()
                    // With lastSavedSecond 30, second 44 is skipped and 45 is written; nothing is
                    // written unless the alive preference is true.
                    if (elapsedSeconds - reporter.lastSavedSecond >= 15L && reporter.prefs.getBoolean("alive", false)) {
                        reporter.lastSavedSecond = elapsedSeconds
                        val editor = reporter.prefs.edit()
                        editor.putLong("second", elapsedSeconds)
                        editor.apply()
                    }

                    if (watchdog.hasFloatingUi) {
                        val app = svc.application as ERecordApplication
                        // overlayManager() and floatingView() both return getFloatingView(), so
                        // one view receives updateTime and setTime, and only after isAdLoaded is
                        // true.
                        if (app.isAdLoaded) {
                            val timeText = TimeFormatter.formatSeconds(elapsedSeconds)
                            svc.overlayManager().updateTime(svc.overlayMode, timeText, svc.isOverlayHidden)
                            svc.floatingView().setTime(timeText)
                            if (!svc.floatingView().isCollapsed) {
                                if (!svc.isOverlayHidden) svc.overlayManager().refresh()
                            }
                        }
                    }

                    // A check at second 20 moves the next one to 30; StorageCheckJob runs on the
                    // IO dispatcher in the service's lifecycle scope.
                    if (elapsedSeconds >= watchdog.nextDiskCheckSecond.element) {
                        watchdog.nextDiskCheckSecond.element = elapsedSeconds + 10L
                        svc.lifecycleScope.launch(Dispatchers.IO) {
                            StorageCheckJob(svc).run()
                        }
                    }
                }

                // Reschedule shortly after the next full second
                val updatedNowHead = watchdog.timing.timeToSampleIndex(SystemClock.elapsedRealtime())
                // The delay targets 5 ms past the next whole second: a head of 65,400 gives 1005 -
                // 400 = 605 ms, so the next tick reads about 66,005.
                val delay = 1005L - (updatedNowHead % 1000L)
                sendMessageDelayed(obtainMessage(1), delay)
            }
            2 -> {
                when (msg.what) {
                    // DialogInterface button codes are negative, so they never clash with what 1.
                    // msg.obj carries the listener, and the dialog comes from the weak reference,
                    // which may already be null.
                    DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE -> {
                        (msg.obj as DialogInterface.OnClickListener).onClick(
                            (target as WeakReference<DialogInterface>).get(), msg.what
                        )
                    }
                    // For what 1, msg.obj must be the dialog itself.
                    1 -> {
                        (msg.obj as DialogInterface).dismiss()
                    }
                }
            }
        }
    }
}

// The recording timer's names for the service's parts: the recorded seconds, the diagnostics store and
// the floating button, which shows the time (state 1 shows its time background).
private var RecorderService.recordingSeconds: Long
    get() = recordedSeconds
    set(value) { recordedSeconds = value }
/**
 * Keyed weakly on the service, so each service lazily gets one DiagnosticsReporter whose
 * lastSavedSecond persists across ticks.
 */
private val diagnosticsByService = java.util.WeakHashMap<RecorderService, DiagnosticsReporter>()
private fun RecorderService.diagnostics() = diagnosticsByService.getOrPut(this) { DiagnosticsReporter(this) }
private fun RecorderService.overlayManager(): FloatingButtonView2 = getFloatingView()
private fun RecorderService.floatingView(): FloatingButtonView2 = getFloatingView()
/**
 * 1 while isRecording() is true, otherwise 0.
 */
private val RecorderService.overlayMode: Int get() = if (isRecording()) 1 else 0
private val RecorderService.isOverlayHidden: Boolean get() = getFloatingView().menuHidden
private val FloatingButtonView2.isCollapsed: Boolean get() = !isExpanded
private fun FloatingButtonView2.setTime(timeText: String) { binding.txtTimeIcon.text = timeText }
private fun FloatingButtonView2.refresh() = updateTimeVisibility()
