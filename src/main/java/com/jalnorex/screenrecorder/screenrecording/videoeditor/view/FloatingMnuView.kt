/*
 * Runs a floating overlay button for a screen recorder: it positions itself in a WindowManager
 * window, follows drags, and switches between a menu state and a timer state. Layout placement and
 * size come from settingsStore prefs once the first layout pass gives the view a width. While the
 * button is idle, a drag can snap it to a target point at a third of the screen height, with a
 * vibration. While recording, setTime feeds the timer text. Shared Handlers schedule the delayed
 * fade, collapse and timer-hide steps, and handleDrag cancels them when a drag starts.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view

import a4.ImageRequestOptions
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.os.VibratorManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import tc.EventDispatcher
import app.analytics.Analytics
import va.AppUtils
import va.VibrationHelper
import xa.BasePopupView
import xa.DelayedFadeRunnable
import xa.DelayedMenuRunnable
import z8.ImageLoader

class FloatingMnuView(
    context: Context,
    windowManager: WindowManager,
    service: RecorderService
) : BasePopupView(
    context, windowManager, service
) {

    @BindView(R.id.rl_parent)
    @kotlin.jvm.JvmField
    var rlParent: RelativeLayout? = null

    @BindView(R.id.ll_menu)
    @kotlin.jvm.JvmField
    var llMenu: LinearLayoutCompat? = null

    @BindView(R.id.img_bg)
    @kotlin.jvm.JvmField
    var imgBg: AppCompatImageView? = null

    @BindView(R.id.rl_time)
    @kotlin.jvm.JvmField
    var rlTime: ConstraintLayout? = null

    @BindView(R.id.img_bg_time)
    @kotlin.jvm.JvmField
    var imgBgTime: AppCompatImageView? = null

    @BindView(R.id.txt_count_time)
    @kotlin.jvm.JvmField
    var txtCountTime: TextView? = null

    @BindView(R.id.img_point_left)
    @kotlin.jvm.JvmField
    var imgPointLeft: ImageView? = null

    @BindView(R.id.img_point_right)
    @kotlin.jvm.JvmField
    var imgPointRight: ImageView? = null

    /**
     * Raw screen coordinates at touch down. Along with startWindowX/Y they must be set before
     * handleDrag runs, because a drag moves the window by the finger's offset from this point.
     */
    var touchDownX = 0f
    var touchDownY = 0f

    /**
     * Window x/y at touch down; handleDrag adds the finger delta to these values rather than to
     * the current position.
     */
    var startWindowX = 0
    var startWindowY = 0

    var lastTapTime: kotlin.Long = 0
    var currentTapTime: kotlin.Long = 0

    /**
     * True once the button has been tucked toward the edge. collapseMenu returns early while it is
     * set, and restoreState and idle drags clear it.
     */
    var isCollapsed = false
    var hasVibrated = false
    /**
     * Set by handleDrag and not cleared in this file; collapseMenu refuses to collapse while it is
     * true.
     */
    var onTouch = false
    /**
     * True while the last idle drag position lay inside the snap box around the target point.
     */
    var snappedToCenter = false
    /**
     * Makes handleDrag call setDragging(true) only on the first idle drag.
     */
    var hasStartedRecording = false

    /**
     * Half the laid-out content width, taken in onShow; the edge offsets and slide translations
     * are derived from it.
     */
    var radius = 0
        private set

    var timeHandler: Handler? = null

    var fadeHandler: Handler? = null

    /**
     * Percent (0–100) used as the alpha whenever the stored opacity falls outside the range a
     * method accepts.
     */
    var defaultOpacity = 0f

    /**
     * When true, updateCountVisibility hides the timer text; slideToEdge sets it, and
     * showTimeDelayed and restoreState clear it.
     */
    var timeShowing = false

    override fun onCreateView() {
        contentView.setId(R.id.view_floating_button)
        loadBackground(null)
        // Places the window half a screen width out on the side its x sign shows, so x = 0 counts
        // as the right side.
        if (windowParams!!.x < 0) {
            windowParams!!.x = -AppUtils.getScreenWidth() / 2
        } else {
            windowParams!!.x = AppUtils.getScreenWidth() / 2
        }
    }

    override fun onShow() {
        super.onShow()
        contentView.viewTreeObserver
            .addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first so the callback runs once; later layout passes would
                        // otherwise reposition the button again.
                        contentView.viewTreeObserver
                            .removeOnGlobalLayoutListener(this)
                        radius = contentView.width / 2

                        // Pulls the button back by its radius so its edge meets the screen edge,
                        // e.g. screen 1080 and width 140 give radius 70 and x = 540 - 70 = 470.
                        if (windowParams!!.x < 0) {
                            windowParams!!.x = -AppUtils.getScreenWidth() / 2 + radius
                        } else {
                            windowParams!!.x = AppUtils.getScreenWidth() / 2 - radius
                        }
                        windowParams!!.y = INITIAL_VALUE
                        updateLayoutIfAttached()

                        // The base width is stored only when no value exists yet. The current
                        // width is used unless it is 0, in which case the 70dp dimension is used
                        // instead.
                        if (settingsStore.getPrefs().getInt(
                                "ROOT_WIDTH_OF_FBT",
                                INITIAL_VALUE
                            ) == INITIAL_VALUE
                        ) {
                            settingsStore.putInt(
                                if (this@FloatingMnuView.width == INITIAL_VALUE) resources.getDimensionPixelSize(
                                    R.dimen.dimen_70dp
                                ) else this@FloatingMnuView.width,
                                "ROOT_WIDTH_OF_FBT"
                            )
                        }

                        var percent = settingsStore.getPrefs()
                            .getInt("FLOATING_BUTTON_SIZE", INITIAL_VALUE)
                        // An unset size falls back to 110 percent here, unlike the 100 used in
                        // resetButtonBackground.
                        if (percent == INITIAL_VALUE) {
                            percent = 110
                        }
                        resizeRootWidth(percent)
                    }
                }
            )
        setOnTouchListener(service)
        settingsStore.putBoolean("PREFS_REMOVE_ALL_VIEW", false)
        Analytics.logEvent("FloatingBT_Show")
    }

    override fun onDismiss() {
        super.onDismiss()
        // Moves the window a full screen width to the right and resets y.
        windowParams!!.x = AppUtils.getScreenWidth()
        windowParams!!.y = INITIAL_VALUE
        // The event is skipped while the application is closing. Its flag is true only when the
        // overlay view is attached, shown and has visibility 0, which equals View.VISIBLE.
        if (!(service!!.getApplication() as ERecordApplication).isClosing) {
            val isConstrained =
                if (service!!.getOverlayView().attached && service!!.getOverlayView().shown && service!!.getOverlayView().visibility == INITIAL_VALUE) true else false
            EventDispatcher.getInstance().post(x8.FloatingViewEvent(isConstrained))
        }
    }

    override fun onHide() {
        super.onHide()
        // Hiding uses GONE, so the view takes no layout space until onRestore makes it VISIBLE and
        // attaches the touch listener again.
        setVisibility(View.GONE)
    }

    override fun onRestore() {
        super.onRestore()
        setVisibility(View.VISIBLE)
        setOnTouchListener(service)
    }

    override fun getLayout(): Int {
        return R.layout.view_floating_menu
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    // Tucks the button half behind the screen edge; when collapsed, the arrow on the visible side is shown.
    fun slideToEdge(show: Boolean) {
        // On the right side (x > 0), the left arrow is shown and the button moves outward by
        // radius*100/45/2, e.g. radius 70 gives about 77.8 px. The left side uses the mirror
        // image.
        if (show) {
            if (windowParams!!.x > INITIAL_VALUE) {
                txtCountTime!!.visibility = GONE
                imgPointLeft!!.visibility = VISIBLE
                imgPointRight!!.visibility = GONE
                rlParent!!.animate().setDuration(300)
                    .translationX(radius * 100f / 45f / 2f)
            } else {
                txtCountTime!!.visibility = GONE
                imgPointLeft!!.visibility = GONE
                imgPointRight!!.visibility = VISIBLE
                rlParent!!.animate().setDuration(300)
                    .translationX(-radius * 100f / 45f / 2f)
            }
            val opacity =
                settingsStore.getInt("FLOATING_BUTTON_OPACITY") * 1f
            // A stored opacity of 10 or below uses defaultOpacity; any higher value is applied
            // as-is, e.g. 60 gives alpha 0.6.
            if (opacity <= 10f) {
                rlTime!!.alpha = defaultOpacity / 100f
            } else {
                rlTime!!.alpha = opacity / 100f
            }
            isCollapsed = true
            llMenu!!.visibility = GONE
        } else {
            // The partial slide uses divisor 75, e.g. radius 70 gives about 46.7 px, and the menu
            // stays visible.
            if (windowParams!!.x > INITIAL_VALUE) {
                rlParent!!.animate().setDuration(300)
                    .translationX(radius * 100f / 75f / 2f)
            } else {
                rlParent!!.animate().setDuration(300)
                    .translationX(-radius * 100f / 75f / 2f)
            }
            llMenu!!.visibility = VISIBLE
        }
        // Set on both branches, so the next updateCountVisibility hides the timer text.
        timeShowing = true
    }

    fun collapseMenu(immediate: Boolean) {
        // The immediate path only hides the menu and leaves isCollapsed unchanged, so a later
        // non-immediate call can still run.
        if (immediate) {
            llMenu!!.visibility = GONE
        } else {
            if (isCollapsed || onTouch) {
                return
            }
            applyOpacity()
            // Set before slideToEdge(false), which marks the state collapsed without setting
            // isCollapsed itself.
            isCollapsed = true
            llMenu!!.visibility = VISIBLE
            rlTime!!.visibility = GONE
            slideToEdge(false)
        }
    }

    fun handleDrag(event: MotionEvent) {
        // Pending fade and timer callbacks are cancelled so they cannot collapse or hide the
        // button during the drag.
        fadeHandler?.removeCallbacksAndMessages(null)
        timeHandler?.removeCallbacksAndMessages(null)
        onTouch = true
        // The slide translation is cleared so the drawn button lines up with the window position
        // that is about to change.
        rlParent!!.setTranslationX(0f)
        if (!service!!.isRecording()) {
            isCollapsed = false
            llMenu!!.visibility = VISIBLE
            rlTime!!.visibility = GONE
        } else {
            rlTime!!.visibility = VISIBLE
            updateCountVisibility()
            llMenu!!.visibility = GONE
        }
        currentTapTime = System.currentTimeMillis()
        // The window moves only when drag lock is off and more than 220 ms have passed since
        // lastTapTime. For example, start (300, 200) and a finger delta of (-50, 40) give (250,
        // 240).
        if (!service!!.getConfig().dragLocked && currentTapTime - lastTapTime > 220) {
            val deltaX = event.rawX - touchDownX
            val deltaY = event.rawY - touchDownY
            windowParams!!.x = startWindowX + deltaX.toInt()
            windowParams!!.y = startWindowY + deltaY.toInt()

            if (!service!!.isRecording()) {
                // Snap to the target point at a third of the screen height, vibrating once on entry.
                if (windowParams!!.x <= 170 && windowParams!!.x >= -170 && windowParams!!.y >= AppUtils.getScreenHeight() / 3 - 170 && windowParams!!.y <= AppUtils.getScreenHeight() / 3 + 170) {
                    windowParams!!.x = 0
                    windowParams!!.y = AppUtils.getScreenHeight() / 3
                    // The vibration fires once per entry into the box; leaving the box clears
                    // hasVibrated so the next entry vibrates again.
                    if (!hasVibrated) {
                        hasVibrated = true
                        val vibrator = when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                                val vibratorManager =
                                    context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?
                                vibratorManager?.defaultVibrator
                            }

                            else -> {
                                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                            }
                        }

                        // API 26+ plays the effect from VibrationHelper; older versions vibrate
                        // for 140 ms.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator?.vibrate(VibrationHelper.createEffect())
                        } else {
                            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
                                140
                            )
                        }
                    }
                    snappedToCenter = true
                } else {
                    snappedToCenter = false
                    hasVibrated = false
                }
            }
            // The new position is pushed to the WindowManager only when the view is attached.
            updateLayoutIfAttached()
            if (!hasStartedRecording && !service!!.isRecording()) {
                service!!.setDragging(true)
                hasStartedRecording = true
            }
        }
        super.performClick()
    }

    fun resetButtonBackground() {
        ImageLoader.load(
            imgBg,
            context,
            R.drawable.jalnorex_recorder_bg_record
        )
        // Button size is rootWidth * percent / 100, with defaults of 118 px and 100 percent, which
        // give 118 px square. A stored width of -1 skips resizing.
        var percent = settingsStore.getPrefs()
            .getInt("FLOATING_BUTTON_SIZE", INITIAL_VALUE)
        if (percent == INITIAL_VALUE) {
            percent = 100
        }
        var rootWidth = settingsStore.getPrefs()
            .getInt("ROOT_WIDTH_OF_FBT", INITIAL_VALUE)
        if (rootWidth == INITIAL_VALUE) {
            rootWidth = 118
        }
        if (rootWidth != -1) {
            val params = imgBg!!.layoutParams
            params.height = rootWidth * percent / 100
            params.width = rootWidth * percent / 100
            imgBg!!.layoutParams = params
        }
        applyOpacity()
        llMenu!!.visibility = VISIBLE
    }

    /**
     * Chooses between the default drawables and a custom image. Style 0 always uses the defaults.
     * Otherwise an explicit imagePath overrides the stored path.
     */
    fun loadBackground(imagePath: String?) {
        ImageLoader.load(
            imgBgTime,
            context,
            R.drawable.jalnorex_recorder_bg_timer
        )
        if (settingsStore.getPrefs()
                .getInt("FLOATING_BUTTON_STYLE", INITIAL_VALUE) == INITIAL_VALUE
        ) {
            ImageLoader.load(
                imgBg,
                context,
                R.drawable.jalnorex_recorder_bg_default
            )
            ImageLoader.load(
                imgBgTime,
                context,
                R.drawable.jalnorex_recorder_bg_timer
            )
            rlTime!!.setBackgroundResource(R.drawable.jalnorex_recorder_bg_timer)
            imgBgTime!!.visibility = GONE
        } else {
            val path =
                imagePath ?: settingsStore.getString(
                    "FLOATING_BUTTON_IMAGE_PATH"
                )
            // An empty path falls back to the same defaults as style 0 and keeps the timer image
            // hidden.
            if (path.isEmpty()) {
                ImageLoader.load(
                    imgBg,
                    context,
                    R.drawable.jalnorex_recorder_bg_default
                )
                ImageLoader.load(
                    imgBgTime,
                    context,
                    R.drawable.jalnorex_recorder_bg_timer
                )
                rlTime!!.setBackgroundResource(R.drawable.jalnorex_recorder_bg_timer)
                imgBgTime!!.visibility = GONE
                return
            }
            val cacheStrategy = com.bumptech.glide.load.engine.k_2.b
            // Glide loads the same path into both the button and the timer background with the
            // transform and cache options, and the timer image is then made visible.
            com.bumptech.glide.b_2.b(context).b(context).n(path).c()
                .a(ImageRequestOptions().withTransform().withDiskCacheStrategy(cacheStrategy)).E(
                    imgBg
                )
            com.bumptech.glide.b_2.b(context).b(context).n(path).c()
                .a(ImageRequestOptions().withTransform().withDiskCacheStrategy(cacheStrategy)).E(
                    imgBgTime
                )
            imgBgTime!!.visibility = VISIBLE
        }
    }

    /**
     * A WindowManager update is called only while attached, since the view must belong to the
     * window manager before its layout can be updated.
     */
    fun updateLayoutIfAttached() {
        if (attached) {
            windowManager.updateViewLayout(this, windowParams)
        }
    }

    fun applyOpacity() {
        val stored =
            settingsStore.getInt("FLOATING_BUTTON_OPACITY") * 1f
        // Only stored values from 10 up to 39 are used directly, e.g. 25 gives alpha 0.25; 50 or 5
        // fall back to defaultOpacity.
        if (stored >= 40f || stored < 10f) {
            imgBg!!.setAlpha(defaultOpacity / 100f)
        } else {
            imgBg!!.setAlpha(stored / 100f)
        }
    }

    fun applyTimeOpacity() {
        // Applies the same 10–39 rule as applyOpacity, but to the timer container, and hides the
        // menu first.
        llMenu!!.visibility = GONE
        val stored =
            settingsStore.getInt("FLOATING_BUTTON_OPACITY") * 1f
        if (stored >= 40f || stored < 10f) {
            rlTime!!.setAlpha(defaultOpacity / 100f)
        } else {
            rlTime!!.setAlpha(stored / 100f)
        }
    }

    fun updateIdleState() {
        // While recording, the button look and menu are restored; otherwise only the timer
        // background and its default alpha are reset.
        if (service!!.isRecording()) {
            applyOpacity()
            loadBackground(null)
            llMenu!!.visibility = VISIBLE
        } else {
            rlTime!!.setBackgroundResource(R.drawable.jalnorex_recorder_bg_timer)
            rlTime!!.alpha = defaultOpacity / 100f
        }
    }

    /**
     * Sizes the outer container from the stored base width, e.g. 118 px at 110 percent gives 129
     * px, and forces it visible.
     */
    fun resizeRootWidth(percent: Int) {
        var rootWidth =
            settingsStore.getInt("ROOT_WIDTH_OF_FBT")
        if (rootWidth == INITIAL_VALUE) {
            rootWidth = 118
        }
        if (rootWidth != -1) {
            val params = rlParent!!.layoutParams
            params.height = rootWidth * percent / 100
            params.width = rootWidth * percent / 100
            rlParent!!.layoutParams = params
            rlParent!!.visibility = VISIBLE
            rlParent!!.invalidate()
        }
    }

    /**
     * The button is restored at once, and DelayedMenuRunnable runs after 2.9 s. Any earlier
     * pending fade is dropped first, so only the latest request fires.
     */
    fun showMenuDelayed(collapse: Boolean) {
        restoreState(collapse)
        llMenu!!.visibility = VISIBLE
        if (fadeHandler == null) {
            // Handler() binds to the calling thread's Looper, so the first call must come from a
            // Looper thread.
            fadeHandler = Handler()
        }
        fadeHandler!!.removeCallbacksAndMessages(null)
        fadeHandler!!.postDelayed(DelayedMenuRunnable(this, collapse), 2900L)
    }

    fun showTimeDelayed() {
        // Clearing timeShowing lets updateCountVisibility show the text; the timer container is
        // hidden 2.9 s after the most recent call.
        timeShowing = false
        rlTime!!.alpha = 1.0f
        updateCountVisibility()
        imgPointLeft!!.visibility = GONE
        imgPointRight!!.visibility = GONE
        if (timeHandler == null) {
            timeHandler = Handler()
        }
        timeHandler!!.removeCallbacksAndMessages(null)
        timeHandler!!.postDelayed({
            imgPointLeft!!.visibility = GONE
            imgPointRight!!.visibility = GONE
            hideTimeView()
        }, 2900L)
    }

    fun dismissToEdge() {
        // This calls the base dismissal directly, so the override's reset to the right side and
        // its FloatingViewEvent are skipped. The window is moved a full screen width out on its
        // current side.
        super.onDismiss()
        if (windowParams!!.x < 0) {
            windowParams!!.x = -AppUtils.getScreenWidth()
        } else {
            windowParams!!.x = AppUtils.getScreenWidth()
        }
        windowParams!!.y = INITIAL_VALUE
    }

    fun fadeAfterDelay(opacityPercent: Int, collapse: Boolean) {
        // Opacity values of 40 and above or below 10 use defaultOpacity, e.g. 30 gives alpha 0.3.
        // DelayedFadeRunnable then runs after 2.9 s.
        val percent =
            if (opacityPercent >= 40 || opacityPercent < 10) defaultOpacity.toInt() else opacityPercent
        imgBg!!.setAlpha(percent / 100f)
        if (fadeHandler == null) {
            fadeHandler = Handler()
        }
        fadeHandler!!.removeCallbacksAndMessages(null)
        fadeHandler!!.postDelayed(DelayedFadeRunnable(this, collapse), 2900L)
    }

    fun showTimeState() {
        applyTimeOpacity()
        updateCountVisibility()
        imgPointLeft!!.visibility = GONE
        imgPointRight!!.visibility = GONE
        rlTime!!.visibility = VISIBLE
        rlParent!!.setTranslationX(0f)
    }

    fun showCountdown() {
        // fadeHandler must already exist from showMenuDelayed or fadeAfterDelay; this method does
        // not create it.
        fadeHandler!!.removeCallbacksAndMessages(null)
        updateCountVisibility()
        updateTimeStyle()
        llMenu!!.visibility = GONE
    }

    fun setTime(text: String) {
        updateTimeStyle()
        updateCountVisibility()
        txtCountTime!!.text = text
        hideMenu()
        // When the hide-floating pref is set, each timer update hides the button again.
        if (settingsStore.getBoolean("PREFS_HIDE_FLOATING")) {
            onHide()
        }
    }

    fun hideCountText() {
        txtCountTime!!.visibility = INVISIBLE
    }

    fun hideMenu() {
        llMenu!!.visibility = GONE
    }

    fun hideTimeView() {
        rlTime!!.visibility = INVISIBLE
    }

    /**
     * With collapse false, the full button comes back. Its alpha is the stored opacity from 10 up
     * with no upper cap, e.g. 60 gives 0.6 here but defaultOpacity in applyOpacity; below 10 it is
     * fully opaque. With collapse true, only the opaque timer is shown.
     */
    fun restoreState(collapse: Boolean) {
        timeShowing = false
        rlParent!!.setTranslationX(0f)
        isCollapsed = false
        if (!collapse) {
            val opacity =
                settingsStore.getInt("FLOATING_BUTTON_OPACITY") * 1f
            if (opacity >= 10f) {
                imgBg!!.setAlpha(opacity / 100f)
            } else {
                imgBg!!.setAlpha(1.0f)
            }
            llMenu!!.visibility = VISIBLE
            ImageLoader.load(
                imgBg,
                context,
                R.drawable.jalnorex_recorder_bg_default
            )
            rlTime!!.visibility = GONE
        } else {
            llMenu!!.visibility = GONE
            rlTime!!.alpha = 1f
            imgPointLeft!!.visibility = GONE
            imgPointRight!!.visibility = GONE
            rlTime!!.visibility = VISIBLE
        }
    }

    fun updateCountVisibility() {
        if (timeShowing) {
            txtCountTime!!.visibility = GONE
        } else {
            txtCountTime!!.visibility = VISIBLE
        }
    }

    fun updateTimeStyle() {
        rlTime!!.visibility = VISIBLE
        // Style 0 uses the timer container's own background, so the image layer is hidden.
        if (settingsStore.getInt("FLOATING_BUTTON_STYLE") == INITIAL_VALUE) {
            imgBgTime!!.visibility = GONE
        } else {
            imgBgTime!!.visibility = VISIBLE
        }
    }

    companion object {
        /**
         * Serves as the unset marker for prefs, the default window y, and the side test on x.
         */
        const val INITIAL_VALUE = 0
    }
}
