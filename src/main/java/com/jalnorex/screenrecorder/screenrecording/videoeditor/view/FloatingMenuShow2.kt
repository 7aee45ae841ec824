/*
 * Shows a full-screen overlay menu for a recorder service through WindowManager, letting the user
 * start, pause, resume or stop recording, take a screenshot or open settings. The caller must set
 * portrait, baseWidth and baseHeight before calling initFloatingView. initFloatingView builds
 * windowParams, inflates and binds the layout and wires the click listeners, and it must run
 * before showMenu. showMenu sizes the window, attaches it once, moves the shared ad banner into
 * layoutAds and switches the controls between the idle and recording layouts. hideMenuView and
 * removeMenuView detach it. The pending flags set elsewhere are acted on and cleared during show
 * and hide.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.view

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView

import butterknife.BindView
import butterknife.ButterKnife

import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService

import tasks.IndexedRunnable

import timeformat.TimeFormatter

import floatingmenu.FadeListener
import floatingmenu.HideRunnable
import floatingmenu.MenuClickListener

import ads.AdBannerManager

import callbacks.ShowRunnable

import listeners.CaptureClickListener
import listeners.PlayPauseClickListener
import listeners.SettingClickListener
import listeners.StopClickListener

import app.analytics.Analytics

import actions.RemoveMenuRunnable

import clicks.RecordClickListener

import prefs.PrefsHelper

import logging.EventLog

/**
 * The service is passed both as the view's context and as recorderService, so serviceContext and
 * service hold the same object.
 */
class FloatingMenuShow2(context: RecorderService, val windowManager: WindowManager, val recorderService: RecorderService) : RelativeLayout(context) {
    /**
     * Set true only by showMenu; hideMenuView, fadeOutMenu and removeMenuView set it false.
     */
    var menuShowing = false
    lateinit var windowParams: WindowManager.LayoutParams

    @BindView(R.id.layoutStop)
    lateinit var layoutStop: LinearLayoutCompat

    @BindView(R.id.cvMenu)
    lateinit var cvMenu: CardView

    @BindView(R.id.txtPlayPause)
    lateinit var txtPlayPause: AppCompatTextView

    @BindView(R.id.layout_ads)
    lateinit var layoutAds: LinearLayoutCompat

    @BindView(R.id.txtStart)
    lateinit var txtStart: AppCompatTextView

    lateinit var inflatedView: View
    /**
     * This and the next four flags are set outside this class, and showMenu or hideMenuView acts
     * on each one once and then resets it to false.
     */
    var resumeWhenHidden: Boolean = false
    var relaunchWhenHidden: Boolean = false
    var timeRecordSecond: Long = 0
    var screenshotWhenHidden: Boolean = false
    var stopWhenHidden: Boolean = false
    var portrait: Boolean = false
    /**
     * Holds the elapsedRealtime, in milliseconds, of the last click that preventMultipleClicks
     * accepted.
     */
    var lastClickTimestamp: Long = 0
    /**
     * These are the portrait dimensions, and they are swapped when the window is sized for
     * landscape.
     */
    var baseWidth: Int = 0
    var baseHeight: Int = 0
    val serviceContext: Context = context
    val service: RecorderService = recorderService
    val prefHelper: PrefsHelper = recorderService.prefsHelper()
    var isReady = false
    /**
     * Guards addView and removeView, so this class never adds the view twice or removes a view
     * that is not attached.
     */
    var isAdded = false

    init {
        recorderService.recorderController()
    }

    lateinit var flMnuView: FloatingMnuView

    @BindView(R.id.txtTimeRecord)
    lateinit var txtTimeRecord: AppCompatTextView

    @BindView(R.id.imgRecord)
    lateinit var imgRecord: AppCompatImageView

    @BindView(R.id.ic_settings)
    lateinit var icSetting: AppCompatImageView

    @BindView(R.id.imgFloatingHome)
    lateinit var imgFloatingHome: AppCompatImageView

    @BindView(R.id.imgPlayPause)
    lateinit var imgPlayPause: AppCompatImageView

    @BindView(R.id.imgFloatingCapture)
    lateinit var imgFloatingCapture: AppCompatImageView

    @BindView(R.id.layoutBgMenu)
    lateinit var layoutBgMenu: RelativeLayout

    /**
     * Covers only the four image buttons, so the stop layout, the settings icon and the menu
     * background stay clickable.
     */
    private fun setEnableView(enable: Boolean) {
        imgFloatingCapture.isEnabled = enable
        imgRecord.isEnabled = enable
        imgFloatingHome.isEnabled = enable
        imgPlayPause.isEnabled = enable
    }

    fun showPlayResume() {
        imgPlayPause.setImageResource(R.drawable.ic_pause_floating)
        txtPlayPause.setText(R.string.pause)
    }

    fun showPlay() {
        imgPlayPause.setImageResource(R.drawable.ic_play_floating)
        txtPlayPause.setText(R.string.play)
    }

    /**
     * Example: in portrait with baseWidth 1080, baseHeight 2280 and a status bar height of 80, the
     * window is 1080x2360. In landscape it becomes width 2360 and height 1160, because the status
     * bar height is added to both sides.
     */
    fun initFloatingView() {
        windowParams = WindowManager.LayoutParams()
        prefHelper.let {
            if (portrait) {
                windowParams.width = baseWidth
                windowParams.height = baseHeight + it.intValue("PREFS_STATUS_BAR_HEIGHT")
            } else {
                windowParams.width = baseHeight + it.intValue("PREFS_STATUS_BAR_HEIGHT")
                windowParams.height = baseWidth + it.intValue("PREFS_STATUS_BAR_HEIGHT")
            }
            windowParams.format = PixelFormat.TRANSLUCENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                windowParams.type = WindowManager.LayoutParams.TYPE_PHONE
            }
            // Overlay that never takes focus and may extend beyond the screen bounds
            windowParams.flags =
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            // Passing this as the root attaches the layout inside this RelativeLayout, and the
            // bind call that follows needs those views to exist to fill the @BindView fields.
            inflatedView = inflate(serviceContext, R.layout.layout_menu_floating2, this)
            ButterKnife.bind(this, inflatedView)
            layoutBgMenu.setOnClickListener(MenuClickListener(this, 0))
            imgRecord.setOnClickListener(RecordClickListener(this, 25))
            layoutStop.setOnClickListener(StopClickListener(this, 20))
            imgFloatingCapture.setOnClickListener(CaptureClickListener(this, 15))
            icSetting.setOnClickListener(SettingClickListener(this, 19))
            imgPlayPause.setOnClickListener(PlayPauseClickListener(this, 17))
            imgFloatingHome.setOnClickListener(MenuClickListener(this, 1))
            isReady = true
        }
    }

    /**
     * Handles any pending action before the view is removed. Handler() binds to the calling
     * thread's Looper, so this must run on a thread that has one.
     */
    fun hideMenuView() {
        menuShowing = false
        setEnableView(false)
        if (resumeWhenHidden || stopWhenHidden) {
            service.handlePendingAction()
            stopWhenHidden = false
        }
        Handler().postDelayed(IndexedRunnable(this, 5), 120L)
        setEnableView(true)
        removeMenuView()
        prefHelper!!.intValue("FLOATING_BUTTON_STYLE")
        // The floating button is restored only when no resume or relaunch is pending.
        if (!resumeWhenHidden && !relaunchWhenHidden) {
            recorderService!!.restoreFloatingButton()
        }
        if (resumeWhenHidden) {
            recorderService!!.resumeRecording()
            resumeWhenHidden = false
        }
        if (relaunchWhenHidden) {
            flMnuView.setVisibility(View.GONE)
            relaunchWhenHidden = false
            // The delayed runnable fires 150 ms later, after the view has already been detached.
            Handler().postDelayed(RemoveMenuRunnable(this, 15), 150L)
        }
        // Chooses the analytics event by the current recording state, then calls
        // takeScreenshot(false).
        if (screenshotWhenHidden) {
            screenshotWhenHidden = false
            if (service.isRecording()) {
                Analytics.logEvent("FB_SS_Recording_Clicked")
            } else {
                Analytics.logEvent("FB_SS_NoRecording_Clicked")
            }
            recorderService!!.takeScreenshot(false)
        }
        // Hidden last so the next showMenu can make it visible again.
        layoutBgMenu.setVisibility(View.GONE)
    }

    fun fadeOutMenu() {
        menuShowing = false
        // Fades out over 200 ms and passes completion to FadeListener; nothing here resets alpha
        // to 1.
        layoutBgMenu.animate().alpha(0.0f).setDuration(200).setListener(FadeListener(this)).start()
    }

    // Treats clicks less than 500 ms apart as one
    fun preventMultipleClicks(): Boolean {
        // Example: taps at 1000, 1400 and 1800 ms. The 1400 ms tap is rejected because it is only
        // 400 ms after the last accepted tap. The 1800 ms tap is accepted because the timestamp
        // moves only on accepted taps.
        if (SystemClock.elapsedRealtime() - lastClickTimestamp < 500) {
            return true
        }
        lastClickTimestamp = SystemClock.elapsedRealtime()
        return false
    }

    fun removeMenuView() {
        menuShowing = false
        if (isAdded) {
            windowManager.removeView(this)
            isAdded = false
        }
    }

    /**
     * Call initFloatingView first, since windowParams and the bound views are lateinit.
     */
    fun showMenu(hideCtrl: Boolean) {
        Analytics.logEvent("FP_Show")
        val prefsHelper = prefHelper
        // The navigation bar height is added only when the PREFS_HAS_GESTURE key exists. Example:
        // portrait 1080x2280, status bar 80 and nav bar 120 give a height of 2480. In landscape
        // the window is width 2480 and height 1280.
        val navBarHeight =if (prefsHelper.has("PREFS_HAS_GESTURE")) {
            prefsHelper.preferences()!!.getInt("HEIGH_NAVIGATION_BAR", 0)
        } else {
            0
        }
        if (portrait) {
            windowParams.width = baseWidth
            windowParams.height = (navBarHeight + prefsHelper.preferences()
                .getInt("PREFS_STATUS_BAR_HEIGHT", 0)) + baseHeight
        } else {
            windowParams.width = baseHeight + navBarHeight + prefsHelper.preferences()
                .getInt("PREFS_STATUS_BAR_HEIGHT", 0)
            windowParams.height = baseWidth + navBarHeight + prefsHelper.preferences()
                .getInt("PREFS_STATUS_BAR_HEIGHT", 0)
        }
        // In landscape the card keeps the portrait width and wraps its height.
        if (!portrait) {
            val params = cvMenu.getLayoutParams() as RelativeLayout.LayoutParams?
            params!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = baseWidth
            cvMenu.setLayoutParams(params)
        }
        // The banner is moved in only on the first attach, not on later calls while the view is
        // still added.
        if (!isAdded) {
            windowManager.addView(this, windowParams)
            isAdded = true

            // Creates the shared manager lazily on first use.
            if (AdBannerManager.instance == null) {
                AdBannerManager.instance = AdBannerManager(service)
            }
            val adsBannerManager = AdBannerManager.instance

            if (AdBannerManager.bannerView != null) {
                // Logs the seconds since the banner loaded. Example: loadedAt 30 s ago gives
                // "_impr_30".
                EventLog.record("PreBannerInline_" + adsBannerManager.label + "_impr_" + (System.currentTimeMillis() - adsBannerManager.loadedAt) / 1000L)

                // A View can have only one parent, so it is detached first; otherwise addView
                // would throw. This also clears any sibling views in that parent.
                val parent: ViewGroup? = AdBannerManager.bannerView?.parent as ViewGroup?
                parent?.removeAllViews()
                layoutAds.removeAllViews()
                layoutAds.addView(AdBannerManager.bannerView)
                // After addView, layoutAds has converted the banner's params to LinearLayoutCompat
                // params, so the cast and centering apply.
                val parent1: LinearLayoutCompat.LayoutParams =
                    AdBannerManager.bannerView?.layoutParams as LinearLayoutCompat.LayoutParams
                parent1.gravity = Gravity.CENTER
                AdBannerManager.bannerView?.layoutParams = parent1
            }
        }
        menuShowing = true
        // hideCtrl false shows the idle layout with home and start recording. true shows the
        // recording layout with pause or resume, chosen by the application's paused flag, and
        // stop.
        if (!hideCtrl) {
            imgFloatingHome.setVisibility(VISIBLE)
            txtPlayPause.setText(R.string.home)
            imgPlayPause.setVisibility(INVISIBLE)
            layoutStop.setVisibility(INVISIBLE)
            imgRecord.setVisibility(VISIBLE)
            txtStart.setText(R.string.start_recording)
        } else {
            val app = service.application as ERecordApplication
            if (app.paused) {
                txtPlayPause.setText(R.string.resume)
            } else {
                txtPlayPause.setText(R.string.pause)
            }
            txtStart.setText(R.string.stop_recording)
            imgPlayPause.setVisibility(VISIBLE)
            imgFloatingHome.setVisibility(INVISIBLE)
            layoutStop.setVisibility(VISIBLE)
            imgRecord.setVisibility(INVISIBLE)
        }
        layoutBgMenu.setVisibility(VISIBLE)
        setEnableView(false)
        // Acts on the same pending flags as hideMenuView, so a flag set before either call is
        // acted on once.
        if (resumeWhenHidden || stopWhenHidden) {
            service.handlePendingAction()
            stopWhenHidden = false
        }
        Handler().postDelayed(ShowRunnable(this, 5), 100L)
        setEnableView(true)
        // Shows the last value stored by setTimeRecord, formatted by TimeFormatter.
        txtTimeRecord.setText(TimeFormatter.format(timeRecordSecond!!))
        if (resumeWhenHidden) {
            recorderService.resumeRecording()
            resumeWhenHidden = false
        }
        if (relaunchWhenHidden) {
            flMnuView.setVisibility(View.GONE)
            relaunchWhenHidden = false
            Handler().postDelayed(HideRunnable(this, 2), 150L)
        }
        if (screenshotWhenHidden) {
            screenshotWhenHidden = false
            if (service.isRecording()) {
                Analytics.logEvent("FB_SS_Recording_Clicked")
            } else {
                Analytics.logEvent("FB_SS_NoRecording_Clicked")
            }
            recorderService.takeScreenshot(false)
        }
    }

    fun setTime(timeString: String) {
        // Skips updates while the overlay is not attached, which also avoids touching the label
        // before initFloatingView has bound it.
        if (!isAdded) return

        txtTimeRecord.text = timeString
    }

    fun setTimeRecord(time: Long) {
        timeRecordSecond = time
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun applyEnableView(show: FloatingMenuShow2, enable: Boolean) {
            show.setEnableView(enable)
        }
    }
}
