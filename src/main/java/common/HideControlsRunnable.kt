package common

import android.view.View
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity

/** Hides the trim screen's play button once playback has run a while (pausePlayer cancels it). */
class HideControlsRunnable(val activity: TrimVideoActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.binding.playButton.visibility = View.INVISIBLE
    }
}
