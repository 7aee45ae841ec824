/*
 * A non-cancelable upgrade dialog built on BaseBindingDialog with layout
 * dialog_custom_floating_pro. initViews wires the upgrade and watch buttons to UpgradeDialogAction
 * kinds 0 and 1. bindContent links the binding to this dialog and sets the initial button state.
 * Callers set upgradeAction, which runs after the upgrade button dismisses the dialog.
 */
package app.dialog2

import app.ui.binding.PremiumPanelBinding
import app.ui.binding.SettingsPanelBinding
import android.content.Context
import android.view.View
import app.actions.DialogCallback
import app.analytics.Analytics
import androidx.databinding.ViewDataBinding
import app.util.AppUtils
import app.providers.BaseBindingDialog
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

class CustomFloatDialog(
    context: Context
) : BaseBindingDialog<SettingsPanelBinding>(
    context
) {
    var upgradeAction: DialogCallback? = null
    @JvmField
    var watchAction: DialogCallback? = null





    override fun getLayoutId(): Int {
        return R.layout.dialog_custom_floating_pro
    }

    override fun initViews() {
        val h = binding

        AppUtils.setOnTouchAction(h.btnUpgrade,
            UpgradeDialogAction(h,
                this,
                0))
        val action=h.btnWatchVideo
       AppUtils.setOnTouchAction(action,
           UpgradeDialogAction(h,
               this,
               1))
    }

    override fun bindContent(
        g: SettingsPanelBinding
    ) {
        val h = g
        // The binding handed in must be a PremiumPanelBinding, or this cast throws
        // ClassCastException.
        val impl = h as PremiumPanelBinding
        impl.dialog = this
        // The flag is OR-ed in under the binding object's lock, so this read-modify-write of
        // dirtyFlags happens while holding that lock. A rebind is then requested.
        synchronized(impl) {
            impl.dirtyFlags = impl.dirtyFlags or 1L
        }
        impl.notifyBindingChanged()
        impl.requestRebind()
        // Set initial button states and visibility
        h.txtUnlock.visibility = View.VISIBLE
        h.imgWatch.visibility = View.VISIBLE
        h.progressLoading.visibility = View.GONE

        // Make dialog non-cancelable
        setCancelable(false)
        AppUtils.startEnterAnimation(
            h.btnWatchVideo
        )
    }

    /**
     * The event is logged on every show call, before the dialog appears.
     */
    override fun show() {
        Analytics.logEvent("IAPDlg_CustomFloat_Show")
        super.show()
    }

}
