/*
 * Hosts the FAQ, shown as a FaqGeneralFragment placed in fragment_container by initData.
 * setupViews gives the window a white status bar with dark icons and sends back presses to
 * BackPressedHandler with code 3.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq

import androidx.databinding.ViewDataBinding
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.commit
import app.actions.BackPressedHandler
import app.remoteconfig.BaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

class FaqActivity : BaseActivity<ViewDataBinding>() {

    override fun getLayoutResId(): Int = R.layout.faq_instroduction_activity
    var isFragmentShown = false

    override fun setupViews() {
        onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 3))

        val window: Window = this.window
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for statusBarColor to apply. Clearing the
        // translucent flag lets the color show, and the light-bar flag makes the icons dark on
        // white.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = resources.getColor(R.color.white)
    }

    override fun initData() {
        showFaqFragment()
    }

    fun showFaqFragment() {
        val fragmentManager = supportFragmentManager

        val tag = FaqGeneralFragment::class.java.simpleName
        // Reuses a fragment already registered under the class-name tag, e.g. after recreation, or
        // else makes a new one.
        val fragment = fragmentManager.findFragmentByTag(tag) as FaqGeneralFragment? ?: FaqGeneralFragment()

        fragmentManager.commit {
            replace(R.id.fragment_container, fragment, tag)
            // Adding to the back stack lets a back press pop the fragment.
            addToBackStack(null)
        }

        isFragmentShown = false
    }

    override fun onShown() {}
    override fun onHidden() {}
}
