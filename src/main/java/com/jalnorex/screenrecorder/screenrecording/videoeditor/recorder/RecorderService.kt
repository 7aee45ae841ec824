package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ServiceLifecycleDispatcher
import app.prefs.AppPreferences
import app.recorder2.RecordState
import app.recorder2.RecorderBinder

/**
 * The foreground service that records the screen. MainActivity binds it while the home screen is
 * shown; a granted projection starts the recording, and the notification buttons pause, resume,
 * stop or delete it.
 */
class RecorderService : Service(), LifecycleOwner {

    companion object {
        @JvmField
        val STATE = 0
    }

    val lifecycleDispatcher = ServiceLifecycleDispatcher(this)

    override val lifecycle: Lifecycle
        get() = lifecycleDispatcher.lifecycle

    val appPreferences: AppPreferences by lazy { AppPreferences(this) }

    fun getPrefs(): AppPreferences = appPreferences

    val windowManager: WindowManager by lazy { getSystemService(Context.WINDOW_SERVICE) as WindowManager }

    val screenWidth: Int
        get() = resources.displayMetrics.widthPixels

    val screenHeight: Int
        get() = resources.displayMetrics.heightPixels

    /** Seconds recorded so far, observed by the home screen's timer. */
    val autoModeIsShowing = MutableLiveData<Long>()

    @Volatile
    var recordState: RecordState = RecordState.IDLE

    val state: RecordState
        get() = recordState

    val isRecording: Boolean
        @JvmName("isRecordingActive") get() = isRecording()

    fun isRecording(): Boolean = recordState == RecordState.RECORDING

    @Volatile var sessionId = 0
    @Volatile var currentStartId = 0
    @Volatile var currentStopId = 0
    @Volatile var recordGeneration = 0
    var stopDelayMs = 0L
    @Volatile var isRunning = false
    @Volatile var stopRequested = false
    @Volatile var stopConfirmed = false
    @Volatile var stopRequestTime = 0L
    @Volatile var finishing = false
    var stopReason: String? = null
    var countdownRunning = false
    var isPaused = false
    var elapsedTime = 0L
    var notificationId = 1

    var lastVideoUri: Uri? = null
    var outputUri: Uri? = null
    var videoName: String = ""
    var screenshotPath: String? = null
    var lastOutputPath: String? = null
    var recordedSeconds = 0L
    var audioWasRecorded = false

    var isCameraShowing = false
    var isFrontCamera = false
    var isDrawingShown = false
    var adsDisabled = false
    var overlayDisabled = false
    var releasePending = false
    var noAudioNoticeShown = false
    var audioWarningShown = false
    var pendingFlag = false

    var startWindowX = 0
    var startWindowY = 0
    var touchStartX = 0
    var dragDeltaX = 0
    var hasMoved = false
    var edgeMargin = 0

    override fun onCreate() {
        lifecycleDispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    override fun onBind(intent: Intent): IBinder? {
        lifecycleDispatcher.onServicePreSuperOnBind()
        return RecorderBinder(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onStart(intent: Intent?, startId: Int) {
        lifecycleDispatcher.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    override fun onDestroy() {
        lifecycleDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }
}
