/*
 * Shows a static informational screen whose work all goes through the view binding. setupViews
 * styles the status bar, then initData runs three binding extensions in order: it loads images and
 * starts three animations, fills the labels (five of them from HTML-formatted string resources),
 * and attaches click handlers. All three handlers are ShowTouchClickListener instances built from
 * this activity plus an index of 0, 1 or 2, so one listener type serves every target and tells
 * them apart by that index.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.show_touch

import app.remoteconfig.BaseActivity
import ext.preventDoubleClick
import app.showtouch.ShowTouchClickListener
import app.ui.binding.FloatingPanelBinding

import android.text.Html
import android.view.View
import android.view.WindowManager

class ShowTouchActivity : BaseActivity<FloatingPanelBinding>() {
    @JvmField
    var hasTouchOverlay: Boolean = false
    @JvmField
    var isStepSwitched: Boolean = false

    override fun getLayoutResId(): Int {
        return 2131558460
    }
    override fun setupViews() {
        // The system-bar-backgrounds flag has to be set and the translucent-status flag cleared,
        // otherwise statusBarColor below has no effect; the light-status-bar flag switches the
        // status bar icons to a dark tint.
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            statusBarColor = resources.getColor(2131100215)
        }
    }

    override fun initData() {
        binding.configureScreen()
        binding.setupLabels()
        binding.bindClicks()
    }

    private fun FloatingPanelBinding.configureScreen() {
        // The second and third images are given the same drawable id.
        adHelper.loadImage(secondImage, 2131232064)
        adHelper.loadImage(fourthImage, 2131232096)
        adHelper.loadImage(thirdImage, 2131232064)
        firstAnimation.playAnimation()
        secondAnimation.playAnimation()
        thirdAnimation.playAnimation()
    }

    private fun FloatingPanelBinding.setupLabels() {
        labelThree.setText(2131952549)
        labelFour.setText(2131952551)

        val str1 = getString(2131951898)
        val str2 = getString(2131952522)
        val str3 = getString(2131953053)
        val str4 = getString(2131952579)
        val str5 = getString(2131951995)

        // Markup inside these strings becomes text spans; compact mode puts a single line break
        // between block elements.
        plainText.text = Html.fromHtml(str1, Html.FROM_HTML_MODE_COMPACT)
        labelTwo.text = Html.fromHtml(str2, Html.FROM_HTML_MODE_COMPACT)
        footerText.text = Html.fromHtml(str3, Html.FROM_HTML_MODE_COMPACT)
        labelFive.text = Html.fromHtml(str4, Html.FROM_HTML_MODE_COMPACT)
        labelOne.text = Html.fromHtml(str5, Html.FROM_HTML_MODE_COMPACT)
    }

    private fun FloatingPanelBinding.bindClicks() {
        // Each listener holds a reference to this activity, and the index passed with it is the
        // only thing that tells the three targets apart.
        firstImage.preventDoubleClick(ShowTouchClickListener(this@ShowTouchActivity, 0))
        leftContainer.preventDoubleClick(ShowTouchClickListener(this@ShowTouchActivity, 1))
        rightContainer.preventDoubleClick(ShowTouchClickListener(this@ShowTouchActivity, 2))
    }

    override fun onShown() {

    }

    override fun onHidden() {

    }

    companion object {
        @JvmField
        val STATE_DEFAULT = 0
    }
}
