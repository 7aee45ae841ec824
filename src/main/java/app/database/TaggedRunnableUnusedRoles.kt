/*
 * Each branch runs one UI step for its kind, casting first and second to the types that kind
 * expects. Kind 21 starts a crop export, and kind 9 loads a banner into a screen's ad container.
 * Kind 23 closes an export dialog and cancels a coroutine scope. Kind 27 applies a freshly loaded
 * folder list to the video list screen. It hides the progress view, refills the folder list and
 * shows the selected folder's videos. It also switches the empty-state view and the list on or off
 * to match.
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

// Not built (listed in build-excludes.txt). Kinds of TaggedRunnable that nothing in the program constructs and that name classes or members in no version of the tree (app.crop.ExportOption, VideoCropActivity.startExport, a SellaZoVideoActivity binding with layoutAds, ValsaZoActivity.exportListener, the R8-named folder adapter call g of kind 27); moved here unchanged from TaggedRunnable.kt.
internal class TaggedRunnableUnusedRoles {
      21 -> {
        val videoCropActivity = first as VideoCropActivity
        val option = second as ExportOption
        // The export uses the activity's own current item together with the option passed in as
        // second.
        VideoCropActivity.startExport(videoCropActivity,
          videoCropActivity.item,
          option)
      }
      9 -> {
        val bannerAdController = first as BannerAdController
        val activity = second as SellaZoVideoActivity

        val layoutAds = activity.binding.layoutAds

        // The banner goes into the screen's layoutAds container, which also supplies its current
        // height.
        bannerAdController.loadBanner("ca-app-pub-0000000000000000/0000000000", layoutAds, activity.binding.layoutAds.height)
      }
      23 -> {
        val taggedHolder = first as WrapperTaggedHolder
        val coroutineScope = second as kotlinx.coroutines.CoroutineScope
        // The export dialog is reached through the holder's target, which is expected to be the
        // ValsaZoActivity.
        val activity = taggedHolder.target as ValsaZoActivity
        val exportDialog = activity.exportListener
        // The dialog is dismissed only while it is showing and the activity is alive; the scope is
        // cancelled in every case.
        if (exportDialog != null && exportDialog.isShowing && activity.isAlive()) {
          exportDialog.dismiss()
        }
        coroutineScope.cancel()
      }
      /**
       * Worked example: an empty folders list shows clNoVideo and hides the list. A non-empty list
       * with rcvListVideo GONE shows the list and hides clNoVideo before the folders are applied.
       */
      27 -> {
        val activity = first as ListVideoActivity
        val folders = second as ArrayList<ItemFolderGallery>
        val llProgress = activity.binding.llProgress
        llProgress.hideView()
        if (!folders.isEmpty()) {
          val rcvListVideo = activity.binding.rcvListVideo
          if (rcvListVideo.visibility == View.GONE) {
            val listData = activity.binding.rcvListVideo
            listData.showView()
            val noVideoFound = activity.binding.clNoVideo
            noVideoFound.hideView()
          }
          // folderList is cleared and then refilled with the new folders. When the property is
          // null, both steps are skipped.
          val previousFolders = activity.folderList
          previousFolders?.clear()
          val folderList = activity.folderList
          folderList?.addAll(folders)
          val folderAdapter = activity.folderAdapter
          // The folder adapter's g is called with the adapter's own current item count.
          folderAdapter?.g(folderAdapter.items.size)

          // The first folder flagged isSelected supplies the videos. If no folder is selected, the
          // empty view is shown and the branch returns before the video adapter and the title are
          // touched.
          val selectedItem = folders.firstOrNull { it.isSelected }
          if (selectedItem == null) {
            val noVideoFound = activity.binding.clNoVideo
            noVideoFound.showView()
            return
          }

          val videos = selectedItem.listVideo
          // A selected folder with zero videos shows the empty view, but its empty list still goes
          // to the video adapter. The title is also still set to the folder's name.
          if (videos.isEmpty()) {
            val noVideoFound = activity.binding.clNoVideo
            noVideoFound.showView()
          } else {
            val noVideoFound = activity.binding.clNoVideo
            noVideoFound.hideView()
          }
          val videoAdapter = activity.videoAdapter
          videoAdapter?.replaceItems(videos)

          activity.binding.titleView.setText(selectedItem.nameFolder)
        } else {
          val noVideoFound = activity.binding.clNoVideo
          noVideoFound.showView()
          val rcvListVideo = activity.binding.rcvListVideo
          rcvListVideo.hideView()
        }
      }
}
