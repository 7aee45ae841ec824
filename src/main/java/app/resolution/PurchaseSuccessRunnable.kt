package app.resolution

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity

/** Kind 0: the quality product is owned, so the chosen quality is applied and the screen closes. */
class PurchaseSuccessRunnable(private val activity: VideoResolutionActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isActivityAlive()) activity.finishWithQuality()
    }
}
