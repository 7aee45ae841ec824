/*
 * Supplies a value from the screenshot activity chosen by type. Type 0 returns the media
 * projection system service. Type 1 returns a file name built from a prefix, a compact timestamp
 * and a string resource suffix. Type 2 returns the brush flag from the intent, false when absent,
 * and any other type creates the virtual display and returns Unit.
 */
package app.capture

import android.media.projection.MediaProjectionManager
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.ScreenShotActivity
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.Locale

class ScreenShotSupplier(
    private val activity: ScreenShotActivity,
    private val type: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            2 -> return activity.intent.getBooleanExtra("EXTRA_SS_FROM_BRUSH", false)
            1 -> return "G1REC_" + SimpleDateFormat("MMdd_yyyy_HHmmss", Locale.getDefault())
                .format(Date(System.currentTimeMillis()))
                .replace(" ", "")
                .replace("-", "_") + activity.resources.getString(2131952093)
            0 -> return activity
                .getSystemService("media_projection") as MediaProjectionManager
            else -> {
                activity.createVirtualDisplay()
                return Unit
            }
        }
    }
}
