/*
 * A function object that runs one editor action chosen by the id given at construction, so one
 * class can back several callbacks. Most branches log an analytics event first, then change
 * activity state, redraw the editor or open the music library.
 */
package app.sellazo

import app.analytics.Analytics.logEvent
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import kotlin.math.roundToInt

class SellaZoActionHandler(
    private val activity: SellaZoVideoActivity,
    private val actionId: Int
) : () -> Unit {

    override fun invoke() {
        // Ids 0 to 7 are matched explicitly; any other id, negatives included, falls into the
        // close-volume branch.
        when (actionId) {
            0 -> {
                logEvent("Btn_Add_Music_Click")
                showMusicLibrary(activity)
            }

            1 -> activity.interstitialAd = null

            2 -> setMusicBarFocus(activity, true)

            3 -> setMusicBarFocus(activity, false)

            4 -> {
                logEvent("Music_Btn_Volume_Click")
                // Without selected music, only the first event is logged. Otherwise playbackSpeed
                // takes the music's volume and the seek bar shows it times 100, rounded, so 0.5
                // gives 50.
                activity.selectedMusic?.let { music ->
                    activity.playbackSpeed = music.volume
                    activity.binding.cropController.volumeSeekBar.progress = (activity.playbackSpeed * 100f).roundToInt()
                    logEvent("Music_Volume_Show")
                    activity.isExporting = true
                    refreshEditorViews(activity)
                }
            }

            5 -> {
                logEvent("Music_Btn_Lib_Music_Click")
                showMusicLibrary(activity)
            }

            6 -> {
                logEvent("Music_Btn_Delete_Music_Click")
                activity.selectedMusic = null
                activity.isEditLocked = false
                activity.isExporting = false
                releasePlayer(activity)
                refreshEditorViews(activity)
            }

            7 -> {
                logEvent("Music_Choose_Volume_Click")
                resetEditState(activity, false)
            }

            else -> {
                logEvent("Music_Close_Volume_Click")
                resetEditState(activity, true)
            }
        }
    }
}
