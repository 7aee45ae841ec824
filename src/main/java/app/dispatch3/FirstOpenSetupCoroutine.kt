/*
 * Writes screen measurements and recording defaults into the activity's preferences once, skipping
 * everything when the PREFS_FIRST_OPENED_UPDATE_1157 flag already reads as set. run() measures the
 * navigation bar, status bar, real screen size and display size in pixels and dp, then saves a
 * FormatHolder's defaults and fixed recorder settings. It writes all of this through
 * activity.prefs. The flag is written last, so a run that throws partway repeats from the start on
 * the next call.
 */
package app.dispatch3

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import app.database.FormatHolder
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity

class FirstOpenSetupCoroutine(
    private val activity: MainActivity,
) {

    suspend fun run() {
        if (activity.prefs.getFlag("PREFS_FIRST_OPENED_UPDATE_1157")) return
        activity.isPermissionRequested = true
        val prefs3 = activity.prefs
        val screenUtils = activity.screenUtils.value
        // Navigation bar size is the difference between the real screen size and the app's display size
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val appSize = Point()
        windowManager.defaultDisplay.getSize(appSize)
        val p2 = screenUtils.getRealScreenSize(activity)
        // Only one axis is expected to differ: a 1080x2200 app area on a 1080x2340 screen keeps x,
        // so y gives Point(1080, 140); equal sizes give Point(0, 0).
        val p3 = if (appSize.x < p2.x) Point(p2.x - appSize.x, appSize.y)
        else if (appSize.y < p2.y) Point(appSize.x, p2.y - appSize.y)
        else Point()
        // The same x comparison picks the coordinate to store: the width difference for a side
        // bar, otherwise the height difference (140 above) or 0.
        prefs3.putInt(if (appSize.x < p2.x) p3.x else p3.y, "HEIGH_NAVIGATION_BAR")
        val prefs5 = activity.prefs
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // A missing dimen resource gives identifier 0, so the stored status bar height falls back
        // to 0.
        val statusBarHeight = if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0
        prefs5.putInt(statusBarHeight, "PREFS_STATUS_BAR_HEIGHT")
        activity.prefs.putBoolean("REWARD_ADS_SHOW", false)
        val p1: Int
        val p2a: Int
        // API 30 and up read the current window bounds; older versions ask the display for its
        // real size, which getSize does not report.
        if (Build.VERSION.SDK_INT >= 30) {
            val bounds = activity.windowManager.currentWindowMetrics.bounds
            p1 = bounds.width()
            p2a = bounds.height()
        } else {
            val real = Point()
            activity.windowManager.defaultDisplay.getRealSize(real)
            p1 = real.x
            p2a = real.y
        }
        val savedWidth = activity.prefs.preferences.getInt("MAX_SP_WIDTH", 0)
        val savedHeight = activity.prefs.preferences.getInt("MAX_SP_HEIGHT", 0)
        // An earlier nonzero MAX_SP_WIDTH or MAX_SP_HEIGHT is kept; only a missing or zero value
        // is replaced by the measured size.
        activity.prefs.putInt(if (savedWidth > 0) savedWidth else p1, "MAX_SP_WIDTH")
        activity.prefs.putInt(if (savedHeight > 0) savedHeight else p2a, "MAX_SP_HEIGHT")
        activity.prefs.putInt(activity.resources.displayMetrics.heightPixels, "PREFS_HEIGHT_SCREEN")
        activity.prefs.putInt(activity.resources.displayMetrics.widthPixels, "PREFS_WIDTH_SCREEN")
        val density = activity.resources.displayMetrics.density
        // Pixels become dp by truncating division: 1080 px at density 2.75 gives 392 dp.
        val adWidthDp = (activity.resources.displayMetrics.widthPixels / density).toInt()
        val maxHeightDp = (activity.resources.displayMetrics.heightPixels / density).toInt()
        activity.prefs.putInt(adWidthDp, "AD_WIDTH")
        activity.prefs.putInt(maxHeightDp, "MAX_HEIGHT_INLINE_SAVE")
        val defaultResolution = FormatHolder(2).apply { resolution = 1440 }
        defaultResolution.saveDefaults(activity.prefs, activity, true)
        activity.prefs.putInt(3, "PREFS_COUNT_DOWN_TIME_RECORD")
        // Audio recording is switched on unless default_choose_mic_internal is stored as 0; a
        // missing key reads as 2 and so enables it.
        if (activity.prefs.preferences.getInt("default_choose_mic_internal", 2) != 0) {
            activity.prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
        }
        activity.prefs.putInt(100, "FLOATING_BUTTON_OPACITY")
        activity.prefs.putInt(1, "PREFS_AUDIO_SOURCE")
        activity.prefs.putInt(2, "PREFS_VIDEO_ENCODER")
        activity.prefs.putInt(30, "PREFS_VIDEO_FRAME_RATE")
        activity.prefs.putBoolean("PREFS_AUTO_FRAME_RATE", true)
        activity.prefs.putInt(1, "PREFS_OUTPUT_FORMAT")
        activity.prefs.putInt(720, "PREFS_VIDEO_QUALITY_NEW")
        // The first open ends here: later starts go home from the launcher and keep these settings.
        activity.prefs.putBoolean("PREFS_FIRST_OPENED_UPDATE_1157", true)
    }
}
