package app.holder

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.VideoCropActivity

/**
 * The crop screen's playback ticker (kind 17, posted once the player is set): while the user is
 * not dragging the seek bar, the bar follows the player; it posts itself again every 100 ms until
 * the screen goes.
 */
class HolderRunnable(private val activity: VideoCropActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (!activity.isActivityAlive()) return
        val player = activity.playerHolder?.controller ?: return
        // playerReady is set while the seek bar is being dragged.
        if (!activity.playerReady) {
            if (player.duration > 0) activity.binding.seekBar.max = player.duration.toInt()
            activity.binding.seekBar.progress = player.currentPosition.toInt()
        }
        activity.handler?.postDelayed(this, 100L)
    }
}
