/*
 * Acts as a transparent routing screen that guides the user through storage, microphone and
 * screen-capture permissions before recording or screenshot work begins. initData reads three
 * entry flags from the launching intent and passes control to routeByEntryMode, which picks
 * between system permission requests, the audio flow, dialogs or direct navigation. Answers come
 * back through onRequestPermissionsResult, onActivityResult and onResume, and each of these
 * re-enters the same helpers. Outcomes reach the rest of the app as EventBus posts and preference
 * writes such as PREFS_ENABLE_RECORD_AUDIO and PREFS_RECORDED. The entry flags and the
 * awaitingAudioPermission and resumeCheckPending flags are fields shared across these callbacks,
 * so they decide the path every callback takes.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent

import app.analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.widget.Toast
import audioevent.AudioSettingsChangedEvent
import app.remoteconfig.BaseActivity
import app.remoteconfig.isActivityAlive
import app.remoteconfig.isAppReady
import app.remoteconfig.stopRecordingServiceIfRunning
import capture.RecordingStartEvent
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.ScreenShotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.system_sound.SystemSoundWarningActivity
import databinding.RootLayoutBinding
import app.permission.GotoPermissionDialog
import app.permission.MicrophonePermissionDialog
import app.permission.StoragePermissionDialog
import events.ProjectionStartedEvent
import events.PermissionResultEvent
import events.ProjectionReadyEvent
import events.RecordCancelledEvent
import app.extensions.bindClick
import app.purchase2.ComponentFactory
import app.compress.dialog.ActionDialog
import app.recording.ScreenCaptureSession
import screen.PermissionCallback
import audiodialog.AppSettingsHolder
import app.helper.PermissionRequestHelper
import org.greenrobot.eventbus.EventBus

class RequestPermissionActivity : BaseActivity<RootLayoutBinding>() {
    companion object {
        const val DEFAULT_STATE = 0
        /**
         * On Android 14 and above a grant posts ProjectionStartedEvent(false) before
         * PermissionResultEvent. A denial posts only the result.
         */
        fun postPermissionEvent(granted: Boolean) {
            if (granted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                EventBus.getDefault().post(ProjectionStartedEvent(false))
            }
            EventBus.getDefault().post(PermissionResultEvent(granted))
        }
        /**
         * Returns true only when each listed permission is granted; because all() is true for no
         * elements, an empty permission array counts as fully granted.
         */
        fun hasAllPermissions(activity: RequestPermissionActivity, vararg permissions: String): Boolean {
            return permissions.all { androidx.core.content.ContextCompat.checkSelfPermission(activity, it) == android.content.pm.PackageManager.PERMISSION_GRANTED }
        }
    }

    /**
     * Created on first access to value; callers cast it to ScreenCaptureSession?, storing the
     * capture result after a grant and reading it back to decide whether the system dialog can be
     * skipped.
     */
    val projectionResultHolder = lazy(ComponentFactory(12))
    /**
     * Also created only on first access; the recorder path reads its value before touching
     * PREFS_RECORDED.
     */
    val recordedStateHolder = lazy(ComponentFactory(13))
    /**
     * Request code for the storage request, matched in onRequestPermissionsResult; audio uses 2
     * and the screen-capture intent uses 1003, so the three answers never collide.
     */
    val permissionRequestCode = 1
    var isRecorder = false
    val audioRequestCode = 2
    /**
     * Must be true for requestRuntimePermissions to show the settings dialog instead of a new
     * system request; it is cleared as soon as that dialog is shown, so the dialog appears at most
     * once per time it is set.
     */
    var storageWarningShown = false
    val firstWarningHolder = lazy { AppSettingsHolder(getPrefs()) }
    /**
     * While true, the next permission result or resume is treated as a microphone answer; both
     * handlers clear it first, so whichever runs first consumes it.
     */
    var awaitingAudioPermission = false
    /**
     * While true, the next onResume reruns routeByEntryMode once, for example after returning from
     * a settings screen.
     */
    var resumeCheckPending = false
    var openedFromHome = false
    var openedFromLibrary = false
    /**
     * Built on the first cancelled capture and reused on later cancellations, so only one
     * ActionDialog instance exists per screen.
     */
    var permissionDialog: ActionDialog? = null

    override fun getLayoutResId(): Int = R.layout.request_transparent_layout

    override fun setupViews() {
        configureWindow(this,false)
    }

    override fun initData() {
        // All three extras default to false, so a launch without extras takes the screenshot
        // branch of routeByEntryMode.
        isRecorder = intent.getBooleanExtra("EXTRA_IS_RECORDER", false)
        openedFromHome = intent.getBooleanExtra("EXTRA_PERMISSION_TAB_HOME", false)
        openedFromLibrary = intent.getBooleanExtra("EXTRA_PERMISSION_TAB_LIBRARY", false)

        // A recorder launch with the app already ready skips every permission step and goes to
        // MainActivity; the return also skips the tap-to-close binding below.
        if(isAppReady() && isRecorder){
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        } else {
            stopRecordingServiceIfRunning()
            routeByEntryMode()
        }
        // Tapping the transparent background closes the screen, which abandons any flow still in
        // progress.
        binding.layoutParent.bindClick {
            finish()
        }
    }

    /**
     * Chooses among recorder, home, library and plain screenshot entries. For example, a recorder
     * launch on Android 13 with PREFS_RECORDED unset, audio granted but media permissions missing
     * runs the first-warning step and then, because capture is not ready, requests storage
     * permissions.
     */
    fun routeByEntryMode() {
        if (isRecorder) {
            // Resolves the lazily created holder before the recorded flag is read
            val exportPanel = recordedStateHolder.value as PermissionRequestHelper
            val prefs = getPrefs()
            // PREFS_RECORDED is set after the first storage answer in recorder mode, so later
            // recorder launches go straight to continueAfterAudioCheck.
            if (prefs.getFlag("PREFS_RECORDED")) {
                continueAfterAudioCheck()
            } else {
                // If everything already granted, skip user prompting and continue immediately.
                val audioGranted = permissionManager.hasAudioPermission(this)
                // From Android 14 media permissions are not needed here, so only the audio grant
                // can make this check fail.
                val mediaGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE || permissionManager.hasMediaPermissions()
                if (audioGranted && mediaGranted) {
                    continueAfterAudioCheck()
                    return
                }

                val storageManager = firstWarningHolder.value as AppSettingsHolder
                // While PREFS_FIRST_WARNING reads as true (its default when absent),
                // PREFS_I_AM_SURE is set true and PREFS_FIRST_WARNING is cleared through prefs;
                // otherwise PREFS_I_AM_SURE is set false.
                if (storageManager.appSettingManager.getPreferences().getBoolean("PREFS_FIRST_WARNING", true)) {
                    storageManager.appSettingManager.putBoolean("PREFS_I_AM_SURE", true)
                    prefs.putBoolean("PREFS_FIRST_WARNING", false)
                } else {
                    storageManager.appSettingManager.putBoolean("PREFS_I_AM_SURE", false)
                }
                // On Android 14 and above the storage step is skipped and audio is handled
                // directly; below that, missing storage access is requested first and audio
                // follows from the storage result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    handleAudioPermissionFlow()
                } else if (!isScreenCaptureReady()) {
                    requestRuntimePermissions()
                } else {
                    handleAudioPermissionFlow()
                }
            }
        } else {
            if (openedFromHome) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    handleAudioPermissionFlow()
                } else if (!isScreenCaptureReady()) {
                    requestRuntimePermissions()
                } else {
                    handleAudioPermissionFlow()
                }
            } else if (openedFromLibrary) {
                // With PREFS_SHOW_OPEN_SETTING_STORAGE set and storage still missing, the user is
                // sent to the settings dialog; in every other case the in-app storage dialog is
                // shown.
                if (getPrefs().getFlag("PREFS_SHOW_OPEN_SETTING_STORAGE")) {
                    if (!hasAllPermissions(this, *permissionManager.storagePermissions)) {
                        showAppSettingsDialog()
                    } else {
                        showStorageDialog()
                    }
                } else {
                    showStorageDialog()
                }
            } else {
                // With no entry flag set, this is the screenshot path: request storage if needed,
                // otherwise open ScreenShotActivity straight away.
                if (!isScreenCaptureReady()) {
                    requestRuntimePermissions()
                } else {
                    startActivity(Intent(this, ScreenShotActivity::class.java))
                    finish()
                }
            }
        }
    }

    /**
     * Always true from Android 14; below that it equals the media-permission check, so on Android
     * 13 without media access it returns false.
     */
    fun isScreenCaptureReady(): Boolean {
        val granted = permissionManager.hasMediaPermissions()
        return granted || Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    }

    /**
     * Shown when storage access is still missing; dismiss and settings-click actions come back
     * through PermissionCallback with their own indices.
     */
    fun showAppSettingsDialog() {
        val dialog = MicrophonePermissionDialog(0)
        dialog.onDismissCallback = PermissionCallback(this,0)
        dialog.onSettingsClick = PermissionCallback(this,1)
        dialog.show(supportFragmentManager, "showGoToSetting")
    }

    /**
     * The confirm and dismiss actions are routed back through PermissionCallback, so the next step
     * is decided outside this method.
     */
    fun showStorageDialog() {
        val dialog = StoragePermissionDialog(this)
        dialog.onConfirmCallback = PermissionCallback(this,6)
        dialog.onDismissCallback = PermissionCallback(this,7)
        dialog.show(supportFragmentManager, "showStorage")
    }

    fun requestRuntimePermissions() {
        // The settings dialog is shown only when all four conditions hold; from Android 14
        // isScreenCaptureReady is true, so that branch is never taken there and a system request
        // is always made. The system request's answer arrives in onRequestPermissionsResult under
        // permissionRequestCode.
        if (!hasAllPermissions(this, *permissionManager.storagePermissions) && storageWarningShown && !isScreenCaptureReady() && getPrefs().getFlag("PREFS_SHOW_OPEN_SETTING_STORAGE")) {
            storageWarningShown = false
            showAppSettingsDialog()
        } else {
            permissionManager
                .requestStoragePermissions(this, permissionRequestCode, true)
        }
    }


    /**
     * Branches on PREFS_ENABLE_RECORD_AUDIO. With the flag on and audio granted, or with the flag
     * off, the flow continues. With the flag on but audio missing, the system audio prompt is
     * shown with code 2. Continuing means starting capture for recorder or screenshot entries,
     * while home and library entries just close.
     */
    fun handleAudioPermissionFlow() {
        val flag = getPrefs().getFlag("PREFS_ENABLE_RECORD_AUDIO")
        if (flag && permissionManager.hasAudioPermission(this)){
            if(!openedFromHome && !openedFromLibrary) {
                startScreenCapture()
            } else {
                finish()
            }
        } else if (flag) {
            if(!permissionManager.hasAudioPermission(this)) {
                androidx.core.app.ActivityCompat
                    .requestPermissions(
                        this,
                        permissionManager.recordAudioPermissions,
                        audioRequestCode
                    )
            }
        } else if (!flag) {
            if(!openedFromHome && !openedFromLibrary){
                startScreenCapture()
            } else {
                finish()
            }
        }
    }

    /**
     * Builds the capture intent, using the default-display config on Android 14 and above. It may
     * open the system-sound warning screen first instead of asking for capture.
     */
    fun startScreenCapture() {
        val projectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val captureIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            projectionManager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay())
        } else {
            projectionManager.createScreenCaptureIntent()
        }
        val check = getPrefs().getPreferences().getBoolean("IS_FIRST_OPEN_RECORD_INTERNAL", true)
        if (check) {
            val lastTime = getPrefs().getPreferences().getLong("TIME_SHOW_WARNING", 0L)
            val showDot = getPrefs().getFlag("PREFS_DOT_SHOW_SOUND_WARNING")
            // The warning is suppressed when the dot flag is set or the last warning was at most
            // 30000 ms ago. With TIME_SHOW_WARNING never stored, lastTime is 0, the difference is
            // the full current epoch time, and the warning is allowed.
            val showWarning = if (showDot || System.currentTimeMillis() - lastTime <= 30000L) {
                false
            } else {
                true
            }
            val audioOn = getPrefs().getFlag("PREFS_ENABLE_RECORD_AUDIO")
            // Internal or mixed capture only counts when audio recording is enabled, so with audio
            // off the warning never appears.
            val internalSelected = getPrefs().getFlag("PREFS_RECORD_INTERNAL") && audioOn
            val mixedSelected = getPrefs().getFlag("PREFS_RECORD_MIX") && audioOn
            if (internalSelected || mixedSelected) {
                if(showWarning) {
                    // The warning screen replaces this one, with no transition animation, and no
                    // capture request is made on this pass.
                    val warningIntent = Intent(this, SystemSoundWarningActivity::class.java)
                    startActivity(warningIntent)
                    finish()
                    overridePendingTransition(0, 0)
                } else {
                    requestScreenCapture(captureIntent)
                }
            } else {
                requestScreenCapture(captureIntent)
            }
        } else {
            requestScreenCapture(captureIntent)
        }
    }

    /**
     * Skips the system dialog when a stored session still has its intent and is within its window,
     * and only on Android 13 and below; in that case a grant is reported at once. From Android 14
     * the user is always asked, and the answer returns to onActivityResult under code 1003.
     */
    fun requestScreenCapture(captureIntent: Intent) {
        val state = projectionResultHolder.value as ScreenCaptureSession?
        if (state?.intent != null && state.isWithinWindow && Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            postPermissionEvent(true)
            finish()
        } else {
            startActivityForResult(captureIntent, 1003)
        }
    }

    /**
     * Works like handleAudioPermissionFlow but first makes sure capture is ready below Android 14,
     * requesting storage otherwise. With audio enabled but not granted, it shows the system audio
     * prompt. In every other ready case it starts capture or closes, depending on the entry flags.
     */
    fun continueAfterAudioCheck() {
        if (getPrefs().getFlag("PREFS_ENABLE_RECORD_AUDIO")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE || isScreenCaptureReady()) {
                if (!permissionManager.hasAudioPermission(this)) {
                    androidx.core.app.ActivityCompat.requestPermissions(
                        this,
                        permissionManager.recordAudioPermissions,
                        audioRequestCode
                    )
                } else {
                    if (!openedFromHome &&!openedFromLibrary ) {
                        startScreenCapture()
                    } else {
                        finish()
                    }
                }
            } else {
                requestRuntimePermissions()
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE || isScreenCaptureReady()) {
              if (!openedFromHome && !openedFromLibrary) {
                    startScreenCapture()
                } else {
                    finish()
                }
            } else {
                requestRuntimePermissions()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A granted capture stores the result intent, code and a timestamp in the shared session,
        // so a later requestScreenCapture on Android 13 or below can reuse it without asking
        // again.
        if (requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK) {
                Analytics.logEvent("Record_PermissionStart_Clicked")
                (projectionResultHolder.value as ScreenCaptureSession?)?.run {
                    this.intent = data
                    this.resultCode = resultCode
                    this.startTimeMillis = System.currentTimeMillis()
                }
                postPermissionEvent(true)
                finish()
            } else {
                // The application-level flag alternates across cancellations. The first cancel
                // shows the ActionDialog and clears the flag; the next cancel posts a denial,
                // shows a toast and sets the flag back. Two cancels in a row therefore give the
                // dialog first and the toast second.
                val isShow = (application as ERecordApplication).isNotificationEnabled

                if(isShow){
                    Analytics.logEvent("Record_CancelPermission_Clicked")
                    (application as ERecordApplication).isNotificationEnabled = false
                    if (permissionDialog == null) {
                        permissionDialog = ActionDialog(this, PermissionCallback(this, 3))
                    }
                    // Both the dialog and RecordCancelledEvent depend on the activity still being
                    // alive, so a cancel that arrives while the activity is finishing posts
                    // nothing.
                    if (isActivityAlive()) {
                        permissionDialog?.show()
                        EventBus.getDefault().post(RecordCancelledEvent())
                    }
                } else {
                    postPermissionEvent(false)
                    Toast.makeText(
                        this,
                        getString(R.string.denied_all_permissions),
                        Toast.LENGTH_SHORT
                    ).show()
                    (application as ERecordApplication).isNotificationEnabled = true
                    finish()
                }
            }
        }
    }

    /**
     * Shown after a microphone denial when checkPermissions still reports the audio permissions as
     * missing.
     */
    fun showGotoSettingsDialog() {
        val dialog = GotoPermissionDialog(0)
        dialog.onConfirmCallback = PermissionCallback(this,4)
        dialog.onDismissCallback = PermissionCallback(this,5)
        dialog.show(supportFragmentManager, "showGoto")
    }

    override fun onPause() {
        super.onPause()
        (application as ERecordApplication).isActivityVisible = true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checked before any request code, so while the flag is set the answer is handled only as
        // an audio decision and the storage and audio branches below are skipped.
        if (awaitingAudioPermission) {
            awaitingAudioPermission = false
            // A grant records the audio setting and returns without finishing or starting capture.
            if (permissionManager.hasAudioPermission(this)) {
                getPrefs().putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
                EventBus.getDefault().post(
                    AudioSettingsChangedEvent().apply { this.enabled = true }
                )
                return
            }
            getPrefs().putBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
            EventBus.getDefault().post(
                AudioSettingsChangedEvent().apply { this.enabled = false }
            )
            val granted = permissionManager.checkPermissions(
                this,
                *permissionManager.recordAudioPermissions
            )
            if (!granted) {
                showGotoSettingsDialog()
            }
            return
        }
        if (requestCode == permissionRequestCode) {
            // In recorder mode PREFS_RECORDED is set after the first storage answer, whether
            // granted or not, which changes the branch routeByEntryMode takes next time.
            if (isRecorder) {
                (recordedStateHolder.value as PermissionRequestHelper).run {
                    getPrefs().putBoolean("PREFS_RECORDED", true)
                }
            }
            // Below Android 14, with capture still not ready, the user gets a dialog instead of a
            // further request: the settings dialog if any storage permission is missing, otherwise
            // the storage dialog. The recording service is also stopped before returning.
            if (!isScreenCaptureReady()) {
                if (!hasAllPermissions(
                        this, *permissionManager.storagePermissions
                    )
                ) {
                    showAppSettingsDialog()
                } else {
                    showStorageDialog()
                }
                stopRecordingServiceIfRunning()
                return
            }

           EventBus.getDefault().post(ProjectionReadyEvent())
            // Plain screenshot entries announce the recording start and open ScreenShotActivity.
            if (!isRecorder && !openedFromHome && !openedFromLibrary) {
                EventBus.getDefault().post(RecordingStartEvent())
                startActivity(Intent(this, ScreenShotActivity::class.java))
               finish()
            } else {
                // Library entries stop here; home and recorder entries continue to the audio step.
                if (!openedFromLibrary) {
                    handleAudioPermissionFlow() // nhảy sang audio
                } else {
                    finish()
                }
            }
        }

        // A denial turns audio recording off and announces it. The settings dialog follows only if
        // checkPermissions still fails; otherwise the screen closes. A grant announces audio
        // enabled and then captures or closes, depending on the entry flags.
        if (requestCode == audioRequestCode) {
            if (!permissionManager.hasAudioPermission(this)) {
                getPrefs().putBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
                EventBus.getDefault().post(
                    AudioSettingsChangedEvent().apply { this.enabled = false }
                )
                if (!permissionManager.checkPermissions(
                        this,
                        *permissionManager.recordAudioPermissions
                    )
                ) {
                    showGotoSettingsDialog()
                } else {
                    finish()
                }
            } else {
                EventBus.getDefault().post(
                    AudioSettingsChangedEvent().apply { this.enabled = true }
                )
                if(!openedFromHome && !openedFromLibrary){
                    startScreenCapture()
                } else {
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Routing runs before the flag is cleared, so any reentry during routing still sees the
        // flag set.
        if (resumeCheckPending) {
            routeByEntryMode()
            resumeCheckPending = false
        }
        // Unlike the grant path in onRequestPermissionsResult, a grant detected here also closes
        // the screen.
        if (awaitingAudioPermission) {
            awaitingAudioPermission = false
            if (permissionManager.hasAudioPermission(this)) {
                getPrefs().putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
                EventBus.getDefault().post(
                    AudioSettingsChangedEvent().apply { this.enabled = true }
                )
                finish()
            } else {
                getPrefs().putBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
                EventBus.getDefault().post(
                    AudioSettingsChangedEvent().apply { this.enabled = false }
                )
                val ss = permissionManager.checkPermissions(
                    this,
                    *permissionManager.recordAudioPermissions
                )
                if (!ss) {
                    showGotoSettingsDialog()
                } else {
                    finish()
                }
            }
        }
    }


    override fun onShown() {}

    override fun onHidden() {}

    /**
     * Every exit, including those inside the helpers, drops the closing animation, so the
     * transparent screen disappears without a visible transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}
