/*
 * Displays a static logo screen: setupViews styles the status bar gray, initData loads the logo
 * into secondaryImage and makes primaryImage close the activity through setSafeClick, and the
 * onShown and onHidden hooks do nothing.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.about_us

import app.extension.setSafeClick
import app.remoteconfig.BaseActivity
import app.remoteconfig.applyStatusBarStyle
import app.ui.binding.ImagePairBinding
import camera.extension.loadDrawable
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

class AboutUsActivity : BaseActivity<ImagePairBinding>() {

    override fun getLayoutResId() = R.layout.activity_about_us

    override fun setupViews() {
        applyStatusBarStyle(this, R.color.gray_2, false)
    }

    override fun initData() {
        binding.secondaryImage.loadDrawable(R.drawable.about_us_logo)

        binding.primaryImage.setSafeClick {
            finish()
        }
    }

    override fun onShown() {

    }

    override fun onHidden() {

    }

}
