/*
 * Shows a permission tutorial screen with an HTML title that puts the app name in bold between two
 * string resources, then plays an animation. Three seconds after setup, an InterstitialHost task
 * with code 5 is posted on the animation view. The button is bound to a ScreenActionHandler with
 * code 3.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.request_permission

import android.text.Html
import app.remoteconfig.BaseActivity
import app.extensions.bindSecondaryClick
import app.ui.binding.AnimatedButtonBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import tasks.InterstitialHost
import screen.ScreenActionHandler

class TransPermissionActivity : BaseActivity<AnimatedButtonBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun getLayoutResId() = R.layout.activity_trans_permission

    override fun setupViews() {

        configureWindow(this , false)

        // Newlines in the resources are swapped for <br> before parsing, because Html.fromHtml
        // treats raw newlines as plain whitespace.
        val description = getString(R.string.tutorial_screen_record) + " " + "<b>" + getString(R.string.app_name) + "</b>" + "<br/>" + getString(
            R.string.wants_to_access_device_settings)

        binding.title.text = Html.fromHtml(description.replace("\n", "<br>"))
        binding.animation.setAnimation(R.raw.animationsequence1)
        binding.animation.playAnimation()
        // The task runs on the animation view's message queue three seconds after setup, not when
        // the animation ends.
        binding.animation.postDelayed(InterstitialHost(this, 5), 3000L)

        val button = binding.button
        button.bindSecondaryClick(ScreenActionHandler(this, 3))
        binding.root.invalidate()
    }

    override fun initData() {

    }

    override fun onShown() {

    }

    override fun onHidden() {

    }

}
