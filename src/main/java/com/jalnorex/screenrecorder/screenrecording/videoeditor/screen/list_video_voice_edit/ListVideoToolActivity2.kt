/*
 * Shows a list of videos for the user to pick from. setupViews subscribes observers to the
 * VideoListViewModel's live data. initData attaches the adapter and click handlers, then either
 * scans the video folder or requests storage access with code 1004, whose answer comes back
 * through onRequestPermissionsResult. A result for request 2111 rebuilds the selection from the
 * videos the called screen reports as remaining. The allAdsHidden and crossAdLoaded flags, written
 * by the ad callbacks, decide whether the ad containers are shown, and bought users get the whole
 * ad container hidden.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit

import app.remoteconfig.logScreenEvent
import app.remoteconfig.configureWindow
import app.remoteconfig.applyTopMargin
import android.content.Intent
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import app.ads.LifecycleListener
import app.adapter.VideoListAdapter
import callbacks.NavigationTask
import app.editor.tasks.AdLoadErrorHandler
import app.enhance.AppLambdaHandler
import app.extensions.bindClickWithArg
import app.extensions.hideView
import app.extensions.hideViewInvisible
import app.extensions.showView
import app.layout.LambdaDispatcher as VideoAdapterFactory
import app.task.ActionFunction as VideoItemClickHandler
import app.layout.LayoutRefresher
import app.listvideo.MergeListAdapter
import app.listvideo.listener.ListVideoClickAction
import app.listvideo.listener.ObserverWrapper
import app.util.AppUtils.Companion.scanVideoFolder
import app.model.VideoInfo
import app.sellazo.ActionDispatcher as BackClickAction
import app.database.LazyInitializer as ActivityOwnerProvider
import app.permission.MicrophonePermissionDialog
import app.remoteconfig.BaseActivity
import app.ui.binding.BaseHomeBinding
import app.permission.DependencyFactory as ValueFactory
import app.video.list.VideoListViewModel
import app.viewmodel.ViewModelInitializer
import ads.webview.AdFrameView
import ads.webview.WebDialogBuilder

class ListVideoToolActivity2 : BaseActivity<BaseHomeBinding>(), LifecycleListener {
    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun getLayoutResId(): Int = R.layout.activity_list_video_tool2
    /**
     * Built on first read of viewModel with no locking (LazyThreadSafetyMode.NONE); the viewModel
     * getter casts the built value to VideoListViewModel.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(0, this, ActivityOwnerProvider(this, 9)))
    val videoAdapterLazy = lazy(VideoAdapterFactory(this, 13))
    val cachedValue = lazy(ValueFactory(21))
    val viewModel: VideoListViewModel
        get() = viewModelLazy.value as VideoListViewModel
    var stateHolder: MergeListAdapter? = null
    /**
     * Read from the "EXTRA_VALUE_EDIT" intent extra in setupViews, falling back to 0 when the
     * extra is absent.
     */
    var editValue = INITIAL_VALUE
    var bannerAd: AdFrameView? = null
    /**
     * Set true by onResumed and reset by onPaused for users who have not bought;
     * ensureRemoteConfig hides adsCrossBanner only while it is true.
     */
    var crossAdLoaded: Boolean = false
    /**
     * Set by onHidden and cleared by onShown; setupViews, onPaused and onResume check it so they
     * do not show the container again after onHidden. It starts false, so the first setup shows
     * the container.
     */
    var allAdsHidden: Boolean = false
    var extraFlag = false
    override fun setupViews() {
        configureWindow(this, true)
        applyTopMargin(binding.llToolbar, 0)
        configureWindow(this, true)
        applyTopMargin(binding.llToolbar, 0)
        window.setNavigationBarColor(getColor(R.color.home_background))
        editValue = intent.getIntExtra("EXTRA_VALUE_EDIT", 0)
        adHelper.loadImage(binding.logo, R.drawable.logo)
        // The observers pair ListVideoClickAction with a different selector number per stream,
        // except folderPath, which uses AppLambdaHandler. Observing with the activity as owner
        // ties each subscription to this screen's lifecycle.
        viewModel.files.observe(this, ObserverWrapper(ListVideoClickAction(this, 5), 0))
        viewModel.currentFolder.observe(this, ObserverWrapper(ListVideoClickAction(this, 4), 0))
        viewModel.mutableLoading.observe(this, ObserverWrapper(ListVideoClickAction(this, 6), 0))
        viewModel.empty.observe(this, ObserverWrapper(ListVideoClickAction(this, 7), 0))
        viewModel.folderName.observe(this, ObserverWrapper(ListVideoClickAction(this, 8), 0))
        viewModel.folders.observe(this, ObserverWrapper(ListVideoClickAction(this, 9), 0))
        viewModel.folderPath.observe(this, ObserverWrapper(AppLambdaHandler(4), 0))
        viewModel.selection.observe(this, ObserverWrapper(ListVideoClickAction(this, 10), 0))
        if(!allAdsHidden) {
            binding.layoutContainAllAds.showView()
        }
        LayoutRefresher.refresh(this)
    }

    override fun initData() {
        binding.rcvListVideo.adapter = videoAdapterLazy.value as VideoListAdapter
        // There are three cases. Full media permission hides the add-media prompt and scans.
        // Partial access keeps the prompt visible but still scans. No access requests permission
        // with code 1004, which must match the branch in onRequestPermissionsResult.
        if (permissionManager.hasMediaPermissions()) {
            binding.layoutAddMedia.hideView()
            scanVideoFolder(this)
        } else {
            binding.layoutAddMedia.showView()
            if (permissionManager.hasAnyMediaAccess()) {
                scanVideoFolder(this)
            } else {
                permissionManager.requestStoragePermissions(this, 1004, true)
            }
        }
        val homeBinding = binding
        homeBinding.imgBack.bindClickWithArg(BackClickAction(2, homeBinding, this))
        homeBinding.layoutFolder.bindClickWithArg(ListVideoClickAction(this, 0))
        homeBinding.txtNext.bindClickWithArg(ListVideoClickAction(this, 1))
        (homeBinding.emptyState.label as TextView).bindClickWithArg(ListVideoClickAction(this, 2))
        homeBinding.layoutAddMedia.bindClickWithArg(ListVideoClickAction(this, 3))
        (videoAdapterLazy.value as VideoListAdapter).onItemClick = VideoItemClickHandler(this, 1)
    }

    override fun onResumed() {
        // Set before the purchase check, so it becomes true even for users who have bought and get
        // no banner.
        crossAdLoaded = true
        if (!isPurchased()) {
            // Releases any banner from an earlier resume before a new one replaces the reference,
            // so repeated resumes never drop an instance without releasing it.
            bannerAd?.release()
            bannerAd = WebDialogBuilder(this).apply {
                title = "296"
                listener = AdLoadErrorHandler(this@ListVideoToolActivity2, 4)
            }.build()
            bannerAd?.setInfoAdsCallback(NavigationTask(this@ListVideoToolActivity2, 6))
            // The banner renders inside layoutAdsCross, which onPaused hides again while it shows
            // layoutAds instead.
            bannerAd?.start(binding.layoutAdsCross)
        }
    }

    /////Ad
    override fun ensureRemoteConfig() {
        super.ensureRemoteConfig()
        // Hides the cross banner only between onResumed and the next onPaused for a user who has
        // not bought.
        if (crossAdLoaded) {
            binding.adsCrossBanner.hideView()
            LayoutRefresher.refresh(this)
        }
    }

    override fun onDestroyed() {}

    override fun onHidden() {
        allAdsHidden = true
        binding.layoutContainAllAds.hideViewInvisible()
    }

    override fun onShown() {
        allAdsHidden = false
        if (!isPurchased()) binding.layoutContainAllAds.showView()
    }

    override fun onPaused() {
        // For a user who has not bought, this swaps back from the cross ad to layoutAds and
        // re-shows the container unless onHidden hid it. A user who has bought gets the whole
        // container hidden.
        if (!isPurchased()) {
            crossAdLoaded = false
            if (!allAdsHidden) {
                binding.layoutContainAllAds.showView()
            }
            binding.layoutAdsCross.hideView()
            binding.layoutAds.showView()
            binding.adsCrossBanner.hideView()
        }else{
            binding.layoutContainAllAds.hideView()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with another code, a result other than OK or no intent are ignored, which leaves
        // the current selection unchanged.
        if (requestCode == 2111 && resultCode == RESULT_OK && data != null) {
            val fileRemaining = data.getParcelableArrayListExtra<VideoInfo>("extra_result_video_remaining")
            if (fileRemaining != null) {
                val model = viewModel
                val allVideos = model.allVideos
                val selectedVideos = model.selectedVideos
                // Unselect every previously selected video
                for (video in selectedVideos) {
                    // Videos are matched by path, and a selected video missing from allVideos is
                    // skipped. A changed copy is written back at the same index instead of
                    // changing the stored item.
                    val index = allVideos.indexOfFirst { it.path == video.path }
                    if (index != -1) {
                        val updated = allVideos[index].copyItem()
                        updated.isSelected = false
                        updated.selectedIndex = 0
                        allVideos[index] = updated
                    }
                }
                selectedVideos.clear()
                // Select the remaining videos again, numbered in the returned order
                fileRemaining.forEachIndexed { position, video ->
                    val index = allVideos.indexOfFirst { it.path == video.path }
                    if (index != -1) {
                        val updated = allVideos[index].copyItem()
                        updated.isSelected = true
                        // Numbering follows the returned list. For example, remaining [C, A] gives
                        // C index 1 and A index 2, while every other video ends unselected with
                        // index 0. A returned video not found in allVideos leaves a gap, so the
                        // next match still gets its own position + 1.
                        updated.selectedIndex = position + 1
                        allVideos[index] = updated
                        selectedVideos.add(updated)
                    }
                }
                // Publishes new list copies of both backing lists, so observers get fresh
                // instances rather than the mutable lists edited above.
                model.selectedData.value = selectedVideos.toList()
                model.filesData.value = allVideos.toList()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1004 -> {
                // The add-media prompt is hidden for full media permission or selected-media
                // access, and shown otherwise.
                if (permissionManager.hasMediaPermissions() || permissionManager.hasSelectedMediaAccess()) {
                    binding.layoutAddMedia.hideView()
                } else {
                    binding.layoutAddMedia.showView()
                }
                when {
                    // Any access, even partial, is enough to scan; the rationale check looks only
                    // at the first entry of permissionManager.permissions.
                    permissionManager.hasAnyMediaAccess() -> {
                        scanVideoFolder(this)

                    }

                    // A true rationale means the user denied without choosing never to ask again,
                    // so a toast only asks for the access. Otherwise the settings dialog is shown.
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permissionManager.permissions[0]) -> {
                        logScreenEvent(getString(R.string.not_select_option_do_not_ask_again))

                    }

                    else -> {
                        // Shown when access is still missing and no rationale is due, under the
                        // tag "showGoToSetting".
                        MicrophonePermissionDialog(0).show(
                            supportFragmentManager, "showGoToSetting"
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the container state on every resume. Bought users return early with it
        // hidden; other users see it again unless onHidden hid it.
        if (isPurchased()) {
            binding.layoutContainAllAds.hideView()
            return
        }
        if (!allAdsHidden) {
            binding.layoutContainAllAds.showView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the last banner built by onResumed, if any.
        bannerAd?.release()
    }
}
