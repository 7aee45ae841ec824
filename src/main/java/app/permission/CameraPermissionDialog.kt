/*
 * Shows a full-screen camera permission dialog whose title view is passed, with action 14, to
 * PurchaseHelper.bindSecondaryClick. Dismissal calls onDismissCallback unless a caller has set
 * isShowRequested. show skips a fragment that is already added, visible or state-saved, and
 * retries with a commit that allows state loss if the normal show throws.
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
import app.ui.binding.TitleBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

class CameraPermissionDialog() : ThemedDialogFragment() {

    lateinit var binding: TitleBinding

    var onConfirmCallback: (() -> Unit)? = null

    var onDismissCallback: (() -> Unit)? = null

    /**
     * Nothing in this class changes it, so it stays false, and the dismiss callback fires, unless
     * a caller sets it.
     */
    var isShowRequested = false

    constructor(unused: Int) : this()

    /**
     * Cancelling does nothing extra here, and the dismissal that follows still reaches onDismiss.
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
        val view = DataBindingUtil.inflate<TitleBinding>(
            inflater, R.layout.fragment_bottom_camera_permission, container, false
        )
        binding = view
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!isShowRequested) {
            onDismissCallback?.invoke()
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val txtAllow = binding.titleView
        PurchaseHelper.bindSecondaryClick(txtAllow, ActionHandler(this, 14) as (View) -> Unit)
    }

    override fun show(fragmentManager: FragmentManager, str: String?) {
        // The tag argument is ignored: in both the normal and the fallback path the dialog is
        // registered as showCamera.
        if (!isAdded && !isVisible && !isStateSaved) {
            try {
                super.show(fragmentManager, "showCamera")
            } catch (e: IllegalStateException) {
                // Fall back to adding the dialog through a transaction that tolerates state loss.
                try {
                    fragmentManager.beginTransaction().add(this, "showCamera").commitAllowingStateLoss()
                } catch (th: Throwable) {
                    // A failure of the fallback commit is caught and dropped, so this path does
                    // not pass an error to the caller.
                    Result.failure<Unit>(th)
                }
            }
        }
    }

}
