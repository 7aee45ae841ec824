package app.dialog2

import android.content.Context
import app.analytics.Analytics
import app.providers.BaseBindingDialog
import app.ui.binding.ItemTextBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import app.extensions.singleClick as setOnSafeClick

class PermissionPromptDialog(
    context: Context,
    val onDismissCallback: (Boolean) -> Unit
) : BaseBindingDialog<ItemTextBinding>(context) {

    override fun getLayoutId() = R.layout.dialog_grant_draw_permission

    override fun initViews() {
        val itemBinding = binding
        // Kind 0 handles the allow button and kind 1 handles the close icon.
        itemBinding.btnAllowPermission.setOnSafeClick { AllowClickAction(this, 0).invoke() }
        itemBinding.imgClose.setOnSafeClick { AllowClickAction(this, 1).invoke() }
    }

    override fun bindContent(binding: ItemTextBinding) {
        setCancelable(true)
    }

    override fun show() {
        Analytics.logEvent("MainScr_FBdialg_Show")
        super.show()
    }

    /** Set by the allow button, whose answer is true; the dismissal that follows adds no false. */
    var answered = false

    /**
     * Every other dismissal logs the close event and passes false to the callback. This includes
     * a back-press cancel, because the dialog is cancelable.
     */
    override fun dismiss() {
        if (!answered) {
            Analytics.logEvent("MainScr_FBdialg_X_Clicked")
            onDismissCallback(false)
        }
        super.dismiss()
    }
}
