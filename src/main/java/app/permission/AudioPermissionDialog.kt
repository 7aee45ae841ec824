/*
 * Shows a full-screen audio permission dialog whose title view is passed, with action 11, to
 * PurchaseHelper.bindSecondaryClick. Showing and dismissing are both logged to Analytics. The
 * dismiss event and callback run only while isShowRequested is false. If the normal show throws,
 * show retries with a commit that allows state loss.
 */
package app.permission

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.analytics.Analytics
import app.purchase.PurchaseHelper
import app.remoteconfig.ThemedDialogFragment
import app.serial.ActionHandler
import app.ui.binding.TitleBindingBase
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

class AudioPermissionDialog() : ThemedDialogFragment() {

    var onConfirmCallback: (() -> Any?)? = null

    var onDismissCallback: (() -> Any?)? = null

    /**
     * Nothing in this class sets it, so a caller that sets it to true silences both the dismiss
     * event and the dismiss callback.
     */
    var isShowRequested = false
    /**
     * Assigned in onCreateView and read in onViewCreated; reading it before onCreateView runs
     * throws.
     */
    lateinit var binding: TitleBindingBase

    constructor(unused: Int) : this()

    /**
     * Cancelling adds nothing here, and the dismissal that follows still goes through onDismiss.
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
        val view = DataBindingUtil.inflate<TitleBindingBase>(
            inflater, R.layout.dialog_title_audio_permission, container, false
        )
        binding = view
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!isShowRequested) {
            Analytics.logEvent("AudioPerDlg_Dismiss_Clicked")
            onDismissCallback?.invoke()
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val txtAllow = binding.title
        PurchaseHelper.bindSecondaryClick(txtAllow, ActionHandler(this, 11) as (View) -> Unit)
    }

    /**
     * The show event is logged before the guard, so it is recorded even when the dialog is already
     * added or the state is saved; the str tag is ignored.
     */
    override fun show(fragmentManager: FragmentManager, str: String?) {
        Analytics.logEvent("AudioPerDlg_Show")
        if (!isAdded && !isVisible && !isStateSaved) {
            try {
                super.show(fragmentManager, "showDraw")
            } catch (e: IllegalStateException) {
                // Fall back to adding the dialog through a transaction that tolerates state loss.
                try {
                    fragmentManager.beginTransaction().add(this, "showDraw").commitAllowingStateLoss()
                } catch (th: Throwable) {
                    // A failure of the fallback commit is caught here and goes no further.
                    Result.failure<Unit>(th)
                }
            }
        }
    }

    /** What "Allow" runs; the merge editor names it listener. */
    var listener: (() -> Any?)?
        get() = onConfirmCallback
        set(value) { onConfirmCallback = value }
}
