/*
 * Handles clicks for two rows of the quick settings panel, with the mode chosen by which public
 * constructor is used. Mode 0 toggles the brush overlay. It closes the overlay when the service
 * reports it open; otherwise it builds and attaches a DrawingOverlay and syncs the undo/redo,
 * toolbar and floating-button state to the recorder. The other mode shows the quick settings card
 * beside the delete icon, using the sizes LayoutListener stored on the host to keep the card on
 * screen.
 */
package app.overlay2

import android.view.View
import app.ui.binding.SettingsRowsBinding
import onboarding.OnboardingThreeBinding
import app.analytics.Analytics
import org.greenrobot.eventbus.EventBus

/**
 * Both public constructors take the same two arguments, and only their order decides the mode.
 * Swapping the arguments at a call site therefore changes the behaviour.
 */
class PanelToggle private constructor(
    private val mode: Int,
    private val binding: SettingsRowsBinding,
    private val host: FloatingButtonView
) : Function1<View, Unit> {
    // Opens the quick settings panel
    public constructor(binding: SettingsRowsBinding, host: FloatingButtonView) : this(1, binding, host)

    // Toggles the brush overlay
    public constructor(host: FloatingButtonView, binding: SettingsRowsBinding) : this(0, binding, host)

    public override fun invoke(view: View) {
        var visibility: Float
        when (mode) {
            0 -> {
                val recorderService = host.recorderService
                val recorder = host.recorder
                val binding = this.binding
                // The open state is read from the recorder service, while the open path below also
                // sets isBrushOpen on the recorder.
                if (recorderService.isBrushOpen) {
                    recorderService.isBrushOpen = false
                    binding.switchOne.isChecked = false
                    recorder.closeBrush()
                } else {
                    // When the projection is not ready, no overlay is built. The switch is still
                    // checked and the service still marked open below.
                    if (recorder.isProjectionReady()) {
                        Analytics.logEvent("BrushDlg_Show")
                        val drawingOverlay = DrawingOverlay(recorder, recorder.overlayContainer(), recorder)
                        recorder.isBrushOpen = true
                        drawingOverlay.setPortrait(recorder.portrait)
                        drawingOverlay.shortSide = recorder.shortSide
                        drawingOverlay.longSide = recorder.longSide
                        drawingOverlay.setupLayout2()
                        drawingOverlay.addOverlay()
                        recorder.drawingOverlay = drawingOverlay
                        recorder.toolbar().reset()
                        recorder.undoRedo().isEnabled = true
                        // The first use initialises undo/redo, and later openings only refresh it.
                        if (!recorder.undoRedo().isInitialized) {
                            recorder.initUndoRedo()
                        } else {
                            recorder.undoRedo().refresh()
                        }
                        recorder.undoRedo().attach()
                        recorder.undoRedo().setEnabledFor(recorder.isRecording())
                        // setVisibleFor is reached only when not recording, so it always receives
                        // false here. During recording, every undo/redo control is hidden instead.
                        if (!recorder.isRecording()) {
                            recorder.undoRedo().setVisibleFor(recorder.isRecording())
                        } else {
                            recorder.undoRedo().hideAll()
                        }
                        // The floating button is shown when allowed, unless a recording is running
                        // and PREFS_HIDE_FLOATING is set. When it is not allowed, it is always
                        // hidden.
                        if (recorder.isFloatingAllowed()) {
                            if (!recorder.isRecording() || !recorder.getPrefs().getFlag("PREFS_HIDE_FLOATING")) {
                                recorder.showFloating()
                            } else {
                                recorder.hideFloating()
                            }
                        } else {
                            recorder.hideFloating()
                        }
                        if (recorder.isOverlayOpen) {
                            recorder.closeOverlays()
                            recorder.refreshOverlays()
                        }
                        recorder.toolbar().portrait = recorder.portrait
                        if (recorder.needsRefresh) {
                            recorder.restartPanels()
                        }
                    }
                    binding.switchOne.isChecked = true
                    recorderService.isBrushOpen = true
                    host.updateLayoutDeferred()
                    Analytics.logEvent("QuickDlg_BrushOn_Clicked")
                }
                // This is posted on both the open and the close path.
                EventBus.getDefault().post(OnboardingThreeBinding(13))
                return
            }

            else -> {
                Analytics.logEvent("FloatingBT_QuickSetting")
                val binding = this.binding
                val cardView = binding.switchFour
                val view1 = binding.cardView
                val view2 = binding.deleteIcon
                val prefs = host.prefs
                // The audio switch is refreshed from the stored preference each time the card is
                // shown.
                cardView.isChecked = prefs.getFlag("PREFS_ENABLE_RECORD_AUDIO")
                // Keep the panel inside the screen
                if (host.isPortrait) {
                    // The card's top is clamped so that its bottom edge (y plus the card height
                    // lastY) stays within the stored screen height. For example, screen height
                    // 2000, lastY 400 and icon y 1800 give 1600, while icon y 1200 is used
                    // unchanged. Landscape compares against the stored width instead.
                    visibility = if (view2.y > prefs.preferences.getInt("PREFS_HEIGHT_SCREEN", 0) - host.lastY) {
                        (prefs.preferences.getInt("PREFS_HEIGHT_SCREEN", 0) - host.lastY).toFloat()
                    } else {
                        view2.y
                    }
                } else {
                    visibility = if (view2.y > prefs.preferences.getInt("PREFS_WIDTH_SCREEN", 0) - host.lastY) {
                        (prefs.preferences.getInt("PREFS_WIDTH_SCREEN", 0) - host.lastY).toFloat()
                    } else {
                        view2.y
                    }
                }
                val i = host.lastX
                // A lastX of 0 means the icon has not been measured yet, so 500 is used as its
                // width.
                var budgetedfillDetailWidth = if (i != 0) i else 500
                // In the bottom-sheet layout, the card starts 25 px right of the icon: icon x 100
                // with the 500 fallback gives 625. Otherwise, the card ends 25 px left of the
                // icon, using the card width stored in downX.
                if (host.isBottomSheet) {
                    view1.setX(view2.x + (budgetedfillDetailWidth.toFloat()) + 25.0f)
                } else {
                    view1.setX((view2.x - host.downX) - 25.0f)
                }
                view1.setY(visibility)
                view1.setVisibility(0)
                return
            }
        }
    }
}
