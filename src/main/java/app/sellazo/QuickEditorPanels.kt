package app.sellazo

import android.view.View
import android.view.animation.AnimationUtils
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.enhance.ActivityUiRunnable
import app.music.MusicClip
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.binding.VideoEditorBaseBinding
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.antonkarpenko.ffmpegkit.ReturnCode
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import java.io.File

// The quick editor's panel steps. Callers use both forms, animateEnhanceDropDown(activity, show)
// and activity.animateEnhanceDropDown(show), so each step has both.

/** Output heights of the enhance slider's positions: 480P, 720P, 1080P, 2K. */
private val ENHANCE_HEIGHTS = intArrayOf(480, 720, 1080, 1440)

private fun slide(panel: View, show: Boolean) {
    if (show == (panel.visibility == View.VISIBLE)) return
    panel.visibility = if (show) View.VISIBLE else View.GONE
    panel.startAnimation(
        AnimationUtils.loadAnimation(panel.context, if (show) R.anim.slide_in_bottom else R.anim.slide_out_down)
    )
}

/** Opens or closes the enhance drop-down. */
@JvmName("animateEnhanceDropDownOf")
fun animateEnhanceDropDown(activity: SellaZoVideoActivity, show: Boolean) =
    slide((activity.binding as VideoEditorBaseBinding).layoutEnhance.layoutEnHence, show)

fun SellaZoVideoActivity.animateEnhanceDropDown(show: Boolean) = animateEnhanceDropDown(this, show)

/** Opens or closes the quality (pro) panel. */
@JvmName("animateQualityPanelOf")
fun animateQualityPanel(activity: SellaZoVideoActivity, show: Boolean) =
    slide((activity.binding as VideoEditorBaseBinding).layoutQuality.layoutParent, show)

fun SellaZoVideoActivity.animateQualityPanel(show: Boolean) = animateQualityPanel(this, show)

/**
 * Leaves the music volume step (isExporting marks it open). Closing without choosing (restore)
 * puts the selected music's own volume back.
 */
@JvmName("resetEditStateOf")
fun resetEditState(activity: SellaZoVideoActivity, restore: Boolean) {
    activity.isExporting = false
    if (restore) {
        activity.selectedMusic?.let {
            activity.playbackSpeed = it.volume
            activity.musicPlayer?.volume = it.volume
        }
    }
}

fun SellaZoVideoActivity.resetEditState(restore: Boolean) = resetEditState(this, restore)

/** Gives the music trim bar the edit focus, or takes it back (isEditLocked). */
@JvmName("setMusicBarFocusOf")
fun setMusicBarFocus(activity: SellaZoVideoActivity, focused: Boolean) {
    activity.isEditLocked = focused
    (activity.binding as VideoEditorBaseBinding).musicTrimBar?.isActivated = focused
}

fun SellaZoVideoActivity.setMusicBarFocus(focused: Boolean) = setMusicBarFocus(this, focused)

/**
 * Renders the video at the slider's quality into exportedPath. ActivityUiRunnable 9 then shows the
 * success toast and switches to the new file; any other ending shows the failure toast.
 */
@JvmName("startEnhanceRenderOf")
fun startEnhanceRender(activity: SellaZoVideoActivity, videoPath: String, quality: Int) {
    val binding = activity.binding as VideoEditorBaseBinding
    val height = ENHANCE_HEIGHTS[quality.coerceIn(0, ENHANCE_HEIGHTS.size - 1)]
    val output = File(activity.cacheDir, "enhance_${System.currentTimeMillis()}.mp4").absolutePath
    activity.exportedPath = output
    activity.isRenderingEnhance = true
    activity.lastPosition = System.currentTimeMillis()
    binding.layoutRenderEnhance?.visibility = View.VISIBLE
    binding.bgEnhance?.visibility = View.VISIBLE
    activity.ffmpegSession = FFmpegKit.executeAsync(
        "-y -i \"$videoPath\" -vf scale=-2:$height -c:v libx264 -preset ultrafast -c:a copy \"$output\"",
        { session ->
            activity.isRenderingEnhance = false
            val ok = ReturnCode.isSuccess(session.returnCode) && File(output).length() > 0
            activity.handler.post(ActivityUiRunnable(activity, if (ok) 9 else 10))
        },
        null,
        null,
    )
}

fun SellaZoVideoActivity.startEnhanceRender(videoPath: String, quality: Int) =
    startEnhanceRender(this, videoPath, quality)

/**
 * Shows the music row for the current state: the add button without music, the bar's focus
 * (isEditLocked) and the volume step while it is open (isExporting).
 */
fun refreshEditorViews(activity: SellaZoVideoActivity) {
    val binding = activity.binding as VideoEditorBaseBinding
    binding.btnAddMusic?.visibility = if (activity.selectedMusic == null) View.VISIBLE else View.GONE
    binding.musicTrimBar?.isActivated = activity.isEditLocked
    binding.volumeSlider?.visibility = if (activity.isExporting) View.VISIBLE else View.GONE
}

/** Shows or hides the loading animation over the editor. */
fun setLoading(activity: SellaZoVideoActivity, loading: Boolean) {
    (activity.binding as VideoEditorBaseBinding).lottieView?.visibility = if (loading) View.VISIBLE else View.GONE
}

/** Prepares the music player on the chosen clip's track, at its start and with its volume. */
fun SellaZoVideoActivity.setupPlayer(clip: MusicClip) {
    val player = musicPlayer ?: ExoPlayer.Builder(this).build().also { musicPlayer = it }
    player.setMediaItem(MediaItem.fromUri(clip.track.uri))
    player.volume = clip.volume
    player.prepare()
    player.seekTo(clip.startMs)
}

/** Reads the video's size on IO and shows the quality button for it (MusicLoader). */
fun updateMusicLoadingUi(activity: SellaZoVideoActivity) {
    activity.lifecycleScope.launch(Dispatchers.IO) { MusicLoader(activity).load() }
}
