/*
 * Non-cancelable confirmation dialog whose layout binding is built lazily. subtitleText acts as
 * the confirm button (listener kind 0, which runs confirmCallback), and titleText acts as the
 * cancel button (kind 1).
 */
package app.editor.dialog

import app.extensions.bindClickWithArg
import android.content.Context
import android.os.Bundle
import app.R
import app.helpers.ActivityHelpers
import app.layout.LambdaDispatcher
import app.remoteconfig.BaseDialog
import app.ui.binding.ItemTextBinding2

class ConfirmDialog(private val context: Context) : BaseDialog(context) {

    private val binding: Lazy<ItemTextBinding2> = lazy { LambdaDispatcher(this, 8)() as ItemTextBinding2 }
    var confirmCallback: (() -> Any?)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        binding.value.let { it ->
            setContentView(it.rootLayout)
            binding.value.subtitleText.bindClickWithArg(ConfirmDialogClickListener(this, 0))
            binding.value.titleText.bindClickWithArg(ConfirmDialogClickListener(this, 1))
        }
    }

    override fun show() {
        // The label is "1080" only when detailText equals the dialog_resize_option_2 string,
        // otherwise "2k". Reading binding here creates it if onCreate has not yet run.
        ActivityHelpers.logEvent(
            "Dlg_option",
            if (binding.value.detailText.text == context.getString(R.string.dialog_resize_option_2)) "1080" else "2k",
            "EditVideo_Dlg_Confirm_Showed"
        )
        super.show()
    }

}
