/*
 * Shows a subscription screen after onboarding by overriding BaseActivity hooks: a transparent
 * status bar and layout, a billing helper bound to this activity, and a background image with an
 * animated continue label. The continue button, the animation callback and back presses all do
 * nothing here.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.iap_after_onboarding

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.base.BaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.databinding.ActivitySubAfterOnboardBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.utils.BillingHelper
import com.jalnorex.screenrecorder.screenrecording.videoeditor.utils.BillingListener
import com.jalnorex.screenrecorder.screenrecording.videoeditor.utils.ButtonAnimator
import com.jalnorex.screenrecorder.screenrecording.videoeditor.utils.ImageLoader
import com.jalnorex.screenrecorder.screenrecording.videoeditor.utils.StatusBarHelper

class BillingSubAfterOnboardingActivity :
    BaseActivity<ActivitySubAfterOnboardBinding>() {
    override fun getLayoutId(): Int {
        // The status bar is made transparent as a side effect of supplying the layout id.
        StatusBarHelper.transparent(this)
        return R.layout.activity_sub_after_onboard
    }


    override fun initLauncher() {

    }

    override fun setupBilling() {
        // The helper is not stored, so nothing here calls it again.
        BillingHelper(this, BillingListener(this))
    }

    override fun initViews() {
        ImageLoader.loadImage(binding.imgBg, R.drawable.img_bg_sub_onboard)

        // Consumes clicks without any action
        binding.btnContinue.setOnClickListener {
        }
        (animatorLazy.value as ButtonAnimator).animate(binding.txtContinue) {
        }
    }

    override fun observeData() {

    }

    override fun onResumeState() {

    }

    // Back navigation is intentionally disabled on this screen
    override fun onBackPressed() {

    }

    companion object{
        const val DEFAULT_VALUE=0
    }
}
