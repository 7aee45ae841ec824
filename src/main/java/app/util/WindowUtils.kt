package app.util

import android.app.Activity
import android.view.View
import androidx.core.view.WindowCompat

object WindowUtils {
    /** Dark status-bar icons when [light] is true (a light background behind them). */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        val window = activity.window
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    @JvmStatic
    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }
}

/** Dark status-bar icons when [light] is true (a light background behind them). */
fun android.view.Window.setLightStatusBar(light: Boolean) {
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = light
}
