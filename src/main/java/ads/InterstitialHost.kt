package ads

import android.view.View
import android.view.animation.Animation

/**
 * Restarts a paywall button's attention animation once its pause is over (AnimationEndListener
 * posts it 1 s after each run, for the resolution screen (0), the sale paywalls (1, 7) and the
 * purchase screen (8)), so the animation repeats with a pause between runs.
 */
class InterstitialHost(
    @JvmField val kind: Int,
    @JvmField val host: Any?,
    @JvmField val view: View,
    @JvmField val animation: Animation
) : Runnable {
    override fun run() {
        view.startAnimation(animation)
    }
}
