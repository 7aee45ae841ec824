/*
 * Shows one of two dialog layouts, picked by which constructor built it: mode 0 holds a
 * two-argument callback, mode 1 a DialogClickListener and a quality string. getLayoutId, initViews
 * and bindContent each branch on mode and cast the binding to LoadingBinding in mode 0 or
 * ProgressItemBinding2 in mode 1, so mode must match the inflated layout. Mode 0 buttons use
 * DialogButtonListener and updateProgress drives its progress views; mode 1 buttons use
 * QualityUnlockAction, and show logs an analytics event.
 */
package app.dialogs

import android.app.Activity

import app.task.ActionFunction
import callbacks.DialogClickListener
import app.providers.BaseBindingDialog
import app.purchase.PurchaseHelper
import app.analytics.Analytics
import app.ui.binding.LoadingBinding
import app.ui.binding.ProgressItemBinding2
import app.ui.binding.PurchaseItemBinding
import app.dialog2.QualityUnlockAction
import app.util.AppUtils.Companion.startAnimationWithListener
import app.view.setOnTouchAction

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity

import androidx.databinding.ViewDataBinding

class UnlockDialog : BaseBindingDialog<ViewDataBinding> {
    val mode: Int

    /**
     * The type of the callback depends on the constructor: a two-argument function in mode 0,
     * DialogClickListener in mode 1. Casts elsewhere rely on this.
     */
    val callback: Any
    var quality: String

    constructor(activity: Activity, callback: (Any?, Any?) -> Any?) : super(activity) {
        this.mode = 0
        this.callback = callback
        // Quality starts empty in mode 0 and is the value the second button passes to the
        // callback.
        this.quality = ""
    }

    constructor(activity: SettingActivity, quality: String, callback: DialogClickListener) : super(activity) {
        this.mode = 1
        this.quality = quality
        this.callback = callback
    }

    override fun getLayoutId(): Int {
        return when (this.mode) {
            0 -> 2131558528
            else -> 2131558523
        }
    }

    override fun initViews() {
        when (this.mode) {
            0 -> {
                val txtCancel = (binding as LoadingBinding).txtCancel
                PurchaseHelper.bindSecondaryClick(txtCancel, DialogButtonListener(this, 0))
                val txtOk = (binding as LoadingBinding).txtOk
                PurchaseHelper.bindSecondaryClick(txtOk, DialogButtonListener(this, 1))
            }
            else -> {
                val btnUpgrade = (binding as ProgressItemBinding2).btnUpgrade
                btnUpgrade.setOnTouchAction(QualityUnlockAction(this, 0))
                val btnWatchVideo = (binding as ProgressItemBinding2).btnWatchVideo
                btnWatchVideo.setOnTouchAction(QualityUnlockAction(this, 1))
            }
        }
    }

    override fun bindContent(binding: ViewDataBinding) {
        when (this.mode) {
            0 -> {
                val it = binding as LoadingBinding
                // Back press cannot cancel it, so it closes only through code such as the second
                // button's dismiss.
                setCancelable(false)
            }
            else -> {
                val it2 = binding as ProgressItemBinding2
                // The same binding object serves as ProgressItemBinding2 for its views and as
                // PurchaseItemBinding for the dialog variable and dirty flags.
                val b = it2 as PurchaseItemBinding
                b.dialog = this

                // Mark the dialog variable as changed and refresh the bound views
                synchronized(b) {
                    // Bit 0 is set before executePendingBindings so that the pending binding picks up the
                    // new dialog variable.
                    b.dirtyFlags = b.dirtyFlags or 1L
                }
                b.executePendingBindings()

                setCancelable(false)
                val titleText = it2.titleText
                // A quality of "2K" shows unchanged, while "1080" shows as "1080P".
                titleText.text = if (quality == "2K") quality else quality + "P"
                val txtUnlock = it2.txtUnlock
                // Visibility 0 is VISIBLE and 8 is GONE, so the unlock text and watch icon appear
                // and the loading spinner hides.
                txtUnlock.setVisibility(0)
                val imgWatch = it2.imgWatch
                imgWatch.setVisibility(0)
                val progressLoading = it2.progressLoading
                progressLoading.setVisibility(8)
                val btnWatchVideo = it2.btnWatchVideo
                btnWatchVideo.startAnimationWithListener()
            }
        }
    }

    /**
     * Casts to LoadingBinding, so call it only in mode 0; i = 40 shows "40%" and sets the bar to
     * 41.
     */
    fun updateProgress(i: Int) {
        (binding as LoadingBinding).actionText.setText("$i%")
        (binding as LoadingBinding).progressBar.setProgress(i + 1)
    }

    override fun show() {
        if (mode == 1) {
            Analytics.logEvent("IAPDlg_1080p_Show")
        }
        super.show()
    }
}
