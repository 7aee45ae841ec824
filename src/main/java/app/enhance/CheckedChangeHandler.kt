/*
 * Sends checkbox and switch changes to one of several screens, chosen by the case index, and casts
 * target to that case's screen type, so a mismatched pair throws on the first toggle. Case 0
 * drives the enhance quality seek bar: turning it on moves the bar to the pro limit and then
 * either starts a render or opens the quality panel, while turning it off moves the bar back to
 * the free limit. Cases 2 and 3 store the new checked state under the same preference key, one
 * through an activity and one through a dialog. Every other index, 1 included, treats target as
 * the floating button view, switches the camera overlay and posts the resulting state on EventBus.
 */
package app.enhance

import android.view.KeyEvent
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatSeekBar
import app.analytics.Analytics
import app.model2.FloatingStateEvent
import app.overlay2.FloatingButtonView
import app.prefs.AppPreferences
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import org.greenrobot.eventbus.EventBus
import app.sellazo.animateEnhanceDropDown
import app.sellazo.animateQualityPanel
import app.sellazo.startEnhanceRender
import app.ui.binding.VideoEditorBaseBinding
import app.warning.SystemSoundWarningDialog
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.system_sound.SystemSoundWarningActivity

class CheckedChangeHandler(private val target: KeyEvent.Callback, private val caseIndex: Int) : CompoundButton.OnCheckedChangeListener  {
   override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
      when(caseIndex) {
         0 -> if (p1) {
            Analytics.logEvent("EditVideo_DropDown_Toogle_Clicked")
            val activity: SellaZoVideoActivity = target as SellaZoVideoActivity
            // The pro limit is read once here and used for both the seek bar and the render, so
            // the two always agree.
            val targetQuality: Int = activity.proQualityLimit
            ((activity.binding as VideoEditorBaseBinding).enhanceDropDown.seekBar as AppCompatSeekBar).setProgress(targetQuality, true)
            // The seek bar moves to the pro limit even for users who have not paid; they are shown
            // the quality panel instead of a render.
            if (activity.isPurchased()) {
               val videoPath: String? = activity.videoPath
               // With no video path no render starts, but the dropdown is still closed.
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

         else -> {
            val activity: FloatingButtonView = target as FloatingButtonView
            val recorder: RecorderService = activity.recorder
            val prefs: AppPreferences = activity.prefs
            // Nothing in this branch runs unless the view is animating; otherwise the toggle has
            // no effect at all.
            if (activity.isAnimating) {
               activity.updateLayoutDeferred()
               if (p1) {
                  // If the flag already says the camera is showing, showCamera is not called again
                  // and no "on" event is logged.
                  if (!prefs.getFlag("PREFS_IS_SHOWING_CAMERA")) {
                     recorder.showCamera()
                     Analytics.logEvent("QuickDlg_Camera_On")
                  }
               } else {
                  Analytics.logEvent("QuickDlg_Camera_Off")
                  recorder.closeCameraOverlay()
               }

               // The flag is read again after the recorder call, so the posted event carries the
               // state the recorder left behind rather than the raw checked value.
               val cameraApp: Boolean = prefs.getFlag("PREFS_IS_SHOWING_CAMERA")
               val event = FloatingStateEvent().apply {
                  isCameraShowing = cameraApp
               }
               EventBus.getDefault().post(event)
            }
         }

      }
   }
}
