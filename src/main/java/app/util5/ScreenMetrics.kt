/*
 * Reports the whole display's height and width in pixels, including areas such as system bars, not
 * just the app's window. From Android 11 it reads the window manager's maximum window metrics;
 * earlier versions fill a DisplayMetrics from the default display's real metrics. Both values
 * follow the current rotation.
 */
package app.util5

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

class ScreenMetrics(val context: Context) {
    fun getScreenHeight(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return windowManager.maximumWindowMetrics.bounds.height()
        } else {
            val outDisplayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getRealMetrics(outDisplayMetrics)

            return outDisplayMetrics.heightPixels
        }
    }

    fun getScreenWidth(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return windowManager.maximumWindowMetrics.bounds.width()
        } else {
            val outDisplayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getRealMetrics(outDisplayMetrics)
            return outDisplayMetrics.widthPixels
        }
    }
}
