package app.editor.dialog

import android.content.Context
import android.os.Bundle
import app.layout.LambdaDispatcher
import app.remoteconfig.BaseDialog
import app.ui.binding.FrameBinding2

/** The quick editor's paywall prompt; its layout is built by LambdaDispatcher kind 7. */
class PaywallDialog(context: Context) : BaseDialog(context) {

    private val binding: Lazy<FrameBinding2> = lazy { LambdaDispatcher(this, 7)() as FrameBinding2 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.layout)
    }
}
