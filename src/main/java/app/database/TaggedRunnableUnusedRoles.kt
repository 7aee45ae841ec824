package app.database

import android.app.job.JobParameters
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import androidx.media3.exoplayer.ExoPlayer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_video.TrimVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.VideoCropActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.crop_view.window.CropVideoView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_crop.crop_view.window.CropView
import app.core.CameraHelper
import app.model.ItemFolderGallery
import app.model.VideoInfo
import java.lang.Runnable as TaskRunnable
import app.billing.TaggedHolder
import app.wrapper.TaggedHolder as WrapperTaggedHolder
import app.tasks.TaggedCallbacks
import app.ads.BannerAdController
import app.crop.ExportOption
import app.extensions.hideView
import app.extensions.showView
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.cancel
import app.remoteconfig.isActivityAlive as isAlive

// Not built (listed in build-excludes.txt). The kind of TaggedRunnable that nothing in the program constructs and whose classes exist in no version of the tree (app.crop.ExportOption, VideoCropActivity.startExport); moved here unchanged from TaggedRunnable.kt.
internal class TaggedRunnableUnusedRoles {
      21 -> {
        val videoCropActivity = first as VideoCropActivity
        val option = second as ExportOption
        VideoCropActivity.startExport(videoCropActivity,
          videoCropActivity.item,
          option)
      }
}
