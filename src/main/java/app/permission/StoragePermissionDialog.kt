/*
 * Shows a full-screen permission dialog whose label view is passed, with action 15, to
 * PurchaseHelper.bindSecondaryClick. It logs its show and dismiss events under either storage or
 * photo/video names, depending on the Android version. The dismiss event and callback are skipped
 * while isShowRequested is true. show only goes ahead when the fragment manager is neither
 * state-saved nor destroyed.
 */
package app.permission

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity as K_2
import app.analytics.Analytics
import app.purchase.PurchaseHelper
import app.remoteconfig.ThemedDialogFragment
import app.serial.ActionHandler
import app.ui.binding.TextItemBindingBase
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

class StoragePermissionDialog() : ThemedDialogFragment() {

    lateinit var binding: TextItemBindingBase

    var onConfirmCallback: (() -> Unit)? = null

    var onDismissCallback: (() -> Unit)? = null

    var isShowRequested = false

    // Below Android 13 the dialog asks for storage access, otherwise for photo/video access.
    val isStorageMode by lazy {
        // Evaluated once per dialog, on first use, and shared by show and onDismiss, so both log
        // under the same family of names.
        Build.VERSION.SDK_INT < 33
    }

    constructor(host: K_2) : this()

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
        val view = DataBindingUtil.inflate<TextItemBindingBase>(
            inflater, R.layout.dialog_text_item_storage_permission, container, false
        )
        binding = view
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Nothing in this class sets it, so a caller that sets it to true suppresses both the
        // event and the callback.
        if (!isShowRequested) {
            if (isStorageMode) {
                Analytics.logEvent("StoragePerDlg_Dismiss_Clicked")
            } else {
                Analytics.logEvent("PhotoVideoPerDlg_Dismiss_Clicked")
            }
            onDismissCallback?.invoke()
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textView = binding.labelView
        PurchaseHelper.bindSecondaryClick(textView, ActionHandler(this, 15) as (View) -> Unit)
    }

    override fun show(fragmentManager: FragmentManager, str: String?) {
        // The show event is logged only when the dialog is about to be shown. With a saved or
        // destroyed manager, the call returns without showing anything.
        if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            if (isStorageMode) {
                Analytics.logEvent("StoragePerDlg_Show")
            } else {
                Analytics.logEvent("PhotoVideoPerDlg_Show")
            }
            super.show(fragmentManager, "showStorage")
        }
    }

}
