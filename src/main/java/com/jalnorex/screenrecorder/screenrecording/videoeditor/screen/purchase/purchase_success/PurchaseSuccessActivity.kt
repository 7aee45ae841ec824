/*
 * Shows a purchase-success screen whose text view, when tapped, closes the screen. Any close
 * reports RESULT_OK to the launching screen, so the caller can treat the return as a completed
 * purchase acknowledgement.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.purchase_success

import android.app.Activity
import app.remoteconfig.BaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import app.ui.binding.SingleTextBinding
import app.extensions.clickWithDebounce

class PurchaseSuccessActivity : BaseActivity<SingleTextBinding>() {
    companion object {
        const val DEFAULT_STATE = 0
    }
    override fun getLayoutResId(): Int = R.layout.activity_purchase_success
    override fun setupViews() {}
    override fun initData() {
        // The debounce keeps rapid repeated taps from calling finish more than once in quick
        // succession.
        binding.textView.clickWithDebounce { finish() }
    }
    /**
     * Every call to finish, not only the tap, sets RESULT_OK first, so the caller never sees a
     * cancelled result from this screen.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }
    override fun onShown() {}
    override fun onHidden() {}
}
