/*
 * Runs a draggable overlay button for the recorder service. The button lives in its own
 * WindowManager window, whose layout params move with the finger and snap to the left or right
 * edge on release. Touches go through onTouch: moves go to handleTouchMove, which shows either the
 * menu row or the timer row depending on recording state, and a release goes to snapToEdge or
 * toggleMenu. Delayed runnables on one main-thread handler drive auto-hide and the temporary menu,
 * and cancelPendingRunnables clears both slots before drags and removal. Preferences choose the
 * look: the style selects default drawables or a Glide-loaded image path, and a stored percentage
 * sets the alpha.
 */
package app.overlay2

import app.extensions.showView
import app.extensions.hideView
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import app.analytics.Analytics
import app.model2.FloatingEvent
import app.task.UiTask
import app.trim.GlobalLayoutAction
import app.ui.binding.BaseProfileBinding
import app.ui.binding.SettingsItemBinding
import app.util5.VibrationHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import org.greenrobot.eventbus.EventBus

@SuppressLint("ViewConstructor")
class FloatingButtonView2(
    context: Context,
    windowManager: WindowManager,
    recorderService: RecorderService
) : BaseOverlay(context, windowManager, recorderService), View.OnTouchListener {

    /**
     * A single long-lived instance, so resetToEdge and snapToEdge can remove it from the handler
     * by identity; hideRunnable holds the separately created instances.
     */
    val autoHideRunnable = AutoHideRunnable(this, 0)
    private val vibrateUtils by lazy { VibrationHelper(context) }
    /**
     * Bound to the main looper, so every posted and delayed runnable runs on the UI thread where
     * the views may be changed.
     */
    private val handler = Handler(Looper.getMainLooper())
    /** The main-thread handler this button posts its moves and auto-hide on. */
    val uiHandler: Handler get() = handler
    /**
     * 0.4f * 100 = 40f, a percentage; callers divide by 100, giving an alpha of 0.4.
     */
    val defaultOpacity = 0.4f * 100

    /**
     * Set at ACTION_DOWN; handleTouchMove compares it with currentTouchTime and ignores movement
     * until more than 120 ms have passed.
     */
    var lastTouchTime: Long = 0
    var currentTouchTime: Long = 0
    /**
     * Set on the first qualifying move of a gesture when not recording; on release it sends
     * ACTION_UP to snapToEdge instead of toggling the menu.
     */
    var recordingRequested = false
    /**
     * True from ACTION_DOWN until release; toggleMenu refuses to open the menu while it is set.
     */
    private var onTouch = false
    /**
     * Set by toggleMenu opening and by showEdgeMenu; a tap while it is true closes the menu
     * instead of opening it.
     */
    var menuOpen = false
    /** The menu shows beside the button. */
    val isExpanded: Boolean get() = menuOpen
    /**
     * Set by peekButton and cleared by startAutoHide and restoreOpacity; while true,
     * updateTimeVisibility hides the time text and showFloatingButton schedules no auto-hide.
     */
    var menuHidden = false
    /**
     * Each of these two slots is cleared from the handler before a new runnable is posted into it,
     * so at most one of each kind is pending.
     */
    var pendingHideRunnable: Runnable? = null
    var hideRunnable: AutoHideRunnable? = null

    /**
     * Snapshot taken at ACTION_DOWN; each move sets position = start + total raw finger delta, so
     * rounding never accumulates across moves.
     */
    var initialWindowX = 0
    var initialWindowY = 0
    var initialTouchX = 0f
    var initialTouchY = 0f

    /**
     * Half the header bar side in pixels, set by setButtonSize; peekButton and showEdgeMenu derive
     * their slide offsets from it.
     */
    @JvmField var radius = 0
    var vibrated = false
    /**
     * Updated only while not recording; set while the window is pinned in the snap zone, cleared
     * once it leaves.
     */
    var inEdgeZone = false

    var animator: ValueAnimator? = null

    /**
     * Last path handed to Glide, which lets loadButtonImage skip reloading the same image;
     * loadImageResource resets it so the next path reloads.
     */
    var currentImagePath: String? = null
    lateinit var binding: BaseProfileBinding

    override fun getLayout(): Int = R.layout.floating_menu

    override fun bindViews() {
        binding = SettingsItemBinding(getChildAt(0))
        view.id = R.id.floatingButton
        loadButtonImage(null)
        // Parks the window at half the screen width on the side given by the sign of x, e.g. width
        // 1080 and x -5 gives -540; snapToEdge uses the same half width.
        if (windowLayoutParams.x < 0) windowLayoutParams.x = -screenUtil.getScreenWidth() / 2 else windowLayoutParams.x = screenUtil.getScreenWidth() / 2
    }

    override fun hideView() {
        super.hideView()
        visibility = GONE
        // Drops a queued auto-hide so it cannot act on a button that is already gone.
        hideRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun removeOverlay() {
        // Animation and pending callbacks are stopped before detaching so none of them runs
        // against a removed window.
        animator?.cancel()
        animator = null
        cancelPendingRunnables()
        super.removeOverlay()
        // Resets the stored position to full width, top, for the next add.
        windowLayoutParams.x = screenUtil.getScreenWidth()
        windowLayoutParams.y = 0
        // Only while the app's own UI is not visible, posts whether the button still counts as
        // shown, combining viewAdded, show and visibility read after the detach.
        if (!(recorderService.application as ERecordApplication).isAppVisible) {
            val floatingView = recorderService.getFloatingView()
            val isVisible = floatingView.viewAdded && floatingView.show && floatingView.visibility == VISIBLE
            EventBus.getDefault().post(FloatingEvent(isVisible))
        }
    }

    override fun addOverlay() {
        super.addOverlay()
        view.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutAction(this, 4))
        // The service, not this view, is registered as touch listener.
        setOnTouchListener(recorderService)
        prefs.putBoolean("PREFS_REMOVE_ALL_VIEW", false)
        Analytics.logEvent("FloatingBT_Show")
    }

    override fun performClick(): Boolean {
        // Calls super so click accessibility events still fire, but always reports the click as
        // handled.
        super.performClick()
        return true
    }

    /** A drag moves the button and snaps it to the nearer edge; a tap opens or closes its menu. */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // actionMasked strips the pointer index, so the plain action constants match even with
        // several fingers down.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialWindowX = windowLayoutParams.x
                initialWindowY = windowLayoutParams.y
                initialTouchX = event.rawX
                initialTouchY = event.rawY
                lastTouchTime = System.currentTimeMillis()
                setOnTouch(true)
            }
            MotionEvent.ACTION_MOVE -> handleTouchMove(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                setOnTouch(false)
                // A release after a drag, started here or reported by the service, clears both
                // drag flags and snaps to half the screen width on the current side.
                if (recordingRequested || recorderService.floatingDragged) {
                    recordingRequested = false
                    recorderService.setDragging(false)
                    snapToEdge(screenUtil.getScreenWidth() / 2)
                } else if (menuOpen) {
                    toggleMenu(true)
                    menuOpen = false
                } else {
                    toggleMenu(false)
                }
            }
        }
        // Consuming every event keeps the down, move and up sequence coming to this listener.
        return true
    }

    fun handleTouchMove(motionEvent: MotionEvent) {
        // Any move cancels queued hides so the menu cannot vanish mid-drag.
        cancelPendingRunnables()
        onTouch = true
        binding.headerBar.setTranslationX(0f)
        // Not recording shows the menu row and hides the timer row, recording does the reverse;
        // the visibility checks avoid re-running showView or hideView on views already in that
        // state.
        if (!recorderService.isRecording()) {
            menuOpen = false
            if (binding.llMenu.visibility != VISIBLE) {
                binding.llMenu.showView()
            }
            if (binding.rlTime.visibility != GONE) {
                binding.rlTime.hideView()
            }
        } else {
            if (binding.rlTime.visibility != VISIBLE) {
                binding.rlTime.showView()
            }
            updateTimeVisibility()
            if (binding.llMenu.visibility != GONE) {
                binding.llMenu.hideView()
            }
        }
        currentTouchTime = System.currentTimeMillis()
        // getMenuView returns this same button, so the check reads menuOpen; with the 120 ms rule,
        // a move 80 ms after the down leaves the window where it is.
        if (!recorderService.getMenuView().isExpanded && currentTouchTime - lastTouchTime > 120) {
            val deltaX = motionEvent.rawX - initialTouchX
            val deltaY = motionEvent.rawY - initialTouchY
            // E.g. window x 540 with finger down at raw 1000, then a move to raw 900, gives x 440.
            windowLayoutParams.x = initialWindowX + deltaX.toInt()
            windowLayoutParams.y = initialWindowY + deltaY.toInt()
            if (!recorderService.isRecording()) {
                // Snap into the zone at a third of the screen height, vibrating once on entry
                if (windowLayoutParams.x in -170..170 && windowLayoutParams.y >= screenUtil.getScreenHeight() / 3 - 170 && windowLayoutParams.y <= screenUtil.getScreenHeight() / 3 + 170) {
                    // With screen height 1920 the zone is y 470..810 with x in -170..170, and the
                    // window is pinned to (0, 640).
                    windowLayoutParams.x = 0
                    windowLayoutParams.y = screenUtil.getScreenHeight() / 3
                    if (!vibrated) {
                        vibrated = true
                        vibrateUtils.vibrate()
                    }
                    inEdgeZone = true
                } else {
                    // Leaving the zone resets vibrated, so re-entering it vibrates again.
                    vibrated = false
                    inEdgeZone = false
                }
            }
            updateWindowPosition()
            // Marks the drag on the service once per gesture; recordingRequested keeps later moves
            // from repeating it.
            if (!recordingRequested && !recorderService.isRecording()) {
                recorderService.setDragging(true)
                recordingRequested = true
            }
        }
        super.performClick()
    }

    fun loadImageResource(view: ImageView, resId: Int) {
        // Clears any Glide request on the view first so a pending load cannot replace the resource
        // set next.
        Glide.with(view.context).clear(view)
        view.setImageResource(resId)
        currentImagePath = null
    }

    fun loadButtonImage(path: String?) {
        var path = path
        // Style 0 forces the default drawables whatever path is passed; otherwise null means the
        // stored path is used.
        if (prefs.getPreferences().getInt("FLOATING_BUTTON_STYLE", 0) == 0) {
            path = ""
        } else if (path == null) {
            path = prefs.getString("FLOATING_BUTTON_IMAGE_PATH")
        }
        // An empty path means the default square drawables, with the background image hidden, and
        // an early return.
        if (path!!.isEmpty()) {
            loadImageResource(binding.imgBgFloatingMnu, R.drawable.floating_button_square_default)
            loadImageResource(binding.imgBgTxtTime, R.drawable.floating_button_square_cyan)
            binding.rlTime.setBackgroundResource(R.drawable.floating_button_square_cyan)
            binding.imgBgTxtTime.hideView()
            return
        }
        // DiskCacheStrategy.NONE keeps Glide from writing the image to its disk cache, so each new
        // load reads the file again.
        if (path != currentImagePath) {
            var requestOptions: RequestOptions? = RequestOptions()
            requestOptions = requestOptions?.diskCacheStrategy(DiskCacheStrategy.NONE)
            Glide.with(context).load(path).centerCrop().apply(requestOptions!!).into(binding.imgBgFloatingMnu)
            Glide.with(context).load(path).centerCrop().apply(requestOptions).into(binding.imgBgTxtTime)
            currentImagePath = path
        }
        binding.imgBgTxtTime.setVisibility(VISIBLE)
    }

    fun getRadius(): Int {
        return radius
    }

    fun getWindowLayoutParamsMnuView(): WindowManager.LayoutParams {
        return windowLayoutParams
    }

    fun setOnTouch(onTouch: Boolean) {
        this.onTouch = onTouch
    }

    /**
     * Shows the timer at full alpha and replaces any queued auto-hide with a new one 2.9 s later.
     */
    fun startAutoHide() {
        menuHidden = false
        showMenu(true)
        hideRunnable?.let { handler.removeCallbacks(it) }
        hideRunnable = AutoHideRunnable(this, 2)
        handler.postDelayed(hideRunnable!!, 2900L)
    }

    /**
     * isHidden hides the whole button; otherwise the timer row shows, its background image is
     * visible unless state is 0, the text is set and the menu row hidden.
     */
    fun updateTime(state: Int, timeText: String, isHidden: Boolean) {
        if (isHidden) {
            hideView()
            return
        }
        if (binding.rlTime.visibility != VISIBLE) {
            binding.rlTime.showView()
        }
        val closeVisibility = if (state == 0) View.GONE else VISIBLE
        if (binding.imgBgTxtTime.visibility != closeVisibility) {
            binding.imgBgTxtTime.setVisibility(closeVisibility)
        }
        updateTimeVisibility()
        binding.txtTimeIcon.text = timeText
        hideMenuLayout()
    }

    /**
     * Restores the button, shows the menu row, and replaces any queued menu hide with one posted
     * 2.9 s later that receives the same flag.
     */
    fun showMenuTemporarily(show: Boolean) {
        restoreOpacity(show)
        binding.llMenu.visibility = View.VISIBLE
        pendingHideRunnable?.let { handler.removeCallbacks(it) }
        pendingHideRunnable = MenuHideRunnable(this, show, 0)
        handler.postDelayed(pendingHideRunnable!!, 2900L)
    }

    fun cancelPendingRunnables() {
        pendingHideRunnable?.let { handler.removeCallbacks(it) }
        // Nulling the slots makes later removal calls skip them.
        pendingHideRunnable = null
        hideRunnable?.let { handler.removeCallbacks(it) }
        hideRunnable = null
    }

    fun updateTimeVisibility() {
        if (menuHidden) {
            binding.txtTimeIcon.setVisibility(GONE)
        } else {
            binding.txtTimeIcon.setAlpha(1f)
            binding.txtTimeIcon.setVisibility(VISIBLE)
        }
    }

    fun showFloatingButton() {
        // Read before visibility changes, so auto-hide is scheduled only when the button was not
        // already visible, recording runs and the menu is not peeked.
        val shouldShow = visibility != VISIBLE
        show = true
        view.showView()
        visibility = VISIBLE
        setOnTouchListener(recorderService)
        if (shouldShow && recorderService.isRecording() && !menuHidden) {
            hideRunnable?.let { handler.removeCallbacks(it) }
            hideRunnable = AutoHideRunnable(this, 2)
            handler.postDelayed(hideRunnable!!, 2900L)
        }
    }

    fun updateMenuState() {
        if (recorderService.isRecording()) {
            applyOpacity()
            loadButtonImage(null)
            binding.llMenu.showView()
        } else {
            binding.rlTime.setBackgroundResource(R.drawable.floating_button_square_cyan)
            // Not recording: the timer row takes the default alpha, 40 / 100 = 0.4.
            binding.rlTime.setAlpha(defaultOpacity / 100)
        }
    }

    fun updateStyle() {
        binding.rlTime.showView()
        if (prefs.getInt("FLOATING_BUTTON_STYLE") == 0) {
            binding.imgBgTxtTime.hideView()
        } else {
            binding.imgBgTxtTime.showView()
        }
    }

    // Stored opacity is used only within 10..39, otherwise the default applies
    fun applyOpacity() {
        val opacity = prefs.getInt("FLOATING_BUTTON_OPACITY") * 1f
        // E.g. a stored 25 gives alpha 0.25, while 5 or 60 both fall back to 0.4.
        binding.imgBgFloatingMnu.setAlpha((if (opacity >= 10f && opacity < 40f) opacity else defaultOpacity) / 100)
    }

    fun resetMenuOpacity() {
        binding.llMenu.hideView()
        val opacity = prefs.getInt("FLOATING_BUTTON_OPACITY") * 1f
        // Same 10..39 rule as applyOpacity, applied to the timer row.
        binding.rlTime.alpha = (if (opacity >= 10f && opacity < 40f) opacity else defaultOpacity) / 100
    }

    fun restoreOpacity(isStatusOn: Boolean) {
        menuHidden = false
        binding.headerBar.setTranslationX(0f)
        menuOpen = false
        // false restores the menu layout with the stored opacity; true delegates to
        // showMenu(true).
        if (!isStatusOn) {
            val opacity = prefs.getInt("FLOATING_BUTTON_OPACITY") * 1f
            // Unlike applyOpacity, any stored value of 10 or more is used, e.g. 80 gives 0.8, and
            // anything lower makes the image fully opaque.
            if (opacity >= 10f) binding.imgBgFloatingMnu.alpha = opacity / 100 else binding.imgBgFloatingMnu.alpha = 1f
            binding.llMenu.visibility = View.VISIBLE
            loadButtonImage(null)
            binding.rlTime.hideView()
        } else {
            showMenu(true)
        }
    }

    /**
     * Like removeOverlay, but it also removes autoHideRunnable, keeps the current side and posts
     * no FloatingEvent.
     */
    fun resetToEdge() {
        animator?.cancel()
        animator = null
        handler.removeCallbacks(autoHideRunnable)
        cancelPendingRunnables()
        super.removeOverlay()
        // E.g. width 1080 and x -200 gives -1080; x 0 counts as the right side here.
        if (windowLayoutParams.x < 0) windowLayoutParams.x = -screenUtil.getScreenWidth() else windowLayoutParams.x = screenUtil.getScreenWidth()
        windowLayoutParams.y = 0
    }

    fun hideMenuLayout() {
        binding.llMenu.hideView()
    }

    fun hideMenu() {
        // Cancels the queued temporary-menu hide, since the menu is hidden now anyway.
        pendingHideRunnable?.let { handler.removeCallbacks(it) }
        updateTimeVisibility()
        updateStyle()
        binding.llMenu.hideView()
    }

    fun hideTimeIcon() {
        binding.txtTimeIcon.setVisibility(View.INVISIBLE)
    }

    fun hideTime() {
        binding.rlTime.setVisibility(View.INVISIBLE)
    }

    fun toggleMenu(show: Boolean) {
        if (!show) {
            // Opens only when closed and no finger is down; opening also peeks the button, which
            // sets menuHidden, and opens the service's controls.
            if (!menuOpen && !onTouch) {
                applyOpacity()
                menuOpen = true
                binding.llMenu.visibility = View.VISIBLE
                binding.rlTime.hideView()
                peekButton(false)
                recorderService.controlsBinding().open()
            }
        } else {
            binding.llMenu.hideView()
            // The menu folds with the bubble.
            recorderService.controlsBinding().let { if (it.viewAdded) it.updateLayoutDeferred() }
        }
    }

    fun showMenu(resetOpacity: Boolean) {
        // A running header animation is cancelled first, or it would keep moving the bar after the
        // translation reset.
        binding.headerBar.animate().cancel()
        binding.headerBar.setTranslationX(0f)
        if (resetOpacity) {
            binding.llMenu.hideView()
            binding.rlTime.setAlpha(1f)
        } else {
            resetMenuOpacity()
        }
        binding.imgPointLeft.hideView()
        binding.imgPointRight.hideView()
        binding.rlTime.setVisibility(View.VISIBLE)
        binding.txtTimeIcon.setAlpha(1f)
        binding.txtTimeIcon.setVisibility(View.VISIBLE)
    }

    fun peekButton(animated: Boolean) {
        if (animated) {
            showEdgeMenu(true)
        } else {
            if (windowLayoutParams.x > 0) {
                // Slides the header by radius * 100 / 75 / 2 toward the current side, e.g. radius
                // 59 gives about 39.3 px.
                binding.headerBar.animate().setDuration(300).translationX(radius.toFloat() * 100 / 75 / 2)
            } else {
                binding.headerBar.animate().setDuration(300).translationX(-radius.toFloat() * 100 / 75 / 2)
            }
            binding.llMenu.visibility = View.VISIBLE
        }
        menuHidden = true
    }

    fun snapToEdge(targetX: Int) {
        var adjustedX = targetX
        // The target takes the current side's sign, and x 0 counts as left, so 540 becomes -540
        // there.
        if (windowLayoutParams.x <= 0) adjustedX = -adjustedX
        // Already at the target, the view is only re-enabled; otherwise the animation and
        // auto-hide are stopped and the move to adjustedX is handed to UiTask.
        if (windowLayoutParams.x == adjustedX) {
            isEnabled = true
            isClickable = true
        } else {
            animator?.cancel()
            handler.removeCallbacks(autoHideRunnable)
            handler.post(
                UiTask(
                    this,
                    adjustedX,
                    6
                )
            )
        }
    }

    fun showEdgeMenu(animate: Boolean) {
        val isEdgeRight = windowLayoutParams.x > 0
        binding.llMenu.hideView()
        binding.txtTimeIcon.hideView()
        // The left pointer shows on the right edge and the right pointer on the left edge.
        binding.imgPointLeft.visibility = if (isEdgeRight) VISIBLE else GONE
        binding.imgPointRight.visibility = if (isEdgeRight) GONE else VISIBLE
        binding.rlTime.setVisibility(VISIBLE)
        val opacity = prefs.getPreferences().getInt("FLOATING_BUTTON_OPACITY", 0) * 1f
        // Here a stored value of 10 or less falls back to 0.4, and anything higher is used as is,
        // e.g. 30 gives 0.3.
        binding.rlTime.setAlpha((if (opacity <= 10f) defaultOpacity else opacity) / 100)
        // E.g. radius 59 gives 59 * 100 / 45 / 2 ≈ 65.6 px, further out than peekButton's slide.
        val targetTranslation = { (radius.toFloat() * 100 / 45 / 2 * if (isEdgeRight) 1 else -1) }
        binding.headerBar.animate().cancel()
        if (animate) {
            binding.headerBar.animate().setDuration(300).translationX(targetTranslation())
        } else {
            binding.headerBar.setTranslationX(targetTranslation())
        }
        // Marks the menu open, so the next tap goes to toggleMenu(true).
        menuOpen = true
    }

    fun setButtonSize(sizePercentage: Int) {
        // A stored 0 means 118 is used and -1 leaves the size unchanged; e.g. 118 at 75 percent
        // gives 88 by integer division, so radius 44.
        var rootWidth = prefs.getPreferences().getInt("ROOT_WIDTH_OF_FBT", 0)
        if (rootWidth == 0) {
            rootWidth = 118
        }
        if (rootWidth == -1) return
        val layoutParams = binding.headerBar.layoutParams
        val newSize = rootWidth * sizePercentage / 100
        layoutParams.width = newSize
        layoutParams.height = newSize
        binding.headerBar.setLayoutParams(layoutParams)
        binding.headerBar.setVisibility(View.VISIBLE)
        binding.headerBar.invalidate()
        radius = newSize / 2
    }

    // What the low-storage popup calls on the floating button.
    /** Shows a saved recording's folder from the button; nothing in this version shows one. */
    var showFolderOutputRecord = false

    fun setTime(timeText: String) {
        binding.txtTimeIcon.text = timeText
    }

    fun refreshState() = updateMenuState()

    fun refreshLayout() = updateWindowPosition()

    /** Shows the button again after the popup, when it is up. */
    fun show() {
        if (viewAdded) showFloatingButton()
    }

    fun updateWindowPosition() {
        // Only an attached window is updated; if the update throws, the view is removed and added
        // again with the current params, and errors from either step are caught and dropped.
        if (viewAdded) {
            try {
                windowManager.updateViewLayout(this, windowLayoutParams)
            } catch (e: Exception) {
                // Re-attach the view when updating its layout fails
                try {
                    windowManager.removeViewImmediate(this)
                } catch (th: Throwable) {
                    Result.failure<Any?>(th)
                }
                try {
                    windowManager.addView(this, windowLayoutParams)
                } catch (th: Throwable) {
                    Result.failure<Any?>(th)
                }
            }
        }
    }

}

/** The service's floating button, made on first use. */
fun RecorderService.getFloatingView(): FloatingButtonView2 =
    floatingButtonView as? FloatingButtonView2 ?: FloatingButtonView2(this, windowManager, this).also { floatingButtonView = it }

/** The floating button's menu opens in the button itself. */
fun RecorderService.getMenuView(): FloatingButtonView2 = getFloatingView()

/** The drop target shown while the floating button is dragged: the older version's FloatingRemoveView. */
typealias RemoveTargetView = com.jalnorex.screenrecorder.screenrecording.videoeditor.view.FloatingRemoveView
