package app.enhance

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import java.io.File

/** Builds the quick editor's player for videoPath (once) and hands it to the crop view (action 1). */
fun SellaZoVideoActivity.setupPlayer() {
    val player = exoPlayer ?: ExoPlayer.Builder(this).build().also { exoPlayer = it }
    videoPath?.let { path ->
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
        player.prepare()
        player.seekTo(trimStart.toLong())
    }
    isPlaybackReady = true
    handler.post(ActivityUiRunnable(this, 1))
}
