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

    /** The track preview's timer (type 3): ticks like type 0, for the music sheet's track. */
    constructor(activity: EvveNiaActivity, value: AudioItem, index: Int, type: Int) : this(activity, false, value, index, type)

    override fun run() {
        when (type) {
            0, 1, 3 -> {
                // Ticks once per second until the limit is passed
                val activity = target as EvveNiaActivity
                // The count is incremented before the check. With seekPositionMs 0 and limit 3,
                // ticks show 1, 2 and 3, and the fourth tick ends the timer.
                val seconds = activity.seekPositionMs + 1L
                activity.seekPositionMs = seconds
                val limit = activity.remainingMs
                if (seconds <= limit) {
                    if (flag) {
                        activity.updateTimeLabel(seconds, limit)
                    } else {
                        activity.updateTrackTime(seconds, limit)
                    }
                    // Reposts itself. The loop ends only through the else branch below.
                    activity.seekHandler?.postDelayed(this, 1000L)
                } else {
                    // -1 marks the timer as idle.
                    activity.seekPositionMs = -1L
                    if (flag) {
                        activity.updateAudioButton(false)
                    } else {
                        activity.updatePlayButton(false)
                    }
                    activity.isTrackPlaying = false
                    // Only the track preview's timer marks its item paused when it expires.
                    if (!flag) {
                        activity.pauseTrack(value as AudioItem, index)
                    }
                    activity.releaseTrackPlayer()
                }
            }
        }
    }
}
