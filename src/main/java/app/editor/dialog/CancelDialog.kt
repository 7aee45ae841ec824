/*
 * Shows the quick editor's confirm dialog. LambdaDispatcher kind 3 builds its binding lazily, and
 * the title, subtitle and close views each pass their clicks to a SaveDialogClickListener of kind
 * 0, 1 or 2.
 */
package app.editor.dialog

import app.extensions.bindClickWithArg
import android.content.Context
import android.os.Bundle
import app.layout.LambdaDispatcher
import app.remoteconfig.BaseDialog
import app.ui.binding.FrameOverlayBinding

/** The quick editor's confirm dialog: save ([saveCallback]), go back ([backCallback]) or close. */
class CancelDialog(context: Context) : BaseDialog(context) {

    private val binding: Lazy<FrameOverlayBinding> = lazy(LambdaDispatcher(this, 3)) as Lazy<FrameOverlayBinding>
    var saveCallback: (() -> Any?)? = null
    var backCallback: (() -> Any?)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first read of binding.value builds the layout here, and the three bindings below
        // reuse that same instance.
        setContentView(binding.value.layout)
        binding.value.titleText.bindClickWithArg(SaveDialogClickListener(0, this))
        binding.value.subtitleText.bindClickWithArg(SaveDialogClickListener(1, this))
        binding.value.closeButton.bindClickWithArg(SaveDialogClickListener(2, this))
    }
}
