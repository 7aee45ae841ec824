/*
 * Runs a recording settings screen that reads stored preferences into row labels and on/off icons
 * and turns row clicks into preference writes and EventBus posts. setupViews draws the first state
 * and wires the clicks, initData binds the included layouts and, for unpurchased users, starts a
 * fetch of a promoted app list, and onResume redraws most rows from overlay, notification,
 * battery-exemption and purchase state. Each sticky subscriber redraws one switch and then removes
 * its event, so a later registration does not replay it. onPause and onDestroy share
 * savedFloatingSettings and skipFloatingSave to apply or put back the floating button look.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting

import com.bumptech.glide.request.RequestOptions
import app.dispatch.ActionDispatcher
import app.settings.adIdCheck
import app.settings.sessionCheck
import app.settings.SettingsBuilder
import capture.CaptureTask
import app.analytics.Analytics
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import app.util5.ActionHelper
import audioevent.AudioSettingsChangedEvent
import app.actions.BackPressedHandler
import app.remoteconfig.BaseActivity
import app.remoteconfig.applyTopMargin
import app.remoteconfig.isAppReady
import com.bumptech.glide.Glide
import com.bumptech.glide.SettingsHelpers
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.ump.ConsentInformation
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.audio_setting.AudioSourceSelectActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestCameraActivity
import com.yalantis.ucrop.UCrop
import app.analytics.MultiTypeHolder
import app.ui.binding.ToolbarPanelBindingBase
import app.dialog2.CustomFloatDialog
import app.dialog2.FloatingButtonDialog
import app.dialog2.VideoQualityDialog
import events.AllowClickedEvent
import app.model2.FloatingEvent
import events.FloatingImageEvent
import app.model2.FloatingStateEvent
import events.NotificationChannelEvent
import app.model2.OverlayEvent
import events.SessionAudioChangedEvent
import app.extensions.bindClick
import app.extensions.bindClickWithArg
import ext.bindSplitClickWithArg
import app.extensions.hideView
import app.model.FloatingButtonValue
import app.activity.ActivityHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.dialog.OptionDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.GotoPermissionDialog
import quality.loadVideoQuality
import callbacks.AudioToggleEvent
import callbacks.NavigationTask
import callbacks.SettingActionHandler
import callbacks.SettingToggleHandler
import callbacks.SettingsHost
import app.ads.AdVisibilityListener
import app.dialogs.UnlockDialog
import utils.AppUtils

/**
 * onShown and onHidden from AdVisibilityListener have empty bodies, so this screen does nothing
 * when an ad is shown or hidden.
 */
class SettingActivity : BaseActivity<ToolbarPanelBindingBase>(), AdVisibilityListener {

    override fun getLayoutResId(): Int = R.layout.activity_setting

    override fun onShown() {
    }

    override fun onHidden() {
    }

    /**
     * lazy takes SettingActionHandler as its initializer, so the dialog is built on first read of
     * floatingMenuDialog. The getter casts with `as`, so an initializer that returns any other
     * type throws ClassCastException at that read.
     */
    private val floatingMenuDialogHolder = lazy(SettingActionHandler(this, 0))

    val floatingMenuDialog: CustomFloatDialog
        get() = floatingMenuDialogHolder.value as CustomFloatDialog

    /**
     * Read only through activityHolder, which casts the lazy value to ActivityHolder in the same
     * way.
     */
    private val activityProvider = lazy(SettingActionHandler(this, 4))

    /**
     * Starts true so onPause dismisses an open floating dialog. It is private and only
     * onActivityResult changes it, to false. Once any activity result arrives, later pauses of
     * this instance leave both floating dialogs open.
     */
    private var shouldDismissOnPause = true

    val isSettingScreen = true

    /**
     * Read through viewHelper, which casts the lazily built value to ActionHelper.
     */
    private val viewHelperHolder = lazy(SettingActionHandler(this, 5))

    val viewHelper: ActionHelper
        get() = viewHelperHolder.value as ActionHelper

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity reaches STARTED. The GetContent picker hands the chosen Uri, or null when the
     * user backs out, to ActionDispatcher.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), ActionDispatcher(this, 4)::onActivityResult)

    override fun setupViews() {
        // Passing this as the lifecycle owner removes the callback when the activity is destroyed,
        // so it is never called on a dead screen.
        onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 1))
        configureWindow(this, false)
        applyTopMargin(binding.layout, 0)
        // Sets the custom floating dialog width to nine tenths of the stored screen width,
        // multiplying before dividing. For example, 1080 * 9 = 9720 and 9720 / 10 = 972 px. A
        // missing key gives 0.
        dialogWidth = (prefs.sharedPreferences.getInt(
            "WIDTH_SCREEN_VIEW",
            0
        ) * 9) / 10

        // Row icons go through adHelper.loadImage, the same call the switches below use for their
        // ic_on_tick and ic_off drawables.
        adHelper.loadImage(binding.progressRing.floatingIcon, R.drawable.ic_app)
        adHelper.loadImage(binding.profileHeader.iconOne, R.drawable.ic_focus_camera)
        adHelper.loadImage(binding.profileHeader.iconTwo, R.drawable.ic_focus_camera)
        adHelper.loadImage(binding.statusBadge.qualityIcon, R.drawable.ic_video_resolution)
        adHelper.loadImage(binding.statusBadge.frameRateIcon, R.drawable.ic_frame_rate)
        adHelper.loadImage(binding.profileHeader.iconThree, R.drawable.ic_orientation)
        adHelper.loadImage(binding.progressRing.headerIcon, R.drawable.ic_general)
        adHelper.loadImage(binding.statusBadge.orientationIcon, R.drawable.ic_screen_orientation)

        updateBatteryOptimizationView()

        // The consent holder is created once and kept in consentManager. The first thumbnail
        // group, the privacy options row, is shown only when the UMP consent information reports
        // REQUIRED. NOT_REQUIRED and UNKNOWN hide it.
        if (consentManager == null) {
            consentManager = MultiTypeHolder(this)
        }
        val multiTypeHolder = consentManager
        if (multiTypeHolder == null || multiTypeHolder.getConsentInformation().privacyOptionsRequirementStatus != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            binding.thumbnailView.firstGroup.visibility = View.GONE
        } else {
            binding.thumbnailView.firstGroup.visibility = View.VISIBLE
        }
        // Unpurchased users get the pro badge, and the hide-window preference is forced to false
        // on every setup. Purchased users keep their stored value. Both branches then redraw the
        // switch from the preference.
        if (!isPurchased) {
            binding.statusBadge.icPro.visibility = View.VISIBLE
            prefs.putBoolean("PREFS_SAVE_HIDE_WINDOW", false)
            updateHideWindowIcon()
        } else {
            updateHideWindowIcon()
        }
        // From Android Q the audio source row (groupThree) replaces groupTwo. Internal is tested
        // before mix, so if both flags are true the label reads Internal. onResume later rewrites
        // this label through updateAudioSourceLabel, which also checks PREFS_ENABLE_RECORD_AUDIO.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.profileHeader.groupThree.visibility = View.VISIBLE
            binding.profileHeader.groupTwo.visibility = View.GONE
            if (prefs.getBoolean("PREFS_RECORD_INTERNAL")) {
                binding.profileHeader.valueSix.text = resources.getString(R.string.internal)
            } else if (prefs.getBoolean("PREFS_RECORD_MIX")) {
                binding.profileHeader.valueSix.text = resources.getString(R.string.mix_internal)
            } else {
                binding.profileHeader.valueSix.text = resources.getString(R.string.microphone)
            }
        } else {
            binding.profileHeader.groupThree.visibility = View.GONE
            binding.profileHeader.groupTwo.visibility = View.VISIBLE
        }
        // This runs after the consent check, so for purchased users it hides the privacy row even
        // when consent reports REQUIRED.
        if (isPurchased) {
            binding.thumbnailView.thirdGroup.visibility = View.GONE
            binding.thumbnailView.firstGroup.visibility = View.GONE
        }

        updateVideoSizeLabel()
        // A stored 5 shows "5s", and 0 or a missing key shows the Off string.
        val intValue = prefs.sharedPreferences.getInt("PREFS_COUNT_DOWN_TIME_RECORD", 0)
        if (intValue != 0) {
            binding.statusBadge.countdownText.text = intValue.toString() + "s"
        } else {
            binding.statusBadge.countdownText.setText(R.string.off)
        }
        // With auto off, the stored rate is shown directly: 60 gives "60 FPS" and a missing key
        // gives "0 FPS". A stored 31 is shown as "30 FPS" and switches PREFS_AUTO_FRAME_RATE on,
        // so the next setup shows Auto instead.
        if (!prefs.getBoolean("PREFS_AUTO_FRAME_RATE")) {
            val intValue2 = prefs.sharedPreferences.getInt("PREFS_VIDEO_FRAME_RATE", 0)
            binding.profileHeader.valueTwo.text = "$intValue2 FPS"
            if (intValue2 == 31) {
                binding.profileHeader.valueTwo.text = "30 FPS"
                prefs.putBoolean("PREFS_AUTO_FRAME_RATE", true)
            }
        } else {
            binding.profileHeader.valueTwo.text = getString(R.string.auto)
        }
        // Normalises the stored orientation. Portrait and Landscape are written back unchanged,
        // and any other value, empty included, is rewritten as "Auto". After this the preference
        // holds one of those three strings.
        val stringValue = prefs.getString("PREFS_ORIENTATION")
        if (stringValue.isNotEmpty()) {
            if (stringValue == "Portrait") {
                prefs.putString("PREFS_ORIENTATION", "Portrait")
                binding.profileHeader.valueThree.text = resources.getString(R.string.portrait)
            } else if (stringValue == "Landscape") {
                prefs.putString("PREFS_ORIENTATION", "Landscape")
                binding.profileHeader.valueThree.text = resources.getString(R.string.landscape)
            } else {
                prefs.putString("PREFS_ORIENTATION", "Auto")
                binding.profileHeader.valueThree.text = resources.getString(R.string.auto)
            }
        } else {
            prefs.putString("PREFS_ORIENTATION", "Auto")
            binding.profileHeader.valueThree.text = resources.getString(R.string.auto)
        }
        updateNotificationVisibility()
        // This is the first read of floatingMenuDialog, so the lazy dialog is built here before
        // its watch and upgrade actions are attached.
        floatingMenuDialog.watchAction = SettingActionHandler(this, 8)
        floatingMenuDialog.upgradeAction = SettingActionHandler(this, 9)

        // Click listeners are installed only here, once per activity instance. The icons they
        // affect are redrawn separately in onResume and in the sticky subscribers.
        bindClick(binding.btnBack, SettingToggleHandler(this, 8))
        bindClickWithArg(binding.statusBadge.swShake, SettingToggleHandler(this, 0))
        bindSplitClickWithArg(
            binding.btnContinuePro,
            SettingActionHandler(
                this,
                1
            )
        )

        bindClickWithArg(binding.statusBadge.swHideWindow, SettingToggleHandler(this, 1))
        bindClickWithArg(binding.progressRing.swFloatingMenu, SettingToggleHandler(this, 2))

        bindClickWithArg(binding.profileHeader.swRecordAudio, SettingToggleHandler(this, 3))
        bindClickWithArg(binding.profileHeader.swRecordAudioExternal, SettingToggleHandler(this, 4))
        bindClickWithArg(binding.progressRing.swHideFloating, SettingToggleHandler(this, 5))
        bindClickWithArg(binding.profileHeader.swCamera, SettingToggleHandler(this, 7))
    }

    /**
     * Sets this activity on each of the five included layouts before the purchase check, so the
     * layouts get it even for purchased users.
     */
    override fun initData() {
        val bVar = binding
        bVar.profileHeader.setSettingActivity(this)
        bVar.statusBadge.setSettingActivity(this)
        bVar.thumbnailView.setSettingActivity(this)
        bVar.actionButton.setSettingActivity(this)

        binding.progressRing.setSettingActivity(this)

        // Purchased users get the promoted list and ad group hidden, and the method returns before
        // any fetch is configured.
        if (isPurchased) {
            binding.thumbnailView.listAppLite.hideView()
            binding.thumbnailView.groupAds.hideView()
            return
        }
        val settingsBuilder = SettingsBuilder(this)
        settingsBuilder.packageId = "288"
        settingsBuilder.maxItems = 5
        // The contains checks keep each field and option name at most once, even if the builder
        // already lists some of them.
        if (!settingsBuilder.fields.contains("icon")) {
            settingsBuilder.fields.add("icon")
        }
        if (!settingsBuilder.fields.contains("headline")) {
            settingsBuilder.fields.add("headline")
        }
        if (!settingsBuilder.options.contains("totalDownloads")) {
            settingsBuilder.options.add("totalDownloads")
        }
        if (!settingsBuilder.options.contains("appSize")) {
            settingsBuilder.options.add("appSize")
        }
        if (!settingsBuilder.options.contains("appRating")) {
            settingsBuilder.options.add("appRating")
        }
        val settingsHost = SettingsHost(this)
        // The task is filled from the builder, with empty CSV strings so the joins below start
        // clean, and mPendingFetch is set so the session fetch can start.
        val captureTask = CaptureTask()
        captureTask.mFieldsCsv = ""
        captureTask.mOptionsCsv = ""
        captureTask.mPendingFetch = true
        captureTask.mPackage = settingsBuilder.packageId
        captureTask.mHost = settingsHost
        captureTask.mMaxItems = settingsBuilder.maxItems
        // Join the requested fields and options into comma separated lists
        settingsBuilder.fields.forEachIndexed { index, next ->
            var str = next
            val fieldsCsv = captureTask.mFieldsCsv
            if (index < settingsBuilder.fields.size - 1) {
                str = "$str,"
            }
            captureTask.mFieldsCsv = fieldsCsv + str
        }
        settingsBuilder.options.forEachIndexed { index, next ->
            var str2 = next
            val optionsCsv = captureTask.mOptionsCsv
            if (index < settingsBuilder.options.size - 1) {
                str2 = "$str2,"
            }
            captureTask.mOptionsCsv = optionsCsv + str2
        }
        // An empty package runs adIdCheck on the main dispatcher. Otherwise, if a fetch is
        // pending, the flag is cleared before sessionCheck starts on the IO dispatcher, so this
        // task starts that fetch once.
        if (captureTask.mPackage.length == 0) {
            CoroutineScope(Dispatchers.Main).launch { captureTask.adIdCheck() }
        } else if (captureTask.mPendingFetch) {
            captureTask.mPendingFetch = false
            CoroutineScope(Dispatchers.IO).launch { captureTask.sessionCheck() }
        }
        binding.thumbnailView.listAppLite.setInfoAdsCallback(
            NavigationTask(
                this@SettingActivity,
                0
            )
        )
    }

    /**
     * When the screen was opened with EXTRA_CHANGE_LANGUAGE set to true, MainActivity is started
     * with the added flag before this screen finishes. A missing extra counts as false and only
     * finishes.
     */
    fun navigateBackToMain() {
        val needToReturn = intent.getBooleanExtra("EXTRA_CHANGE_LANGUAGE", false)
        if (needToReturn) {
            val it = Intent(this, MainActivity::class.java)
            it.addFlags(67108864)
            startActivity(it)
            finish()
        } else {
            finish()
        }
    }

    /**
     * While isAppReady() is true the change is refused: a recording-in-progress toast shows, the
     * icons are redrawn from the stored flag, and the method returns before the label refresh.
     * Turning audio on without permission only requests it with code 998. The preference is left
     * unchanged until onRequestPermissionsResult handles the answer. Turning it off needs no
     * permission.
     */
    fun setAudioRecordingEnabled(enabled: Boolean) {
        when {
            isAppReady() -> {
                Toast.makeText(this, R.string.recordInProgress, Toast.LENGTH_SHORT).show()
                updateAudioIcons()
                return
            }

            enabled -> {
                if (permissionManager.hasAudioPermission(this)) {
                    Analytics.logEvent("SettingScr_AudioScr_On")
                    prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
                    val event = AudioSettingsChangedEvent()
                    event.enabled = true
                    EventBus.getDefault().post(event)
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        permissionManager.recordAudioPermissions,
                        998
                    )
                }
            }

            else -> {
                Analytics.logEvent("SettingScr_AudioScr_Off")
                prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
                val event = AudioSettingsChangedEvent()
                event.enabled = false
                EventBus.getDefault().post(event)
            }
        }
        // This runs even when a permission request is pending, so the label and icons keep showing
        // the stored, unchanged value until the result arrives.
        updateAudioSourceLabel()
        updateAudioIcons()
    }

    fun showBusyToast() {
        Toast.makeText(this, resources.getString(R.string.recordInProgress), Toast.LENGTH_SHORT).show()
    }

    /**
     * margin is a dimension resource id, not a pixel count; 0 means no top margin. The layout
     * params object is changed in place.
     */
    fun setNotificationMargin(margin: Int) {
        val layoutParams = binding.actionButton.versionLabel.layoutParams
            as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, if (margin == 0) 0 else resources.getDimensionPixelSize(margin), 0, 0)
    }

    /**
     * Heights of 1440 or more show the 4K string. For example, 1080 formats video_size_p with
     * 1080, while 1440 and 2160 both show 4K.
     */
    fun updateVideoSizeLabel() {
        val qualityHeight = loadVideoQuality(prefs)
        binding.profileHeader.valueFour.text =
            if (qualityHeight >= 1440) getString(R.string.video_size_4k) else getString(
                R.string.video_size_p, qualityHeight
            )
    }

    /**
     * From Android Q this opens the source picker unless isAppReady() is true. Below Q the row
     * instead inverts the stored audio enable flag through setAudioRecordingEnabled, with its
     * permission and recording checks.
     */
    fun onAudioSourceClicked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!isAppReady()) {
                Analytics.logEvent("SettingScr_AudioSource_Clicked")
                startActivity(Intent(this, AudioSourceSelectActivity::class.java))
            } else {
                Toast.makeText(this, R.string.recordInProgress, Toast.LENGTH_SHORT).show()
            }
        } else {
            setAudioRecordingEnabled(!prefs.getBoolean("PREFS_ENABLE_RECORD_AUDIO"))
        }
    }

    /**
     * The click event is logged before the recording check, but the show event is logged only when
     * a dialog actually opens. Each call builds a new dialog and keeps it in customFloatingDialog
     * so onActivityResult and onPause can reach it.
     */
    fun showCustomFloatingDialog() {
        Analytics.logEvent("SettingScr_CustomFloating_Clicked")
        if (isAppReady()) {
            Toast.makeText(this, R.string.recordInProgress, Toast.LENGTH_SHORT).show()
            return
        }
        val dialog = FloatingButtonDialog(this, SettingsHost(this))
        customFloatingDialog = dialog
        dialog.window?.setLayout(dialogWidth, -2)
        customFloatingDialog?.show()
        Analytics.logEvent("CustomFLTDlg_Show")
    }

    /**
     * prefs.putInt takes the value before the key here, as every putInt call in this class does.
     */
    fun saveVideoQuality(quality: Int) {
        prefs.putInt(quality, "PREFS_VIDEO_QUALITY_NEW")
        updateVideoSizeLabel()
    }

    /**
     * Assigned in this class only by showCustomFloatingDialog and never cleared, so after a
     * dismiss it still refers to that dialog. The isShowing check in onPause keeps a closed dialog
     * from being applied again.
     */
    var customFloatingDialog: FloatingButtonDialog? = null

    /**
     * Any result, matching or not, first turns off dismissal on pause. For the success branch the
     * path part of the output Uri is stored, not the full Uri string. Glide's DATA disk cache
     * strategy caches the loaded source file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        shouldDismissOnPause = false
        if (resultCode == -1 && requestCode == 69 && data != null) {
            val resultUri = data.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
            val uriString = resultUri?.path
            if (uriString != null) {
                prefs.putString("FLOATING_BUTTON_IMAGE_PATH", uriString)
                val dialog = customFloatingDialog
                if (dialog != null) {
                    // Show the cropped image in the dialog preview
                    val requestBuilder = Glide.with(dialog.context).load(uriString)
                    val requestOptions = RequestOptions()
                    val diskCacheStrategy = DiskCacheStrategy.DATA
                    requestBuilder.apply(requestOptions.diskCacheStrategy(diskCacheStrategy)).into(dialog.binding.trimEndIcon)
                    // Style 1 is the custom image style
                    if (dialog.style != 1) {
                        dialog.style = 1
                        dialog.viewModel.writeInt(dialog.style, "FLOATING_BUTTON_STYLE")
                        dialog.updateStyleTints()
                    }
                    if (dialog.style == 1) {
                        // Posts the stored path on the default EventBus so any subscriber can take
                        // up the new floating button image.
                        EventBus.getDefault().post(FloatingImageEvent(uriString))
                        Glide.with(dialog.context).load(uriString)
                            .apply(RequestOptions().diskCacheStrategy(diskCacheStrategy))
                            .into(dialog.binding.imageFloatingButton)
                    }
                }
                val dialog2 = customFloatingDialog
                if (dialog2 != null) {
                    // hasChanges is set only when a cropped path was stored and a custom floating
                    // dialog exists.
                    dialog2.hasChanges = true
                    return
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
            // A missing error extra leaves error null, and Kotlin's toString on null gives the
            // text "null" in the toast.
            val error = data.getSerializableExtra(UCrop.EXTRA_ERROR) as Throwable?
            Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * When true, onDestroy does not put back savedFloatingSettings. isFloatingApplied reads and
     * writes this same flag.
     */
    var skipFloatingSave = false

    /**
     * The floating button look that onDestroy, and onPause when it closes the floating menu
     * dialog, apply again. Null means there is nothing to restore.
     */
    var savedFloatingSettings: FloatingButtonValue? = null

    /**
     * Null input is ignored. Size and opacity are each stored and then broadcast with
     * setPackage(packageName), so only components of this app receive them. Style and image path
     * are stored next. Style 1 posts the path and returns; any other style, say 2, is stored and
     * then overwritten with 0, and a null image is posted.
     */
    fun applyFloatingSettings(floatingButtonValue: FloatingButtonValue?) {
        if (floatingButtonValue == null) {
            return
        }
        prefs.putInt(floatingButtonValue.size, "FLOATING_BUTTON_SIZE")
        val size = floatingButtonValue.size
        sendBroadcast(
            Intent("ACTION_SIZE_FLOATING_CHANGED").setPackage(packageName)
                .putExtra("EXTRA_SIZE_FL_MENU_VIEW", size)
        )

        prefs.putInt(floatingButtonValue.opacity, "FLOATING_BUTTON_OPACITY")
        val opacity = floatingButtonValue.opacity
        sendBroadcast(
            Intent("ACTION_OPACITY_CHANGED").setPackage(packageName)
                .putExtra("EXTRA_OPACITY_FL_MENU_VIEW", opacity)
        )

        prefs.putInt(floatingButtonValue.style, "FLOATING_BUTTON_STYLE")
        prefs.putString("FLOATING_BUTTON_IMAGE_PATH", floatingButtonValue.imagePath)
        val style = floatingButtonValue.style
        if (style == 1) {
            EventBus.getDefault().post(FloatingImageEvent(floatingButtonValue.imagePath))
            return
        }
        prefs.putInt(0, "FLOATING_BUTTON_STYLE")
        EventBus.getDefault().post(FloatingImageEvent(null))
    }

    /**
     * The three dialogs are dismissed before the activity window goes away, so none is left
     * attached to a destroyed window. The floating look is then put back before super.onDestroy
     * runs.
     */
    override fun onDestroy() {
        firstDialog?.dismiss()
        secondDialog?.dismiss()
        thirdDialog?.dismiss()
        if (!skipFloatingSave) savedFloatingSettings?.let { applyFloatingSettings(it) }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        val dialog = customFloatingDialog
        // A showing custom floating dialog has its current values applied through its host
        // activity before it is dismissed; onDestroy puts back the look it opened with
        // (savedFloatingSettings) unless it was applied. The floating menu dialog restores that
        // look at once.
        if (dialog != null && dialog.isShowing && shouldDismissOnPause) {
            customFloatingDialog?.let {
                // The values come from the dialog's own getFloatingValue and are applied through
                // the activity held by its settingsHost.
                it.settingsHost.activity.applyFloatingSettings(it.getFloatingValue())
                it.dismiss()
            }
        }
        // floatingMenuDialog was already built in setupViews, so this read does not create a new
        // dialog.
        if (floatingMenuDialog.isShowing && shouldDismissOnPause) {
            floatingMenuDialog.dismiss()
            savedFloatingSettings?.let { applyFloatingSettings(it) }
        }
    }

    /**
     * Code 1009 is the notification request and 998 is the audio request from
     * setAudioRecordingEnabled. In both flows, a denial where the system gives no rationale counts
     * through a stored flag. The first such result only sets the flag. The next one opens the
     * settings route: the app notification settings, or GotoPermissionDialog for audio. A denial
     * that still allows a rationale clears the flag.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1009) {
            if (permissionManager.hasNotificationPermission()) {
                createNotificationChannel2()
                return
            }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS")) {
                if (prefs.getBoolean("PREFS_SHOW_OPEN_SETTING_NOTIFY")) {
                    // Marks the settings visit so that onResume completes the channel setup once
                    // the user comes back with permission granted.
                    pendingNotificationSetup = true

                    startActivity(
                        Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra(
                            "android.provider.extra.APP_PACKAGE",
                            packageName
                        )
                    )
                }
                prefs.putBoolean("PREFS_SHOW_OPEN_SETTING_NOTIFY", true)
            } else {
                prefs.putBoolean("PREFS_SHOW_OPEN_SETTING_NOTIFY", false)
            }
            return
        }
        // Any request code other than 1009 and 998 is ignored.
        if (requestCode != 998) return

        if (permissionManager.hasAudioPermission(this)) {
            Analytics.logEvent("MicPerDlg_Allowed")
            prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
            val event = AudioSettingsChangedEvent()
            event.enabled = true
            EventBus.getDefault().post(event)
        } else {
            // In the no-rationale branch the audio enable flag is left as it was. Only the
            // rationale branch turns audio off and posts the disabled event.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.RECORD_AUDIO")) {
                if (prefs.getBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO")) {
                    GotoPermissionDialog(0).show(supportFragmentManager, "showGoto")
                }
                prefs.putBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", true)
            } else {
                prefs.putBoolean("PREFS_SHOW_OPEN_SETTING_AUDIO", false)
                prefs.putBoolean("PREFS_ENABLE_RECORD_AUDIO", false)
                val event = AudioSettingsChangedEvent()
                event.enabled = false
                EventBus.getDefault().post(event)
            }
        }
    }

    /**
     * Both audio switches follow the single enabled value carried by the event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onChangeAudioStatus(event: AudioSettingsChangedEvent) {
        val enabled = event.enabled
        adHelper.loadImage(
            binding.profileHeader.swRecordAudio,
            if (enabled) R.drawable.ic_on_tick else R.drawable.ic_off
        )
        adHelper.loadImage(
            binding.profileHeader.swRecordAudioExternal,
            if (enabled) R.drawable.ic_on_tick else R.drawable.ic_off
        )
        EventBus.getDefault().removeStickyEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDisplayFloatingMenu(event: FloatingEvent) {
        // Only the floating menu switch icon changes here; the tint and the hide-floating row are
        // left to onResume.
        updateFloatingIcon(event.enabled)
        EventBus.getDefault().removeStickyEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSessionAudioChanged(event: SessionAudioChangedEvent) {
        // The event is removed before the state check, so a change that arrives while the screen
        // is below STARTED is dropped. onResume refreshes the label anyway through
        // updateAudioSourceLabel.
        EventBus.getDefault().removeStickyEvent(event)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            updateAudioSourceLabel()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSwitchCameraStatus(event: FloatingStateEvent) {
        // FloatingStateEvent drives the camera switch icon here, not a floating control.
        if (event.enabled) {
            adHelper.loadImage(binding.profileHeader.swCamera, R.drawable.ic_on_tick)
        } else {
            adHelper.loadImage(binding.profileHeader.swCamera, R.drawable.ic_off)
        }
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Creates a high-importance channel with vibration and badge off. The system does not raise
     * the importance or reset user settings of a channel whose id already exists. It then posts
     * NotificationChannelEvent, hides the notification row, and schedules both sets of reminders.
     */
    fun createNotificationChannel2() {
        val channel = NotificationChannel(
            "NOTIFICATION_CHANNEL_ID", getString(R.string.record_title),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableVibration(false)
        channel.setShowBadge(false)
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        AppUtils.postEvent(NotificationChannelEvent())
        updateNotificationVisibility()
        schedulePaywallNotifications()
        scheduleReturnNotifications()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun postUpdateStataHideFloatingRecord(event: AudioToggleEvent) {
        // AudioToggleEvent drives the hide-floating switch icon.
        adHelper.loadImage(
            binding.progressRing.swHideFloating,
            if (event.enabled) R.drawable.ic_on_tick else R.drawable.ic_off
        )
        EventBus.getDefault().removeStickyEvent(event)
    }

    fun updateNotificationVisibility() {
        // Below Android 13 (TIRAMISU) there is no runtime notification permission, so the row
        // stays hidden. From 13 on it shows until the permission is granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || permissionManager.hasNotificationPermission()) {
            binding.actionButton.llNotification.visibility = View.GONE
        } else {
            binding.actionButton.llNotification.visibility = View.VISIBLE
        }
    }

    val activityHolder: ActivityHolder
        get() = activityProvider.value as ActivityHolder

    /**
     * Set by a caller outside these methods. The next updateBatteryOptimizationView logs either
     * the allow or the deny event once and clears it.
     */
    var pendingBatteryLog = false

    /**
     * The battery row (groupOne) is hidden while this app is exempt from battery optimisation and
     * shown otherwise.
     */
    fun updateBatteryOptimizationView() {
        val activity = activityHolder.activity
        val powerManager = activity.getSystemService("power") as PowerManager
        if (powerManager.isIgnoringBatteryOptimizations(activity.packageName)) {
            if (pendingBatteryLog) {
                Analytics.logEvent("DialogAvoidStop_Allow_Clicked")
                pendingBatteryLog = false
            }
            binding.profileHeader.groupOne.visibility = View.GONE
            return
        }
        if (pendingBatteryLog) {
            Analytics.logEvent("DialogAvoidStop_Deny_Clicked")
            pendingBatteryLog = false
        }
        binding.profileHeader.groupOne.visibility = View.VISIBLE
    }

    fun updateAudioIcons() {
        if (!prefs.getBoolean("PREFS_ENABLE_RECORD_AUDIO")) {
            adHelper.loadImage(binding.profileHeader.swRecordAudio, R.drawable.ic_off)
            adHelper.loadImage(binding.profileHeader.swRecordAudioExternal, R.drawable.ic_off)
        } else {
            adHelper.loadImage(binding.profileHeader.swRecordAudio, R.drawable.ic_on_tick)
            adHelper.loadImage(binding.profileHeader.swRecordAudioExternal, R.drawable.ic_on_tick)
        }
    }

    fun updateCameraIcon() {
        if (prefs.getBoolean("PREFS_IS_SHOWING_CAMERA")) {
            adHelper.loadImage(binding.profileHeader.swCamera, R.drawable.ic_on_tick)
        } else {
            adHelper.loadImage(binding.profileHeader.swCamera, R.drawable.ic_off)
        }
    }

    /**
     * Set in onResume when not recording: false without overlay permission, otherwise the result
     * of SettingsHelpers.p. While recording it keeps its last value.
     */
    var isOverlayGranted = false

    override fun onResume() {
        super.onResume()
        // onAllowClicked stores this flag before sending the user to the overlay settings. On
        // return this block logs which entry point was used, clears the flag, and posts both
        // events with true, whether or not overlay was granted. Later lines redraw the switch from
        // the actual permission.
        if (prefs.getBoolean("PREFS_ALLOW_CLICKED")) {
            if (floatingPopupPending) {
                floatingPopupPending = false
                Analytics.logEvent("FBPopUp_Allowed")
            } else {
                Analytics.logEvent("SettingScr_FloatingBT_Allowed")
            }
            prefs.putBoolean("PREFS_ALLOW_CLICKED", false)
            (application as ERecordApplication).isAdLoaded = true
            updateFloatingIcon(true)
            allowClicked = false
            EventBus.getDefault().post(OverlayEvent(true))
            EventBus.getDefault().post(FloatingEvent(true))
        }
        // Hides the white cover that onAllowClicked faded in.
        binding.viewWhiteFull.hideView()

        // The overlay request row and the notification row's top margin move together. With
        // overlay allowed, the row hides and the version label gets the 70dp margin.
        if (Settings.canDrawOverlays(permissionManager.context)) {
            binding.actionButton.llFloating.visibility = View.GONE
            setNotificationMargin(R.dimen.margin_70dp)
        } else {
            binding.actionButton.llFloating.visibility = View.VISIBLE
            setNotificationMargin(0)
        }

        updateVideoSizeLabel()
        updateAudioSourceLabel()
        // When not recording, missing overlay permission turns the floating tint off. With
        // permission, both the icon and the tint follow SettingsHelpers.p. While recording, the
        // final branch sets the off icon but leaves the tint unchanged.
        if (!isAppReady()) {
            if (!Settings.canDrawOverlays(permissionManager.context)) {
                isOverlayGranted = false
                setFloatingIconOff()
            } else {
                binding.actionButton.llFloating.visibility = View.GONE
                setNotificationMargin(R.dimen.margin_70dp)
                isOverlayGranted = SettingsHelpers.p(this)
                if (SettingsHelpers.p(this) && Settings.canDrawOverlays(permissionManager.context)) {
                    adHelper.loadImage(binding.progressRing.swFloatingMenu, R.drawable.ic_on_tick)
                    setFloatingIconOn()
                } else {
                    adHelper.loadImage(binding.progressRing.swFloatingMenu, R.drawable.ic_off)
                    setFloatingIconOff()
                }
            }
        } else if (SettingsHelpers.p(this) && Settings.canDrawOverlays(permissionManager.context)) {
            adHelper.loadImage(binding.progressRing.swFloatingMenu, R.drawable.ic_on_tick)
            setFloatingIconOn()
        } else {
            adHelper.loadImage(binding.progressRing.swFloatingMenu, R.drawable.ic_off)
        }
        // Unpurchased users have hide-window reset to false on every resume, not only in
        // setupViews.
        if (!isPurchased) {
            prefs.putBoolean("PREFS_SAVE_HIDE_WINDOW", false)
            updateHideWindowIcon()
        }

        // Zero top margin for the video config title only when both permission rows are hidden; if
        // either shows, it gets 70dp.
        if (binding.actionButton.llFloating.visibility != View.VISIBLE && binding.actionButton.llNotification.visibility != View.VISIBLE) {
            (binding.txtVideoConfig.layoutParams as LinearLayoutCompat.LayoutParams).setMargins(0, 0, 0, 0)
        } else {
            (binding.txtVideoConfig.layoutParams as LinearLayoutCompat.LayoutParams).setMargins(
                0,
                resources.getDimensionPixelSize(R.dimen.margin_70dp),
                0,
                0
            )
        }

        updateCameraIcon()
        updateShakeIcon()
        updateAudioIcons()

        if (prefs.getBoolean("PREFS_ENABLE_RECORD_AUDIO")) {
            adHelper.loadImage(binding.profileHeader.swRecordAudioExternal, R.drawable.ic_on_tick)
        } else {
            adHelper.loadImage(binding.profileHeader.swRecordAudioExternal, R.drawable.ic_off)
        }

        // This runs after the block above, so its result decides the floating switch icon on
        // resume.
        if (Settings.canDrawOverlays(permissionManager.context)) {
            updateFloatingIcon(SettingsHelpers.p(this))
        } else {
            adHelper.loadImage(binding.progressRing.swFloatingMenu, R.drawable.ic_off)
        }

        // From Android 12 (S), without overlay permission, shake-to-stop is switched off in
        // preferences and its row hidden.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && !Settings.canDrawOverlays(
                permissionManager.context
            )
        ) {
            prefs.putBoolean("PREFS_IS_SHAKING_FOR_STOP", false)
            binding.statusBadge.shakeRow.visibility = View.GONE
        } else {
            binding.statusBadge.shakeRow.visibility = View.VISIBLE
        }
        updateBatteryOptimizationView()
        // Consumes a camera request made before the overlay grant. The flag is cleared before the
        // camera flag is stored as false and RequestCameraActivity starts, so this happens once
        // per request.
        if (pendingCameraRequest && Settings.canDrawOverlays(permissionManager.context)) {
            pendingCameraRequest = false
            Analytics.logEvent("DrawPerDlg_Camera_Allowed")
            prefs.putBoolean("PREFS_IS_SHOWING_CAMERA", false)
            startActivity(Intent(this, RequestCameraActivity::class.java))
        }

        // Purchase state is re-read on every resume, so a purchase made elsewhere updates these
        // rows on return.
        binding.thumbnailView.listAppLite.visibility =
            if (!isPurchased) View.VISIBLE else View.GONE
        binding.bannerPro.visibility =
            if (!isPurchased) View.VISIBLE else View.GONE
        binding.thumbnailView.lnManager.visibility =
            if (isPurchased) View.VISIBLE else View.GONE
        binding.statusBadge.icPro.visibility =
            if (!isPurchased) View.VISIBLE else View.GONE
        // Completes the setup begun by the notification settings visit in
        // onRequestPermissionsResult, and clears the flag so it runs once.
        if (pendingNotificationSetup && permissionManager.hasNotificationPermission()) {
            binding.actionButton.llNotification.visibility = View.GONE
            createNotificationChannel2()
            pendingNotificationSetup = false
        }
    }

    /**
     * The on state tints the floating icon with the accent colour and shows the hide-floating
     * switch; the off state below reverses both.
     */
    fun setFloatingIconOn() {
        binding.progressRing.floatingIcon.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.material_accent
            )
        )

        binding.progressRing.swHideFloating.visibility = View.VISIBLE
    }

    fun setFloatingIconOff() {
        binding.progressRing.floatingIcon.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.text1
            )
        )
        binding.progressRing.swHideFloating.visibility = View.GONE
    }

    @JvmField
    var dialogWidth = 0
    @JvmField
    var firstDialog: VideoQualityDialog? = null

    /**
     * Like firstDialog, this and thirdDialog are only dismissed here, in onDestroy, if set.
     */
    var secondDialog: UnlockDialog? = null
    var thirdDialog: OptionDialog? = null

    var consentManager: MultiTypeHolder? = null

    /**
     * Consumed in onResume once overlay permission is present.
     */
    var pendingCameraRequest = false
    /**
     * Picks the analytics event onResume logs when PREFS_ALLOW_CLICKED is found, and is cleared
     * there.
     */
    var floatingPopupPending = false

    /**
     * While isAppReady() is true and a source is set, the live source is shown in the audioSource
     * format. Otherwise the preferences decide in order: disabled, internal, mix, then microphone.
     * For example, enabled with internal false and mix true shows the mix label. The when has no
     * else, so adding an AudioSource value stops this from compiling until it is handled.
     */
    fun updateAudioSourceLabel() {
        val application =
            application as ERecordApplication
        val session = application.audioSource
        if (session != null && isAppReady()) {
            binding.profileHeader.valueSix.text = getString(
                R.string.audioSource, getString(
                    when (session) {
                        AudioSource.MUTE -> R.string.off
                        AudioSource.MICROPHONE -> R.string.microphone
                        AudioSource.INTERNAL -> R.string.internal
                        AudioSource.MIX -> R.string.mix_internal
                    }
                )
            )
        } else if (!prefs.getBoolean("PREFS_ENABLE_RECORD_AUDIO")) {
            binding.profileHeader.valueSix.text = resources.getString(R.string.off)
        } else if (prefs.getBoolean("PREFS_RECORD_INTERNAL")) {
            binding.profileHeader.valueSix.text = resources.getString(R.string.internal)
        } else if (prefs.getBoolean("PREFS_RECORD_MIX")) {
            binding.profileHeader.valueSix.text = resources.getString(R.string.mix_internal)
        } else {
            binding.profileHeader.valueSix.text = resources.getString(R.string.microphone)
        }
    }

    var allowClicked = false
    /**
     * The flag is stored in preferences, so onResume still finds it if the activity is recreated
     * while the user is in the overlay settings. The white cover fades in here and is hidden again
     * in onResume.
     */
    fun onAllowClicked() {
        allowClicked = true
        prefs.putBoolean("PREFS_ALLOW_CLICKED", allowClicked)
        prefs.putBoolean("PREFS_USE_NOTIFY", false)
        (application as ERecordApplication).shouldShowAds = false
        (application as ERecordApplication).isAdLoaded = true
        ActionHelper.fadeIn(binding.viewWhiteFull)
        permissionManager.requestOverlayPermission(this)
        EventBus.getDefault().post(AllowClickedEvent())
    }

    fun updateFloatingIcon(isOn: Boolean) {
        if (isOn) {
            adHelper.loadImage(binding.progressRing.swFloatingMenu, R.drawable.ic_on_tick)
        } else {
            adHelper.loadImage(binding.progressRing.swFloatingMenu, R.drawable.ic_off)
        }
    }

    fun updateHideWindowIcon() {
        if (prefs.getBoolean("PREFS_SAVE_HIDE_WINDOW")) {
            adHelper.loadImage(binding.statusBadge.swHideWindow, R.drawable.ic_on_tick)
        } else {
            adHelper.loadImage(binding.statusBadge.swHideWindow, R.drawable.ic_off)
        }
    }

    fun updateShakeIcon() {
        if (prefs.getBoolean("PREFS_IS_SHAKING_FOR_STOP")) {
            adHelper.loadImage(binding.statusBadge.swShake, R.drawable.ic_on_tick)
        } else {
            adHelper.loadImage(binding.statusBadge.swShake, R.drawable.ic_off)
        }
    }

    private var pendingNotificationSetup = false

    companion object {
        const val DEFAULT_STATE = 0
    }

    /** Schedules the two sale reminders (50 % and 70 % off) once notifications may be shown. */
    fun schedulePaywallNotifications() {
        // KEEP leaves an existing pending request with the same name in place. Repeated calls
        // therefore do not push the 2-day and 3-day delays back.
        val workManager = androidx.work.WorkManager.getInstance(this)
        workManager.enqueueUniqueWork("NOTIFY_50", androidx.work.ExistingWorkPolicy.KEEP,
            androidx.work.OneTimeWorkRequestBuilder<com.jalnorex.screenrecorder.screenrecording.videoeditor.notification.NotificationWorkerPaywallSpecial50>()
                .setInitialDelay(2, java.util.concurrent.TimeUnit.DAYS).build())
        workManager.enqueueUniqueWork("NOTIFY_70", androidx.work.ExistingWorkPolicy.KEEP,
            androidx.work.OneTimeWorkRequestBuilder<com.jalnorex.screenrecorder.screenrecording.videoeditor.notification.NotificationWorkerPaywallSpecial70>()
                .setInitialDelay(3, java.util.concurrent.TimeUnit.DAYS).build())
    }

    /** Schedules the come-back reminders one day and seven days from now. */
    fun scheduleReturnNotifications() {
        val workManager = androidx.work.WorkManager.getInstance(this)
        // REPLACE cancels any pending request with the same name and enqueues a fresh one, so each
        // call restarts the 1-day and 7-day delays from now.
        workManager.enqueueUniqueWork("RETURN_1_DAY", androidx.work.ExistingWorkPolicy.REPLACE,
            androidx.work.OneTimeWorkRequestBuilder<com.jalnorex.screenrecorder.screenrecording.videoeditor.notification.NotificationWorkerReturn1Day>()
                .setInitialDelay(1, java.util.concurrent.TimeUnit.DAYS).build())
        workManager.enqueueUniqueWork("RETURN_7_DAY", androidx.work.ExistingWorkPolicy.REPLACE,
            androidx.work.OneTimeWorkRequestBuilder<com.jalnorex.screenrecorder.screenrecording.videoeditor.notification.NotificationWorkerReturn7Day>()
                .setInitialDelay(7, java.util.concurrent.TimeUnit.DAYS).build())
    }

    /** The upgrade row offers a free trial: nothing is bought yet and a trial product is configured. */
    val isFreeTrial: Boolean
        get() = !isPurchased && app.util5.PaywallConfigs.getTrialProducts().isNotEmpty()

    // --- names the custom floating button dialog (FloatingDialogAction) uses ---
    val preferences get() = prefs

    /** The value Apply fills with the dialog's size, opacity and style and then applies. */
    val floatingValue: FloatingButtonValue? by lazy { app.permission.DependencyFactory(1)() as FloatingButtonValue }

    /** After a paid Apply, the look the customize dialog opened with (savedFloatingSettings) is not put back when the screen closes. */
    var isFloatingApplied: Boolean
        get() = skipFloatingSave
        set(value) { skipFloatingSave = value }

    /**
     * Read-only access to the last custom floating dialog shown, or null if none has been shown.
     */
    val activeDialog: FloatingButtonDialog? get() = customFloatingDialog

    /** Stored screen width in pixels (a missing key gives 0). */
    val screenWidth: Int get() = prefs.sharedPreferences.getInt("WIDTH_SCREEN_VIEW", 0)

    /**
     * Same behaviour as applyFloatingSettings, including ignoring null.
     */
    fun applyFloatingValue(floatingButtonValue: FloatingButtonValue?) = applyFloatingSettings(floatingButtonValue)

    /** A custom floating button is a paid feature; otherwise the watch-ad/upgrade dialog is shown. */
    fun canApplyFloating(): Boolean = isPurchased

    /**
     * Returns the same lazily built floatingMenuDialog instance on every call.
     */
    fun requirementDialog(): CustomFloatDialog = floatingMenuDialog
}
