/*
 * Shows a full-screen audio settings dialog whose label view is passed, with action 13, to
 * PurchaseHelper.bindSecondaryClick. It has no dismiss callback, no show flag and no Analytics
 * logging.
 */
package app.permission

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.purchase.PurchaseHelper
import app.remoteconfig.ThemedDialogFragment
import app.serial.ActionHandler
import app.ui.binding.ItemOptionBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

class AudioSettingDialog() : ThemedDialogFragment() {

    /**
     * Set by onCreateView; onViewCreated needs it to be set before it runs.
     */
    lateinit var binding: ItemOptionBinding

    var onConfirmCallback: (() -> Unit)? = null

    constructor(unused: Int) : this()

    override fun onCancel(dialog: DialogInterface) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        val view = DataBindingUtil.inflate<ItemOptionBinding>(
            inflater, R.layout.dialog_audio_setting, container, false
        )
        binding = view
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val txtAllow = binding.labelText
        PurchaseHelper.bindSecondaryClick(txtAllow, ActionHandler(this, 13) as (View) -> Unit)
    }

    /**
     * There is no state check and no fallback here. Showing after the host has saved its state
     * lets the IllegalStateException from the commit reach the caller. The str tag is ignored, and
     * the dialog always uses audio.
     */
    override fun show(manager: FragmentManager, str: String?) {
        super.show(manager, "audio")
    }

}
