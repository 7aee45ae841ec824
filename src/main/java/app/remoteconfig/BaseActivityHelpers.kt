package app.remoteconfig

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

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
