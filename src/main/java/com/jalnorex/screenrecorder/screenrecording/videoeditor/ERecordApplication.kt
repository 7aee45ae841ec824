package com.jalnorex.screenrecorder.screenrecording.videoeditor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.analytics.Analytics
import com.google.firebase.FirebaseApp
import app.prefs.AppPreferences
import java.util.concurrent.atomic.AtomicInteger

/**
 * The application. Koin, WorkManager and the startup task are started by androidx.startup
 * (startup/WorkManagerInitializer), not here. It holds the app-wide state the screens, the
 * recorder service and the notifications share, and tracks which activity is in front.
 */
class ERecordApplication : Application(), Application.ActivityLifecycleCallbacks {

    val settings: AppPreferences by lazy { AppPreferences(this) }

    // --- activity tracking ---
    @JvmField
    var currentActivity: Activity? = null
    @JvmField
    val activityCount = AtomicInteger(0)
    @JvmField
    var isAppVisible = false
    @JvmField
    var isAppInForeground = false
    @JvmField
    var isActivityVisible = false
    @JvmField
    var lastPausedAt = 0L

    // --- recording state ---
    @JvmField
    var isRecording = false
    @JvmField
    val recordingCount = AtomicInteger(0)
    @JvmField
    var recordingState = 0
    @JvmField
    var isClosing = false
    @JvmField
    var mode = 0
    @JvmField
    var currentScreen = 0

    // --- what a notification or a finished job left for the next screen ---
    @JvmField
    var pendingStartTime = 0L
    @JvmField
    var pendingMessage: String? = null
    @JvmField
    var pendingFilePath: String? = null
    @JvmField
    var pendingFileTime = 0L
    @JvmField
    var pendingSource: String? = null

    // --- the recording the save screen handed on last ---
    @JvmField
    var lastSavedPath: String? = null
    @JvmField
    var lastSavedName: String? = null
    @JvmField
    var lastSavedTime = 0L

    // --- switches shared by settings, overlay and ads ---
    @JvmField
    var isNotificationEnabled = true
    @JvmField
    var floatingMenuEnabled = false
    @JvmField
    var overlayEnabled = false
    @JvmField
    var overlayPromptPending = false
    @JvmField
    var shouldShowAds = true
    /** The floating-button switch as the home screen and the recording timer name it: the same value as floatingMenuEnabled. */
    var isAdLoaded: Boolean
        get() = floatingMenuEnabled
        set(value) { floatingMenuEnabled = value }
    @JvmField
    var shouldShowInterstitialOnResume = true
    @JvmField
    var isShowingAd = false
    @JvmField
    var isEnableShowOpenAd = true

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        Analytics.init(this)
        app.ads4.AdCache.init(this)
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        isAppVisible = activityCount.incrementAndGet() > 0
        isAppInForeground = isAppVisible
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        isActivityVisible = true
    }

    override fun onActivityPaused(activity: Activity) {
        isActivityVisible = false
        lastPausedAt = System.currentTimeMillis()
    }

    override fun onActivityStopped(activity: Activity) {
        isAppVisible = activityCount.decrementAndGet() > 0
        isAppInForeground = isAppVisible
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    /** Counts a visit of a screen that may show the in-house (cross) ads: the home menu loads them while the count stays under max_time_show_ads_cross. */
    fun checkCrossAds() {
        settings.putInt(settings.preferences.getInt("count_show_ads_menu", 0) + 1, "count_show_ads_menu")
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    /** The audio source of the recording in progress (set by the recorder service when it starts). */
    @JvmField
    var audioSource: com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource? = null
}
