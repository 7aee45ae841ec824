/*
 * Non-cancelable dialog with a call-to-action button (titleView, kind 0) and a close button
 * (labelView, kind 1). Each button runs its own callback and logs an analytics event when shown or
 * clicked.
 */
package app.editor.dialog

import app.extensions.bindClickWithArg
import android.content.Context
import android.os.Bundle
import android.view.View
import app.analytics.Analytics
import app.enhance.AppLambdaHandler
import app.layout.LambdaDispatcher
import app.remoteconfig.BaseDialog
import app.ui.binding.ListItemBinding

class NotSupportedDialog(private val context: Context) : BaseDialog(context) {

    private val binding: Lazy<ListItemBinding> = lazy { LambdaDispatcher(this, 5)() as ListItemBinding }
    var ctaCallback: (() -> Unit)? = null
    var closeCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        binding.value.let {
            setContentView(it.root)
            it.container.bindClickWithArg(AppLambdaHandler(2))
            binding.value.titleView.bindClickWithArg(NotSupportedClickListener(this, 0))
            binding.value.labelView.bindClickWithArg(NotSupportedClickListener(this, 1))
        }
    }

    /**
     * Unlike NotSupportedClickListener, this runs the callback before dismissing, so the dialog is
     * still showing while closeCallback executes.
     */
    fun onCloseClick(view: View) {
        Analytics.logEvent("EditVideo_Dlg_Close_Clicked")
        closeCallback?.invoke()
        super.dismiss()
    }

    /**
     * Same order as onCloseClick: ctaCallback runs first, then the dialog is dismissed.
     */
    fun onCtaClick(view: View) {
        Analytics.logEvent("EditVideo_Dlg_CTA_Clicked")
        ctaCallback?.invoke()
        super.dismiss()
    }

    override fun show() {
        Analytics.logEvent("EditVideo_Dlg_Notsupport_Showed")
        super.show()
    }

}

/** Kind 0 is the call-to-action button, any other kind the close button; each dismisses the dialog, then runs its callback. */
class NotSupportedClickListener(private val dialog: NotSupportedDialog, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // Dismissing first means the callback runs after the dialog is gone.
        dialog.dismiss()
        if (kind == 0) dialog.ctaCallback?.invoke() else dialog.closeCallback?.invoke()
    }
}
