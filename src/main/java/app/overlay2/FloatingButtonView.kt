package app.overlay2

import android.content.Intent
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.RelativeLayout
import app.enhance.CheckedChangeHandler
import app.extensions.bindClickWithArg
import app.permissions.PermissionManager
import app.ui.binding.SettingsRowsBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestPermissionActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity

/**
 * The floating button's menu window: four items open around the bubble (startIcon record or stop,
 * secondRow home or pause, thirdRow screenshot, deleteIcon the quick settings) and the quick-settings
 * card (switchOne brush, switchTwo camera, switchThree hide the bubble, switchFour microphone, the
 * close icon and the more-settings row). Its views are held in [binding].
 */
class FloatingButtonView(
    context: RecorderService,
    windowManager: WindowManager,
    recorderService: RecorderService,
) : BaseOverlay(context, windowManager, recorderService) {

    lateinit var binding: SettingsRowsBinding

    val recorder: RecorderService
        get() = recorderService

    /** The settings card's height and width and deleteIcon's width, cached once laid out (0 until then). */
    var lastY = 0
    var downX = 0
    var lastX = 0

    // What an item asked for, done once the menu has folded (onFolded): record, stop, screenshot, home, pause.
    var isLongPressed = false
    var isExpanded = false
    var isMoving = false
    var isHidden = false
    var isSnapping = false

    /** Set while the menu is open; the fold (ActionRunnable 0) clears it. */
    var blockAnimation = false

    /** True while the card's switches are the user's: switches set from the settings do nothing. */
    var isAnimating = false

    var portrait = true
    val isPortrait: Boolean
        get() = portrait

    /** The bubble sits at the left edge: the items open to its right, the card goes right of its icon. */
    var isBottomSheet = false

    /** The drawing's undo and redo, as the brush switch (PanelToggle) sets them up. */
    val undoRedo: UndoRedoControl by lazy { UndoRedoControl(recorderService) }

    val recorderState: PermissionManager
        get() = permissionUtil

    // How far each item opens from the bubble, on a ring of 80 dp: two items above, two below.
    private val ring: Float get() = 80 * resources.displayMetrics.density
    val sheetWidth: Float get() = ring * 0.5f
    val itemMargin: Float get() = ring * 0.5f
    val sheetHeight: Float get() = ring * 0.87f
    val thirdRowOffsetX: Float get() = ring * 0.94f
    val favHeight: Float get() = ring * 0.94f
    val thirdRowOffsetY: Float get() = ring * 0.34f
    val itemWidth: Float get() = ring * 0.94f
    val favWidth: Float get() = ring * 0.94f
    val itemHeight: Float get() = ring * 0.34f
    val itemVisible: Float get() = ring * 0.5f
    val startIconOffsetX: Float get() = ring * 0.5f
    val startIconOffsetY: Float get() = ring * 0.87f

    override fun getLayout(): Int = R.layout.floating_controls

    override fun bindViews() {
        val root = getChildAt(0) as RelativeLayout
        binding = SettingsRowsBinding(
            root, root.findViewById(R.id.card_view), root.findViewById(R.id.row_layout),
            root.findViewById(R.id.start_icon), root.findViewById(R.id.start_icon), root.findViewById(R.id.end_icon),
            root.findViewById(R.id.share_icon), root.findViewById(R.id.delete_icon), root.findViewById(R.id.edit_icon),
            root.findViewById(R.id.more_icon), root.findViewById(R.id.more_icon), root.findViewById(R.id.first_row),
            root.findViewById(R.id.second_row), root.findViewById(R.id.third_row), root.findViewById(R.id.option_group),
            root.findViewById(R.id.option_group), root.findViewById(R.id.switch_one), root.findViewById(R.id.switch_two),
            root.findViewById(R.id.switch_three), root.findViewById(R.id.switch_four), root.findViewById(R.id.label_text),
            root.findViewById(R.id.divider_view),
        )
        val b = binding
        b.rowLayout.bindClickWithArg(ClickHandler(this, 1))
        b.shareIcon.bindClickWithArg(ClickHandler(this, 5))
        b.deleteIcon.bindClickWithArg(PanelToggle(b, this))
        b.firstRow.bindClickWithArg(ClickHandler(this, 0))
        b.moreIcon.bindClickWithArg(ClickHandler(this, 2))
        b.switchOne.bindClickWithArg(PanelToggle(this, b))
        b.cardView.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 0))
        b.deleteIcon.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 1))
        setSwitchListeners(true)
    }

    private fun setSwitchListeners(on: Boolean) {
        binding.switchTwo.setOnCheckedChangeListener(if (on) CheckedChangeHandler(this, 4) else null)
        binding.switchThree.setOnCheckedChangeListener(if (on) ToggleListener(this, binding, 0) else null)
        binding.switchFour.setOnCheckedChangeListener(if (on) ToggleListener(this, binding, 1) else null)
    }

    /** Opens the menu around the bubble: record and home while idle, stop and pause while recording. */
    fun open() {
        if (blockAnimation) return
        blockAnimation = true
        clearRequests()
        val bubble = recorderService.getFloatingView()
        val bubbleParams = bubble.windowLayoutParams
        isBottomSheet = bubbleParams.x <= 0
        portrait = resources.displayMetrics.heightPixels >= resources.displayMetrics.widthPixels
        windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        windowLayoutParams.gravity = Gravity.TOP or Gravity.START
        windowLayoutParams.x = 0
        windowLayoutParams.y = 0
        val b = binding
        val recording = recorderService.isRecording()
        b.startIcon.setImageResource(if (recording) R.drawable.ic_floating_stop else R.drawable.jalnorex_recorder_bg_record)
        b.startIcon.bindClickWithArg(ClickHandler(this, if (recording) 4 else 3))
        b.editIcon.setImageResource(
            if (!recording) R.drawable.ic_preview_home
            else if (recorderService.isPaused) R.drawable.ic_play_floating else R.drawable.ic_pause_floating
        )
        b.secondRow.bindClickWithArg(ClickHandler(this, if (recording) 7 else 6))
        syncSwitches()
        // Laid out but unseen, so that LayoutListener can take the card's size.
        b.cardView.visibility = View.INVISIBLE
        b.rowLayout.visibility = View.VISIBLE
        // The items start under the bubble's centre (its window is placed from the screen's centre),
        // 40 dp, so that neighbours on the ring stand apart.
        val size = (40 * resources.displayMetrics.density).toInt()
        val centreX = screenUtil.getScreenWidth() / 2 + bubbleParams.x
        val centreY = screenUtil.getScreenHeight() / 2 + bubbleParams.y
        val sign = if (isBottomSheet) 1f else -1f
        for ((item, offset) in listOf(
            b.secondRow to Pair(sheetWidth, -sheetHeight), b.deleteIcon to Pair(itemWidth, itemHeight),
            b.startIcon to Pair(itemVisible, startIconOffsetY), b.thirdRow to Pair(thirdRowOffsetX, -thirdRowOffsetY),
        )) {
            val params = item.layoutParams as RelativeLayout.LayoutParams
            params.width = size
            params.height = size
            params.leftMargin = centreX - size / 2
            params.topMargin = centreY - size / 2
            item.layoutParams = params
            item.translationX = 0f
            item.translationY = 0f
            item.animate().translationX(sign * offset.first).translationY(offset.second).setDuration(200L).setListener(null).start()
        }
        if (viewAdded) windowManager.updateViewLayout(this, windowLayoutParams) else addOverlay()
    }

    /** The card's switches follow the settings, without acting on them. */
    fun syncSwitches() {
        isAnimating = false
        setSwitchListeners(false)
        binding.switchOne.isChecked = recorderService.isBrushOpen
        binding.switchTwo.isChecked = prefs.getFlag("PREFS_IS_SHOWING_CAMERA")
        binding.switchThree.isChecked = prefs.getFlag("PREFS_HIDE_FLOATING")
        binding.switchFour.isChecked = prefs.getFlag("PREFS_ENABLE_RECORD_AUDIO")
        setSwitchListeners(true)
        isAnimating = true
    }

    /** Folds the menu once the click in hand is done (ActionRunnable 0 slides the items back). */
    fun updateLayoutDeferred() {
        isAnimating = false
        if (viewAdded) post(ActionRunnable(this, 0))
    }

    /** The fold ended (AnimationListener): the window goes, the bubble folds, and the item's request is carried out. */
    fun onFolded() {
        removeOverlay()
        val bubble = recorderService.getFloatingView()
        if (bubble.menuOpen) {
            bubble.toggleMenu(true)
            bubble.menuOpen = false
        }
        val record = isLongPressed
        val stop = isExpanded
        val screenshot = isMoving
        val pause = isSnapping
        clearRequests()
        when {
            pause -> ActionRunnable(this, 2).run()
            stop -> {
                val generation = recorderService.recordGeneration
                ActionRunnable(this, 3).run()
                recorderService.releaseMediaProjection()
                // A kept recording opens the save screen, as the notification's stop does.
                if (recorderService.recordGeneration != generation) {
                    recorderService.lastOutputPath?.let { recorderService.openSaveScreen(java.io.File(it)) }
                }
            }
            // While recording, the recorder's projection is the one to capture from (the capture session keeps it).
            screenshot -> if (recorderService.isRecording()) recorderService.startCapture(false) else startPermissionScreen(false)
            record -> startPermissionScreen(true)
        }
    }

    /** Folds at once, with no request carried out; the bubble folds with it, as after a fold. */
    fun reset() {
        clearRequests()
        isAnimating = false
        blockAnimation = false
        binding.cardView.visibility = View.GONE
        removeOverlay()
        val bubble = recorderService.floatingButtonView as? FloatingButtonView2
        if (bubble != null && bubble.menuOpen) {
            bubble.toggleMenu(true)
            bubble.menuOpen = false
        }
    }

    private fun clearRequests() {
        isLongPressed = false
        isExpanded = false
        isMoving = false
        isHidden = false
        isSnapping = false
    }

    /** Recording and screenshots start from the permission screen: in recorder mode, or in screenshot mode. */
    private fun startPermissionScreen(record: Boolean) {
        val intent = Intent(recorderService, RequestPermissionActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (record) intent.putExtra("EXTRA_IS_RECORDER", true)
        recorderService.startActivity(intent)
    }

    /** The card's more row: the settings screen. */
    fun onSettingsClickedWrapper() {
        recorderService.startActivity(Intent(recorderService, SettingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** The drawing overlay's undo and redo buttons, each usable while its history has a step and the pair is enabled. */
class UndoRedoControl(private val service: RecorderService) {
    var isEnabled = false
    var isInitialized = false
    /** Whether the pair is meant to show; nothing in this version shows or hides it apart from the overlay. */
    var isVisible = true
    private var overlay: DrawingOverlay? = null

    /** Follows the drawing overlay now on screen. */
    fun attach() {
        overlay = service.drawingOverlay as? DrawingOverlay
        refresh()
    }

    fun refresh() {
        val binding = overlay?.binding ?: return
        binding.resetButton.isEnabled = isEnabled && !binding.drawingView.isUndoEmpty()
        binding.cancelButton.isEnabled = isEnabled && !binding.drawingView.isRedoEmpty()
    }

    fun setEnabledFor(enabled: Boolean) {
        isEnabled = enabled
        refresh()
    }

    fun setVisibleFor(visible: Boolean) {
        isVisible = visible
    }

    fun hideAll() {
        isVisible = false
    }
}

/** The service's control panel, made on first use. */
fun RecorderService.controlsBinding(): FloatingButtonView =
    controlsView as? FloatingButtonView ?: FloatingButtonView(this, windowManager, this).also { controlsView = it }

// What the menu's handlers (ActionRunnable, ClickHandler, PanelToggle) call on the service.
/** The brush (drawing over the screen) is open: the service's drawing flag under the menu's name. */
var RecorderService.isBrushOpen: Boolean
    get() = isDrawingShown
    set(value) { isDrawingShown = value }

/** A screen-capture projection is held (a recording runs or is starting). */
fun RecorderService.isProjectionReady(): Boolean = mediaProjection != null

/** A recording still preparing (its countdown) is called off; a projection already taken is let go. */
fun RecorderService.cancelPreparing(projectionReady: Boolean) {
    countdownTimer?.cancel()
    countdownTimer = null
    countdownRunning = false
    runCatching { countdownView.dismiss() }
    recordState = app.recorder2.RecordState.IDLE
    if (projectionReady) releaseMediaProjection()
}

fun RecorderService.closeBrush() {
    drawingOverlay?.removeOverlay()
    isDrawingShown = false
}

/** The window manager the overlays are added to. */
fun RecorderService.overlayContainer(): WindowManager = windowManager

val RecorderService.portrait: Boolean
    get() = resources.displayMetrics.heightPixels >= resources.displayMetrics.widthPixels
val RecorderService.shortSide: Int
    get() = minOf(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
val RecorderService.longSide: Int
    get() = maxOf(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)

fun RecorderService.toolbar(): FloatingButtonView = controlsBinding()

fun RecorderService.undoRedo(): UndoRedoControl = controlsBinding().undoRedo

fun RecorderService.initUndoRedo() {
    undoRedo().isInitialized = true
    undoRedo().refresh()
}

/** The bubble is switched on (it is up) and the app may draw over others. */
fun RecorderService.isFloatingAllowed(): Boolean =
    Settings.canDrawOverlays(this) && floatingButtonView?.viewAdded == true

/** The facecam bubble is up: after the drawing opens it is put back on top of it. */
val RecorderService.isOverlayOpen: Boolean
    get() = cameraOverlayView?.viewAdded == true

fun RecorderService.closeOverlays() {
    cameraOverlayView?.let { runCatching { windowManager.removeViewImmediate(it) } }
}

fun RecorderService.refreshOverlays() {
    cameraOverlayView?.let { runCatching { windowManager.addView(it, it.windowLayoutParams) } }
}

/** The bubble is up under the drawing: it is put back on top of it (restartPanels). */
val RecorderService.needsRefresh: Boolean
    get() = floatingButtonView?.viewAdded == true && drawingOverlay?.viewAdded == true

fun RecorderService.restartPanels() {
    floatingButtonView?.let {
        runCatching { windowManager.removeViewImmediate(it) }
        runCatching { windowManager.addView(it, it.windowLayoutParams) }
    }
}

/** The recording panel: the bubble's menu. */
fun RecorderService.showRecordingPanel() = controlsBinding().open()

/** The home screen is the app's screen in front. */
val RecorderService.isMainOpen: Boolean
    get() = (application as ERecordApplication).let { it.currentActivity is MainActivity && it.isActivityVisible }

/** The home item with the home screen already open: it comes to the front instead of a new one. */
fun RecorderService.bringMainToFront() {
    startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
}
