package navigation

import android.app.Activity
import android.content.Intent
import app.model.VideoInfo

/** Opens a tool screen on the chosen video, with the path and name extras the tool screens read. */
object VideoNavigator {
    @JvmStatic
    fun openWithVideo(activity: Activity, video: VideoInfo?, screen: Class<*>) {
        // With no video chosen nothing opens.
        if (video == null) return
        val intent = Intent(activity, screen)
        intent.putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", video.fileName)
        intent.putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", video.title)
        // As the older picker's openEditor: the trim screen then trims or cuts itself.
        intent.putExtra("EXTRA_TOOL_TRIM_CUT", true)
        activity.startActivity(intent)
    }
}
