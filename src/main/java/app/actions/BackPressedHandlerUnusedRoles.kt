package app.actions

import app.ads.AdVisibilityListener
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity

// Not built (listed in build-excludes.txt). Kind 11 of BackPressedHandler, the saved-video preview's back press:
// nothing in the program constructs it, and the shared back handler it creates (AdVisibilityListener.instance with
// a constructor and handleBack) exists in no version of the tree; moved here unchanged from BackPressedHandler.kt.
internal class BackPressedHandlerUnusedRoles {
            11 -> {
                val activity = target as SavePreviewVideoActivity
                // The singleton is created on first use from this activity. An existing instance
                // is reused as-is.
                if (AdVisibilityListener.instance == null) {
                    AdVisibilityListener.instance = AdVisibilityListener(activity)
                }
                val visibilityListener = AdVisibilityListener.instance
                visibilityListener!!.handleBack()
                isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
}
