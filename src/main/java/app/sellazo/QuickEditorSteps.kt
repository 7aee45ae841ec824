package app.sellazo

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.music.MusicAssetCacher
import app.music.MusicClip
import app.music.MusicRepository
import app.music.MusicTrack
import app.music.picker.MusicLibraryBottomSheet
import app.ui.crop.FourTuple
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import kotlin.jvm.internal.Ref

// Steps of the quick editor that its listeners and export tasks call (SellaZoPlayerListener,
// SellaZoSeekListener, TrimCommandTask, TrimOrPurchaseTask, ReportProgressCoroutine).

/** Stops the video and the music beside it. */
fun pausePlayer(activity: SellaZoVideoActivity) {
    activity.pausePlayback()
    activity.musicPlayer?.pause()
}

/** The music volume bar (0 to 1): heard at once, kept for the export. */
fun setMusicVolume(activity: SellaZoVideoActivity, volume: Float) {
    activity.playbackSpeed = volume
    activity.musicPlayer?.volume = volume
}

/**
 * The crop of the export: filterConfig holds the crop window in video pixels as width, height,
 * left and top (SellaZoVideoActivity.cropConfig). The encoder takes even sizes only.
 */
fun buildCropFilter(activity: SellaZoVideoActivity, filterConfig: FourTuple<*, *, *, *>): String {
    val width = (filterConfig.first as Int) / 2 * 2
    val height = (filterConfig.second as Int) / 2 * 2
    return "crop=$width:$height:${filterConfig.third}:${filterConfig.four}"
}

/** Shows an export's progress (ffmpeg's time in ms) on the export panel, with its stage texts. */
fun reportTrimProgress(activity: SellaZoVideoActivity, progress: Double) {
    activity.runOnUiThread(ProgressUpdater(activity, progress, activity.exportStage, 0))
}

/** The statistics callback's tick: the export's time so far, reported when the UI runs it. */
fun postTrimProgress(activity: SellaZoVideoActivity, time: Double) {
    val holder = Ref.DoubleRef()
    holder.element = time
    activity.runOnUiThread { ReportProgressCoroutine(activity, holder).run() }
}

/** Opens the music library sheet; the track it hands back becomes the edit's music (addMusic). */
fun showMusicLibrary(activity: SellaZoVideoActivity) {
    val sheet = MusicLibraryBottomSheet()
    sheet.arguments = Bundle().apply { putString("arg_added_track_id", activity.selectedMusic?.track?.id) }
    sheet.listenerHolder = { track -> addMusic(activity, track) }
    sheet.show(activity.supportFragmentManager, "MusicLibraryBottomSheet")
}

/**
 * The chosen track, staged as a file that ffmpeg and the music player read, becomes the edit's
 * music over its whole length at full volume; it plays beside the video and the export mixes it.
 */
fun addMusic(activity: SellaZoVideoActivity, track: MusicTrack) {
    activity.lifecycleScope.launch {
        val file = MusicAssetCacher(track, activity.get<MusicRepository>()).cache() ?: return@launch
        val staged = MusicTrack(track.id, track.title, file.path, track.durationMs, track.isTopTrending, track.thumbnailUrl)
        val clip = MusicClip(staged, 0L, track.durationMs, 1f)
        activity.selectedMusic = clip
        activity.isExportStarted = true
        activity.setupPlayer(clip)
        refreshEditorViews(activity)
    }
}

/** Drops the music player (the music was removed). */
fun releasePlayer(activity: SellaZoVideoActivity) {
    activity.musicPlayer?.release()
    activity.musicPlayer = null
}
