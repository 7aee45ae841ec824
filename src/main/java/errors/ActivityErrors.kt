package errors

import android.app.Activity
import android.widget.Toast
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

/** A job of a screen failed: the screen, while still open, tells the user so. */
object ActivityErrors {
    @JvmStatic
    fun show(activity: Activity) {
        activity.runOnUiThread {
            if (!activity.isFinishing) Toast.makeText(activity, R.string.error_occur, Toast.LENGTH_SHORT).show()
        }
    }
}
