package app.dialog2

import android.view.View
import app.ui.binding.ToolbarPanelBindingBase
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity
import kotlin.jvm.internal.Ref
import net.TimerBinding
import ui.dialog.OptionDialog

/**
 * The argument order of the public constructor picks the kind. Ref first gives kind 0, which
 * cancels; dialog first gives kind 1, which saves.
 */
class CountDownAction private constructor(
    private val dialog: OptionDialog,
    private val kind: Int,
    private val ref: Ref.IntRef,
) : (View) -> Unit {

    constructor(dialog: OptionDialog, ref: Ref.IntRef) : this(dialog, 1, ref)

    constructor(ref: Ref.IntRef, dialog: OptionDialog) : this(dialog, 0, ref)

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // Cancel resets the shared ref to the stored value, which discards any choice made
                // while the dialog was open.
                ref.element = dialog.viewModel.readInt("PREFS_COUNT_DOWN_TIME_RECORD")
                dialog.dismiss()
            }
            else -> {
                val countDownValue = ref.element
                dialog.viewModel.writeInt(countDownValue, "PREFS_COUNT_DOWN_TIME_RECORD")
                val timerBinding = dialog.callback as TimerBinding
                val settingActivity = timerBinding.activity as SettingActivity
                val item = settingActivity.binding as ToolbarPanelBindingBase
                // Zero means no countdown and shows a text resource instead of "0s". A value of 5
                // shows as "5s".
                if (countDownValue == 0) {
                    item.statusBadge.captionText.setText(R.string.keep_modal_open_offscreen)
                } else {
                    item.statusBadge.captionText.setText("$countDownValue" + "s")
                }
                dialog.dismiss()
            }
        }
    }
}
