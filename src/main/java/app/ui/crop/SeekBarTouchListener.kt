/*
 * Sends one seek bar's drag events to the screen passed as owner, and type chooses which screen's
 * fields and player calls are used. On most screens, the drag start saves whether playback was
 * running, sets a flag that the drag end clears, and pauses. The drag end then seeks to the bar's
 * progress and resumes or pauses according to the saved state, so start must run before stop. The
 * drawing overlay instead resizes its brush on each progress change, and the music preview pauses
 * on start and always restarts on stop.
 */
package app.ui.crop

import android.view.KeyEvent
import android.widget.SeekBar
import app.analytics.Analytics
import app.model.VideoInfo
import app.overlay2.DrawingOverlay
import androidx.media3.exoplayer.ExoPlayer as MediaPlayerController
import app.ui.binding.PlayerControlsBaseBinding
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.merge_edit.EvveNiaActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_music_extract.MusicPreview
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.VideoCropActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity

/**
 * Type picks the owner: 0 VideoCropActivity, 1 VoiceChangeActivity, 2 EvveNiaActivity, 3
 * DrawingOverlay, 4 MusicPreview, anything else SavePreviewVideoActivity; any other owner fails
 * the cast.
 */
class SeekBarTouchListener(
    val owner: KeyEvent.Callback,
    val type: Int
) : SeekBar.OnSeekBarChangeListener {
    /**
     * fromUser is ignored, so calls to setProgress from code also reach the type 3 branch.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (type) {
            0 -> { /* empty */
            }

            1 -> { /* empty */
            }

            2 -> { /* empty */
            }

            // Progress is divided by 100 to give the brush size; for example, progress 250 gives
            // 2.5.
            3 -> (owner as DrawingOverlay).binding.run { drawingView.brushSettings.setSize(progress / 100.0F) }

            else -> { /* empty */
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        when (type) {
            0 -> {
                val activity: VideoCropActivity = owner as VideoCropActivity
                val player: MediaPlayerController? = activity.playerHolder?.controller
                // player!! throws if the holder or its controller is null. The playing state saved
                // here later decides in onStopTrackingTouch whether playback resumes.
                activity.playerPrepared = player!!.isPlaying()
                activity.playerReady = true
                activity.pausePlayer()
            }

            1 -> {
                val activity: VoiceChangeActivity = owner as VoiceChangeActivity
                // mediaPlayer!! throws when there is no player, unlike the calls in
                // onStopTrackingTouch, which accept null.
                val player: MediaPlayerController = activity.mediaPlayer!!
                activity.isPlaying = player.isPlaying()
                activity.isUserSeeking = true
                activity.resetPlayButton()
            }

            2 -> {
                val activity: EvveNiaActivity = owner as EvveNiaActivity
                // isExporting holds the was-playing state here, and a missing player counts as not
                // playing; onStopTrackingTouch reads it to choose between resumeAudio and
                // pauseAudio.
                activity.isExporting = activity.player?.isPlaying() ?: false
                activity.hasPendingSave = true
                activity.pauseAudio()
            }

            3 -> { /* empty */
            }

            // This only pauses and saves no playing state, because the drag end always restarts
            // playback.
            4 -> (owner as MusicPreview).mediaPlayer?.pause()
            else -> {
                Analytics.logEvent("Preview_Timelinebar_Clicked")
                val activity: SavePreviewVideoActivity = owner as SavePreviewVideoActivity
                activity.wasPlaying = activity.player?.isPlaying() ?: false
                activity.isUserSeeking = true
                activity.pausePlayer()
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (type) {
            0 -> {
                val activity: VideoCropActivity = owner as VideoCropActivity
                activity.playerReady = false
                // The flag is cleared before the seek. The bar's progress is passed to seekTo as
                // milliseconds, and seekBar!! requires a non-null bar.
                activity.playerHolder?.controller?.seekTo(seekBar!!.progress.toLong())
                if (activity.playerPrepared) {
                    activity.playerHolder?.controller?.play()
                    activity.binding.resetButton.setImageResource(2131231797)
                } else activity.pausePlayer()
            }

            1 -> {
                val activity: VoiceChangeActivity = owner as VoiceChangeActivity
                activity.isUserSeeking = false
                activity.mediaPlayer?.seekTo(seekBar!!.progress.toLong())
                if (activity.isPlaying) {
                    activity.mediaPlayer?.play()
                    (activity.binding as PlayerControlsBaseBinding).prevButton.setImageResource(2131231797)
                } else activity.resetPlayButton()
            }

            2 -> {
                val activity: EvveNiaActivity = owner as EvveNiaActivity
                if (activity.binding.addMusicLayout.isShown) Analytics.logEvent("EditVideoScr_AddMusicDlg_Seekbar_Slide")
                else Analytics.logEvent("EditVideoScr_Seekbar_Slide")
                activity.hasPendingSave = false
                val progress: Int = seekBar!!.progress
                val videos: List<VideoInfo> = activity.videos
                val player = activity.player
                if (player != null) {
                    // Find the clip under the seek position and the total length of the clips before it
                    var offset = 0L
                    var index = 0
                    for (video in videos) {
                        // A clip's timeline length is timestamp minus (height - width) when
                        // unchecked, or just height - width when checked, and end adds the lengths
                        // of the clips before it. For example, an unchecked clip with timestamp
                        // 10000, width 1000 and height 3000 spans 8000, so progress 9000 passes it
                        // with offset 8000.
                        val end = (if (!video.isChecked) video.timestamp - (video.height - video.width) else (video.height - video.width).toLong()) + offset
                        if (end >= progress) {
                            index = videos.indexOf(video)
                            break
                        }
                        offset = end
                    }
                    val video = videos[index]
                    // The position inside the clip is measured from width when the clip is
                    // checked; when it is unchecked, positions at or past width jump ahead by
                    // height - width. In the example, a checked second clip with width 500 and
                    // height 4500 seeks to 9000 - 8000 + 500 = 1500. Progress 2000 in the first
                    // clip gives 2000 - 1000 + 3000 = 4000.
                    var position = progress - offset
                    if (video.isChecked) {
                        position += video.width
                    } else if (position >= video.width) {
                        position = position - video.width + video.height
                    }
                    player.seekTo(index, position)
                }
                // The audio is seeked by the raw bar progress, not by the clip position, and it
                // runs even when there is no player.
                activity.seekAudioTo(seekBar.progress)
                if (activity.isExporting) activity.resumeAudio()
                else activity.pauseAudio()
            }

            3 -> { /* empty */
            }

            4 -> {
                val preview: MusicPreview = owner as MusicPreview
                // A null bar seeks to 0, and playback starts whatever its state was before the
                // drag.
                preview.mediaPlayer?.seekTo(seekBar?.progress ?: 0)
                preview.mediaPlayer?.start()
            }

            else -> {
                val activity: SavePreviewVideoActivity = owner as SavePreviewVideoActivity
                activity.isUserSeeking = false
                activity.player?.seekTo(seekBar!!.progress.toLong())
                if (activity.wasPlaying) activity.resetPlayButton()
                else activity.pausePlayer()
            }
        }
    }
}
