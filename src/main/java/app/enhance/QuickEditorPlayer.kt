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

/** The slider's time label (SellaZoSeekListener), as the formatter's instance call. */
fun app.util5.TimeFormatter.formatDuration(milliseconds: Int): String = app.util5.TimeFormatter.formatDuration(milliseconds)

/**
 * The rename dialog's name, from the IO job of SellaZoVideoHandler 10: the media entry at videoUri
 * (SaveVideoNameCoroutine) or the recording's file (videoRename), which then show the new title.
 * Returns the video's file name afterwards.
 */
fun SellaZoVideoActivity.renameTo(name: String): String = kotlinx.coroutines.runBlocking {
    if (videoUri != null) {
        SaveVideoNameCoroutine(this@renameTo).invoke(this)
    } else {
        val target = kotlin.jvm.internal.Ref.ObjectRef<String>()
        target.element = name
        videoRename(target, File(videoPath ?: "").nameWithoutExtension, this@renameTo, name)
    }
    File(videoPath ?: "").name
}
