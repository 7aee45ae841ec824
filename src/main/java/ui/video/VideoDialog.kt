/*
 * A dialog with two layouts chosen by mode. Mode 0 is cancelable and shows a text layout whose two
 * views trigger ClickAction back and compress handlers. Any other mode is not cancelable and shows
 * an animation overlay with three views bound to RateDialogClickListener. The binding is created
 * lazily on first access. The same choice of mode decides the order of the show event log.
 */
package ui.video

import android.content.Context
import android.os.Bundle
import app.analytics.Analytics
import app.purchase.PurchaseHelper.Companion.bindClickWithArg
import app.layout.LambdaDispatcher
import app.providers.ProviderFactory
import app.remoteconfig.BaseDialog
import app.ui.binding.ConstraintTextBinding
import app.ui.binding.LottieOverlayBinding
import app.ui.dialog.RateDialogClickListener

class VideoDialog(context: Context, val mode: Int) : BaseDialog(context) {

    val lazyBinding: Lazy<Any?> = if (mode == 1) lazy(LambdaDispatcher(this, 28)) else lazy(ProviderFactory(context, 5))
    var backCallback: (() -> Unit)? = null
    var compressCallback: Any? = if (mode == 1) context else null

    override fun dismiss() {
        // In mode 1, the overlay animation is cancelled before the dialog closes. Reading
        // lazyBinding here creates the binding if onCreate has not run yet.
        if (mode == 1) {
            (lazyBinding.value as LottieOverlayBinding).animationView.cancelAnimation()
        }
        super.dismiss()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (mode != 0) {
            setCancelable(false)
            val binding = lazyBinding.value as LottieOverlayBinding
            setContentView(binding.root)
            bindClickWithArg(binding.toolbar, RateDialogClickListener(this, 0))
            bindClickWithArg(binding.labelText, RateDialogClickListener(this, 1))
            bindClickWithArg(binding.iconView, RateDialogClickListener(this, 2))
        } else {
            setCancelable(true)
            val binding = lazyBinding.value as ConstraintTextBinding
            setContentView(binding.root)
            bindClickWithArg(binding.titleText, ClickAction(this, 0))
            bindClickWithArg(binding.subtitleText, ClickAction(this, 1))
        }
    }

    override fun show() {
        // For any mode other than 0, the event is logged before the dialog appears; in mode 0, it
        // is logged after.
        if (mode != 0) {
            Analytics.logEvent("DialogRate_Showed")
            super.show()
        } else {
            super.show()
            Analytics.logEvent("VideoScr_PlayVideo_Dlg_Show")
        }
    }
}
