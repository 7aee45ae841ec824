/*
 * Handles clicks and result callbacks for the video editor activity, with the case index choosing
 * which one. Every case works only through state held by the activity, such as its binding,
 * player, quality limits, edit options and selected music, plus extension functions for animations
 * and player setup. Cases 0, 4 and 7 are preset buttons for quality levels 1, 2 and 3, and each
 * one acts only when its level is above the free limit. Background work such as thumbnail
 * extraction and renaming runs on Dispatchers.IO through lifecycleScope, so it is cancelled along
 * with the activity's lifecycle. The else branch handles choosing a music track and fills in the
 * trim bar from that track.
 */
package app.enhance

import androidx.media3.common.PlaybackParameters
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.extensions.hideView
import app.model.CustomVoice
import app.music.MusicClip
import app.music.MusicTrack
import app.sellazo.animateEnhanceDropDown
import app.sellazo.animateQualityPanel
import app.sellazo.setMusicBarFocus
import app.sellazo.setupPlayer
import app.ui.binding.VideoEditorBaseBinding
import app.wrapper.TaggedHolder
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SellaZoVideoHandler(private val activity: SellaZoVideoActivity, private val caseIndex: Int) : Function1<Any?, Any?>  {
   override fun invoke(p1: Any?): Any? {
      when(caseIndex) {
         0 -> {
            p1 as View
            // For example, with freeQualityLimit 0 the check 1 > 0 passes, so the bar moves to 1
            // and onQualityChanged(1) runs; with a limit of 1 or more the click does nothing.
            if (1 > activity.freeQualityLimit) {
               ((activity.binding as VideoEditorBaseBinding).enhanceDropDown.seekBar as AppCompatSeekBar).setProgress(1, true)
               activity.onQualityChanged(1)
            }
         }
         1 -> {
            p1 as View
            Analytics.logEvent("EditVideo_Quality_Clicked")
            // The flag is set before launching, so thumbnail extraction starts at most once per
            // activity, and users who have paid never trigger it.
            if (!activity.isEnhanceDropDownLoaded && !activity.isPurchased()) {
               activity.isEnhanceDropDownLoaded = true
               activity.lifecycleScope.launch(Dispatchers.IO, block = ExtractThumbnailCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
            }

            val layoutEnHence: View = (activity.binding as VideoEditorBaseBinding).enhanceDropDown.layoutEnHence as ConstraintLayout
            // The dropdown toggles: if the layout is visible it is hidden, and in every other
            // state it is shown.
            activity.animateEnhanceDropDown(!(layoutEnHence.visibility == View.VISIBLE))
         }
         2 -> {
            p1 as View
            val binding = activity.binding as VideoEditorBaseBinding
            binding.overlayDim.hideView()
            binding.animationToolTip.hideView()
            binding.tvSlideBar.hideView()
         }
         3 -> {
            p1 as View
            val player = activity.exoPlayer
            // A null player is treated the same as a paused one, so the click calls startPlayback.
            if (player != null && player.isPlaying) {
               activity.pausePlayback()
            } else {
               activity.startPlayback()
            }
         }
         4 -> {
            p1 as View
            if (2 > activity.freeQualityLimit) {
               ((activity.binding as VideoEditorBaseBinding).enhanceDropDown.seekBar as AppCompatSeekBar).setProgress(2, true)
               activity.onQualityChanged(2)
            }
         }
         5 -> {
            p1 as View
            Analytics.logEvent("EditVideo_Exportdlg_Canceled")
            Analytics.logEvent("EditVideo_Exportdlg_Exit")
            activity.showSaveDialog()
         }
         6 -> {
            p1 as View
            Analytics.logEvent("EditVideo_Exportdlg_Canceled")
            Analytics.logEvent("EditVideo_Exportdlg_Exit")
            activity.showSaveDialog()
         }
         7 -> {
            p1 as View
            if (3 > activity.freeQualityLimit) {
               ((activity.binding as VideoEditorBaseBinding).enhanceDropDown.seekBar as AppCompatSeekBar).setProgress(3, true)
               activity.onQualityChanged(3)
            }
         }
         8 -> {
            p1 as View
            Analytics.logEvent("EditVideo_Bg_Clicked")
            activity.animateEnhanceDropDown(false)
         }
         9 -> {
            p1 as View
            Analytics.logEvent("PW_Btsheet_Quality_Close_Clicked")
            activity.animateQualityPanel(false)
            val binding = activity.binding as VideoEditorBaseBinding
            // Closing the panel undoes the upgrade attempt: if the switch is on, only the switch
            // is unchecked and the seek bar is left to whatever reacts to that change; otherwise
            // the seek bar is reset straight to the free limit.
            if ((binding.enhanceDropDown.switchEnhance as SwitchCompat).isChecked) {
               (binding.enhanceDropDown.switchEnhance as SwitchCompat).isChecked = false
            } else {
               (binding.enhanceDropDown.seekBar as AppCompatSeekBar).setProgress(activity.freeQualityLimit, true)
            }
         }
         10 -> {
            val s = p1 as String
            // Captured and updated by the rename job
            var inputName: String = s
            activity.renameText = s
            // The duration text is read from the view here on the calling thread, before the IO
            // job starts, so the background work never touches views.
            val duration: String = (activity.binding as VideoEditorBaseBinding).tvDuration.text.toString()
            activity.lifecycleScope.launch(Dispatchers.IO) {
               inputName = activity.renameVideo(inputName, duration, s)
            }
         }
         11 -> {
            // True saves the edit progress; false starts the weekly quality-edit subscription
            // purchase instead.
            if (p1 as Boolean) {
               activity.logScreenEvent(activity.getString(2131952702))
               activity.saveEditProgress()
            } else {
               activity.unlockLazy.value.launchPurchase(activity, "sub_week_quality_edit_999", TaggedHolder(activity, 8))
            }
         }
         12 -> {
            val index = p1 as Int
            // The index has to be valid for editOptions and the item has to be a CustomVoice, or
            // this line throws.
            val engine: String = (activity.editOptions[index] as CustomVoice).voice.name
            val bundle: android.os.Bundle = android.os.Bundle().apply {
               putString("VoiceChoose", engine)
            }
            Analytics.logBundleEvent(bundle, "VoiceChangerScr_VoiceChoose")
            (activity.editOptions[index] as CustomVoice).voice.isSelected = true
            activity.adController?.refreshItem(index)
            activity.selectedVoiceIndex = index
            activity.voicePitch = (activity.editOptions[index] as CustomVoice).voice.pitch
            // Speed stays at 1f and only the pitch comes from the chosen voice.
            val pitchParameters = PlaybackParameters(1f, activity.voicePitch)
            activity.exoPlayer?.let { player ->
               player.setPlaybackParameters(pitchParameters)
               player.playWhenReady = false
               player.setPlaybackParameters(pitchParameters)
               player.repeatMode = 0
               // Preview restarts from trimStart: the time labels and progress bar are reset
               // before playWhenReady is set to true again.
               player.seekTo(activity.trimStart.toLong())
               val binding = activity.binding as VideoEditorBaseBinding
               binding.bitrateText.setText("00:00")
               binding.encodeRate.setText("00:00")
               binding.seekBarEnhance.setProgress(0, true)
               player.playWhenReady = true
               // Schedules another editor action to run 100 ms after playback resumes.
               activity.runInBackground(100L, SellaZoVideoActions(activity, 24))
            }
         }
         13 -> {
            // The Uri is only type-checked; runOnUiThread runs the runnable at once when already
            // on the main thread, and otherwise queues it there.
            p1 as Uri?
            activity.runOnUiThread(ActivityUiRunnable(activity, 6))
         }
         else -> {
            val track = p1 as MusicTrack
            // A new track keeps the volume of the music clip it replaces, or uses 1f when no music
            // was selected.
            val volume = activity.selectedMusic?.volume ?: 1f

            val newClip = MusicClip(
               track = track,
               startMs = 0L,
               endMs = track.durationMs,
               volume = volume
            )
            activity.selectedMusic = newClip
            activity.setupPlayer(newClip)
            with((activity.binding as VideoEditorBaseBinding).musicTrimBar) {
               val audioTitle: String = track.title
               val audioDuration = track.durationMs
               val audioSeed = track.id.hashCode()
               text = audioTitle
               // Clamping to at least 1 keeps the bar's range from being empty, so a track of 0 ms
               // gets a totalDuration of 1.
               totalDuration = max(1L, audioDuration)
               seed = audioSeed
               // The selection first spans the whole track while the waveform is built, and is
               // then narrowed to the clip bounds.
               selectionStart = 0L
               selectionEnd = totalDuration
               generateWaveform()
               updateDisplayText()
               invalidate()
               // The clip bounds are clamped into the bar's range; for a 0 ms track, start 0 stays
               // 0 and end 0 is clamped into [0, 1], which leaves it at 0.
               selectionStart = newClip.startMs.coerceIn(0L, totalDuration)
               selectionEnd = newClip.endMs.coerceIn(selectionStart, totalDuration)
               invalidate()
            }
            activity.isExportStarted = true
            activity.setMusicBarFocus(true)
         }
      }
      return Unit
   }
}
