/*
 * Plays a staged fade-in on a player-panel binding, where each animation's end callback starts the
 * next stage. Stages run downward: the default branch hands off to 4, then 3, 2 and 1, and 1 hands
 * off to 0, which ends the chain. Every stage except 0 stops the chain once the activity is no
 * longer alive.
 */
package app.purchase2

import android.animation.Animator
import android.view.View
import app.ui.binding.BaseItemBinding
import app.ui.binding.PlayerPanelBindingBase
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity

// Each variant fades in views and chains the next variant; variant 0 finishes the sequence.
internal class SecondaryPurchaseFadeListener(
    private val activity: PurchaseActivity,
    private val fragment: PlayerPanelBindingBase,
    private val variant: Int,
) : Animator.AnimatorListener {

    /**
     * The binding comes first here, unlike in the primary constructor, and the stage is fixed at
     * 0. This is how stage 1 chains into the final stage.
     */
    constructor(fragment: PlayerPanelBindingBase, activity: PurchaseActivity) : this(activity, fragment, 0)

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        with(fragment) {
            when (variant) {
                // The final stage has no alive check. It enables the thumbnail image, then fades
                // in views from the activity's own binding.
                0 -> {
                    thumbImage.isEnabled = true
                    with(activity.binding as BaseItemBinding) {
                        // Each view is reset to transparent before its fade, so every 210 ms
                        // animation runs from 0 to 1, even if the view was already visible.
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
                    // Only secondaryText gets a listener, so stage 0 starts when its fade ends.
                    // The five other 210 ms fades started beside it carry no callback.
                    secondaryText.animate().alpha(1f).setDuration(210)
                        .setListener(SecondaryPurchaseFadeListener(this, activity)).start()
                    progressBar.animate().alpha(1f).setDuration(210).start()
                    cardContainer.animate().alpha(1f).setDuration(210).start()
                    titleText.animate().alpha(1f).setDuration(210).start()
                    topDivider.animate().alpha(1f).setDuration(210).start()
                    contentRow.animate().alpha(1f).setDuration(210).start()
                }

                2 -> if (activity.isActivityAlive()) {
                    bottomRow.animate().alpha(1f).setDuration(130)
                        .setListener(SecondaryPurchaseFadeListener(activity, this, 1))
                }

                3 -> if (activity.isActivityAlive()) {
                    footerRow.animate().alpha(1f).setDuration(130)
                        .setListener(SecondaryPurchaseFadeListener(activity, this, 2))
                }

                4 -> if (activity.isActivityAlive()) {
                    extraRow.animate().alpha(1f).setDuration(130)
                        .setListener(SecondaryPurchaseFadeListener(activity, this, 3))
                }

                else -> if (activity.isActivityAlive()) {
                    // The default branch takes any stage outside 0 to 4, for example 5, and opens
                    // the chain with the longest fade of 230 ms.
                    badgeImage.animate().alpha(1f).setDuration(230)
                        .setListener(SecondaryPurchaseFadeListener(activity, this, 4))
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
