package app.evvenia

import W2.v_2
import X2.e_2
import X2.j_2
import app.model.AudioItem
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity

/**
 * Type 0 or 1 is a one-second timer tick on EvveNiaActivity. Any other type stops work on e_2
 * for token j_2. The second constructor always uses type 2.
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

    constructor(processor: e_2, token: j_2, flag: Boolean, index: Int) {
        type = 2
        value = processor
        target = token
        this.flag = flag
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
            else -> {
                run stop@{
                    if (flag) {
                        val processor = value as e_2
                        val token = target as j_2
                        val workSpecId = token.a.a
                        val wrapper = synchronized(processor.k) {
                            processor.b(workSpecId)
                        }
                        e_2.d(wrapper, index)
                    } else {
                        val processor = value as e_2
                        val token = target as j_2
                        val workSpecId = token.a.a
                        val wrapper = synchronized(processor.k) {
                            // If the id has an entry in processor.f, or this token is not among
                            // its runs in processor.h, nothing is stopped.
                            if (processor.f.get(workSpecId) != null) {
                                v_2.c()
                                return@stop
                            }
                            val runs = processor.h.get(workSpecId) as Set<*>?
                            if (runs == null || !runs.contains(token)) {
                                return@stop
                            }
                            processor.b(workSpecId)
                        }
                        // e_2.d runs outside the processor.k lock.
                        e_2.d(wrapper, index)
                    }
                }
                // Logger and tag lookups for the stop log
                v_2.c()
                v_2.d("StopWorkRunnable")
                (target as j_2).a.a
            }
        }
    }
}
