package app.util5

import android.app.Activity
import android.content.Intent
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoLandscapeActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity

/** Opens a finished video in the app's own player screen. */
class VideoOpener(val activity: Activity) {
    fun open(path: String?) {
        // A landscape video plays in the landscape player.
        val screen = if (isLandscapeVideo(path)) ViewVideoLandscapeActivity::class.java else ViewVideoPortraitActivity::class.java
        val intent = Intent(activity, screen)
        intent.putExtra("EXTRA_URL_VIDEO", path)
        intent.putExtra("EXTRA_IS_PORTRAIT", !isLandscapeVideo(path))
        activity.startActivity(intent)
    }
}
