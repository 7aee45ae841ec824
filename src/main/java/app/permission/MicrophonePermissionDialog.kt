/*
 * Shows the microphone-permission dialog in the AppThemeDialog2022 style and inflates its layout
 * through data binding as a TextPairBinding. Once the view exists, each text gets a
 * SettingsClickListener. The primary text (action 0) opens app settings and the secondary text
 * (action 1) only dismisses. Callers react through onSettingsClick and onDismissCallback, which
 * take effect only if set before the matching click or dismissal.
 */
package app.permission

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.extensions.bindClickWithArg
import app.extensions.bindSecondaryClick
import app.remoteconfig.ThemedDialogFragment
import app.ui.binding.TextPairBinding

class MicrophonePermissionDialog() : ThemedDialogFragment() {

    /** Callers pass a kind; this dialog has one form, so it only selects the no-argument one. */
    constructor(kind: Int) : this()

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TextPairBinding
    var onSettingsClick: (() -> Unit)? = null

    var onDismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.AppThemeDialog2022
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast requires the layout's generated binding to be a TextPairBinding, otherwise a
        // ClassCastException is thrown.
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.dialog_microphone_permission, container, false) as TextPairBinding
        val v = binding.root

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.primaryText.bindSecondaryClick(SettingsClickListener(this, 0))
        binding.secondaryText.bindClickWithArg(SettingsClickListener(this, 1))
    }

    override fun onCancel(dialog: DialogInterface) {
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, including the one each text click ends with, since
        // SettingsClickListener always calls dismiss().
        onDismissCallback?.invoke()

        super.onDismiss(dialog)
    }

}
