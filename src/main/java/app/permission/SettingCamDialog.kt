/*
 * Shows a full-screen dialog whose title text view is passed, with action 10, to
 * PurchaseHelper.bindSecondaryClick. Every dismissal, including one that follows a cancel, calls
 * onDismissCallback.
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
import app.ui.binding.TitleBindingBase2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

class SettingCamDialog() : ThemedDialogFragment() {

    lateinit var binding: TitleBindingBase2
    /**
     * Invoked on each dismissal, before the base class handles it.
     */
    var onDismissCallback: (() -> Unit)? = null

    constructor(unused: Int) : this()

    /**
     * Cancelling adds nothing here, and the dismissal that follows still calls onDismissCallback.
     */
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
        val view = DataBindingUtil.inflate<TitleBindingBase2>(
            inflater, R.layout.fragment_bottom_camera_goto_setting, container, false
        )
        binding = view
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val txtAllow = binding.titleText
        PurchaseHelper.bindSecondaryClick(txtAllow, ActionHandler(this, 10) as (View) -> Unit)
    }

    override fun show(fragmentManager: FragmentManager, str: String?) {
        // Returns without showing when the dialog is already added or the manager has saved its
        // state, so no exception needs catching. There is no fallback that allows state loss, and
        // the tag is always showSettingCam.
        if (isAdded || fragmentManager.isStateSaved) return
        super.show(fragmentManager, "showSettingCam")
    }

}
