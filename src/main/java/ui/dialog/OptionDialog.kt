/*
 * Builds one of six settings and prompt dialogs from a single class. The public constructor that
 * is called fixes variant by its callback type. getLayoutId maps variant to a layout, and
 * initViews and bindContent cast the generated binding to the class that layout produces before
 * wiring it. The radio-group variants (2, 3, 4) read the current value from settingsHelper and
 * check the matching option. Each then hands one mutable Ref box to both the group's change
 * listener and the OK action. Variant 0 routes its buttons through DialogClickAction, which casts
 * callback back to ActionHandler.
 */
package ui.dialog

import androidx.databinding.ViewDataBinding
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import app.analytics.Analytics
import app.compress.dialog.CheckedChangeListener
import app.compress.dialog.ClickDispatcher
import app.dialog2.CountDownAction
import app.dialog2.FrameRateListener
import app.dialog2.IapResultAction
import app.providers.BaseBindingDialog
import app.extensions.bindClick
import app.util.AppUtils.Companion.startAnimationWithListener
import app.serial.ActionHandler
import app.settings.FrameRateCallback
import callbacks.SettingActionHandler
import app.sellazo.ActionDispatcher
import app.ui.binding.AbstractDialogBinding
import app.ui.binding.ContentBinding2
import app.ui.binding.ProgressCardBinding
import app.ui.binding.RadioGroupBinding3
import app.ui.binding.RadioGroupBindingBase
import app.ui.binding.RadioGroupBindingBase2
import app.extensions.bindPrimaryClick
import app.extensions.bindSecondaryClick
import app.holder.DecorViewWrapper
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity
import kotlin.jvm.internal.Ref
import net.TimerBinding

// One class serves several dialogs; variant selects layout and behaviour.
class OptionDialog private constructor(
    context: Context,
    val variant: Int,
    @JvmField
    val callback: Any,
) : BaseBindingDialog<ViewDataBinding>(context) {

    /**
     * The constructor is chosen by callback type, so later casts of callback hold. This Activity
     * overload is the only one taking an ActionHandler, which DialogClickAction's cast depends on.
     */
    constructor(context: Activity, callback: ActionHandler) : this(context, 0, callback)
    constructor(context: Context, callback: callbacks.SettingsHost) : this(context, 1, callback)
    constructor(context: SettingActivity, callback: TimerBinding) : this(context, 2, callback)
    /**
     * The battery-exemption confirm (variant 5, whose tap runs the handler); the frame-rate
     * picker is variant 3, whose OK hands the rate to its FrameRateCallback.
     */
    constructor(context: SettingActivity, callback: SettingActionHandler) : this(context, 5, callback)
    constructor(context: SettingActivity, callback: DecorViewWrapper) : this(context, 4, callback)
    constructor(context: SettingActivity, callback: FrameRateCallback) : this(context, 3, callback)

    private fun reservedStepOne() {}

    private fun reservedStepTwo() {}

    private fun reservedStepThree() {}

    /**
     * The layout picked here decides the binding class, so it must match the casts made for the
     * same variant in initViews and bindContent. Variant 5 is served by the else branch.
     */
    @LayoutRes
    override fun getLayoutId(): Int = when (variant) {
        0 -> R.layout.dialog_confirm_exit
        1 -> R.layout.dialog_hide_video_saved
        2 -> R.layout.dialog_select_time_count_down
        3 -> R.layout.dialog_frame_rate
        4 -> R.layout.dialog_orientation
        else -> R.layout.dialog_guilde_turn_off_op_pin
    }

    override fun initViews() {
        when (variant) {
            // Both exit buttons share DialogClickAction: Cancel passes index 0 (handle(false),
            // dialog stays open) and OK passes index 1 (dismiss, then handle(true)).
            0 -> {
                (binding as AbstractDialogBinding).txtCancel.bindSecondaryClick(DialogClickAction(this, 0))
                (binding as AbstractDialogBinding).txtOk.bindSecondaryClick(DialogClickAction(this, 1))
            }

            // The two buttons differ only by the index given to IapResultAction.
            1 -> {
                (binding as ProgressCardBinding).btnUpgrade.bindClick(IapResultAction(this, 0))
                (binding as ProgressCardBinding).btnWatchVideo.bindClick(IapResultAction(this, 1))
            }

            2, 3, 4 -> {
                // These variants wire their views in bindContent.
            }

            else -> {
                (binding as ContentBinding2).contentLayout.setOnClickListener(ClickDispatcher(this, 16))
            }
        }
    }

    /**
     * Variants 0 and 5 only set cancelability here. The radio variants preselect the stored value
     * before attaching listeners, so the preselection itself reaches no listener.
     */
    override fun bindContent(viewBinding: ViewDataBinding) {
        when (variant) {
            0 -> {
                // With cancelable false, neither the back key nor a touch outside the window
                // closes the dialog, leaving the two buttons as the only way out.
                setCancelable(false)
            }

            1 -> {
                (viewBinding as ProgressCardBinding).apply {
                    // Exposes the dialog to the layout's binding expressions.
                    viewModel = this@OptionDialog

                    // Initial state: both unlock and watch icons shown, loading spinner hidden.
                    txtUnlock.visibility = View.VISIBLE
                    imgWatch.visibility = View.VISIBLE
                    progressLoading.visibility = View.GONE

                    setCancelable(false)
                    btnWatchVideo.startAnimationWithListener()
                }
            }

            2 -> {
                (viewBinding as RadioGroupBinding3).apply {
                    // An IntRef rather than a local var, so the listener and both button actions
                    // hold the same mutable box.
                    val countDownTime = Ref.IntRef()
                    // Radio order does not follow numeric order. 5 checks firstRadio, 0
                    // secondRadio, 10 thirdRadio and 3 fourthRadio, and any other stored value
                    // leaves none checked.
                    countDownTime.element = settingsHelper.getInt("PREFS_COUNT_DOWN_TIME_RECORD")
                    when (countDownTime.element) {
                        10 -> {
                            thirdRadio.isChecked = true
                        }
                        3 -> {
                            fourthRadio.isChecked = true
                        }
                        5 -> {
                            firstRadio.isChecked = true
                        }
                        0 -> {
                            secondRadio.isChecked = true
                        }
                    }
                    radioGroup.apply {
                        // Skips the check-mark transition so the preselected option appears
                        // already checked when the dialog opens.
                        jumpDrawablesToCurrentState()
                        setOnCheckedChangeListener(CheckedChangeListener(countDownTime, 2))
                    }

                    // Cancel and OK differ only by argument order, which selects the
                    // CountDownAction overload that runs.
                    txtCancel.bindSecondaryClick(CountDownAction(countDownTime, this@OptionDialog))

                    txtOk.bindSecondaryClick(CountDownAction(this@OptionDialog, countDownTime))
                }
            }

            3 -> {
                (viewBinding as RadioGroupBindingBase).apply {
                    val videoFrameRate = Ref.IntRef()
                    videoFrameRate.element = settingsHelper.getInt("PREFS_VIDEO_FRAME_RATE")
                    // The auto flag wins over any stored rate. With it off, -1 checks nothing, and
                    // an unlisted rate such as 24 falls to optionSeven, the same option auto uses.
                    if (settingsHelper.getBoolean("PREFS_AUTO_FRAME_RATE")) {
                        optionSeven.isChecked = true
                    } else {
                        when (videoFrameRate.element) {
                            -1 -> {
                                // No option is preselected.
                            }

                            20 -> {
                                optionOne.isChecked = true
                            }

                            25 -> {
                                optionTwo.isChecked = true
                            }

                            30 -> {
                                optionThree.isChecked = true
                            }

                            48 -> {
                                optionFour.isChecked = true
                            }

                            50 -> {
                                optionFive.isChecked = true
                            }

                            60 -> {
                                optionSix.isChecked = true
                            }

                            else -> {
                                optionSeven.isChecked = true
                            }
                        }
                    }
                    optionGroup.apply {
                        // Skips the check-mark transition so the preselected option shows at once;
                        // the listener is attached only after preselection.
                        jumpDrawablesToCurrentState()
                        setOnCheckedChangeListener(FrameRateListener(videoFrameRate, this@OptionDialog))
                    }
                    txtCancel.bindSecondaryClick(ActionHandler(this@OptionDialog, 16))

                    // OK gets the same IntRef the listener holds, so whatever the listener stores
                    // there reaches it instead of the value read at open time.
                    txtOk.bindSecondaryClick(ActionDispatcher(8, this@OptionDialog, videoFrameRate))
                }
            }

            4 -> {
                (viewBinding as RadioGroupBindingBase2).apply {
                    // A nullable ObjectRef, since getString may return null. Null falls to the
                    // else branch below.
                    val orientation = Ref.ObjectRef<String?>()
                    orientation.element = settingsHelper.getString("PREFS_ORIENTATION")
                    // Matching is exact and case-sensitive: "landscape", null or any other text
                    // checks firstRadio.
                    when (orientation.element) {
                        "Landscape" -> {
                            secondRadio.isChecked = true
                        }
                        "Portrait" -> {
                            thirdRadio.isChecked = true
                        }
                        else -> {
                            firstRadio.isChecked = true
                        }
                    }
                    radioGroup.apply {
                        jumpDrawablesToCurrentState()
                        setOnCheckedChangeListener(CheckedChangeListener(orientation, 3))
                    }
                    // This variant wires its buttons with bindPrimaryClick, unlike the
                    // secondary-click binding used by variants 0, 2 and 3.
                    txtCancel.bindPrimaryClick(ActionHandler(this@OptionDialog, 17))

                    txtOk.bindPrimaryClick(ActionDispatcher(9, this@OptionDialog, orientation))
                }
            }

            else -> {
                // Unlike variants 0 and 1, this dialog can be closed with back or an outside
                // touch.
                setCancelable(true)
            }
        }
    }

    override fun show() {
        // The event is logged on every show call for variant 1, before the window is shown.
        if (variant == 1) {
            Analytics.logEvent("IAPDlg_HideWindow_Show")
        }
        super.show()
    }


    /** The app's settings (the "prfs" file the settings screen writes). */
    val settingsHelper: app.prefs.AppPreferences by lazy { app.prefs.AppPreferences(context) }
}
