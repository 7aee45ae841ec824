/*
 * Chains fade-ins over a RecordingSettingsBinding, where each animation's end listener starts the
 * next stage with a lower mode. Any mode outside 0 to 5 fades in the sixteenth icon and passes to
 * mode 5. Modes 5, 4, 3, 2 and 1 then fade in further sections, each giving its animator a
 * listener one mode lower. Mode 0 ends the chain by enabling the seventh icon and fading in five
 * views of the activity's binding. Every stage except mode 0 first checks that the activity is
 * still alive.
 */
package app.purchase2

import app.extensions.showView

class PurchaseFadeListener2(
    val activity: com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity,
    val host: app.ui.binding.RecordingSettingsBinding,
    val mode: Int,
) : android.animation.Animator.AnimatorListener {
    /**
     * Builds the final-stage listener with mode 0.
     */
    constructor(
        host: app.ui.binding.RecordingSettingsBinding,
        activity: com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity,
    ) : this(activity, host, 0)

    override fun onAnimationEnd(animation: android.animation.Animator?) {
        when (mode) {
            0 -> {
                host.iconSeven.setEnabled(true)
                var binding = activity.getBinding() as app.ui.binding.BaseItemBinding
                binding.detailText.setAlpha(0f)
                binding.summaryText.setAlpha(0f)
                binding.dividerView.setAlpha(0f)
                binding.valueText.setAlpha(0f)
                binding.subtitleText.setAlpha(0f)
                binding.groupViewTermsPolicy.setVisibility(android.view.View.VISIBLE)
                binding.detailText.animate().alpha(1f).setDuration(210L).start()
                binding.summaryText.animate().alpha(1f).setDuration(210L).start()
                binding.dividerView.animate().alpha(1f).setDuration(210L).start()
                binding.valueText.animate().alpha(1f).setDuration(210L).start()
                binding.subtitleText.animate().alpha(1f).setDuration(210L).start()
            }
            1 -> {
                // The local copy shadows the property but refers to the same activity.
                var activity = activity
                if (activity.isActivityAlive()) {
                    // Only labelFive carries the mode 0 listener, so the closing step runs once
                    // rather than once for each fading view.
                    host.labelFive.animate().alpha(1f).setDuration(210L).setListener(PurchaseFadeListener2(activity, host, 0)).start()
                    host.infoCard.animate().alpha(1f).setDuration(210L).start()
                    host.footerDivider.animate().alpha(1f).setDuration(210L).start()
                    host.actionRow.animate().alpha(1f).setDuration(210L).start()
                }
            }
            2 -> {
                var activity = activity
                if (activity.isActivityAlive()) host.bottomLayout.animate().alpha(1f).setDuration(130L).setListener(PurchaseFadeListener2(activity, host, 1))
            }
            3 -> {
                var activity = activity
                if (activity.isActivityAlive()) host.topLayout.animate().alpha(1f).setDuration(130L).setListener(PurchaseFadeListener2(activity, host, 2))
            }
            4 -> {
                var activity = activity
                if (activity.isActivityAlive()) {
                    var switchRow = host.switchRow
                    // sectionTwo is the free-trial layout; it is shown only when the activity
                    // offers the trial option, but its fade and the hand-off to mode 3 run either
                    // way.
                    var sectionTwo = host.layoutEnableFreeTrial
                    switchRow.animate().alpha(1f).setDuration(130L).start()
                    if (activity.showFreeTrialOption) {
                        sectionTwo.showView()
                    }
                    sectionTwo.animate().alpha(1f).setDuration(130L).setListener(PurchaseFadeListener2(activity, host, 3))
                }
            }
            5 -> {
                var activity = activity
                if (activity.isActivityAlive()) host.sectionThree.animate().alpha(1f).setDuration(130L).setListener(PurchaseFadeListener2(activity, host, 4))
            }
            else -> {
                var activity = activity
                if (activity.isActivityAlive()) host.iconSixteen.animate().alpha(1f).setDuration(230L).setListener(PurchaseFadeListener2(activity, host, 5))
            }
        }
    }

    override fun onAnimationCancel(animation: android.animation.Animator?) = Unit

    override fun onAnimationRepeat(animation: android.animation.Animator?) = Unit

    override fun onAnimationStart(animation: android.animation.Animator?) = Unit
}
