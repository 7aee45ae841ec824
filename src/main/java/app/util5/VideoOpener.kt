package app.util5

import android.app.Activity
import android.content.Intent
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_video.ViewVideoPortraitActivity

/** Opens a finished video in the app's own player screen. */
class VideoOpener(val activity: Activity) {
    fun open(path: String?) {
        val intent = Intent(activity, ViewVideoPortraitActivity::class.java)
        intent.putExtra("EXTRA_URL_VIDEO", path)
        intent.putExtra("EXTRA_IS_PORTRAIT", !isLandscapeVideo(path))
        activity.startActivity(intent)
    }
}
