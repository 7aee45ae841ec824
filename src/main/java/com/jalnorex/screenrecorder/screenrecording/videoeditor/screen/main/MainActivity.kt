package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main

import androidx.databinding.ViewDataBinding
import android.content.Intent
import app.ads.LifecycleListener
import app.connection.ConnectionListener
import app.defaults.DefaultProvider
import app.dispatch3.MainActivityAction
import app.dispatch3.ServiceLookupLambda
import app.edit.EditViewModel
import app.helper.ScreenHelper
import app.model2.GotoSettingEvent
import app.permission.AudioPermissionDialog
import app.model2.UpdateVideoAndScreenshotEvent
import app.recorder.ui.RecordingListener
import app.recorder.ui.RecordingViewModel
import app.remoteconfig.BaseActivity
import app.review.ReviewController
import app.settings.SettingsViewModel
import app.videolist.ItemClickListener
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import np.dcc.protect.EntryPoint
import coroutine.closeable.l0_2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import recordevents.NewVideoRecordEvent

// Method bodies are native and are bound when EntryPoint.stub runs.
class MainActivity : BaseActivity<ViewDataBinding>(), ItemClickListener, LifecycleListener, RecordingListener {

    @JvmField
    var reviewController: ReviewController? = null

    @JvmField
    var screenHelper: ScreenHelper? = null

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

    @JvmField
    var mainScope: l0_2? = null

    /**
     * Each view model lookup runs at most once, on first access and under a lock, so reads from
     * several threads get the same instance.
     */
    @JvmField
    val editViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupLambda(this, 0))

    @JvmField
    val settingsViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupLambda(this, 1))

    @JvmField
    val recordingViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupLambda(this, 2))

    @JvmField
    val preferencesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupLambda(this, 3))

    @JvmField
    val permissionHelperLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookupLambda(this, 4))

    /**
     * The default lazy mode also locks, so each fragment is built once, on first use. The video
     * list fragment is the only one that takes no reference to this activity.
     */
    @JvmField
    val recordFragmentLazy = lazy(MainActivityAction(this, 12))

    @JvmField
    val videoListFragmentLazy = lazy(DefaultProvider(27))

    @JvmField
    val screenshotFragmentLazy = lazy(MainActivityAction(this, 13))

    @JvmField
    val editFragmentLazy = lazy(MainActivityAction(this, 14))

    @JvmField
    val settingsFragmentLazy = lazy(MainActivityAction(this, 1))

    @JvmField
    val toolsFragmentLazy = lazy(MainActivityAction(this, 2))

    @JvmField
    val onBackPressedHandler = ConnectionListener(this, 1)

    /**
     * The two icon arrays are index-aligned, with four entries each, so entry i of one pairs with
     * entry i of the other.
     */
    @JvmField
    val tabIconsPrimary = intArrayOf(2131231775, 2131231773, 2131231779, 2131231777)

    @JvmField
    val tabIconsSecondary = intArrayOf(2131231774, 2131231772, 2131231778, 2131231776)

    /** The draw-over-apps dialog; AppUtils.showDrawDialog sets its callbacks before each show. */
    @JvmField
    val dialogLazy = lazy { AudioPermissionDialog() }

    /** Confirming the draw dialog opens the system page for the draw-over-apps permission. */
    fun requestDrawOverlayPermission(fromSetting: Boolean) {
        getPermissionManager().requestOverlayPermission(this)
    }

    /** The callers turn the switch and the stored camera flag off before showing the dialog, so a dismissal keeps them off. */
    fun onDrawDialogDismissed() {
    }

    companion object {
        const val REQUEST_DEFAULT = 0

        init {
            // Must run before any external method of this class is called, since their bodies are
            // bound here, once, when the companion is initialised.
            EntryPoint.stub(22)
        }

        @JvmStatic
        external fun g0(activity: MainActivity)

        @JvmStatic
        external fun h0(activity: MainActivity): Boolean
    }

    override external fun Q(): Int

    override external fun Z()

    override external fun a0()

    override external fun d()

    override external fun g()

    override external fun i()

    external fun i0()

    override external fun j()

    external fun j0()

    external fun k0(): EditViewModel

    override external fun l()

    external fun l0(): SettingsViewModel

    override external fun m()

    external fun m0(): RecordingViewModel

    external fun n0()

    external fun o0()

    override external fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    override external fun onDestroy()

    /**
     * A sticky subscription also receives the last event of this type posted before registration,
     * and the handler runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    external fun onGotoSetting(gotoSetting: GotoSettingEvent)

    /**
     * Sticky, so a recording that finished while this activity was not registered is still
     * delivered on registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    external fun onNewVideoRecord(videoRecord: NewVideoRecordEvent)

    override external fun onPause()

    override external fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

    override external fun onResume()

    /**
     * Sticky and main-thread, like the other handlers, so it may run right after registration with
     * an earlier event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    external fun onUpdateVideoAndScreenshot(videoAndScreenShot: UpdateVideoAndScreenshotEvent)

    external fun p0(): Boolean

    override external fun q()

    external fun q0()

    override external fun r()

    external fun r0()

    override external fun s()

    external fun s0()

    external fun t0()

    external fun u0(screen: String)

    external fun v0(): Boolean

    external fun w0()

    external fun x0()

    external fun y0(enabled: Boolean)

    external fun z0()
}
