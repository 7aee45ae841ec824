package app.remoteconfig

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity

/**
 * Window and message helpers that the tool screens call on themselves as members of their base.
 * A screen that declares one of these itself keeps its own.
 */

/** Draws the screen behind the system bars; lightStatusIcons asks for dark icons on a light bar. */
fun BaseActivity<*>.configureWindow(activity: Activity, lightStatusIcons: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        .isAppearanceLightStatusBars = lightStatusIcons
}

/** Keeps the view below the status bar: its top margin becomes the bar's height plus extra. */
fun BaseActivity<*>.applyTopMargin(view: View, extra: Int) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = top + extra
            v.layoutParams = it
        }
        insets
    }
}

fun BaseActivity<*>.isActivityAlive(): Boolean = !isFinishing && !isDestroyed

/** The same check for the callers that read it as a property. */
val BaseActivity<*>.isActivityAlive: Boolean
    @JvmName("isActivityAliveProperty")
    get() = !isFinishing && !isDestroyed

/** Shows a short message to the user while the screen is still there. */
fun BaseActivity<*>.logScreenEvent(message: String) {
    if (isActivityAlive()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Colours the status bar with colorRes; lightStatusIcons asks for dark icons on a light bar. */
fun BaseActivity<*>.applyStatusBarStyle(activity: Activity, colorRes: Int, lightStatusIcons: Boolean) {
    activity.window.statusBarColor = androidx.core.content.ContextCompat.getColor(activity, colorRes)
    WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        .isAppearanceLightStatusBars = lightStatusIcons
}

/** Opens the paywall from [activity]; [source] names the place it was opened from (EXTRA_IAP_SCREEN). */
fun BaseActivity<*>.openPurchaseScreen(activity: Activity, source: String) {
    val intent = Intent(activity, PurchaseActivity::class.java)
    intent.putExtra("EXTRA_IAP_SCREEN", source)
    activity.startActivity(intent)
}

/** Stops the recorder service before a screen asks for capture again; nothing happens when it is not running. */
fun BaseActivity<*>.stopRecordingServiceIfRunning() {
    stopService(Intent(this, RecorderService::class.java))
}

/** True while a recording runs (the recorder service keeps the application's flag); screens then refuse setting changes. */
fun BaseActivity<*>.isAppReady(): Boolean = (application as ERecordApplication).isRecording
