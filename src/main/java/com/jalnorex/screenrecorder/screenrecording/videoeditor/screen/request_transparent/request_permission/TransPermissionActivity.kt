package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.request_permission

import androidx.databinding.ViewDataBinding
import android.text.Html
import app.remoteconfig.BaseActivity
import clickactions.PermissionClickAction
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import databinding.ActivityTransPermissionBinding
import tasks.InterstitialHost
import ui.bindSecondaryClick

class TransPermissionActivity : BaseActivity<ViewDataBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override val layoutResId: Int
        get() = R.layout.activity_trans_permission

    override fun setupViews() {

        configureWindow(this , false)

        // The text is built as HTML with the app name in bold. Raw newlines from the string
        // resources are turned into <br>, because Html.fromHtml treats a plain newline as
        // whitespace and would drop the line break.
        val description = getString(R.string.tutorial_screen_record) + " " + "<b>" + getString(R.string.app_name) + "</b>" + "<br/>" + getString(
            R.string.wants_to_access_device_settings)

        (binding as ActivityTransPermissionBinding).title.text = Html.fromHtml(description.replace("\n", "<br>"))
        (binding as ActivityTransPermissionBinding).animation.setAnimation(R.raw.animationsequence1)
        (binding as ActivityTransPermissionBinding).animation.e()
        (binding as ActivityTransPermissionBinding).animation.postDelayed(InterstitialHost(this, 5), 3000L)

        val button = (binding as ActivityTransPermissionBinding).btn
        bindSecondaryClick(button, PermissionClickAction(this, 3))
        (binding as ActivityTransPermissionBinding).root.invalidate()
    }

    override fun initData() {

    }

    override fun onShown() {

    }

    override fun onHidden() {

    }

}
