/*
 * Gives floating overlay windows a shared lifecycle. Each overlay is itself a LinearLayout. During
 * construction it builds its window parameters, inflates the subclass layout into itself and lets
 * the subclass bind views. It then attaches to or detaches from the WindowManager on demand.
 * setupLayout builds the parameters before inflating, so an override can change windowLayoutParams
 * after calling super. addOverlay and removeOverlay check viewAdded first, so repeated calls do
 * nothing. isDebounced gives every click handler of one overlay a shared 500 ms guard.
 */
package app.overlay2

import android.content.Context
import android.graphics.PixelFormat
import android.os.SystemClock
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.permissions.PermissionManager
import app.prefs.AppPreferences
import app.extensions.hideView
import app.util5.ScreenMetrics

/**
 * Base for floating windows: the overlay is itself the LinearLayout added to the WindowManager.
 * Subclasses supply getLayout and bindViews, and both run from this constructor.
 */
abstract class BaseOverlay(
    val mContext: Context,
    val windowManager: WindowManager,
    val recorderService: RecorderService,
) : LinearLayout(mContext) {
    lateinit var windowLayoutParams: WindowManager.LayoutParams
    lateinit var view: View
    /**
     * Set true on a successful add and false by hideView; removeOverlay leaves it as it is.
     */
    var show = false

    val screenUtil: ScreenMetrics by lazy { ScreenMetrics(mContext) }
    val permissionUtil: PermissionManager by lazy {
        PermissionManager(mContext)
    }
    val prefs: AppPreferences by lazy { AppPreferences(mContext) }

    /**
     * Says whether this view is currently in the WindowManager; both addOverlay and removeOverlay
     * read it before acting.
     */
    var viewAdded = false
    val isViewAdded: Boolean get() = viewAdded
    private var lastClickTime: Long = 0

    private fun setLayoutParams() {
        // FLAG_NOT_FOCUSABLE keeps key input going to the app underneath, and
        // FLAG_LAYOUT_IN_SCREEN places the window in whole-screen coordinates.
        val flag = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        windowLayoutParams = WindowManager.LayoutParams().apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            format = PixelFormat.TRANSLUCENT
            flags = this.flags or flag
        }
    }

    abstract fun getLayout(): Int

    abstract fun bindViews()

    open fun setupLayout() {
        setLayoutParams()

        // The layout is inflated with this overlay as its parent and attached to it, which is why
        // subclasses find the root with getChildAt(0).
        var layoutContext = mContext
        val config = layoutContext.resources.configuration
        layoutContext = layoutContext.createConfigurationContext(config)
        LayoutInflater.from(layoutContext).also { view = it.inflate(getLayout(), this, true) }
    }

    open fun hideView() {
        show = false
        view.hideView()
    }

    /**
     * Runs before subclass property initializers, so setupLayout and bindViews overrides must not
     * rely on the subclass's own initialized fields.
     */
    init {
        setupLayout()
        bindViews()
    }


    open fun addOverlay() {
        if (!viewAdded) {
            // Without the draw-over-apps permission the call returns quietly and viewAdded stays
            // false.
            if (Settings.canDrawOverlays(permissionUtil.context)) {
                try {
                    windowManager.addView(this, windowLayoutParams)
                    viewAdded = true
                    show = true
                } catch (e: WindowManager.BadTokenException) {
                } catch (e: IllegalStateException) {
                    // The view may already be attached: remove it and add it again.
                    runCatching { windowManager.removeViewImmediate(this) }
                    runCatching {
                        windowManager.addView(this, windowLayoutParams)
                        viewAdded = true
                        show = true
                    }
                } catch (e: NullPointerException) {
                    // A null pointer during add discards any partial attachment and resets both
                    // flags, so a later call can try again.
                    runCatching { windowManager.removeViewImmediate(this) }
                    viewAdded = false
                    show = false
                }
            }
        }
    }

    open fun removeOverlay() {
        if (viewAdded) {
            try {
                // viewAdded is cleared before removing, so the overlay counts as detached even
                // when both removals fail.
                viewAdded = false
                try {
                    windowManager.removeView(this@BaseOverlay)
                } catch (e: Exception) {
                    windowManager.removeViewImmediate(this)
                }
            } catch (base: Exception) {
                FirebaseCrashlytics.getInstance().recordException(base)
            }
        }
    }

    fun isDebounced(): Boolean {
        val currentTime = SystemClock.elapsedRealtime()
        // A click within 500 ms of the last accepted one returns true without moving
        // lastClickTime; if a click was accepted at 1000, one at 1400 is rejected and one at 1500
        // is accepted.
        if (currentTime - lastClickTime < 500) {
            return true
        }
        lastClickTime = SystemClock.elapsedRealtime()
        return false
    }
}
