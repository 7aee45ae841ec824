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

// Not built (listed in build-excludes.txt). Kinds of UiTask that nothing in the program constructs and that name members in no version of the tree (ValsaZoActivity.progressDialog with updateProgress, a binding on OptionDialog with actionText and progressBar); moved here unchanged from UiTask.kt.
internal class UiTaskUnusedRoles {
            0 -> {
                val valsaZoActivity = target as ValsaZoActivity
                val percent = args
                val dialog = valsaZoActivity.progressDialog
                // Progress goes only to a dialog that exists and is showing.
                if (dialog != null && dialog.isShowing) {
                    dialog.updateProgress(percent)
                }
            }

            2 -> {
                val activity = target as VideoToGifActivity
                val processed = args
                // Nothing updates after the activity is gone or when nothing has been processed
                // yet.
                if (activity.isActivityAlive() && processed > 0) {
                    val dialog = activity.progressDialog
                    if (dialog != null) {
                        // Progress is measured against the remaining size. For example, processed
                        // 50, totalSize 300 and processedSize 100 give 25%, and the bar is set to
                        // 26.
                        val percent =
                            processed * 100 / (activity.totalSize - activity.processedSize)
                        dialog.getBinding().actionText.text = "$percent%"
                        dialog.getBinding().progressBar.progress = percent + 1
                    }
                }
            }

}
