/*
 * Shows the quick editor's leave dialog. LambdaDispatcher kind 2 builds its binding lazily, and
 * the title and subtitle texts each pass their clicks to an AlmostDialogClickListener of kind 0 or
 * 1.
 */
package app.editor.dialog

import app.extensions.bindClickWithArg
import android.content.Context
import android.os.Bundle
import app.layout.LambdaDispatcher
import app.remoteconfig.BaseDialog
import app.ui.binding.FrameTextPairBinding

/** The quick editor's "almost done" dialog on leaving: keep editing, or cancel and run [cancelCallback]. */
class BackDialog(context: Context) : BaseDialog(context) {

    private val binding: Lazy<FrameTextPairBinding> = lazy(LambdaDispatcher(this, 2)) as Lazy<FrameTextPairBinding>
    var cancelCallback: (() -> Any?)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first read of binding.value builds the layout, so the click bindings below reuse
        // the same views that are shown.
        setContentView(binding.value.root)
        binding.value.titleText.bindClickWithArg(AlmostDialogClickListener(0, this))
        binding.value.subtitleText.bindClickWithArg(AlmostDialogClickListener(1, this))
    }
}
