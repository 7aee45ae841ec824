/*
 * Handles two more click kinds by id. Kind 20 closes an overlay and hands control to the recorder
 * service. Kind 21 answers the out-of-memory dialog's confirm button, restoring the recorder
 * service and its floating controls after a stop caused by low memory.
 */
package app.compress.dialog

import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import kotlinx.coroutines.launch
import app.overlay2.BaseOverlay
import app.overlay2.OutOfMemoryDialog
import app.recorder2.handleOverlayAction
import app.recorder2.runDelayedRecordingUpdate
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.preview_video.SavePreviewVideoActivity

// Not built (listed in build-excludes.txt). Kinds 20 and 21 of ClickDispatcher (an overlay's and the out-of-memory
// dialog's button): nothing in the program constructs them, and OutOfMemoryDialog, handleOverlayAction and
// runDelayedRecordingUpdate exist in no version of the tree; moved here unchanged from ClickDispatcher.kt.
internal class ClickDispatcherUnusedRoles {
            20 -> {
                val baseOverlay = target as BaseOverlay
                // A debounced overlay ignores the click, so fast repeated taps remove it and run
                // the action only once.
                if (!baseOverlay.isDebounced()) {
                    baseOverlay.removeOverlay()
                    handleOverlayAction(baseOverlay.recorderService)
                }
            }
            21 -> {
                val shutDialog = target as OutOfMemoryDialog
                // A busy dialog ignores the click. Otherwise it closes and the service's showing
                // flag is cleared, so the service no longer treats the dialog as on screen.
                if (!shutDialog.isBusy()) {
                    shutDialog.dismissOverlay()
                    val pipe = shutDialog.getRecorderService()
                    pipe.isOutOfMemoryShowing = false
                    if (shutDialog.isDuringRecording) {
                        Analytics.logEvent("OutMemoryDlg_DuringRecord_OK")
                        shutDialog.isDuringRecording = false
                        val svc = shutDialog.getRecorderService()
                        svc.isStoppedByMemory = false
                        if (svc.hasPendingSave) {
                            // The preview screen, if it is the current activity, is finished
                            // before the pending video is saved to the stored path.
                            val currentActivity = (svc.application as ERecordApplication).currentActivity
                            if (currentActivity is SavePreviewVideoActivity) {
                                currentActivity.finish()
                            }
                            svc.saveVideo(svc.pendingVideo, svc.currentVideoPath)
                        }
                        if (svc.isRecordingActive()) {
                            // Restarting from a reset recording puts the timer back to 00:00,
                            // marks recording as on and schedules the delayed update in the
                            // service's lifecycle scope, so that coroutine is cancelled along with
                            // the service.
                            svc.resetRecording()
                            svc.getFloatingView().updateTimer(svc.recordingMode, "00:00", svc.isTimerVisible)
                            svc.updateRecordingState(true)
                            svc.lifecycleScope.launch { runDelayedRecordingUpdate(svc) }
                            svc.updateNotification()
                            svc.getFloatingView().setEnabled(true)
                        }
                        // The floating view's buttons, timer text and position are reset whether
                        // or not a recording was still running.
                        val floatingView = svc.getFloatingView()
                        floatingView.resetButtons()
                        floatingView.resetTimerText()
                        floatingView.applyPosition(svc.getOverlayPosition())
                        svc.getRecordPanel().refresh()
                    } else {
                        Analytics.logEvent("OutMemoryDlg_RecordBT_OK")
                    }
                }
            }
}
