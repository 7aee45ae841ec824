/*
 * Carries one of several small actions, selected by an integer kind, together with two untyped
 * arguments that run() casts to the types that kind expects. Kind 0 is the wrapper SerialExecutor
 * queues: it runs the command and then advances the executor. Kind 20 runs a task and then
 * releases a CountDownLatch. The remaining kinds act on screens and services: they launch pending
 * result requests, attach or reveal views, load a banner into an ad container, finish a scheduler
 * job, bind a player to a crop view, and append a video to the list screen.
 */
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
import app.billing.TaggedHolder
import app.wrapper.TaggedHolder as WrapperTaggedHolder
import app.tasks.TaggedCallbacks
import app.ads.BannerAdController
import app.extensions.hideView
import app.extensions.showView
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.cancel
import app.remoteconfig.isActivityAlive as isAlive

/** Runnable whose action is chosen by [type]; [first] and [second] are its arguments. */
// The kinds nothing constructs, naming classes or members in no version, are in TaggedRunnableUnusedRoles.kt.
class TaggedRunnable : Runnable {
  /**
   * Selects the branch in run(). The kinds that R8 merged in from the libraries' own lambdas
   * (the data transport, the player and the camera) run in those libraries.
   */
  val type: Int
  /**
   * Nothing is checked at construction. A kind paired with arguments of the wrong types fails with
   * a ClassCastException only when run() executes.
   */
  val first: Any?
  val second: Any?

  constructor(type: Int, first: Any?, second: Any?) {
    this.type = type
    this.first = first
    this.second = second
  }

  /**
   * Overrides:
   *      `java.lang.Runnable.run` in interface `java.lang.Runnable`
   */
  override fun run() {
    // A kind with no branch here makes run() do nothing.
    when (type) {
      0 -> {
        val command = first as Runnable
        val executor = second as SerialExecutor
        try {
          command.run()
        } finally {
          // The finally block advances the queue even when the command throws. The exception still
          // propagates to the delegate's thread.
          executor.scheduleNext()
        }
      }
      2 -> {
        val activity = first as EditScreenShotActivity
        val intentSenderRequest = second as androidx.activity.result.IntentSenderRequest
        activity.resultLauncher.launch(intentSenderRequest)
      }
      3 -> {
        val activity = first as EditScreenShotActivity
        val view = second as View?
        (activity.binding.optionLayout as RelativeLayout).addView(view)
        // The CameraHelper singleton is created here only when it does not exist yet.
        if (CameraHelper.instance == null) {
          CameraHelper.instance = CameraHelper(24)
        }
        if (view != null) {
          view.visibility = View.VISIBLE
        }
      }
      10 -> {
        val sellaZoVideoActivity = first as SellaZoVideoActivity
        val intentSenderRequest = second as androidx.activity.result.IntentSenderRequest
        // The launch is skipped when isAlive reports the activity as gone.
        if (sellaZoVideoActivity.isAlive()) {
          sellaZoVideoActivity.pickVideoLauncher.launch(intentSenderRequest)
        }
      }
      11 -> {
        val taggedHolder = first as TaggedHolder
        val view = second as View
        try {
          // This is set before the Handler work, so the view stays clickable even if that work
          // fails below.
          view.isClickable = true
          val taggedHandler = taggedHolder.payload as Handler
          // A null token removes every pending callback and message on that Handler. The payload
          // is then cleared. A failed cast or a null payload lands in the catch and is recorded,
          // not rethrown.
          taggedHandler.removeCallbacksAndMessages(null)
          taggedHolder.payload = null
        } catch (e: Exception) {
          com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
        }
      }
      18 -> {
        val activity = first as TrimVideoActivity
        val bannerAdController = second as BannerAdController
        val layoutAds = activity.binding.layoutAds
        // The banner is sized from the container's current height, which is 0 if the layout has
        // not been measured yet.
        bannerAdController.loadBanner("ca-app-pub-0000000000000000/0000000000", layoutAds, layoutAds.height)
      }
      20 -> {
        val taskRunnable = first as Runnable
        val latch = second as CountDownLatch
        try {
          taskRunnable.run()
        } finally {
          // Counting down in finally releases any thread waiting on the latch even when the task
          // throws.
          latch.countDown()
        }
      }
      22 -> {
        val jobService = first as JobInfoSchedulerService
        val jobParameters = second as JobParameters
        // Passing false tells the job scheduler the job is complete and needs no reschedule.
        jobService.jobFinished(jobParameters, false)
      }
      24 -> {
        val cropVideoView = first as CropVideoView
        val player = second as ExoPlayer
        cropVideoView.playerView.player = player
        cropVideoView.playerView.keepScreenOn = true
        val cropView: CropView = cropVideoView.cropView
        // The existing crop rectangle is reapplied and redrawn only once the crop view reports it
        // is initialized.
        if (cropView.isInitialized) {
          cropView.updateCropRect(cropView.cropRect)
          cropView.invalidate()
        }
      }
      25 -> {
        val bannerAdController = first as BannerAdController
        val activity = second as ListVideoActivity

        val layoutAds = activity.binding.layoutAds

        // Same action as kind 18, but with the arguments in the opposite order: controller first,
        // activity second.
        bannerAdController.loadBanner("ca-app-pub-0000000000000000/0000000000", layoutAds, activity.binding.layoutAds.height)
      }
      26 -> {
        val activity = first as ListVideoActivity
        val callbacks = second as TaggedCallbacks
        val rclFolder = activity.binding.rclFolder
        rclFolder.hideView()
        // The folder list is hidden before readListVideoFlag is called on the callbacks object.
        callbacks.readListVideoFlag()
      }
      28 -> {
        val activity = first as ListVideoActivity
        val video = second as VideoInfo
        val videoAdapter = activity.videoAdapter
        if (videoAdapter != null) {
          val itemsList = videoAdapter.items
          itemsList.add(video)
          // The item is appended at the end. For example, a list of 3 grows to 4 and the insertion
          // is reported at index 3.
          val newItemIndex = itemsList.size - 1
          videoAdapter.notifyItemInserted(newItemIndex)
        }
        val rcvListVideo = activity.binding.rcvListVideo
        // Only the first video to arrive finds the list GONE. It then shows the list and hides the
        // progress and empty-state views. This runs even if there is no adapter yet.
        if (rcvListVideo.visibility == View.GONE) {
          val listData = activity.binding.rcvListVideo
          listData.showView()
          val llProgress = activity.binding.llProgress
          llProgress.hideView()
          val noVideoFound = activity.binding.clNoVideo
          noVideoFound.hideView()
        }
      }
    }
  }

}
