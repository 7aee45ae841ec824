/*
 * Carries one of several UI updates as a Runnable, with actionType choosing the target type and
 * how the single Int in args is used. The updates cover progress text and bars for conversion
 * screens, loading the next screenshot page, sliding a floating button to an x position, and
 * scrolling a RecyclerView. Every branch except the scroll first checks that its dialog, screen,
 * fragment or view is still usable. An actionType with no branch makes run do nothing.
 */
package app.task

import app.screenshots.ScreenshotListFragment
import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.voice_changer.VoiceChangeActivity
import app.overlay2.FloatingButtonView2
import app.overlay2.WindowSnapListener
import kotlin.jvm.internal.Ref.IntRef as t_2
import app.overlay2.WindowMoveListener
import app.remoteconfig.isActivityAlive
import app.ui.binding.PlayerControlsBaseBinding

/**
 * actionType selects the target type and what args means.
 */
// The kinds nothing constructs, naming members in no version, are in UiTaskUnusedRoles.kt.
class UiTask(
    val target: Any,
    val args: Int,
    val actionType: Int,
) : Runnable {

    override fun run() {
        when (actionType) {
            1 -> {
                val listVideoActivity = target as ListVideoActivity
                val percent = args
                val progressDialog = listVideoActivity.progressDialog
                // Progress is pushed only while the dialog is showing; a dismissed or missing
                // dialog is left alone.
                if (progressDialog != null && progressDialog.isShowing) {
                    listVideoActivity.progressDialog?.updateProgress(percent)
                }
            }

            2 -> {
                val activity = target as VideoToGifActivity
                val processed = args
                if (activity.isActivityAlive() && processed > 0) {
                    val dialog = activity.progressDialog
                    if (dialog != null) {
                        // args is measured against the amount still left to process, using integer
                        // math. For example, processed 50, totalSize 300 and processedSize 100
                        // give 50*100/200 = 25, shown as "25%" with the bar set to 26.
                        val percent =
                            processed * 100 / (activity.totalSize - activity.processedSize)
                        dialog.getBinding().actionText.text = "$percent%"
                        dialog.getBinding().progressBar.progress = percent + 1
                    }
                }
            }

            4 -> {
                val fragment = target as ScreenshotListFragment
                val extractedEndIndex = args
                if (fragment.isFragmentAttached()) {
                    // The next page loads once the extracted end index comes within six of the
                    // list end. With 20 display items, an index of 14 or more triggers it, and an
                    // index of 0 never does.
                    if (extractedEndIndex > 0 && extractedEndIndex >= fragment.displayItems.size - 6) {
                        fragment.moveNextPage()
                    }
                }
            }

            5 -> {
                val activity = target as VoiceChangeActivity
                val percent = args
                // args is a position measured against durationMs. With durationMs 8000 and args
                // 2000, the bar gets 26 and the text reads "25%"; once args reaches durationMs,
                // the text is fixed at "100%".
                if (activity.isActivityAlive() && percent > 0) {
                    ((activity.getBinding() as PlayerControlsBaseBinding).playerTimeBar.progressIndicator as LinearProgressIndicator)
                        .setProgress(percent * 100 / activity.durationMs + 1)
                    if (percent >= activity.durationMs) {
                        ((activity.getBinding() as PlayerControlsBaseBinding).playerTimeBar.percentText as AppCompatTextView).text =
                            "100%"
                    } else {
                        ((activity.getBinding() as PlayerControlsBaseBinding).playerTimeBar.percentText as AppCompatTextView).text =
                            "${percent * 100 / activity.durationMs}%"
                    }
                }
            }

            6 -> {
                val buttonView = target as FloatingButtonView2
                val endX = args
                if (buttonView.viewAdded) {
                    val animator = ValueAnimator.ofInt(buttonView.windowLayoutParams.x, endX)
                    buttonView.animator = animator
                    // Clicks on the button are turned off before the slide starts.
                    buttonView.isEnabled = false
                    buttonView.isClickable = false
                    // The type of the button's view picks the slide length, either 400 ms or 250
                    // ms.
                    animator.duration =
                        if (buttonView.view is FloatingButtonView2) 400L else 250L
                    val ref = t_2()
                    animator.addUpdateListener(WindowMoveListener(ref, buttonView))
                    animator.addListener(WindowSnapListener(buttonView, endX))
                    animator.start()
                    // autoHideRunnable runs 300 ms after the slide ends, so at 700 ms or 550 ms.
                    buttonView.uiHandler.postDelayed(
                        buttonView.autoHideRunnable,
                        animator.duration + 300
                    )
                }
            }

            9 -> {
                val recyclerView = target as RecyclerView
                val b = args
                recyclerView.scrollToPosition(b)
            }

        }
    }
}

/** VideoToGifActivity's conversion dialog (OptionDialog variant 0) binds dialog_confirm_exit; its percent text, actionText, has its own view (txt_percent) apart from the Cancel button. */
private fun ui.dialog.OptionDialog.getBinding() = binding as app.ui.binding.AbstractDialogBinding
/**
 * The view is looked up on every access rather than stored.
 */
private val app.ui.binding.AbstractDialogBinding.actionText: AppCompatTextView get() = root.findViewById(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.id.txt_percent)
