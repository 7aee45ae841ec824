package app.purchase2

/**
 * One listener for several chained fade steps. The mode picks the step, and owner and target are
 * cast per mode, so callers must pass the types that mode expects.
 */
class PurchaseAnimatorListener(
    val mode: Int,
    val owner: Any?,
    val target: Any?
) : android.animation.Animator.AnimatorListener {

    /**
     * Shortcut for the final step: mode 0, with the activity as owner and the row binding as
     * target.
     */
    constructor(binding: app.ui.binding.SettingsRowBinding, activity: com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity) : this(0, activity, binding)

    override fun onAnimationCancel(animation: android.animation.Animator) {
    }

    override fun onAnimationEnd(animation: android.animation.Animator) {
        // Each step's listener names the next lower mode: 3 sets up thumbnailIcon with 2, 2 sets
        // up contentLayout with 1, and 1 fades valueText with a mode 0 listener.
        when (mode) {
            0 -> {
                var binding = target as app.ui.binding.SettingsRowBinding
                var activity = owner as com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
                // arrowIcon is re-enabled only after the last step ends.
                binding.arrowIcon.setEnabled(true)
                val binder = activity.getBinding() as app.ui.binding.BaseItemBinding
                // Alphas are zeroed before the terms group becomes visible, so the group shows at
                // 0 and fades in over 150 ms instead of showing at full opacity first.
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
                // If the activity is no longer alive, the chain stops here and no further views
                // are animated.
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
            // Modes 0 to 3 ignore repeat and start events. Any other mode casts owner and target
            // to the K2 types.
            0, 1, 2, 3 -> return
            else -> {
                var spinnerActivity = owner as K2.d_2
                var spinnerState = target as K2.c_2
                spinnerActivity.a(1f, spinnerState, true)
                spinnerState.k = spinnerState.e
                spinnerState.l = spinnerState.f
                spinnerState.m = spinnerState.g
                // Moves j to the next index of i and wraps around. With size 4, a j of 3 becomes
                // 0.
                spinnerState.a((spinnerState.j + 1) % spinnerState.i.size)
                // A set g0 is cleared and the animator restarts with a 1332 ms duration. Otherwise
                // f0 counts this repeat.
                if (spinnerActivity.g0) {
                    spinnerActivity.g0 = false
                    val animator = animation
                    animator.cancel()
                    animator.setDuration(1332L)
                    animator.start()
                    if (spinnerState.n) {
                        spinnerState.n = false
                    }
                } else {
                    spinnerActivity.f0 += 1f
                }
            }
        }
    }

    override fun onAnimationStart(animation: android.animation.Animator) {
        when (mode) {
            0, 1, 2, 3 -> return
            else -> {
                var spinnerActivity = owner as K2.d_2
                // f0 is reset to 0 on every start, so the repeat count begins again with each run.
                spinnerActivity.f0 = 0f
            }
        }
    }
}
