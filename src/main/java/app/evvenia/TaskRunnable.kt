package app.evvenia

import app.model.AudioItem
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity

/**
 * Type 0 or 1 is a one-second timer tick on EvveNiaActivity. (WorkManager's stop-work role, which
 * R8 merged in as type 2, is in TaskRunnableLibraryRoles.)
 */
class TaskRunnable : Runnable {
    val type: Int
    val value: Any
    val target: Any
    val flag: Boolean
    val index: Int

    constructor(activity: EvveNiaActivity, flag: Boolean, value: AudioItem, index: Int, type: Int) {
        this.type = type
        target = activity
        this.flag = flag
        this.value = value
        this.index = index
    }

    override fun run() {
        when (type) {
            0, 1 -> {
                // Ticks once per second until the limit is passed
                val activity = target as EvveNiaActivity
                // The count is incremented before the check. With timerSeconds 0 and limit 3,
                // ticks show 1, 2 and 3, and the fourth tick ends the timer.
                val seconds = activity.timerSeconds + 1L
                activity.timerSeconds = seconds
                val limit = activity.timerLimitSeconds
                if (seconds <= limit) {
                    if (flag) {
                        activity.showPrimaryTimer(seconds, limit)
                    } else {
                        activity.showSecondaryTimer(seconds, limit)
                    }
                    // Reposts itself. The loop ends only through the else branch below.
                    activity.handler.postDelayed(this, 1000L)
                } else {
                    // -1 marks the timer as idle.
                    activity.timerSeconds = -1L
                    if (flag) {
                        activity.setPrimaryTimerActive(false)
                    } else {
                        activity.setSecondaryTimerActive(false)
                    }
                    activity.isTimerRunning = false
                    // Only the secondary timer applies the audio item when it expires.
                    if (!flag) {
                        activity.applyTimedItem(value as AudioItem, index)
                    }
                    activity.onTimerEnded()
                }
            }
        }
    }
}
