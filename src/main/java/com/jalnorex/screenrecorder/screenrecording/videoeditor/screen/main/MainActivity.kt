package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main

import androidx.databinding.ViewDataBinding
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.ads.LifecycleListener
import app.analytics.Analytics
import app.connection.ConnectionListener
import app.dispatch3.FirstOpenSetupCoroutine
import app.dispatch3.InsetsPaddingListener
import app.dispatch3.MainActivityAction
import app.dispatch3.MainTaskRunnable
import app.dispatch3.MenuClickHandler
import app.dispatch3.ServiceLookupLambda
import app.dispatch3.appInitCoroutine
import app.dispatch3.pagerSetupCoroutine
import app.dispatch3.rateAppCoroutine
import app.dispatch3.startupCheckCoroutine
import app.extensions.hideView
import app.extensions.showView
import app.model2.GotoSettingEvent
import app.permission.AudioPermissionDialog
import app.model2.UpdateVideoAndScreenshotEvent
import app.recorder.RecordFragment
import app.recorder.main.RecordAudioFragment
import app.recorder.ui.VideoListFragment
import app.remoteconfig.BaseActivity
import app.remoteconfig.isActivityAlive
import app.screenshots.ScreenshotListFragment
import app.ui.binding.BaseToolBinding
import app.util5.ActionHelper
import app.util5.ScreenshotUtilsKt
import app.util5.VideoFileHelper
import app.util8.AppUtils
import app.videolist.FragmentManagerWrapper
import app.videolist.ItemClickListener
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestPermissionActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity
import np.dcc.protect.EntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.NewVideoRecordEvent

/**
 * The home screen: a pager with the record tab, the editor tools, the recordings and the
 * screenshots, the banner under it, and the connection to the recorder service while it is shown.
 */
class MainActivity : BaseActivity<ViewDataBinding>(), ItemClickListener, LifecycleListener {

    @JvmField
    var isReceiverRegistered = false

    @JvmField
    var isServiceBound = false

    @JvmField
    var isRecordingPaused = false

    @JvmField
    var isStopPending = false

    @JvmField
    var selectedTabIndex = 0

    @JvmField
    var isCameraEnabled = false

    @JvmField
    var isMicEnabled = false

    @JvmField
    var isOverlayShown = false

    @JvmField
    var isCountdownRunning = false

    @JvmField
    var isFloatingBubbleShown = false

    @JvmField
    var recorderService: RecorderService? = null

    @JvmField
    var isPremiumUser = false

    @JvmField
    var isPermissionGranted = false

    @JvmField
    var isPermissionRequested = false

    @JvmField
    var isFirstResume = false

    @JvmField
    var isTabRestored = false

    /** MainDialogClickListener's name for the select-mode flag that BackPressedHandler(6) reads. */
    var isDrawerOpen: Boolean
        get() = isOverlayShown
        set(value) { isOverlayShown = value }

    @JvmField
    var mainScope: CoroutineScope? = null

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Each tab fragment is looked up once, on first access and under a lock, in the Koin scope of
     * this screen (ServiceLookupLambda), so reads from several threads get the same instance.
     */
    @JvmField
    val recordAudioFragmentLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupLambda(this, 0))

    @JvmField
    val videoListFragmentLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupLambda(this, 1))

    @JvmField
    val screenshotListFragmentLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupLambda(this, 2))

    @JvmField
    val recordFragmentLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupLambda(this, 3))

    /** The draw-over-apps dialog; AppUtils.showDrawDialog sets its callbacks before each show. */
    @JvmField
    val dialogLazy: Lazy<AudioPermissionDialog> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ServiceLookupLambda(this, 4).invoke() as AudioPermissionDialog
    }

    /** The default lazy mode also locks, so each helper is built once, on first use. */
    @JvmField
    val pagerAdapterLazy: Lazy<Any?> = lazy(MainActivityAction(this, 12))

    @JvmField
    val actionHelperLazy: Lazy<Any?> = lazy(MainActivityAction(this, 13))

    @JvmField
    val settingsWrapperLazy: Lazy<Any?> = lazy(MainActivityAction(this, 14))

    @JvmField
    val appSettingsLazy: Lazy<Any?> = lazy(MainActivityAction(this, 1))

    @JvmField
    val permissionPromptLazy: Lazy<Any?> = lazy(MainActivityAction(this, 2))

    @JvmField
    val screenUtils: Lazy<ScreenshotUtilsKt> = lazy { ScreenshotUtilsKt() }

    @JvmField
    val videoFileHelper = VideoFileHelper(this)

    /** Connects the recorder service: ConnectionListener kind 1 sets recorderService. */
    @JvmField
    val serviceConnection = ConnectionListener(this, 1)

    /**
     * The two icon arrays are index-aligned, with four entries each, so entry i of one pairs with
     * entry i of the other.
     */
    @JvmField
    val tabIconsPrimary = intArrayOf(2131231775, 2131231773, 2131231779, 2131231777)

    @JvmField
    val tabIconsSecondary = intArrayOf(2131231774, 2131231772, 2131231778, 2131231776)

    val recordingViewModel: RecordAudioFragment
        get() = recordAudioFragmentLazy.value as RecordAudioFragment

    val videoListFragment: VideoListFragment
        get() = videoListFragmentLazy.value as VideoListFragment

    val screenshotListFragment: ScreenshotListFragment
        get() = screenshotListFragmentLazy.value as ScreenshotListFragment

    val recordFragment: RecordFragment
        get() = recordFragmentLazy.value as RecordFragment

    val actionHelper: ActionHelper
        get() = actionHelperLazy.value as ActionHelper

    /** Confirming the draw dialog opens the system page for the draw-over-apps permission. */
    fun requestDrawOverlayPermission(fromSetting: Boolean) {
        permissionManager.requestOverlayPermission(this)
    }

    /** Nothing to undo: the callers turn the stored flags off before showing the dialog (the record tab's facecam switch stays as clicked). */
    fun onDrawDialogDismissed() {
    }

    companion object {
        const val REQUEST_DEFAULT = 0

        @JvmField
        val DEFAULT_VALUE = 0

        /** Request code of the purchase screen opened from the home screen's premium button. */
        const val REQUEST_PURCHASE = 1

        init {
            // The protector's entry point runs once, when the companion is initialised.
            EntryPoint.stub(22)
        }

        /**
         * Whether the recordings and screenshots tabs may read the media (NavigationListener loads
         * the screenshots tab when it may, and asks for access when it may not).
         */
        @JvmStatic
        fun isServiceRunning(activity: MainActivity): Boolean = activity.getPermissionManager().hasAnyMediaAccess()

        /** Asks for media access for the recordings and screenshots tabs (NavigationListener). */
        @JvmStatic
        fun stopRecordingFromService(activity: MainActivity) {
            activity.getPermissionManager().requestStoragePermissions(activity, 100, true)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_main

    override fun setupViews() {
        val binding = binding as BaseToolBinding
        binding.subPanel.activity = this
        binding.root.setOnApplyWindowInsetsListener(InsetsPaddingListener(this))
        binding.subPanel.toolbar.setOnMenuItemClickListener(MenuClickHandler(this))
        // Back while a list selects leaves select mode.
        onBackPressedDispatcher.addCallback(this, app.actions.BackPressedHandler(this, 6))
        binding.subPanel.root.findViewById<View>(R.id.img_setting).setOnClickListener { app.dispatch3.MainActivityHandler(this, 1)(it) }
        binding.subPanel.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectedTabIndex = position
            }
        })
        // Selects the page's bottom navigation item and loads the page's tab.
        binding.subPanel.viewPager.addOnPageChangeListener(app.dispatch2.NavigationListener(this, 1))
        setupBottomNavigation()
        lifecycleScope.launch { pagerSetupCoroutine(this@MainActivity) }
    }

    /** The bottom navigation items are in pager order, so an item's index is its page. */
    fun setupBottomNavigation() {
        val binding = binding as BaseToolBinding
        binding.subPanel.bottomNavigation.setOnItemSelectedListener { item ->
            val menu = binding.subPanel.bottomNavigation.menu
            binding.subPanel.viewPager.currentItem = (0 until menu.size()).first { menu.getItem(it) == item }
            true
        }
    }

    override fun initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        isPremiumUser = isPurchased
        lifecycleScope.launch { FirstOpenSetupCoroutine(this@MainActivity).run() }
        appInitCoroutine(this)
        bindRecorderService()
        if (!isPremiumUser) {
            (binding as BaseToolBinding).subPanel.layoutAds.post(MainTaskRunnable(this, 1))
        } else {
            (binding as BaseToolBinding).subPanel.layoutAds.hideView()
        }
        lifecycleScope.launch { rateAppCoroutine(this@MainActivity) }
        // A recording that ended while the app was in the background is checked once here.
        val app = application as ERecordApplication
        val pendingPath = app.pendingFilePath
        if (pendingPath != null) {
            app.pendingFilePath = null
            lifecycleScope.launch { startupCheckCoroutine(this@MainActivity, pendingPath) }
        }
    }

    /** Binds the recorder service so the home screen can follow and stop a recording. */
    fun bindRecorderService() {
        if (!isServiceBound) {
            isServiceBound = bindService(Intent(this, RecorderService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    /** True while the recorder service is recording: settings that change a recording must wait. */
    fun isAppReady(): Boolean = recorderService?.isRecording() == true

    fun checkOverlayPermission(): Boolean = Settings.canDrawOverlays(this)

    /** Asks the permission screen for the capture consent; a granted consent starts the recording. */
    fun requestScreenCapture() {
        val intent = Intent(this, RequestPermissionActivity::class.java)
        intent.putExtra("EXTRA_IS_RECORDER", true)
        startActivity(intent)
    }

    /**
     * The record button: with the draw-over-apps permission the capture consent is asked at once;
     * without it the draw dialog explains the permission first.
     */
    fun showPermissionRationale() {
        if (checkOverlayPermission()) {
            requestScreenCapture()
        } else {
            AppUtils.showDrawDialog(this, false)
        }
    }

    /** Shown once the recorder service reported a premium state: no banner is loaded any more. */
    fun registerServiceReceiver() {
        (binding as BaseToolBinding).subPanel.layoutAds.hideView()
        bindRecorderService()
    }

    /** Shows the loading layer over the pager while a finished recording is being processed. */
    fun notifyRecordingProcessing(processing: Boolean) {
        val loading = (binding as BaseToolBinding).subPanel.layoutLoadingMain
        if (processing) loading.showView() else loading.hideView()
    }

    /** Hands the overlay permission result of the startup check on to the record tab. */
    fun alertWindowPermission(status: Boolean) {
        if (status && !checkOverlayPermission()) {
            showPermissionRationale()
        }
    }

    /** Stops the recorder service unless it is recording. */
    fun stopRecordingServiceIfRunning() {
        val service = recorderService
        if (service != null && !service.isRecording()) {
            stopRecordingService()
        }
    }

    fun stopRecordingService() {
        if (isServiceBound) {
            unbindService(serviceConnection)
            isServiceBound = false
        }
        recorderService = null
        isReceiverRegistered = false
        stopService(Intent(this, RecorderService::class.java))
    }

    /**
     * Leaves the select mode of both lists ("X" of the select toolbar, back while selecting, after a
     * delete) and puts the toolbar's title and settings back, as MainDialogClickListener does.
     */
    fun showRecordingTab() {
        videoListFragment.videoAdapter?.run {
            selectMode = false
            selectAllActive = false
            for (item in items) {
                (item as app.model.VideoInfo).isSelected = false
            }
            getSelected().clear()
            notifyDataSetChanged()
        }
        screenshotListFragment.adapter?.run {
            selectionMode = false
            clearSelection()
            notifyDataSetChanged()
        }
        isOverlayShown = false
        val panel = (binding as BaseToolBinding).subPanel
        panel.root.findViewById<View>(R.id.img_close).hideView()
        panel.root.findViewById<View>(R.id.img_toolbar_title).showView()
        panel.root.findViewById<View>(R.id.img_setting).showView()
        panel.toolbar.menu.clear()
    }

    override fun openHome() {
        (binding as BaseToolBinding).subPanel.viewPager.currentItem = 0
    }

    override fun openRecordings() {
        (binding as BaseToolBinding).subPanel.viewPager.currentItem = 2
    }

    override fun openSettings() {
        Analytics.logEvent("MainScr_Settings_Click")
        startActivity(Intent(this, SettingActivity::class.java))
    }

    /** The banner was clicked. */
    override fun onDestroyed() {
        Analytics.logEvent("MainScr_Banner_Clicked")
    }

    /** The banner failed to load: the cross banner takes its place. */
    override fun onResumed() {
        val subPanel = (binding as BaseToolBinding).subPanel
        subPanel.layoutAds.hideView()
        subPanel.adsCrossBanner.showView()
    }

    /** The banner loaded. */
    override fun onPaused() {
        val subPanel = (binding as BaseToolBinding).subPanel
        subPanel.layoutAds.showView()
        subPanel.adsCrossBanner.hideView()
        isPremiumUser = false
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstResume) {
            isFirstResume = true
        } else if (isActivityAlive()) {
            // Coming back (from the player, the editor or a recording) shows what changed.
            (binding as BaseToolBinding).subPanel.viewPager.post(MainTaskRunnable(this, 2))
        }
        if (isPremiumUser != isPurchased && isPurchased) {
            isPremiumUser = true
            (binding as BaseToolBinding).subPanel.layoutAds.hideView()
        }
    }

    override fun onPause() {
        super.onPause()
        isRecordingPaused = recorderService?.isPaused == true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PURCHASE && isPurchased) {
            isPremiumUser = true
            (binding as BaseToolBinding).subPanel.layoutAds.hideView()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        isPermissionGranted = grantResults.isNotEmpty() && grantResults.all { it == 0 }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (isServiceBound) {
            unbindService(serviceConnection)
            isServiceBound = false
        }
        super.onDestroy()
    }

    /**
     * A sticky subscription also receives the last event of this type posted before registration,
     * and the handler runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onGotoSetting(gotoSetting: GotoSettingEvent) {
        EventBus.getDefault().removeStickyEvent(gotoSetting)
        openSettings()
    }

    /**
     * Sticky, so a recording that finished while this activity was not registered is still
     * delivered on registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onNewVideoRecord(videoRecord: NewVideoRecordEvent) {
        EventBus.getDefault().removeStickyEvent(videoRecord)
        if (videoListFragment.isAdded) {
            videoListFragment.refreshVideos()
        }
    }

    /**
     * Sticky and main-thread, like the other handlers, so it may run right after registration with
     * an earlier event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateVideoAndScreenshot(videoAndScreenShot: UpdateVideoAndScreenshotEvent) {
        EventBus.getDefault().removeStickyEvent(videoAndScreenShot)
        if (videoListFragment.isAdded) {
            videoListFragment.refreshVideos()
        }
        if (screenshotListFragment.isAdded) {
            screenshotListFragment.postRefresh()
        }
    }

    /** Set once the Mobile Ads SDK has been started after the consent step (MultiTypeHolder). */
    var adsInitialized = false

    fun isReadyForAds(): Boolean = !adsInitialized && !isFinishing && !isDestroyed

    fun initializeAds() {
        adsInitialized = true
        com.google.android.gms.ads.MobileAds.initialize(this, null)
    }

    /** This screen's file helper, as the Java callers name it. */
    fun getAppStateHolder(): VideoFileHelper = videoFileHelper

    /** Back to the home tab (the list's videos were deleted elsewhere). */
    fun showHomeTab() = openHome()

    /** The recordings list deleted its selected videos: select mode ends. */
    fun onVideosDeleted() = showRecordingTab()

    /** True with access to the videos; without it, access is asked for. */
    fun hasStoragePermission(): Boolean {
        val granted = getPermissionManager().hasAnyMediaAccess()
        if (!granted) getPermissionManager().requestStoragePermissions(this, 100, true)
        return granted
    }

    /** The view the overlay permission is checked with: the window's decor view. */
    val overlayInfo: View
        get() = window.decorView

    /** A long press put the recordings list in select mode: every row is bound again to show its select box, and the select toolbar shows. */
    fun startCountdown() {
        videoListFragment.videoAdapter?.notifyDataSetChanged()
        showSelectToolbar()
    }

    /**
     * Select mode started in a list: the toolbar shows close, delete and select all in place of the
     * title and settings (MainDialogClickListener puts them back after a delete).
     */
    fun showSelectToolbar() {
        val panel = (binding as BaseToolBinding).subPanel
        if (panel.toolbar.menu.size() == 0) panel.toolbar.inflateMenu(R.menu.main_select)
        isOverlayShown = true
        panel.root.findViewById<View>(R.id.img_close).showView()
        panel.root.findViewById<View>(R.id.img_toolbar_title).hideView()
        panel.root.findViewById<View>(R.id.img_setting).hideView()
    }
}
