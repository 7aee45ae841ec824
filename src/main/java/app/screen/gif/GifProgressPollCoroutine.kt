/*
 * While the activity's player exists and is playing, posts an empty message to mainHandler about
 * every 20 ms; the loop ends once playback stops or the player is cleared.
 */
package app.screen.gif

import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import kotlinx.coroutines.delay

class GifProgressPollCoroutine(
    private val activity: VideoToGifActivity,
) {

    suspend fun run() {
        while (activity.player != null && activity.player!!.isPlaying()) {
            activity.mainHandler.run {
                sendMessage(obtainMessage())
            }
            delay(20)
        }
    }
}
