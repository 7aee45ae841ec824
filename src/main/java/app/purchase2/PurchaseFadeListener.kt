/*
 * Runs a staged fade-in on a purchase screen, where each animation's end callback starts the next
 * stage. Stages count down: the default branch hands off to 4, then 3, 2 and 1, and 1 hands off to
 * 0, which ends the chain. Stages 1 to 4 and the default stop the chain once the activity is no
 * longer alive.
 */
package app.purchase2

import android.animation.Animator
import android.view.View
import app.ui.binding.BaseDetailBinding
import app.ui.binding.BaseItemBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity

// Each variant fades in views and chains the next variant; variant 0 finishes the sequence.
internal class PurchaseFadeListener(
    private val activity: PurchaseActivity,
    private val fragment: BaseDetailBinding,
    private val variant: Int,
) : Animator.AnimatorListener {

    /**
     * The arguments are in the reverse order of the primary constructor and the stage is fixed at
     * 0. Stage 1 uses this to reach the final stage.
     */
    constructor(fragment: BaseDetailBinding, activity: PurchaseActivity) : this(activity, fragment, 0)

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        with(fragment) {
            when (variant) {
                // The final stage skips the alive check used by the others. It enables the avatar,
                // then fades in views from the activity's own binding.
                0 -> {
                    avatar.isEnabled = true
                    with(activity.binding as BaseItemBinding) {
                        // Alpha is forced to 0 first, so the 210 ms fades below always start from
                        // fully transparent, whatever state these views were in.
                        detailText.alpha = 0f
                        summaryText.alpha = 0f
                        dividerView.alpha = 0f
                        valueText.alpha = 0f
                        subtitleText.alpha = 0f

                        groupViewTermsPolicy.visibility = View.VISIBLE

                        detailText.animate().alpha(1f).setDuration(210).start()
                        summaryText.animate().alpha(1f).setDuration(210).start()
                        dividerView.animate().alpha(1f).setDuration(210).start()
                        valueText.animate().alpha(1f).setDuration(210).start()
                        subtitleText.animate().alpha(1f).setDuration(210).start()

                    }
                }

                1 -> if (activity.isActivityAlive()) {
                    // Only this animation carries a listener, so stage 0 fires when dividerOne
                    // finishes. The other six fades share its 210 ms duration and end at about the
                    // same time.
                    dividerOne.animate().alpha(1f).setDuration(210)
                        .setListener(PurchaseFadeListener(this, activity)).start()
                    progressBar.animate().alpha(1f).setDuration(210).start()
                    cardContainer.animate().alpha(1f).setDuration(210).start()
                    animationView.animate().alpha(1f).setDuration(210).start()
                    captionText.animate().alpha(1f).setDuration(210).start()
                    separatorTop.animate().alpha(1f).setDuration(210).start()
                    header.animate().alpha(1f).setDuration(210).start()
                }

                2 -> if (activity.isActivityAlive()) {
                    extras.animate().alpha(1f).setDuration(130)
                        .setListener(PurchaseFadeListener(activity, this, 1))
                }

                3 -> if (activity.isActivityAlive()) {
                    content.animate().alpha(1f).setDuration(130)
                        .setListener(PurchaseFadeListener(activity, this, 2))
                }

                4 -> if (activity.isActivityAlive()) {
                    bottomBar.animate().alpha(1f).setDuration(130)
                        .setListener(PurchaseFadeListener(activity, this, 3))
                }

                else -> if (activity.isActivityAlive()) {
                    // Any stage number other than 0 to 4, such as 5, lands here and starts the
                    // chain with a 230 ms fade.
                    action.animate().alpha(1f).setDuration(230)
                        .setListener(PurchaseFadeListener(activity, this, 4))
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
