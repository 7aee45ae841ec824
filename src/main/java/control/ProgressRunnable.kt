package control

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.start.StartActivity

/**
 * Ticks of the splash's second timer once loading is over: the bar moves from [start] by
 * [remaining] as the count goes from 0 to 100, one step every [stepMillis] ms. At the end the
 * app-open ad shows, or home opens when no ad could be requested.
 */
class ProgressRunnable(
    @JvmField val activity: StartActivity,
    @JvmField val stepMillis: Long,
    @JvmField val start: Int,
    @JvmField val remaining: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val step = arg as Int
        if (activity.isDestroyed) return
        activity.nativeManager.delayMillis = stepMillis
        activity.binding.seekBarProgress.setProgressCompat(start + remaining * step / 100, true)
        if (step >= 100) {
            if (activity.isBadAds) activity.goToHome() else activity.showAppOpenAd()
        }
    }
}
