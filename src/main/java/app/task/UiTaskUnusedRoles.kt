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

// Not built (listed in build-excludes.txt). Kinds of UiTask that nothing in the program constructs and that name members in no version of the tree (ValsaZoActivity.progressDialog with updateProgress); moved here unchanged from UiTask.kt. Kind 2 went back to UiTask: ActionDispatcher (VideoToGifActivity's FFmpeg statistics) constructs it.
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

}
