package app.database

import android.app.job.JobParameters
import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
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
import app.listvideo.TaskRunnable
import app.billing.TaggedHolder
import app.wrapper.TaggedHolder as WrapperTaggedHolder
import app.tasks.TaggedCallbacks
import app.ads.BannerAdController
import app.crop.ExportOption
import app.util.hideView
import app.util.showView
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

/** Runnable whose action is chosen by [type]; [first] and [second] are its arguments. */
class TaggedRunnable : Runnable {
  /**
   * Selects the branch in run(); any value other than 0 to 28 takes the final branch.
   */
  val type: Int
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
    // Each branch casts first and second to its own types, so a mismatched pair fails with
    // ClassCastException.
    when (type) {
      0 -> {
        val command = first as Runnable
        val executor = second as SerialExecutor
        // The finally block lets the executor start its next task even when command throws;
        // otherwise active stays set and the queue stalls.
        try {
          command.run()
        } finally {
          executor.scheduleNext()
        }
      }
      1 -> {
        val queue = first as C6.b_2
        val latch = second as CountDownLatch
        // Any Exception is swallowed so the latch is always counted down and a waiting thread
        // cannot block forever.
        try {
          val transport = queue.h
          val context = (transport.Z as I4.j_2).a(F4.d_2.HIGHEST)
          I4.s_2.a().d.a(context, 1)
        } catch (ignored: Exception) {
        }
        latch.countDown()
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
        // CameraHelper.instance is created only when none exists yet, so repeated runs keep the
        // first instance.
        if (CameraHelper.instance == null) {
          CameraHelper.instance = CameraHelper(24)
        }
        // Visibility is set only when a view was passed.
        if (view != null) {
          view.visibility = View.VISIBLE
        }
      }
      4 -> {
        val holder = first as f3.l
        val videoSize = second as h1.b0_2
        (holder.Z as D1.d_2).h.a(videoSize)
      }
      5 -> {
        val dispatcher = first as D1.K_2
        val counters = second as n1.b_2
        val listener = dispatcher.b
        n1.s_2.a(listener.X.H, counters)
      }
      6 -> {
        val dispatcher = first as D1.K_2
        val videoSize = second as h1.b0_2
        val player = dispatcher.b.X
        player.l0 = videoSize
        player.n.e(25, n1.u_2(videoSize))
      }
      7 -> {
        val dispatcher = first as D1.K_2
        val counters = second as n1.c_2
        // Waits for any pending update of the counters before reporting them.
        synchronized(counters) {}
        val collector = dispatcher.b.X.t
        val eventTime = collector.L(collector.e0.g0 as x1.A_2)
        collector.O(eventTime, 1020, Y.a_2(eventTime, counters, 26))
      }
      8 -> {
        val output = first as E1.k_2
        val surfaceTexture = second as SurfaceTexture
        // The old texture and surface are kept so they can be released after the swap.
        val oldTexture = output.k0
        val oldSurface = output.l0
        val surface = Surface(surfaceTexture)
        output.k0 = surfaceTexture
        output.l0 = surface
        // Listeners move to the new surface before the old one is released, so none is left
        // holding a released surface.
        for (listener in output.e0 as CopyOnWriteArrayList<n1.w_2>) {
          listener.X.k0(surface)
        }
        if (oldTexture != null) {
          oldTexture.release()
        }
        if (oldSurface != null) {
          oldSurface.release()
        }
      }
      9 -> {
        val bannerAdController = first as BannerAdController
        val activity = second as SellaZoVideoActivity

        val layoutAds = activity.binding.layoutAds

        bannerAdController.loadBanner("ca-app-pub-0000000000000000/0000000000", layoutAds, activity.binding.layoutAds.height)
      }
      10 -> {
        val sellaZoVideoActivity = first as SellaZoVideoActivity
        val intentSenderRequest = second as f.i_2
        // The launcher is used only while the activity is alive.
        if (sellaZoVideoActivity.isAlive()) {
          sellaZoVideoActivity.pickVideoLauncher.a(intentSenderRequest, null)
        }
      }
      11 -> {
        val taggedHolder = first as TaggedHolder
        val view = second as View
        try {
          // Clickability is restored first, so the view is clickable even if clearing the handler
          // then fails.
          view.isClickable = true
          val taggedHandler = taggedHolder.payload as Handler
          taggedHandler.removeCallbacksAndMessages(null)
          taggedHolder.payload = null
        } catch (e: Exception) {
          // Failures are reported here, not rethrown.
          r6.b_2.a().b(e)
        }
      }
      12 -> {
        val source = first as J.G_2
        val observer = second as androidx.lifecycle.G_2
        source.o()
          .a().i(observer)
      }
      13 -> {
        val source = first as J.E_2
        val listener = second as J.H_2
        source.a().f(listener)
      }
      14 -> {
        val repository = first as J.M_2
        val camera = second as J.G_2
        // The camera set and the e and d fields change together under repository.a.
        synchronized(repository.a) {
          repository.c.remove(camera)
          // Removing the last camera calls e.b(null), then clears e and d.
          if (repository.c.isEmpty()) {
            repository.e.b(null)
            repository.e = null
            repository.d = null
          }
        }
      }
      15 -> {
        val deferrableSurface = first as J.W_2
        val stackTrace = second as String
        try {
          deferrableSurface.e.get()
          // The shared counter in J.W_2.n is decremented only after e.get() returns without
          // throwing.
          J.W_2.n.decrementAndGet()
          J.W_2.m.get()
          deferrableSurface.e()
        } catch (e5: Exception) {
          com.bumptech.glide.c_2.i("DeferrableSurface", "Unexpected surface termination for $deferrableSurface\nStack Trace:\n$stackTrace")
          // The exception is thrown under deferrableSurface.a so the closed flag and use count in
          // the message are read consistently.
          synchronized(deferrableSurface.a) { throw IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, deferrableSurface.c, deferrableSurface.b), e5) }
        }
      }
      16 -> {
        val entry = first as Map.Entry<*, *>
        val state = second as J.j0_2
        val observer = entry.key as J.o0_2
        observer.a(state.a)
      }
      17 -> {
        val observable = first as A6.a_2
        val completer = second as a0.d_2
        val liveData = observable.Y as androidx.lifecycle.F_2<*>
        val value = liveData.d() as J.j0_2?
        if (value != null) {
          completer.a(value.a)
        }
      }
      18 -> {
        val activity = first as TrimVideoActivity
        val bannerAdController = second as BannerAdController
        val layoutAds = activity.binding.layoutAds
        bannerAdController.loadBanner("ca-app-pub-0000000000000000/0000000000", layoutAds, layoutAds.height)
      }
      19 -> {
        val mediator = first as K.e_2
        val source = second as androidx.lifecycle.D_2?
        val onChanged = Cb.l(mediator, 4)
        val observer = J.h0_2(onChanged, 1)
        // A null source is rejected before anything is registered.
        if (source == null) {
          throw NullPointerException("source cannot be null")
        }
        val added = androidx.lifecycle.E_2(source, observer)
        // Registers the source unless the map already holds it.
        val sources = mediator.l
        val node = sources.a(source)
        var existing: Any? = null
        if (node != null) {
          existing = node.Y
        } else {
          val newNode = s.c_2(source, added)
          // sources.e0 counts the nodes and grows only when a new node is appended.
          sources.e0++
          val last = sources.Y
          // An empty list gets the node as both head X and tail Y; otherwise it is linked after
          // the old tail.
          if (last == null) {
            sources.X = newNode
            sources.Y = newNode
          } else {
            last.Z = newNode
            newNode.e0 = last
            sources.Y = newNode
          }
        }
        val previous = existing as androidx.lifecycle.E_2?
        if (previous != null && previous.Y !== observer) {
          throw IllegalArgumentException("This source was already added with the different observer")
        }
        // The source is observed at once only when newly added and mediator.c is positive.
        if (previous == null && mediator.c > 0) {
          source.f(added)
        }
      }
      20 -> {
        val taskRunnable = first as TaskRunnable
        val latch = second as CountDownLatch
        try {
          // The latch is counted down even when the task throws.
          taskRunnable.run()
        } finally {
          latch.countDown()
        }
      }
      21 -> {
        val videoCropActivity = first as VideoCropActivity
        val option = second as ExportOption
        VideoCropActivity.startExport(videoCropActivity,
          videoCropActivity.item,
          option)
      }
      22 -> {
        val jobService = first as JobInfoSchedulerService
        val jobParameters = second as JobParameters
        // Passing false tells the scheduler the job needs no reschedule.
        jobService.jobFinished(jobParameters, false)
      }
      23 -> {
        val taggedHolder = first as WrapperTaggedHolder
        val coroutineScope = second as ob.u_2
        val activity = taggedHolder.value as ValsaZoActivity
        val exportDialog = activity.exportListener
        // The dialog is dismissed only while it is showing and the activity is alive; ob.w_2.d
        // runs in every case.
        if (exportDialog != null && exportDialog.isShowing && activity.isAlive()) {
          exportDialog.dismiss()
        }
        ob.w_2.d(coroutineScope)
      }
      24 -> {
        val cropVideoView = first as CropVideoView
        val player = second as ExoPlayer
        cropVideoView.playerView.player = player
        cropVideoView.playerView.keepScreenOn = true
        val cropView: CropView = cropVideoView.cropView
        // The crop rect is reapplied only after the crop view is initialized.
        if (cropView.isInitialized) {
          cropView.updateCropRect(cropView.cropRect)
          cropView.invalidate()
        }
      }
      25 -> {
        val bannerAdController = first as BannerAdController
        val activity = second as ListVideoActivity

        val layoutAds = activity.binding.layoutAds

        bannerAdController.loadBanner("ca-app-pub-0000000000000000/0000000000", layoutAds, activity.binding.layoutAds.height)
      }
      26 -> {
        val activity = first as ListVideoActivity
        val callbacks = second as TaggedCallbacks
        val rclFolder = activity.binding.rclFolder
        hideView(rclFolder)
        callbacks.readListVideoFlag()
      }
      27 -> {
        val activity = first as ListVideoActivity
        val folders = second as ArrayList<ItemFolderGallery>
        val llProgress = activity.binding.llProgress
        // The progress indicator is hidden whether or not any folders arrived.
        hideView(llProgress)
        if (!folders.isEmpty()) {
          val rcvListVideo = activity.binding.rcvListVideo
          if (rcvListVideo.visibility == View.GONE) {
            val listData = activity.binding.rcvListVideo
            showView(listData)
            val noVideoFound = activity.binding.clNoVideo
            hideView(noVideoFound)
          }
          val previousFolders = activity.folderList
          // The list is cleared and refilled in place, so holders of folderList keep the same
          // instance.
          previousFolders?.clear()
          val folderList = activity.folderList
          folderList?.addAll(folders)
          val folderAdapter = activity.folderAdapter
          folderAdapter?.g(folderAdapter.items.size)

          val selectedItem = folders.firstOrNull { it.isSelected }
          // With no selected folder, the empty state is shown and the video list and title keep
          // their old contents.
          if (selectedItem == null) {
            val noVideoFound = activity.binding.clNoVideo
            showView(noVideoFound)
            return
          }

          val videos = selectedItem.listVideo
          // An empty folder still replaces the adapter items and sets the title, alongside the
          // empty state.
          if (videos.isEmpty()) {
            val noVideoFound = activity.binding.clNoVideo
            showView(noVideoFound)
          } else {
            val noVideoFound = activity.binding.clNoVideo
            hideView(noVideoFound)
          }
          val videoAdapter = activity.videoAdapter
          videoAdapter?.replaceItems(videos)

          activity.binding.titleView.setText(selectedItem.nameFolder)
        } else {
          val noVideoFound = activity.binding.clNoVideo
          showView(noVideoFound)
          val rcvListVideo = activity.binding.rcvListVideo
          hideView(rcvListVideo)
        }
      }
      28 -> {
        val activity = first as ListVideoActivity
        val video = second as VideoInfo
        val videoAdapter = activity.videoAdapter
        if (videoAdapter != null) {
          val itemsList = videoAdapter.items
          itemsList.add(video)
          // The new item is last; with 3 items before the add, it is at index 3.
          val newItemIndex = itemsList.size - 1
          videoAdapter.f(newItemIndex)
        }
        val rcvListVideo = activity.binding.rcvListVideo
        // Only the first video added while the list is hidden reveals it and hides the progress
        // and empty views.
        if (rcvListVideo.visibility == View.GONE) {
          val listData = activity.binding.rcvListVideo
          showView(listData)
          val llProgress = activity.binding.llProgress
          hideView(llProgress)
          val noVideoFound = activity.binding.clNoVideo
          hideView(noVideoFound)
        }
      }
      else -> {
        val processor = first as R.e_2
        val request = second as R.m
        // The surface made for the request is passed to processor.X and stored in i0 under that
        // request.
        val surface = request.e(processor.Z, N.d_2(1, processor, request))
        processor.X.g(surface)
        processor.i0.put(request, surface)
      }
    }
  }

}
