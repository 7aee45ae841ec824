package app.enhance

import app.analytics.Analytics
import app.model2.FloatingStateEvent
import app.overlay2.FloatingButtonView
import app.prefs.AppPreferences
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import org.greenrobot.eventbus.EventBus

// Not built (listed in build-excludes.txt). The last role of CheckedChangeHandler, the quick dialog's camera switch:
// nothing in the program constructs it (its host app.overlay2.FloatingButtonView was written later, from other
// callers, without the members this role reads); moved here unchanged from CheckedChangeHandler.kt.
internal class CheckedChangeHandlerUnusedRoles {
         else -> {
            val activity: FloatingButtonView = target as FloatingButtonView
            val recorder: RecorderService = activity.recorder
            val prefs: AppPreferences = activity.prefs
            // Checked changes are acted on only while isAnimating; otherwise they are ignored.
            if (activity.isAnimating) {
               activity.updateLayoutDeferred()
               if (p1) {
                  // The camera is shown only when the flag is not already set, so it is never
                  // shown twice.
                  if (!prefs.getFlag("PREFS_IS_SHOWING_CAMERA")) {
                     recorder.showCamera()
                     Analytics.logEvent("QuickDlg_Camera_On")
                  }
               } else {
                  Analytics.logEvent("QuickDlg_Camera_Off")
                  recorder.hideCamera()
               }

               // The flag is read again after show or hide, so the event carries the stored state.
               val cameraApp: Boolean = prefs.getFlag("PREFS_IS_SHOWING_CAMERA")
               val event = FloatingStateEvent().apply {
                  isCameraShowing = cameraApp
               }
               EventBus.getDefault().post(event)
            }
         }
}
