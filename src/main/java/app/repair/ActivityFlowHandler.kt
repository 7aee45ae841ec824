package app.repair

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

/** What the screen in front does when a repair ends. */
object ActivityFlowHandler {
    /** Plays the repaired recording, as the library does when a row is tapped. */
    fun openRepairedVideo(activity: Activity, path: String) {
        val intent = Intent().setClassName(
            activity,
            "com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity"
        ).putExtra("EXTRA_URL_VIDEO", path)
        activity.startActivity(intent)
    }

    fun showRepairFailed(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.repair_manager_04c6)
            .setMessage(R.string.repair_manager_04c4)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
