/*
 * Shows a full-screen permission dialog whose container view is passed, with action 12, to
 * PurchaseHelper.bindSecondaryClick. This dialog manages isShowRequested itself: show sets it
 * before showing, and onDismiss clears it. Every dismissal calls onDismissCallback.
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
import app.ui.binding.LabelBindingBase
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

class GotoPermissionDialog() : ThemedDialogFragment() {

    var onConfirmCallback: (() -> Unit)? = null

    var onDismissCallback: (() -> Unit)? = null

    /**
     * True from a show attempt until the next dismissal. It stays true if both show paths fail,
     * since only onDismiss clears it.
     */
    var isShowRequested = false

    lateinit var binding: LabelBindingBase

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
        val view = DataBindingUtil.inflate<LabelBindingBase>(
            inflater,
            R.layout.fragment_bottom_goto_mic,
            container,
            false
        )
        binding = view
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cleared first, so the flag already reads false when the callback runs.
        isShowRequested = false
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val txtAllow = binding.container
        PurchaseHelper.bindSecondaryClick(txtAllow, ActionHandler(this, 12) as (View) -> Unit)
    }

    override fun show(fragmentManager: FragmentManager, str: String?) {
        if (!isAdded && !isVisible && !isStateSaved) {
            // Set before the attempt, so it is already true if super.show throws and the fallback
            // runs.
            isShowRequested = true
            try {
                super.show(fragmentManager, "showGoto")
            } catch (e: IllegalStateException) {
                // Fall back to adding the dialog through a transaction that tolerates state loss.
                try {
                    fragmentManager.beginTransaction().add(this, "showGoto").commitAllowingStateLoss()
                } catch (th: Throwable) {
                    // A failure of the fallback commit is caught here and ends show without
                    // passing the error on.
                    Result.failure<Unit>(th)
                }
            }
        }
    }

}
