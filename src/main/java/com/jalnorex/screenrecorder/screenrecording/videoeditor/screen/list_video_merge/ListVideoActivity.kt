/*
 * Shows the device's videos as a pickable list, with a folder dropdown above it and banner and
 * cross-promotion ad areas. initData builds a ListVideoPresenter and the two adapters, then asks
 * the presenter to load videos if media access is already held. The same load runs again after a
 * permission grant and on two sticky EventBus events. onVideoClick keeps selectedVideos and each
 * VideoInfo's isSelected and selectNumber in step, and shows Next only while something is
 * selected. Ad visibility is set from several lifecycle and ad callbacks, which all read
 * isPurchased, countryCode and the isAdsHidden and isCrossAdShown flags.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge

import app.analytics.Analytics.logEvent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.BackPressedHandler as ActivityBackPressedCallback
import app.ads.LifecycleListener as BannerAdCallback
import app.ads.BannerAdController as BannerAdLoader
import app.remoteconfig.BaseActivity
import app.tasks.TaggedCallbacks as ActionCallback
import app.editor.tasks.AdLoadErrorHandler as ActivityCrossAdsListener
import callbacks.NavigationTask as ActivityInfoAdsCallback
import ads.webview.WebDialogBuilder as CrossAdsBuilder
import ads.webview.AdFrameView as CrossAdsView
import app.ui.binding.AdListBaseBinding as ActivityListVideoBinding
import dialogs.LoadingDialog
import events.NewVideoRecordEvent
import events.RecordCompleteEvent
import app.extensions.hideView as gone
import app.extensions.hideViewInvisible as invisible
import app.extensions.bindClickWithArg as setOnSingleClick
import app.extensions.showView as visible
import kotlinx.coroutines.launch
import listvideo.AnimationEndRunnable
import app.listvideo.MergeListAdapter as FolderAdapter
import app.listvideo.VideoListAdapter as ListVideoAdapter
import listvideo.ListVideoClickAction
import app.listvideo.MediaConvertPresenter as ListVideoPresenter
import listvideo.ListVideoView
import app.model.VideoInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.database.TaggedRunnable as BoundRunnable
import app.recording.StoragePaths as StorageHelper
import app.remoteconfig.configureWindow
import app.remoteconfig.applyTopMargin
import app.remoteconfig.getVideoFileHelper

class ListVideoActivity : BaseActivity<ActivityListVideoBinding>(), ListVideoView, BannerAdCallback {

    /**
     * Created in initData; it stays null until then, so the safe calls below do nothing before
     * that.
     */
    var presenter: ListVideoPresenter? = null
    /**
     * Filled through the adapter and presenter; onVideoClick scans it to find rows whose selection
     * state must change.
     */
    var videoList: ArrayList<VideoInfo>? = null
    var folderList: ArrayList<Any>? = null
    var videoAdapter: ListVideoAdapter? = null
    var folderAdapter: FolderAdapter? = null
    var isOpenFromEdit = false
    var recordFolderPath: String? = null
    /**
     * Read from EXTRA_NUMBER_VIDEO, this count is added to the current selection size for both the
     * five-video limit and the order number given to each new pick.
     */
    var numberVideo = 0
    /**
     * Read from EXTRA_EXTRACT_MUSIC; when true, onVideoClick allows only one selected video and
     * the presenter and adapter are told so.
     */
    var isValsaZo = false
    var extractDialog: LoadingDialog? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * Set by onHidden and cleared by onShown; the other ad methods check it before making
     * layoutContainAllAds visible again.
     */
    var isAdsHidden = false
    var crossAdsView: CrossAdsView? = null
    /**
     * Set true in onResumed and false in onPaused; ensureRemoteConfig reloads the banner only
     * while it is true.
     */
    var isCrossAdShown = false

    /**
     * Holds the picked videos in the order they were picked; in extract mode it has at most one
     * entry.
     */
    val selectedVideos: ArrayList<VideoInfo> by lazy { ArrayList<VideoInfo>() }
    /**
     * Lazily yields the StorageHelper object itself; it is used only to get recordFolderPath.
     */
    val storageHelper: StorageHelper by lazy { StorageHelper }

    override fun getLayoutResId(): Int = 2131558438

    override fun setupViews() {
        // The callback is tied to this activity as lifecycle owner, so the dispatcher drops it
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 4))
        window.navigationBarColor = getColor(2131100220)
    }

    override fun initData() {
        configureWindow(this, true)
        applyTopMargin(binding.llToolbar, 0)
        // Every field is set on the presenter before it is stored in presenter, so nothing can
        // call it half set up.
        val listVideoPresenter = ListVideoPresenter(1, false)
        listVideoPresenter.items = ArrayList<Any?>()
        listVideoPresenter.selected = ArrayList<Any?>()
        listVideoPresenter.activity = this
        listVideoPresenter.pathBuilder = getVideoFileHelper()
        presenter = listVideoPresenter
        listVideoPresenter.hostActivity = this
        logEvent("LibraryScr_Show")
        loadBannerAds()
        // The intent is null-checked here, so numberVideo and isValsaZo keep their defaults of 0
        // and false when there is none.
        val startIntent = intent
        if (startIntent != null) {
            numberVideo = startIntent.getIntExtra("EXTRA_NUMBER_VIDEO", 0)
            isValsaZo = startIntent.getBooleanExtra("EXTRA_EXTRACT_MUSIC", false)
            if (isValsaZo) {
                logEvent("ExtractLibraryScr_Show")
            }
        }
        recordFolderPath = storageHelper.getRecordingPath(this)
        // The same list object is given both to folderList and to the folder adapter's items.
        val folders = ArrayList<Any>()
        folderList = folders
        val adapter = FolderAdapter(0)
        adapter.context = this
        adapter.items = folders
        adapter.extra = this
        folderAdapter = adapter
        val videos = ArrayList<VideoInfo>()
        videoList = videos
        videoAdapter = ListVideoAdapter(this, videos, this, prefs, isValsaZo)
        val manager = LinearLayoutManager(this)
        binding.rcvListVideo.layoutManager = manager
        binding.rcvListVideo.adapter = videoAdapter
        binding.rclFolder.adapter = folderAdapter
        // With media access, the list is hidden and the progress row is shown until the presenter
        // reports back. Without it, Next is hidden and the permission prompt is shown instead.
        if (permissionManager.hasAnyMediaAccess()) {
            binding.rcvListVideo.gone()
            binding.llProgress.visible()
            presenter?.loadVideos(this, isValsaZo)
            binding.layoutRequestPermission.llRequestPermission.gone()
            binding.clNoVideo.gone()
        } else {
            binding.txtNext.gone()
            binding.layoutRequestPermission.llRequestPermission.visible()
            adHelper.loadImage(binding.layoutRequestPermission.imgRequestPermission, 2131232066)
        }
        adHelper.loadImage(binding.imgNoVideo, 2131232019)
        // Read after the rest of setup; nothing in this method depends on it.
        isOpenFromEdit = intent.getBooleanExtra("EXTRA_OPEN_FROM_EDIT", false)
        if (!permissionManager.hasMediaPermissions() && !permissionManager.hasMediaPermissions()) {
            binding.layoutAddMedia.visible()
        } else {
            binding.layoutAddMedia.gone()
        }
        // Each ListVideoClickAction gets a distinct index, one for each clickable view.
        binding.imgBack.setOnSingleClick(ListVideoClickAction(this, 0))
        binding.txtNext.setOnSingleClick(ListVideoClickAction(this, 1))
        binding.layoutRequestPermission.txtGrantPermission.setOnSingleClick(ListVideoClickAction(this, 2))
        binding.layoutFolder.setOnSingleClick(ListVideoClickAction(this, 3))
        binding.layoutAddMedia.setOnSingleClick(ListVideoClickAction(this, 4))
    }

    override fun onResumed() {
        // The flag is set whether or not the user has purchased, but the cross-ad view is built
        // and started only for non-purchasers.
        isCrossAdShown = true
        if (!isPurchased()) {
            val builder = CrossAdsBuilder(this)
            builder.title = "296"
            builder.listener = ActivityCrossAdsListener(this, 3)
            val adsView = builder.build()
            crossAdsView = adsView
            adsView.setInfoAdsCallback(ActivityInfoAdsCallback(this, 5))
            crossAdsView?.start(binding.layoutAdsCross)
        }
    }

    fun toggleFolderList(onEnd: ActionCallback?) {
        // If the dropdown is showing, it slides up by its own height over 300 ms and the overlay
        // is hidden. The end action receives onEnd.
        if (binding.rclFolder.isShown) {
            binding.overBackground.gone()
            binding.imgArrowFolder.setImageResource(2131231752)
            binding.rclFolder.animate().translationY((-binding.rclFolder.height).toFloat())
                .withEndAction(BoundRunnable(26, this, onEnd))
                .setDuration(300L).start()
            return
        }
        binding.overBackground.visible()
        binding.imgArrowFolder.setImageResource(2131231754)
        // A dropdown that has never been hidden sits at 0, so it is moved up by its height first.
        // That way the opening animation slides it down from above rather than not moving at all.
        if (binding.rclFolder.translationY == 0.0f) {
            binding.rclFolder.translationY = -binding.rclFolder.height.toFloat()
        }
        binding.rclFolder.visible()
        binding.rclFolder.animate().translationY(0.0f).withEndAction(AnimationEndRunnable(onEnd, 0))
            .setDuration(300L).start()
    }

    fun loadBannerAds() {
        // Shows the container unless an ad callback has hidden it. If the banner branch is
        // skipped, the container is set gone anyway.
        if (!isAdsHidden) {
            binding.layoutContainAllAds.visible()
        }
        if (!isPurchased() && countryCode != "ARGENTINA") {
            val bannerAdLoader = BannerAdLoader(this)
            // The loader runs later through a runnable posted to layoutAds, not inline, and the
            // cross banner is hidden while the normal banner area is shown.
            binding.layoutAds.post(BoundRunnable(25, bannerAdLoader, this))
            binding.layoutAds.visible()
            binding.adsCrossBanner.gone()
            return
        }
        binding.layoutContainAllAds.gone()
    }

    override fun ensureRemoteConfig() {
        super.ensureRemoteConfig()
        // The banner is reloaded after remote config only while the cross ad is marked shown, that
        // is, between onResumed and onPaused.
        if (isCrossAdShown) {
            binding.adsCrossBanner.gone()
            loadBannerAds()
        }
    }

    fun onValsaZoFailed() {
        // Nothing happens once the activity is finishing, so the dialog and toast are not used on
        // a closing screen.
        if (!isFinishing) {
            logEvent("ValsaZo_Failed")
            val dialog = extractDialog
            if (dialog != null && dialog.isShowing) {
                extractDialog!!.dismiss()
            }
            Toast.makeText(this, getString(2131952101), Toast.LENGTH_SHORT).show()
        }
    }

    fun onVideoClick(videoInfo: VideoInfo, position: Int) {
        if (isValsaZo) {
            // Extract mode keeps a single selected video
            if (!videoInfo.isSelected) {
                val list = videoList
                if (list != null) {
                    for (item in list) {
                        // The previously picked row is found by matching its path against the
                        // single entry in selectedVideos. That row is unselected and redrawn
                        // before the new pick replaces it.
                        if (selectedVideos.isNotEmpty()) {
                            val path = item.path
                            if (path != null && item.isSelected && path == selectedVideos[0].path) {
                                item.isSelected = false
                                val videos = videoList
                                if (videos != null) {
                                    val index = videos.indexOf(item)
                                    videoAdapter?.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                }
                selectedVideos.clear()
                videoInfo.isSelected = true
                videoAdapter?.notifyItemChanged(position)
                selectedVideos.add(videoInfo)
            }
        } else if (videoInfo.isSelected) {
            // Shift down the order numbers of videos selected after this one
            val list = videoList
            if (list != null) {
                for (item in list) {
                    if (item.path != null && item.isSelected) {
                        var selectNumber = item.selectNumber
                        if (selectNumber > videoInfo.selectNumber) {
                            selectNumber--
                            item.selectNumber = selectNumber
                            val videos = videoList
                            if (videos != null) {
                                val index = videos.indexOf(item)
                                videoAdapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
            val path = videoInfo.path ?: ""
            // Removes the first selected entry with the same path. The break stops the loop right
            // after the removal.
            for (item in selectedVideos) {
                if (item.path == path) {
                    selectedVideos.remove(item)
                    break
                }
            }
            videoInfo.isSelected = false
            videoInfo.selectNumber = 0
            videoAdapter?.notifyItemChanged(position)
        } else if (selectedVideos.size + numberVideo >= 5) {
            Toast.makeText(this, getString(2131952254), Toast.LENGTH_SHORT).show()
        } else {
            videoInfo.isSelected = true
            videoInfo.selectNumber = selectedVideos.size + numberVideo + 1
            videoAdapter?.notifyItemChanged(position)
            selectedVideos.add(videoInfo)
        }
        // INVISIBLE keeps Next's layout space while nothing is selected. Any selection makes it
        // visible again.
        if (selectedVideos.isEmpty()) {
            binding.txtNext.visibility = View.INVISIBLE
            return
        }
        binding.txtNext.visible()
    }

    override fun onShown() {
        // Clears the hidden flag and re-shows the container only for non-purchasers outside the
        // ARGENTINA country code.
        isAdsHidden = false
        if (!isPurchased() && countryCode != "ARGENTINA") {
            binding.layoutContainAllAds.visible()
        }
    }

    override fun onPaused() {
        // For non-purchasers, the cross-ad area is dropped and the normal banner area shown.
        // Purchasers have the whole ad container set gone.
        if (!isPurchased()) {
            isCrossAdShown = false
            if (!isAdsHidden) {
                binding.layoutContainAllAds.visible()
            }
            binding.layoutAdsCross.gone()
            binding.layoutAds.visible()
            binding.adsCrossBanner.gone()
            return
        }
        binding.layoutContainAllAds.gone()
    }

    override fun onDestroy() {
        // Both dialogs are dismissed before super.onDestroy, and the presenter and cross-ad view
        // are released after it.
        loadingDialog?.dismiss()
        extractDialog?.dismiss()
        super.onDestroy()
        presenter?.dispose()
        crossAdsView?.release()
        logEvent("LibraryScr_BackButton_Clicked")
    }

    /**
     * Delivered on the main thread, including a sticky event posted before this subscriber was
     * registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onNewVideoRecord(videoRecord: NewVideoRecordEvent?) {
        // The reload happens only with media access. The event is removed in either case.
        if (permissionManager.hasAnyMediaAccess()) {
            binding.rcvListVideo.gone()
            binding.llProgress.visible()
            presenter?.loadVideos(this, isValsaZo)
            binding.layoutRequestPermission.llRequestPermission.gone()
            binding.clNoVideo.gone()
        }
        // Removing the sticky event stops EventBus from delivering it again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(videoRecord)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRecordComplete(complete: RecordCompleteEvent?) {
        val path = recordFolderPath
        // Unlike onNewVideoRecord, this checks recordFolderPath instead of permissions and leaves
        // rcvListVideo's visibility as it is.
        if (!path.isNullOrEmpty()) {
            presenter?.loadVideos(this, isValsaZo)
            binding.layoutRequestPermission.llRequestPermission.gone()
            binding.llProgress.visible()
            binding.clNoVideo.gone()
        }
        EventBus.getDefault().removeStickyEvent(complete)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1004) {
            // An empty result array means the request was cancelled, so nothing changes.
            if (grantResults.isEmpty()) {
                return
            }
            // 0 is PackageManager.PERMISSION_GRANTED; only the first permission's result is
            // checked.
            if (grantResults[0] == 0) {
                if (!permissionManager.hasMediaPermissions() && !permissionManager.hasMediaPermissions()) {
                    binding.layoutAddMedia.visible()
                } else {
                    binding.layoutAddMedia.gone()
                }
                // The reload runs in lifecycleScope on the main thread, so it is cancelled if the
                // activity is destroyed first.
                lifecycleScope.launch {
                    binding.layoutRequestPermission.llRequestPermission.gone()
                    binding.llProgress.visible()
                    presenter?.loadVideos(this@ListVideoActivity, isValsaZo)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The container is re-shown on each resume for non-purchasers unless an ad callback has
        // hidden it; otherwise it is set gone.
        if (!isPurchased() && countryCode != "ARGENTINA") {
            if (!isAdsHidden) {
                binding.layoutContainAllAds.visible()
            }
            return
        }
        binding.layoutContainAllAds.gone()
    }

    override fun onDestroyed() {
        logEvent("LibraryScr_BannerAd_Clicked")
    }

    override fun onHidden() {
        // INVISIBLE keeps the container's space, and the flag stops the other ad methods from
        // re-showing it until onShown.
        isAdsHidden = true
        if (countryCode != "ARGENTINA") {
            binding.layoutContainAllAds.invisible()
        }
    }

    companion object {
        @JvmField
        val INITIAL_VALUE = 0
    }

    /** The merge progress dialog (ActionRunnable builds it, UiTask advances it, a cancel dismisses it). */
    var progressDialog: app.compress.dialog.ActionDialog? = null
    var pendingDialog: app.compress.dialog.ActionDialog? = null
}
