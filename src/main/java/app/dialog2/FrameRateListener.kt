package app.dialog2

import android.widget.RadioGroup
import app.providers.BaseBindingDialog
import app.ui.binding.RadioGroupBindingBase
import androidx.databinding.DataBindingUtil
import kotlin.jvm.internal.Ref

/**
 * The frame-rate dialog's radio group: the checked option becomes the chosen rate (20, 25, 30, 48,
 * 50 or 60 fps) and switches auto frame rate off; the last option, auto, switches it on and keeps
 * the rate that was chosen before.
 */
class FrameRateListener(
    private val videoFrameRate: Ref.IntRef,
    private val dialog: android.app.Dialog,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val b = DataBindingUtil.findBinding<RadioGroupBindingBase>(group) ?: return
        videoFrameRate.element = when (checkedId) {
            b.optionOne.id -> 20
            b.optionTwo.id -> 25
            b.optionThree.id -> 30
            b.optionFour.id -> 48
            b.optionFive.id -> 50
            b.optionSix.id -> 60
            else -> videoFrameRate.element
        }
        (dialog as BaseBindingDialog<*>).viewModel.writeBoolean("PREFS_AUTO_FRAME_RATE", checkedId == b.optionSeven.id)
    }
}
