/*
 * Lists video files for one editing tool and hands the video the user picks to the next editor
 * screen. setupWindow reads the tool mode from the intent, builds the adapter and, if permission
 * allows, loads one folder's videos into the list and every video into videoItemsObservable. A row
 * tap stores selectedVideo, and the Next button uses it to open the voice or trim screen. A
 * permission result for request 1004 repeats the same loading. The ad callbacks switch between the
 * info ad and the banner, and adContainerHidden keeps an explicit hide in force across resume and
 * reload.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_voice_edit

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope

import com.jalnorex.screenrecorder.screenrecording.videoeditor.R

import adapter.AlbumAdapter
import adapter.VideoToolAdapter

import ads.BannerAdManager

import app.remoteconfig.BaseActivity

import databinding.ActivityListVideoToolBinding

import dialog.ShowSettingPermisionDialog

import extensions.gone
import extensions.hide
import extensions.visible

import helper.ViewHelper

import infoads.InfoAdsManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import model.VideoItem

import utils.throttledClick

class ListVideoToolActivity : BaseActivity<ActivityListVideoToolBinding>(), BannerAdManager.Callback {
    /**
     * Shared by reference with VideoToolAdapter, so the adapter and this activity see the same
     * selection list.
     */
    val selectedItems = arrayListOf<VideoItem>()
    var adapter: VideoToolAdapter? = null
    var secondaryAdapter: AlbumAdapter? = null

    /**
     * Set only by the adapter's item click, and read by openEditor. It stays null until a row is
     * tapped.
     */
    var selectedVideo: VideoItem? = null
    var videoItems = arrayListOf<VideoItem>()

    val viewHelper by lazy { ViewHelper(this) }
    var infoAdsManager: InfoAdsManager? = null
    var isAdRequested = false
    var adDisplayed = false
    var isDataLoaded = false
    /**
     * Tool mode taken from the EXTRA_VALUE_EDIT extra, defaulting to 0. It drives the adapter
     * flags and picks the screen the Next button opens.
     */
    var editMode = 0
    var selectedIndex = -1
    /**
     * Set by hideAdContainer and cleared by showAdContainer. loadBannerAd, onResume and
     * updateAdVisibility all check it before showing the ad container again.
     */
    var adContainerHidden = false

    override fun inflateBinding(): ActivityListVideoToolBinding {
        // The navigation bar colour is set here, before the layout is inflated.
        window.navigationBarColor = getColor(R.color.black)
        return ActivityListVideoToolBinding.inflate(LayoutInflater.from(this))
    }

    override fun setupWindow() {
        with(window) {
            setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            // Lets content draw under the status and navigation bars and hides the navigation bar.
            // With immersive sticky, a swipe brings it back only for a short time.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = false
            statusBarColor = Color.TRANSPARENT
        }
        margeTopViewHeightStatusbar(binding.viewStatusBar)
        editMode = intent.getIntExtra("EXTRA_VALUE_EDIT", 0)
        screenShotCache.getFolderPath(this)
        // Both adapter flags come from editMode. Mode 1 gives (true, false), mode 4 gives (true,
        // false), mode 6 gives (false, true), and any other mode gives (false, false).
        adapter = VideoToolAdapter(this, editMode == 4 || editMode == 1, editMode == 6, selectedItems, screenRecordingStore!!)
        binding.rvVideo.adapter = adapter
        // Before Android 14 the full media permission is needed to list the videos
        if (!permissionHelper.isGranted() && Build.VERSION.SDK_INT < 34) {
            permissionHelper.requestPermission(this, 1004, true)
        } else {
            loadVideos(screenShotCache.getFolderPath(this))
            // Runs alongside loadVideos. It fills videoItemsObservable with every video and not
            // just one folder, replacing the old contents on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                val videos = screenShotCache.getAllVideos(this@ListVideoToolActivity)
                withContext(Dispatchers.Main) {
                    videoItemsObservable.clear()
                    videoItemsObservable.addAll(videos)
                }
            }
        }

        viewHelper.loadImage(binding.ivHeader, R.drawable.bg_check_exprired_sub)

        // Even with partial access granted, the prompt stays hidden. It is shown only when neither
        // full nor partial access exists.
        if (!permissionHelper.isGranted() && !permissionHelper.isPartialGranted()) {
            binding.layoutPermission.visible()
            return
        }
        binding.layoutPermission.gone()
    }

    override fun bindListeners() {
        binding.ivBack.throttledClick {
            handleBackPress()
        }

        binding.layoutAlbum.throttledClick {
            collapseBottomPanel()
        }

        // A tap only records the video. Nothing opens until Next is pressed.
        adapter?.onItemClick = { video ->
            selectedVideo = video
        }

        binding.tvNext.throttledClick {
            // Only modes 1 and 6 have a target. For any other mode, Next does nothing.
            when (editMode) {
                1 -> {
                    openEditor(ListVoiceToolActivity::class.java)
                }

                6 -> {
                    openEditor(ListTrimCutActivity::class.java)
                }
            }
        }

        // Both prompts use request code 1004, which onRequestPermissionsResult matches.
        binding.layoutNoPermission.btnAllow.throttledClick {
            permissionHelper.requestPermission(this, 1004, true)
        }

        binding.layoutPermission.throttledClick {
            permissionHelper.requestPermission(this, 1004, true)
        }
    }

    fun showEmptyView() {
        binding.layoutEmpty.visibility = View.VISIBLE
        binding.layoutLoading.visibility = View.GONE
        binding.rvVideo.visibility = View.GONE
    }

    fun openEditor(clazz: Class<*>) {
        // Copies the mutable property into a local value so it can be null-checked and used
        // without changing in between. With no selection, the method returns without starting
        // anything.
        val selectedVideo = selectedVideo
        if (selectedVideo === null) return
        val intent = Intent(this, clazz)
        intent.putExtra("EXTRA_VIDEO_PATH_FOR_TRIM", selectedVideo.filePath)
        // The trim-tool flag is sent as true whichever target class is passed.
        intent.putExtra("EXTRA_TOOL_TRIM_CUT", true)
        intent.putExtra("EXTRA_VIDEO_NAME_FOR_TRIM", selectedVideo.fileName)
        startActivity(intent)
    }

    fun collapseBottomPanel() {
        binding.viewOverlay.visibility = View.GONE
        binding.ivArrow.setImageResource(R.drawable.ic_down)

        // Slides the album list up by its own height, then sets it to GONE once the 300 ms
        // animation ends, so it no longer takes space.
        binding.rvAlbum.animate()
            .translationY(-binding.rvAlbum.height.toFloat())
            .setDuration(300)
            .withEndAction { binding.rvAlbum.visibility = View.GONE }
            .start()
    }

    private fun handleBackPress() {
        // The back button first closes an open album list, the same way collapseBottomPanel does.
        // It leaves the screen only when the list is not shown.
        if (binding.rvAlbum.isShown) {
            binding.viewOverlay.visibility = View.GONE
            binding.ivArrow.setImageResource(R.drawable.ic_down)
            binding.rvAlbum.animate()
                .translationY(-binding.rvAlbum.height.toFloat())
                .setDuration(300)
                .withEndAction { binding.rvAlbum.visibility = View.GONE }
                .start()
        } else {
            super.onBackPressed()
        }
    }

    fun loadBannerAd() {
        // Shows the container unless hideAdContainer was called. Ad-free users still reach the
        // else branch, which hides it again.
        if (!adContainerHidden) {
            binding.layoutContainAllAds.visible()
        }
        if (!isAdFree()) {
            val adBannerManager = BannerAdManager(this)
            // The banner load is posted to the layout's message queue, so it runs after the
            // current UI work finishes, not inside this call.
            binding.layoutBanner.post {
                adBannerManager.loadBanner(binding.layoutBanner)
            }
            binding.layoutBanner.visible()
            binding.viewAdsCrossBanner.gone()
            return
        }else{
            binding.layoutContainAllAds.gone()
        }
    }

    val videoItemsObservable: ArrayList<VideoItem> by lazy {
        arrayListOf()
    }

    fun loadVideos(path: String) {
        // Same check as in setupWindow. Before API 34 without full permission, the no-permission
        // layout replaces the list and no loading starts.
        if (!permissionHelper.isGranted() && Build.VERSION.SDK_INT < 34) {
            binding.tvNext.visibility = View.GONE
            binding.layoutNoPermission.layoutContent.visibility = View.VISIBLE
            viewHelper.loadImage(binding.layoutNoPermission.ivEmpty, R.drawable.bg_empty_video)
            return
        }
        binding.rvVideo.visibility = View.GONE
        binding.layoutLoading.visibility = View.VISIBLE
        // The folder scan runs on the IO dispatcher, and the views are updated back on the main
        // thread. An empty result shows the empty layout instead of the list.
        lifecycleScope.launch(Dispatchers.IO) {
            val videos = screenShotCache.getVideos(this@ListVideoToolActivity, path)
            withContext(Dispatchers.Main) {
                videoItems = videos
                binding.layoutLoading.visibility = View.GONE
                if (videos.isEmpty()) {
                    showEmptyView()
                } else {
                    binding.rvVideo.visibility = View.VISIBLE
                    adapter?.setItems(videos)
                }
            }
        }
        // These run right after the coroutine is launched, before the scan finishes. They clear
        // any earlier no-permission or empty state while the loading view is visible.
        binding.layoutNoPermission.layoutContent.visibility = View.GONE
        binding.layoutEmpty.visibility = View.GONE
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1004) {
            // Partial access is enough to hide the permission prompt, but the branch below still
            // needs full access before API 34.
            if (permissionHelper.isGranted() || permissionHelper.isPartialGranted()) {
                binding.layoutPermission.gone()
            } else {
                binding.layoutPermission.visible()
            }
            if (!permissionHelper.isGranted() && Build.VERSION.SDK_INT < 34) {
                // The permission was denied for good, so only the system settings can grant it
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissionHelper.permissions[0])) {
                    ShowSettingPermisionDialog(0).show(supportFragmentManager, "showGoToSetting")
                    return
                }
                // The rationale can still be shown, so only a message is displayed, and the user
                // can ask again from the prompt.
                showMessage(getString(R.string.insufficient_permissions))
                return
            }
            // Permission is now enough, so the same two loads that setupWindow starts are run
            // here.
            loadVideos(screenShotCache.getFolderPath(this))
            lifecycleScope.launch(Dispatchers.IO) {
                val videos = screenShotCache.getAllVideos(this@ListVideoToolActivity)
                withContext(Dispatchers.Main) {
                    videoItemsObservable.clear()
                    videoItemsObservable.addAll(videos)
                }
            }
        }
    }

    override fun onAdLoaded() {
        // Only reacts while a request from loadInfoAds is pending. updateAdVisibility clears the
        // flag, so a load that comes later is ignored.
        if (isAdRequested) {
            binding.viewAdsCrossBanner.gone()
            loadBannerAd()
        }
    }

    override fun onAdDismissed() {
    }

    override fun reloadVideos() {
        // Only the banner is reloaded here. The video list is not touched.
        loadBannerAd()
    }

    override fun showAdContainer() {
        adContainerHidden = false
        // Logic to show ad container
        if (!isAdFree()) {
            binding.layoutContainAllAds.visible()
        }

    }

    override fun hideAdContainer() {
        adContainerHidden = true
        // Logic to hide ad container
        binding.layoutContainAllAds.hide()
    }

    override fun loadInfoAds() {
        isAdRequested = true // Yêu cầu quảng cáo đã được gọi
        if (!isAdFree()) {
            // Builds the info ad with key "296". Its load listener sends control back through
            // onAdLoaded, and its callback runs updateAdVisibility.
            val builder = InfoAdsManager.Builder(this)
            builder.adKey = "296"
            builder.adLoadListener = { onAdLoaded() }
            val manager = builder.build()
            infoAdsManager = manager
            manager.setInfoAdsCallback { updateAdVisibility() }

            // Tải quảng cáo
            infoAdsManager?.showAds(binding.layoutInfoAds)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks ad-free status each time the screen resumes, and shows the container again
        // only if it was not explicitly hidden.
        if (isAdFree()) {
            binding.layoutContainAllAds.gone()
            return
        }else{
            if (!adContainerHidden) {
                binding.layoutContainAllAds.visible()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the info ad manager created in loadInfoAds. If no request was ever made, the
        // manager is null and nothing happens.
        infoAdsManager?.destroy()
    }

    override fun updateAdVisibility() {
        // Replaces the info ad with the banner slot and clears the pending-request flag. Ad-free
        // users get the whole container hidden instead.
        if (!isAdFree()) {
            isAdRequested = false // Đánh dấu là không yêu cầu quảng cáo nữa

            if (!adContainerHidden) {
                binding.layoutContainAllAds.visible() // Hiển thị container chứa quảng cáo
            }
            binding.layoutInfoAds.gone()
            binding.layoutBanner.visible()
            binding.viewAdsCrossBanner.gone()
            return
        }
        binding.layoutContainAllAds.gone()
    }

    companion object {
        const val NO_SELECTION = 0
    }
}
