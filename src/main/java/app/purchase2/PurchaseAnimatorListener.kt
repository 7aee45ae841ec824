/*
 * Drives a staged fade-in on a purchase screen, where each finished animation starts the next
 * stage. Mode 3 fades in the thumbnail icon and hands off to mode 2. Mode 2 fades in the content
 * layout and hands off to mode 1. Mode 1 fades in the value text and several row views before mode
 * 0 finishes the chain. Mode 0 re-enables the arrow icon and fades in five views of the activity's
 * own binding. Owner and target are untyped and cast in each mode, so every mode needs a
 * PurchaseActivity and a SettingsRowBinding.
 */
package app.purchase2

class PurchaseAnimatorListener(
    val mode: Int,
    val owner: Any?,
    val target: Any?
) : android.animation.Animator.AnimatorListener {

    /**
     * Builds the final-stage listener, mode 0, which mode 1 uses when it chains onward.
     */
    constructor(binding: app.ui.binding.SettingsRowBinding, activity: com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity) : this(0, activity, binding)

    override fun onAnimationCancel(animation: android.animation.Animator) {
    }

    override fun onAnimationEnd(animation: android.animation.Animator) {
        // Any mode outside 0 to 3 falls through and does nothing when the animation ends.
        when (mode) {
            0 -> {
                var binding = target as app.ui.binding.SettingsRowBinding
                var activity = owner as com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
                binding.arrowIcon.setEnabled(true)
                // The activity's binding is cast separately from the row binding, and the cast
                // fails if it is not a BaseItemBinding.
                val binder = activity.getBinding() as app.ui.binding.BaseItemBinding
                // Zeroing alpha first makes each view fade from fully transparent to 1 over 150
                // ms, even if it was partly visible.
                binder.detailText.setAlpha(0f)
                binder.summaryText.setAlpha(0f)
                binder.dividerView.setAlpha(0f)
                binder.valueText.setAlpha(0f)
                binder.subtitleText.setAlpha(0f)
                binder.groupViewTermsPolicy.setVisibility(android.view.View.VISIBLE)
                binder.detailText.animate().alpha(1f).setDuration(150L).start()
                binder.summaryText.animate().alpha(1f).setDuration(150L).start()
                binder.dividerView.animate().alpha(1f).setDuration(150L).start()
                binder.valueText.animate().alpha(1f).setDuration(150L).start()
                binder.subtitleText.animate().alpha(1f).setDuration(150L).start()
            }
            1 -> {
                var firstBinding = target as app.ui.binding.SettingsRowBinding
                var firstActivity = owner as com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
                // Modes 1 to 3 skip the next stage once the activity reports it is no longer
                // alive, which ends the chain there; mode 0 has no such check.
                if (firstActivity.isActivityAlive()) {
                    firstBinding.valueText
                        .animate()
                        .alpha(1f)
                        .setDuration(100L)
                        .setListener(PurchaseAnimatorListener(firstBinding, firstActivity))
                        .start()
                    firstBinding.progressBar.animate().alpha(1f).setDuration(150L).start()
                    firstBinding.cardContainer.animate().alpha(1f).setDuration(150L).start()
                    firstBinding.bottomDivider.animate().alpha(1f).setDuration(150L).start()
                    firstBinding.toolbarRow.animate().alpha(1f).setDuration(150L).start()
                }
            }
            2 -> {
                var secondBinding = target as app.ui.binding.SettingsRowBinding
                var secondActivity = owner as com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
                if (secondActivity.isActivityAlive()) {
                    secondBinding.contentLayout
                        .animate()
                        .alpha(1f)
                        .setDuration(110L)
                        .setListener(PurchaseAnimatorListener(1, secondActivity, secondBinding))
                }
            }
            3 -> {
                var thirdBinding = target as app.ui.binding.SettingsRowBinding
                var thirdActivity = owner as com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
                if (thirdActivity.isActivityAlive()) {
                    thirdBinding.thumbnailIcon
                        .animate()
                        .alpha(1f)
                        .setDuration(210L)
                        .setListener(PurchaseAnimatorListener(2, thirdActivity, thirdBinding))
                }
            }
        }
    }

    override fun onAnimationRepeat(animation: android.animation.Animator) {
        when (mode) {
            // Modes 0 to 3 ignore repeat and start events.
            0, 1, 2, 3 -> return
        }
    }

    override fun onAnimationStart(animation: android.animation.Animator) {
        when (mode) {
            0, 1, 2, 3 -> return
        }
    }
}
