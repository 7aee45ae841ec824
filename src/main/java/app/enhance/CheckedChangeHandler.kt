package app.enhance

import android.view.KeyEvent
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatSeekBar
import app.analytics.Analytics
import app.sellazo.animateEnhanceDropDown
import app.sellazo.animateQualityPanel
import app.sellazo.startEnhanceRender
import app.ui.binding.VideoEditorBaseBinding
import app.warning.SystemSoundWarningDialog
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.system_sound.SystemSoundWarningActivity

/**
 * The type of target depends on caseIndex. A mismatched cast throws ClassCastException.
 */
class CheckedChangeHandler(private val target: KeyEvent.Callback, private val caseIndex: Int) : CompoundButton.OnCheckedChangeListener  {
   override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
      when(caseIndex) {
         // Turning the switch on moves the slider to proQualityLimit. Purchased users render at
         // once and the dropdown closes; everyone else gets the quality panel.
         0 -> if (p1) {
            Analytics.logEvent("EditVideo_DropDown_Toogle_Clicked")
            val activity: SellaZoVideoActivity = target as SellaZoVideoActivity
            val targetQuality: Int = activity.proQualityLimit
            ((activity.binding as VideoEditorBaseBinding).enhanceDropDown.seekBar as AppCompatSeekBar).setProgress(targetQuality, true)
            if (activity.isPurchased()) {
               val videoPath: String? = activity.videoPath
               // A null path skips the render, but the dropdown still closes.
               if (videoPath != null) {
                  activity.startEnhanceRender(videoPath, targetQuality)
               }

               activity.animateEnhanceDropDown(false)
            } else {
               activity.animateQualityPanel(true)
            }
         } else {
            Analytics.logEvent("EditVideo_DropDown_Toogle_Clicked")
            val activity: SellaZoVideoActivity = target as SellaZoVideoActivity
            ((activity.binding as VideoEditorBaseBinding).enhanceDropDown.seekBar as AppCompatSeekBar).setProgress(activity.freeQualityLimit, true)
         }

         // The checked state is stored directly. The two branches differ only in the logged event
         // name.
         2 -> if (p1) {
            Analytics.logEvent("Sounddlg_check_Click")
            (target as SystemSoundWarningActivity).prefs.putBoolean("PREFS_DOT_SHOW_SOUND_WARNING", p1)
         } else {
            Analytics.logEvent("Sounddlg_uncheck_Click")
            (target as SystemSoundWarningActivity).prefs.putBoolean("PREFS_DOT_SHOW_SOUND_WARNING", p1)
         }

         3 -> if (p1) {
            Analytics.logEvent("Sounddlg_check_Click")
            (target as SystemSoundWarningDialog).preferencesHolder.value.putBoolean("PREFS_DOT_SHOW_SOUND_WARNING", p1)
         } else {
            Analytics.logEvent("Sounddlg_uncheck_Click")
            (target as SystemSoundWarningDialog).preferencesHolder.value.putBoolean("PREFS_DOT_SHOW_SOUND_WARNING", p1)
         }

      }
   }
}
