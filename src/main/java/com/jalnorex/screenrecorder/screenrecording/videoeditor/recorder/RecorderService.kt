package com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder

import android.Manifest
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.MediaRecorder
import android.media.MediaScannerConnection
import android.media.projection.MediaProjection
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ServiceLifecycleDispatcher
import android.content.pm.ServiceInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import app.model2.ProjectionStoppedEvent
import app.overlay2.getFloatingView
import lifecycle.CustomLifecycleOwner
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import app.recorder2.ShakeDetector
import app.util5.VibrationHelper
import app.tasks4.NotificationHelper
import app.prefs.AppPreferences
import app.recorder2.RecordCountdownTimer
import app.recorder2.RecordState
import app.recorder2.RecorderBinder
import app.recorder2.SizeSwapMapper
import app.recorder2.recorderStartCoroutine
import app.recorder2.DelayedRecordingUpdateJob
import app.recorder2.MediaResult
import app.recorder2.PublishFlowCoroutine
import app.recorder2.PublishOutputCoroutine
import app.recorder2.RecordingCache
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import app.recorder2.recorderResumeCoroutine
import app.recorder2.recorderStopTimeoutCoroutine
import app.overlay2.controlsBinding
import app.recorder2.ServiceStopHandler
import app.recorder2.RecordingResultCallback
import app.recorder2.finishRecordStop
import app.recorder.pipeline.ActionHolder
import app.recorder2.startRecordingAfterDelay
import app.recorder2.hideOverlay
import app.recorder2.launchSaveAds
import app.recorder2.recorderFlushCoroutine
import app.recorder2.unregisterReceiverWhenIdle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.recording.ProjectionOwner
import app.recording.ScreenCaptureSession
import app.recording.StoragePaths
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.RecorderConfig
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.fallbackMessageRes
import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.CountTimerView
import events.DeleteRecordingEvent
import events.NewVideoRecordEvent
import events.PauseRecordingEvent
import events.PermissionResultEvent
import events.ResumeRecordingEvent
import events.StopRecordingEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The foreground service that records the screen. MainActivity binds it while the home screen is
 * shown; a granted projection starts the recording, and the notification buttons pause, resume,
 * stop or delete it.
 */
class RecorderService : Service(), LifecycleOwner, android.view.View.OnTouchListener {

    companion object {
        @JvmField
        val STATE = 0

        /** A start that cannot go on (code 6: no projection to record): the service is idle again and says so. */
        @JvmStatic
        fun reportStartFailure(code: Int, service: RecorderService, error: RecorderStartException?, source: AudioSource) {
            service.handleStartFailure(source, false, null, 0, 0, error ?: RecorderStartException("start_$code", "no projection"), false)
            service.stopForeground(STOP_FOREGROUND_REMOVE)
            service.releaseMediaProjection()
        }

        /** An error ends the recording (RecorderErrorHandler): its file is kept when save; with restart a new one starts on the same consent once the stop has finished. */
        @JvmStatic
        fun stopRecording(service: RecorderService, restart: Boolean, save: Boolean) {
            val stopped = service.stopRecording(service.sessionId) { if (!save) it.delete() }
            if (restart && stopped != null) service.startAfterCountdown() else service.releaseMediaProjection()
        }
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

    /** Recorded time without the paused spans. */
    val timeRecordedMs: Long
        get() = if (recordState == RecordState.RECORDING) ((recorderEngine as? ActionHolder)?.presentationUs() ?: 0L) / 1000 else 0L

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
    val countdownView: CountTimerView by lazy { CountTimerView(this, windowManager, this) }
    var countdownTimer: RecordCountdownTimer? = null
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
    /** The drawing overlay on screen, set when the brush panel opens it and cleared when it is removed. */
    var drawingOverlay: app.overlay2.BaseOverlay? = null
    var adsDisabled = false
    var interstitialLoadFailed = false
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

    var mediaProjection: MediaProjection? = null
    val notificationHelper: NotificationHelper by lazy { NotificationHelper(this) }
    val shakeDetector = ShakeDetector(this)
    var audioSource: AudioSource = AudioSource.MUTE

    // --- the recording pipeline runs in the engine (ActionHolder, kept in recorderEngine) ---
    var outputFile: File? = null

    override fun onCreate() {
        lifecycleDispatcher.onServicePreSuperOnCreate()
        super.onCreate()
        EventBus.getDefault().register(this)
        isRunning = true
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
        EventBus.getDefault().unregister(this)
        isRunning = false
        countdownTimer?.cancel()
        stopWatchdog()
        stopShakeDetection()
        floatingReceiver?.let { runCatching { unregisterReceiver(it) } }
        floatingReceiver = null
        autoModeIsShowing.removeObserver(floatingTimeObserver)
        screenReceiver?.unregister(this)
        releaseRecorder()
        releaseMediaProjection()
        super.onDestroy()
    }

    /**
     * The source follows the home screen's audio menu: audio off is MUTE, then mix, then internal,
     * else the microphone. Without the microphone permission nothing is captured.
     */
    fun audioSourceFromPrefs(): AudioSource {
        val prefs = getPrefs()
        if (!prefs.getFlag("PREFS_ENABLE_RECORD_AUDIO")) return AudioSource.MUTE
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) return AudioSource.MUTE
        return when {
            prefs.getFlag("PREFS_RECORD_MIX") -> AudioSource.MIX
            prefs.getFlag("PREFS_RECORD_INTERNAL") -> AudioSource.INTERNAL
            else -> AudioSource.MICROPHONE
        }
    }

    fun captureSession(): ScreenCaptureSession? = ScreenCaptureSession.instance

    /** The consent screen answered: a grant starts the recording the home screen asked for. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPermissionResult(event: PermissionResultEvent) {
        if (!event.granted || recordState != RecordState.IDLE) return
        prepareRecording()
        // The countdown set in the settings runs first; RecordCountdownTimer starts the recording when it ends.
        val seconds = getPrefs().getIntOr("PREFS_COUNT_DOWN_TIME_RECORD", 0)
        if (seconds <= 0) {
            startAfterCountdown()
            return
        }
        countdownView.show()
        countdownTimer = RecordCountdownTimer(true, this, seconds * 1000L).also { it.start() }
    }

    /** The countdown ended or its start-now label was tapped. */
    fun startAfterCountdown(view: CountTimerView) {
        countdownTimer?.cancel()
        countdownTimer = null
        countdownRunning = false
        // The settings' countdown choice opens again once no countdown is running.
        getPrefs().getPreferences().edit().remove("PREFS_COUNT_TIMING").apply()
        view.dismiss()
        startAfterCountdown()
    }

    fun prepareRecording() {
        recordState = RecordState.PREPARING
        sessionId++
    }

    fun startAfterCountdown() {
        recordState = RecordState.STARTING
        // The service must be in the foreground with the projection type before it may take the projection.
        val helper = notificationHelper
        if (helper.builder == null) helper.show()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(notificationId, helper.notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            startForeground(notificationId, helper.notification)
        }
        val session = captureSession()
        val projection = session?.acquireProjection(this, ProjectionOwner.RECORDER)
        if (projection == null) {
            recordState = RecordState.IDLE
            stopReason = session?.status
            stopForeground(STOP_FOREGROUND_REMOVE)
            return
        }
        mediaProjection = projection
        // Started as well as bound, so the recording outlives the home screen's binding (stopRecording stops it).
        startService(Intent(this, RecorderService::class.java))
        startSource = audioSourceFromPrefs()
        // StartingNotifyLambda says the recording is starting, unless it started or was replaced first.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = app.recorder2.StartingNotifyLambda(this, currentStartId, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        // StartRecordingAfterDelay sizes the recording from the quality and orientation settings and starts it.
        val requestCode = sessionId
        lifecycleScope.launch { startRecordingAfterDelay(this@RecorderService, requestCode, projection, startSource) }
    }

    /** Once a stop's file is published, the notification is set idle (PublishFlowCoroutine). */
    fun getIdleNotifier(): NotificationHelper = notificationHelper

    /** Refreshes the notification with the recording's state a moment after the start (DelayedRecordingUpdateJob). */
    fun notificationUpdater(): NotificationHelper = notificationHelper

    /** The recordings' file helper and folders, as the save tracking reads them (TrackingTimeCoroutine). */
    fun getVideoFileHelper(): app.util5.VideoFileHelper = app.util5.VideoFileHelper(this)

    fun getStoragePaths(): StoragePaths = StoragePaths

    /** The audio source the pending start was asked with. */
    var startSource: AudioSource = AudioSource.MUTE

    fun settings(): AppPreferences = appPreferences

    /** The display's size, its sides ordered as the orientation setting (PREFS_ORIENTATION) asks. */
    fun screenSize(): Pair<Int, Int> {
        val metrics = resources.displayMetrics
        val size = Pair(metrics.widthPixels, metrics.heightPixels)
        val swap = when (appPreferences.getString("PREFS_ORIENTATION")) {
            "Portrait" -> size.first > size.second
            "Landscape" -> size.first < size.second
            else -> false
        }
        @Suppress("UNCHECKED_CAST")
        return SizeSwapMapper(swap).invoke(size) as Pair<Int, Int>
    }

    /** The overlay put up when a recording starts: the floating bubble. */
    val overlay: app.overlay2.BaseOverlay?
        get() = floatingButtonView

    /**
     * The controls go up with the recording: the bubble, when it is switched on and the user did not
     * choose the notification's controls instead (PREFS_USE_NOTIFY, set when the overlay prompt is refused).
     */
    fun showOverlay() {
        if (floatingReceiver == null && !getPrefs().getFlag("PREFS_USE_NOTIFY") &&
            (application as? ERecordApplication)?.isAdLoaded == true) showFloating()
    }

    /** The recording's state reaches the notification (RecorderStartCoroutine2, RecorderResumeCoroutine). */
    fun applyRecordingChange(recording: Boolean, paused: Boolean) {
        notificationHelper.isRecording = recording
        notificationHelper.isPaused = paused
        notificationHelper.updateNotification()
    }

    /** File names are G1REC_ plus the time as HHmmss read as a number, bumped until the name is free. */
    fun nextRecordingFile(): File {
        val dir = File(StoragePaths.getRecordingPath(this))
        dir.mkdirs()
        val time = SimpleDateFormat("HHmmss", Locale.getDefault()).format(Date()).toInt()
        var salt = 0
        var file: File
        do {
            file = File(dir, "G1REC_${time + salt}.mp4")
            salt++
        } while (file.exists())
        return file
    }

    /** resolution is the quality step the size was taken from. */
    fun startRecorder(source: AudioSource, width: Int, height: Int, resolution: Int, restart: Boolean, projection: MediaProjection?) {
        projection ?: return
        // Encoders want even sizes.
        val w = width and 1.inv()
        val h = height and 1.inv()
        val fps = recordingFrameRate()
        val config = RecorderConfig(w, h, fps, source)
        // Falls back to a smaller standard size when the encoder does not take the screen's.
        config.configSizeSupportCodeC()
        recordingConfig = config
        // CreateOutputCoroutine makes the output: a pending file, published under its name at the stop.
        val output = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
        val created = kotlinx.coroutines.runBlocking { app.recorder2.createOutputCoroutine(this@RecorderService, 0, sessionId, nextRecordingFile().name, true, output) }
        val pending = output.element as? app.recorder2.PendingRecording2
            ?: return handleStartFailure(source, false, projection, w, h, RecorderStartException("output", created.exceptionOrNull()?.message ?: "", created.exceptionOrNull()), false)
        pendingOutput = pending
        val file = File(File(pending.target as String).parentFile, pending.videoName)
        outputFile = file
        videoName = file.name
        // The recording engine runs it: virtual display, encoders, audio sources and one muxer.
        val engine = ActionHolder(this, projection, config, lazyOf(null), CoroutineScope(SupervisorJob() + Dispatchers.Default),
            lazyOf(MutableStateFlow<Any?>(null)), lazyOf(null), lazyOf(null), lazyOf(null), lazyOf(null), Unit, CoroutineScope(Dispatchers.Default), pending.target as String)
        synchronized(recorderLock.value) { recorderEngine = engine }
        engine.onError = { onEncoderError(engine, it) }
        val failure = runBlocking { engine.start() }
        if (failure != null) {
            app.recorder2.RecorderStateCallback(this, source, false, projection, width, height, engine)
                .invoke(app.recorder.pipeline.StartFailure(failure, source != AudioSource.MUTE, false))
            return
        }
        audioSource = engine.audioSource ?: AudioSource.MUTE
        if (source != AudioSource.MUTE && audioSource == AudioSource.MUTE) showNoAudioNotice()
        audioWasRecorded = audioSource != AudioSource.MUTE
        isPaused = false
        recordState = RecordState.RECORDING
        currentStartId = sessionId
        (application as? ERecordApplication)?.isRecording = true
        (application as? ERecordApplication)?.audioSource = audioSource
        startShakeDetection()
        lifecycleScope.launch { recorderStartCoroutine(this@RecorderService, isRecording()) }
        lifecycleScope.launch { hideOverlay() }
        lifecycleScope.launch { launchSaveAds(this@RecorderService) }
        lifecycleScope.launch { DelayedRecordingUpdateJob(this@RecorderService).run() }
        startWatchdog()
    }

    /** With shake-to-stop set, the accelerometer is watched while recording. */
    fun startShakeDetection() {
        if (!getPrefs().getFlag("PREFS_IS_SHAKING_FOR_STOP")) return
        val detector = shakeDetector
        detector.shaking = false
        detector.lastX = 0f
        detector.lastY = 0f
        detector.lastZ = 0f
        detector.listener = VibrationHelper().also { it.context = this }
        val manager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        detector.sensorManager = manager
        manager.registerListener(detector.sensorListener, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI)
    }

    fun stopShakeDetection() {
        shakeDetector.sensorManager?.unregisterListener(shakeDetector.sensorListener)
        shakeDetector.sensorManager = null
    }

    fun pauseRecording() {
        if (recordState != RecordState.RECORDING || isPaused) return
        isPaused = true
        (recorderEngine as? ActionHolder)?.let { runBlocking { it.pausePipeline(true) } }
        watchdog?.paused = true
        applyRecordingChange(true, true)
    }

    fun resumeRecording() {
        if (recordState != RecordState.RECORDING || !isPaused) return
        isPaused = false
        (recorderEngine as? ActionHolder)?.let { runBlocking { it.resume() } }
        // A paused watchdog drops its tick: the resumed one ticks again.
        watchdog?.let {
            it.paused = false
            it.handler.removeMessages(1)
            it.handler.sendEmptyMessage(1)
        }
        lifecycleScope.launch { recorderResumeCoroutine(this@RecorderService, true) }
    }

    /** The stop's caller's step once the file is saved (the save screen, or the delete). */
    private var afterStop: ((File) -> Unit)? = null

    /** The recording engine a stop hands over (none: this service records itself), guarded by stopLock. */
    var pendingAction: ActionHolder? = null
    val stopLock: Lazy<Any> = lazy { Any() }

    fun stopRecording(stopId: Int): File? = stopRecording(stopId, null)

    /**
     * Stops the pipeline: the engine's stop job (ActionHolder.launchStop) closes the file on a worker
     * that is waited for a moment; ServiceStopHandler then takes the engine's result and finishes the
     * stop (finishStop), and RecordStopTask (finishRecordStop) folds the controls once the job is done.
     * A release that hangs is left to RecorderStopTimeoutCoroutine, which finishes the stop after 10 s
     * and keeps the file. Returns the saved file when the stop finished here.
     */
    fun stopRecording(stopId: Int, then: ((File) -> Unit)?): File? {
        if (recordState != RecordState.RECORDING) return null
        currentStopId = stopId
        recordState = RecordState.STOPPING
        stopRequested = true
        stopRequestTime = SystemClock.elapsedRealtime()
        val engine = synchronized(recorderLock.value) { (recorderEngine as? ActionHolder).also { recorderEngine = null } }
        synchronized(stopLock.value) { pendingAction = engine }
        isPaused = false
        stopShakeDetection()
        stopWatchdog()
        afterStop = then
        val session = sessionId
        lifecycleScope.launch {
            recorderStopTimeoutCoroutine(this@RecorderService, session, true) { pending ->
                pending?.let { recordedSeconds = it.durationMs / 1000 }
                finishStop(session, engine)
            }
        }
        if (engine == null) return finishStop(session, null)
        val app = application as ERecordApplication
        // The stop holds the app in use until its handler has run (ServiceStopHandler lets it go).
        app.activityCount.incrementAndGet()
        val ref = kotlin.jvm.internal.Ref.ObjectRef<ActionHolder>().apply { element = engine }
        var saved: File? = null
        val handler = ServiceStopHandler(app, this, session, ref) { saved = finishStop(session, engine) }
        val hasAudio = engine.audioSource.let { it != null && it != AudioSource.MUTE }
        val done = Runnable { handler(hasAudio) }
        val main = android.os.Handler(mainLooper)
        val job = engine.launchStop {
            stopConfirmed = true
            main.post(done)
        }
        lifecycleScope.launch { finishRecordStop(job, this@RecorderService, session, false, app, outputFile?.path ?: "", null) }
        if (runBlocking { kotlinx.coroutines.withTimeoutOrNull(STOP_WAIT_MS) { job.join() } } == null) return null
        main.removeCallbacks(done)
        done.run()
        return saved
    }

    /** The stop of session ends: the service is idle, and the engine's result goes to RecordingResultCallback. */
    fun finishStop(session: Int, engine: ActionHolder?): File? {
        if (recordState != RecordState.STOPPING || sessionId != session) return null
        stopRequested = false
        recordState = RecordState.IDLE
        recordGeneration++
        (application as? ERecordApplication)?.isRecording = false
        // The bubble that "hide while recording" took away comes back.
        (floatingButtonView as? app.overlay2.FloatingButtonView2)?.let { if (it.viewAdded) it.showFloatingButton() }
        notificationHelper.isRecording = false
        notificationHelper.isPaused = false
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
        // The screen-off receiver goes once the service has stayed idle (IdleReceiverTask).
        lifecycleScope.launch { unregisterReceiverWhenIdle(this@RecorderService, session) }
        val file = outputFile ?: return null
        engine ?: return null
        // RecordingResultCallback hands the engine's result on: first the save jobs (the pending output
        // published under its name, the media scan), then the publishing with the engine's duration and,
        // for this idle session, the saved result (onRecordingSaved).
        val result = RecordingResultCallback(engine, this, null, null, file.name, file.path, session, afterStop != null)
        result.invoke(false)
        if (!file.exists()) return null
        result.invoke(true)
        return file
    }

    /** The saved recording [label] of the idle session: it is the last one, and the stop's caller gets it (the save screen, or the delete). */
    fun onRecordingSaved(uri: Uri?, label: String) {
        val file = File(label)
        lastOutputPath = file.path
        lastVideoUri = uri ?: Uri.fromFile(file)
        afterStop?.invoke(file)
        afterStop = null
    }

    // --- the names app/recorder2's stop steps (ServiceStopHandler, RecordStopTask) give the stop's state ---
    val stateLock: Any get() = stopLock.value
    var pendingRecording: ActionHolder?
        get() = pendingAction
        set(value) { pendingAction = value }
    val currentSessionId: Int get() = sessionId
    val recorderStatus: RecordState get() = recordState
    /** The stopped recording's audio: silenced and dropped time (ServiceStopHandler). */
    var audioStats: app.recorder.pipeline.AudioSessionStats? = null
    /** The floating control panel, which RecordStopTask folds once the stop is done. */
    fun controller(): app.overlay2.FloatingButtonView = controlsBinding()

    /** The engine stops: its encoders are flushed, the file closed and everything released. */
    fun releaseRecorder() {
        val engine = synchronized(recorderLock.value) { (recorderEngine as? ActionHolder).also { recorderEngine = null } }
        engine?.let { runBlocking { it.stopSession(null) } }
    }

    fun releaseMediaProjection() {
        captureSession()?.releaseIfCurrent(mediaProjection, false)
        mediaProjection = null
    }

    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseRecording(event: PauseRecordingEvent) = pauseRecording()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResumeRecording(event: ResumeRecordingEvent) = resumeRecording()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopRecording(event: StopRecordingEvent) {
        // With the settings' hide-window switch on, a saved recording opens no save screen or preview.
        stopRecording(sessionId) { if (!getPrefs().getFlag("PREFS_SAVE_HIDE_WINDOW")) openSaveScreen(it) }
        releaseMediaProjection()
    }

    /** Delete stops like stop, then removes the file instead of keeping it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteRecording(event: DeleteRecordingEvent) {
        stopRecording(sessionId) {
            // CleanupResourcesLambda removes the file and its repair reminder.
            val cleanup = app.recorder2.CleanupResourcesLambda(false, null, it.path, null, application as ERecordApplication, it.path, null)
            @Suppress("UNCHECKED_CAST")
            lifecycleScope.launch(start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED, block = cleanup as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            lastOutputPath = null
            lastVideoUri = null
        }
        releaseMediaProjection()
    }

    /** The system took the projection away: the recording ends and is kept. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProjectionStopped(event: ProjectionStoppedEvent) {
        stopRecording(sessionId)
    }

    /** The start-now dot of the timer overlay was tapped: the countdown ends and recording starts. */
    fun startRecording(overlay: app.overlay2.BaseOverlay) {
        countdownTimer?.cancel()
        countdownTimer = null
        countdownRunning = false
        getPrefs().getPreferences().edit().remove("PREFS_COUNT_TIMING").apply()
        overlay.removeOverlay()
        startAfterCountdown()
    }

    /** The settings store the overlays and the tracking step read: the same preferences as getPrefs. */
    fun getAppSettingManager(): AppPreferences = appPreferences

    /** Forgets the last recording's place before a new one is taken (MultiKindRunnable kind 19). */
    fun clearState() {
        lastOutputPath = null
        lastVideoUri = null
    }

    /** The saved recording's content uri becomes the last video (MultiKindRunnable kind 19). */
    fun handleUri(uri: String) {
        lastVideoUri = Uri.parse(uri)
    }
    // --- the floating preview card shown after a recording, and its close-ad popup ---
    var floatingPreviewBinding: app.billing.IncludedLayouts? = null
    var closeAdBinding: app.dispatch4.FloatingLayoutHolder? = null
    /** Runs from touch down on the card until release. */
    var holdTimer: android.os.CountDownTimer? = null

    /** The card was held: its close-ad popup comes up as the place to drop it. */
    fun onFloatingHold() {
        val popup = closeAdBinding?.container ?: return
        if (popup.parent == null) runCatching { windowManager.addView(popup, overlayParams()) }
    }

    /** The card was tapped: both windows go and the home screen opens on the recordings. */
    fun onFloatingTap(card: app.billing.IncludedLayouts, popup: app.dispatch4.FloatingLayoutHolder) {
        removeFloatingPreview(card, popup)
        startActivity(Intent().setClassName(this, "com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun trackClick(tag: String?) {
        app.analytics.Analytics.logEvent("uri", tag, "FloatingPreview_Click")
    }

    fun moveWindow(card: app.billing.IncludedLayouts, x: Int, y: Int) {
        val params = card.cardView.layoutParams as WindowManager.LayoutParams
        params.x = x
        params.y = y
        runCatching { windowManager.updateViewLayout(card.cardView, params) }
    }

    /** A drag too short to dismiss: the close-ad popup goes, the card stays. */
    fun hideToEdge(card: app.billing.IncludedLayouts, popup: app.dispatch4.FloatingLayoutHolder) {
        if (popup.container.parent != null) runCatching { windowManager.removeView(popup.container) }
    }

    /** The card slid out past the edge: after the slide both windows are removed. */
    suspend fun getRemoveAfterSlideOut(card: app.billing.IncludedLayouts, popup: app.dispatch4.FloatingLayoutHolder) {
        kotlinx.coroutines.delay(300L)
        removeFloatingPreview(card, popup)
    }

    suspend fun getRemoveAfterSlideOutShort(card: app.billing.IncludedLayouts, popup: app.dispatch4.FloatingLayoutHolder) {
        kotlinx.coroutines.delay(150L)
        removeFloatingPreview(card, popup)
    }

    private fun removeFloatingPreview(card: app.billing.IncludedLayouts, popup: app.dispatch4.FloatingLayoutHolder) {
        for (view in listOf(card.cardView, popup.container)) {
            if (view.parent != null) runCatching { windowManager.removeView(view) }
        }
        floatingPreviewBinding = null
        closeAdBinding = null
    }

    // --- the floating record button and the facecam bubble (made by their overlays' helpers) ---
    var floatingButtonView: app.overlay2.BaseOverlay? = null
    var cameraOverlayView: app.overlay2.BaseOverlay? = null
    /** True while the floating button is dragged. */
    var floatingDragged = false

    fun setDragging(dragging: Boolean) {
        floatingDragged = dragging
    }

    /**
     * Ends the recording: its file is kept when saveVideo, deleted otherwise, and the projection
     * is let go. holder is the engine that recorded, when one did; this service records itself.
     */
    fun finishRecording(recordingStarted: Boolean, holder: Any?, saveVideo: Boolean) {
        val discard: (File) -> Unit = { f: File -> f.delete(); lastOutputPath = null; lastVideoUri = null }
        val file = if (recordingStarted) stopRecording(sessionId, discard.takeUnless { saveVideo }) else null
        if (!saveVideo) {
            file?.delete()
            lastOutputPath = null
            lastVideoUri = null
        }
        releaseMediaProjection()
    }

    /** Takes the service's overlays off the screen (a recording that has to stop). */
    fun releaseViews() {
        for (overlay in listOfNotNull(floatingButtonView, cameraOverlayView, drawingOverlay)) {
            runCatching { overlay.removeOverlay() }
        }
    }

    /** The floating button hands its touches here; the view that knows them handles them. */
    override fun onTouch(view: android.view.View, event: android.view.MotionEvent): Boolean =
        (view as? android.view.View.OnTouchListener)?.onTouch(view, event) ?: false

    /** The facecam bubble opened or closed: the settings screen follows its state. */
    fun onCameraStateChanged() {
        EventBus.getDefault().postSticky(app.model2.FloatingStateEvent().apply {
            isCameraShowing = appPreferences.getFlag("PREFS_IS_SHOWING_CAMERA")
        })
    }

    fun closeCameraOverlay() {
        cameraOverlayView?.let {
            it.removeOverlay()
            it.hideView()
        }
    }

    /** A screenshot's frame is saved (ScreenCaptureController): RecordingNameTask tells of it as its flag asks. */
    fun onTakeScreenShotFromBrush(shot: app.model2.NamedFlag) {
        lifecycleScope.launch { app.recorder2.handleRecordingName(shot, this@RecorderService) }
    }

    private fun overlayParams() = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        android.graphics.PixelFormat.TRANSLUCENT
    )
    /** Stops the current session, as the overlay's stop and the capture controller ask for it. */
    fun stopRecording(): File? = stopRecording(sessionId)

    // --- the after-record preview window (OverlayLayoutCoroutine) and the error prompt (PromptOverlay) ---
    /** The preview window's binding, kept from before it is added until it is taken down. */
    var previewBinding: app.ui.binding.ImageBindingBase? = null

    fun getOverlayWindowManager(): WindowManager = windowManager

    /** Overlay window params at (x, y): full screen or wrapping its view, taking key focus or not. */
    fun createOverlayLayoutParams(x: Int, y: Int, fullScreen: Boolean, focusable: Boolean): WindowManager.LayoutParams {
        val size = if (fullScreen) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
        val flags = if (focusable) 0 else WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        return WindowManager.LayoutParams(size, size, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            flags, android.graphics.PixelFormat.TRANSLUCENT).apply {
            gravity = android.view.Gravity.TOP or android.view.Gravity.START
            this.x = x
            this.y = y
        }
    }

    fun removeOverlayView(view: android.view.View) {
        if (view.parent != null) runCatching { windowManager.removeViewImmediate(view) }
    }

    /** The recording error prompt closed: the failed session is over and the service is idle again. */
    fun onErrorPromptClosed() {
        recordState = RecordState.IDLE
        isPaused = false
    }

    /** The floating controls as the error prompt hands them back. */
    val controllerWrapper: ControlsHandle by lazy { ControlsHandle(this) }

    /** reset() takes the failed session's floating button down; refresh() puts it up again. */
    class ControlsHandle(private val service: RecorderService) {
        fun reset() {
            service.floatingButtonView?.let { runCatching { it.removeOverlay() } }
        }

        fun refresh() {
            service.floatingButtonView?.let { runCatching { it.addOverlay() } }
        }
    }

    /** Set once the home screen has bound to this service. */
    var isBound = false

    /** The card's 5 s on screen ended and it slid out (app.tasks.TaskDispatcher kind 21): both windows go. */
    fun processOverlay(card: app.billing.IncludedLayouts, popup: app.dispatch4.FloatingLayoutHolder) = removeFloatingPreview(card, popup)
    /** The floating control panel (app.overlay2.FloatingButtonView), made on first use by controlsBinding(). */
    var controlsView: app.overlay2.BaseOverlay? = null

    // --- what the stop path, the low-storage job and the overlays call ---
    /** Decides the microphone from the audio settings (ServiceComponentFactory kind 7, AudioSourceSetup). */
    val audioPolicy: AudioPolicy by lazy { AudioPolicy() }

    /** The recording's settings as the stop path reads them. */
    val recordingSettings: RecordingSettings by lazy { RecordingSettings(appPreferences) }

    class AudioPolicy {
        /** First: the microphone is the source; second: the settings have audio off. */
        fun resolveMicSettings(service: RecorderService): Pair<Boolean, Boolean> =
            (service.audioSourceFromPrefs() == AudioSource.MICROPHONE) to !service.recordingSettings.audioEnabled
    }

    class RecordingSettings(private val prefs: AppPreferences) {
        val audioEnabled: Boolean
            get() = prefs.getFlag("PREFS_ENABLE_RECORD_AUDIO")
    }

    fun setRecordingActive(active: Boolean) {
        isRunning = active
    }

    /** The settings store the low-storage job reads and writes: the same preferences as getPrefs. */
    fun appSettings(): AppPreferences = appPreferences

    /** Runs a component factory now (ServiceComponentFactory: codes 0-17 make a component, others stop the recording). */
    fun registerComponent(factory: () -> Any?): Any? = factory()

    /** Shows the low-storage popup over other apps; its OK hands the action to handler. */
    fun showDialog(show: Boolean, handler: app.recorder2.ServiceActionHandler) {
        if (!show || isMemoryPopupShowing) return
        memoryPopupHandler = handler
        val popup = com.jalnorex.screenrecorder.screenrecording.videoeditor.view.PopUpNotEnoughMemoryView(this, windowManager, this)
        popup.setIsStartRecord(isRecording())
        popup.setPortrait(resources.displayMetrics.heightPixels >= resources.displayMetrics.widthPixels)
        popup.onShow()
    }

    // --- what the low-storage popup (view/PopUpNotEnoughMemoryView) calls ---
    /** While the low-storage popup is up. */
    @JvmField var isMemoryPopupShowing = false

    /** A recording start is being prepared; the popup's OK calls it off. */
    @JvmField var isPreparingRecord = false

    /** How long after the popup's OK its action runs (delaytask.ServiceDelayRunnable). */
    @JvmField var prepareRecordDelay = 0L

    /** The action of the popup's OK (showDialog's handler). */
    var memoryPopupHandler: app.recorder2.ServiceActionHandler? = null

    /** A start still preparing (its countdown) is called off. */
    fun cancelPrepareRecord() {
        if (recordState == RecordState.PREPARING || countdownRunning) {
            countdownTimer?.cancel()
            countdownTimer = null
            recordState = RecordState.IDLE
        }
    }

    /** The countdown overlay is up: the popup interrupted a start. */
    fun isOverlayShowing(): Boolean = countdownRunning

    fun resetRecordState() {
        recordState = RecordState.IDLE
        isPaused = false
        elapsedTime = 0L
    }

    /** The countdown overlay comes up again (the popup's start runnable ends it). */
    fun startCountdown() {
        recordState = RecordState.PREPARING
        countdownView.show()
    }

    /** The floating button, which shows the recorded time, as the popup names it twice. */
    fun getFloatingMenu(): app.overlay2.FloatingButtonView2 = getFloatingView()

    fun getFloatingBubble(): app.overlay2.FloatingButtonView2 = getFloatingView()

    /** A saved recording is there to be shown. */
    fun isShowFolderOutputRecord(): Boolean = lastOutputPath != null

    /** The home screen's tooltip over the floating button, when one shows. */
    var tooltipView: android.view.View? = null

    fun dismissTooltip() {
        tooltipView?.let { removeOverlayView(it) }
        tooltipView = null
    }

    /** Told of the recording engine's events (RecorderService.onRecorderEvent). */
    var recorderCallback: ((Int) -> Unit)? = null

    /** The recording engine (app.recorder.pipeline.ActionHolder) while one records, and the screenshot controller once made; typed Any as neither class is built yet. */
    var recorderEngine: Any? = null
    var screenCaptureController: Any? = null

    /** Guards recorderEngine while a start hands it over or drops it. */
    @JvmField
    val recorderLock: Lazy<Any> = lazy { Any() }

    /** A start failed: the half-made recording is released, the service is idle again and the error is shown. */
    fun handleStartFailure(source: AudioSource, projectionOnly: Boolean, projection: MediaProjection?, width: Int, height: Int, error: RecorderStartException, micEnabled: Boolean) {
        releaseRecorder()
        // ContentResolverJob discards the output the failed start had made.
        pendingOutput?.let { app.recorder2.ContentResolverJob(it, contentResolver).run() }
        pendingOutput = null
        recordState = RecordState.IDLE
        isPaused = false
        (application as? ERecordApplication)?.isRecording = false
        android.os.Handler(android.os.Looper.getMainLooper()).post { showMessage(error.message ?: error.code) }
    }

    // --- the floating bubble and the facecam bubble, switched on and off by the home screen and the settings ---
    /** The settings' size and opacity broadcasts reach the bubble through this while it is up (ServiceComponentFactory code 7). */
    var floatingReceiver: com.jalnorex.screenrecorder.screenrecording.videoeditor.broadcast.ServiceActionReceiver? = null

    /** While the bubble is up it shows the recorded time; with PREFS_HIDE_FLOATING it stays off while recording. */
    private val floatingTimeObserver = androidx.lifecycle.Observer<Long> { seconds ->
        val button = floatingButtonView as? app.overlay2.FloatingButtonView2
        if (button != null && button.viewAdded && isRecording()) {
            button.updateTime(0, app.util5.TimeFormatter.formatDuration((seconds * 1000).toInt()), getPrefs().getFlag("PREFS_HIDE_FLOATING"))
        }
    }

    /** The floating-button switch of the home screen or the settings was turned on or off. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOverlayEvent(event: app.model2.OverlayEvent) {
        if (event.enabled) showFloating() else hideFloating()
    }

    /** Puts the bubble up; without the overlay permission nothing is added. */
    fun showFloating() {
        val button = getFloatingView()
        button.addOverlay()
        if (!button.viewAdded) return
        button.showFloatingButton()
        if (floatingReceiver == null) {
            val receiver = registerComponent(app.recorder2.ServiceComponentFactory(this, 7))
                as com.jalnorex.screenrecorder.screenrecording.videoeditor.broadcast.ServiceActionReceiver
            val filter = android.content.IntentFilter("ACTION_SIZE_FLOATING_CHANGED").apply { addAction("ACTION_OPACITY_CHANGED") }
            androidx.core.content.ContextCompat.registerReceiver(this, receiver, filter, androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED)
            floatingReceiver = receiver
            autoModeIsShowing.observeForever(floatingTimeObserver)
        }
    }

    fun hideFloating() {
        lifecycleScope.launch { recorderFlushCoroutine(this@RecorderService) }
        (controlsView as? app.overlay2.FloatingButtonView)?.reset()
        floatingReceiver?.let { runCatching { unregisterReceiver(it) } }
        floatingReceiver = null
        autoModeIsShowing.removeObserver(floatingTimeObserver)
    }

    /** The camera switch of the home screen or the settings (sticky): the facecam bubble opens or closes. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCameraEvent(event: app.model2.CameraEvent) {
        if (event.enabled) showCamera() else closeCameraOverlay()
    }

    /** Adds the facecam bubble and binds CameraX's preview to it once the camera provider is there (MultiKindRunnable kind 20). */
    fun showCamera() {
        val view = cameraOverlayView as? app.overlay2.CameraOverlayView
            ?: registerComponent(app.recorder2.ServiceComponentFactory(this, 11)) as app.overlay2.CameraOverlayView
        if (view.viewAdded) return
        view.setLifeCycle(CustomLifecycleOwner())
        view.addOverlay()
        if (!view.viewAdded) return
        val future = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(this)
        future.addListener(com.google.firebase.components.MultiKindRunnable(20, view, future), androidx.core.content.ContextCompat.getMainExecutor(this))
    }

    /**
     * A kept recording opens the save screen (SaveActivity), which waits for the file under its
     * name in the recordings folder and then shows the after-record preview.
     */
    fun openSaveScreen(file: File) {
        // The count of kept recordings that the preview's rate prompt compares with its own count.
        getPrefs().putInt(getPrefs().getInt("PREFS_NUMBER_START_RCD") + 1, "PREFS_NUMBER_START_RCD")
        startActivity(Intent(this, com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.save.SaveActivity::class.java)
            .putExtra("EXTRA_PREVIEW_NAME", file.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The home screen's record tab was selected or left (NavigationListener); no version says what the service does then. */
    fun onHomeTabSelected() {}

    fun onHomeTabLeft() {}

    /** The size and frame rate the current (or last) recording's encoder and virtual display were set up with. */
    var recordingConfig: RecorderConfig? = null

    /**
     * With auto frame rate (PREFS_AUTO_FRAME_RATE) the rate is picked from the encoder's candidate rates
     * (EncoderProbe.fpsLadder, highest first): the first the screen refreshes at, else 30. Otherwise
     * the rate chosen in the settings.
     */
    fun recordingFrameRate(): Int {
        if (getPrefs().getFlag("PREFS_AUTO_FRAME_RATE")) {
            val display = (getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).getDisplay(android.view.Display.DEFAULT_DISPLAY)
            val refresh = Math.round(display?.refreshRate ?: 30f)
            return app.video2.EncoderProbe.fpsLadder.firstOrNull { it <= refresh } ?: 30
        }
        return getPrefs().getIntOr("PREFS_VIDEO_FRAME_RATE", 30).takeIf { it > 0 } ?: 30
    }

    /**
     * Audio was asked for and none could be opened: the no-audio screen tells it, once per service,
     * unless its "don't ask again" was ticked.
     */
    fun showNoAudioNotice() {
        if (noAudioNoticeShown || getPrefs().getFlag("PREFS_NOT_ASK_AUDIO_AGAIN")) return
        noAudioNoticeShown = true
        startActivity(Intent(this, com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.alert_not_record_audio.AlertRecordNotAudioActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The recorded-time tick (with its low-storage check) and the screen-off receiver, while a recording runs. */
    var watchdog: app.recorder2.RecordingWatchdog? = null
    var screenReceiver: ScreenReceiver? = null

    fun startWatchdog() {
        // The bubble follows the recorded time through autoModeIsShowing, so the watchdog is not made for it.
        val tick = app.recorder2.RecordingWatchdog(this, false, kotlin.jvm.internal.Ref.LongRef())
        tick.running = true
        tick.handler.sendEmptyMessage(1)
        watchdog = tick
        // The screen going off stops the recording (ServiceActionHandler), as a broadcast to ScreenReceiver does.
        val receiver = ScreenReceiver().apply { listener = app.recorder2.ServiceActionHandler(this@RecorderService, 0) }
        androidx.core.content.ContextCompat.registerReceiver(this, receiver, android.content.IntentFilter(Intent.ACTION_SCREEN_OFF), androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED)
        screenReceiver = receiver
    }

    fun stopWatchdog() {
        watchdog?.cancel()
        watchdog = null
    }

    /**
     * The system-sound warning asked for the consent instead of the permission screen (internal or
     * mixed audio): its answer starts the recording as the permission screen's does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSoundState(event: app.model2.SoundStateEvent) = onPermissionResult(PermissionResultEvent(event.enabled))

    // --- members called by app/recorder2's output, error and result steps ---
    /** The output CreateOutputCoroutine made for the running recording, until the stop publishes it. */
    var pendingOutput: app.recorder2.PendingRecording2? = null

    /** The engine failed while recording: RecorderErrorHandler decides, on the main thread, to retry or stop. */
    private fun onEncoderError(engine: ActionHolder, error: Exception) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error)
        val session = sessionId
        lifecycleScope.launch { app.recorder2.recorderErrorHandler(engine, this@RecorderService, session, false) }
    }

    /** The recording engine, while one records. */
    val recorder: ActionHolder?
        get() = recorderEngine as? ActionHolder

    /** Whole seconds recorded so far. */
    val recordingLength: Long
        get() = timeRecordedMs / 1000

    val videoCodecName: String?
        get() = runCatching { recorder?.encoder?.encoder?.name }.getOrNull()

    val audioCodecName: String?
        get() = runCatching { recorder?.audioEncoder?.codec?.name }.getOrNull()

    /** Seconds of media each encoder had handed on. */
    val encoderTimings: EncoderTimings
        get() = EncoderTimings((recorder?.encoder?.lastPresentationTimeUs ?: 0L).coerceAtLeast(0L) / 1_000_000, (recorder?.audioEncoder?.lastPtsUs ?: 0L) / 1_000_000)

    class EncoderTimings(val video: Long, val audio: Long)

    // --- members called by app/recorder2's overlay, ads, review and receiver steps ---
    /** The floating bubble, as hideOverlay names it: its menu is what is open or closed. */
    val binding: app.overlay2.FloatingButtonView2
        get() = getFloatingView()

    /** The bubble's menu stands open beside it. */
    val app.overlay2.FloatingButtonView2.isOpen: Boolean
        get() = menuOpen

    /** Folds the bubble's menu, as a menu item's fold does (FloatingButtonView.onFolded). */
    fun app.overlay2.FloatingButtonView2.close() {
        toggleMenu(true)
        menuOpen = false
    }

    /** Cleared by hideOverlay once a recording has started. */
    var isHudHidden = false

    /** Takes the bubble out of the window manager (RecorderFlushCoroutine). */
    fun removeOverlay() {
        overlay?.removeOverlay()
    }

    /** The billing client the app's Koin module holds; without Koin (a bare service), one of the service's own. */
    val billingManager: billing.BillingManager by lazy {
        org.koin.core.context.GlobalContext.getOrNull()?.get<billing.BillingManager>() ?: billing.BillingManager(applicationContext, appPreferences)
    }

    fun billing(): billing.BillingManager = billingManager

    /** The settings store the save ads read (AdsLoadTask): the same preferences as getPrefs. */
    fun appSettingManager(): AppPreferences = appPreferences

    // --- members called by the in-recording screenshot (OverlayButtonHandler.startCapture, RecordingNameTask, ShowOverlayCoroutine) ---
    /** The engine a screenshot during a recording takes its frame from: the running ActionHolder. */
    fun captureEngine(): ActionHolder? = recorderEngine as? ActionHolder

    /** The screenshot is handled: the next one gets a controller of its own (OverlayButtonHandler.captureController). */
    fun finishCapture() {
        screenCaptureController = null
    }

    fun storagePaths(): StoragePaths = StoragePaths

    /** The drawing overlay, whose white panel flashes when a screenshot is taken over it (AnimationCallbackListener kind 2). */
    val bubbleView: app.overlay2.DrawingOverlay?
        get() = drawingOverlay as? app.overlay2.DrawingOverlay

    fun getPermissionHelper(): app.permissions.PermissionManager =
        registerComponent(app.recorder2.ServiceComponentFactory(this, 3)) as app.permissions.PermissionManager

    /** A screenshot is named without its folder (ShowOverlayCoroutine): it lies in the screenshots folder. */
    private fun savedPath(name: String, path: String?): String = path ?: File(StoragePaths.getScreenshotPath(this), name).path

    /**
     * With the draw-over-apps permission the service may open a screen from the background: the saved
     * file shows as the thumbnail of SSTransparentActivity, which opens it on a tap.
     */
    fun showPreviewOverlay(name: String, path: String?) {
        startActivity(Intent(this, com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.SSTransparentActivity::class.java)
            .putExtra(com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.SSTransparentActivity.EXTRA_PATH, savedPath(name, path))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Without that permission the saved screenshot is told by its notification (CaptureNotificationJob). */
    fun showSavedNotification(name: String, path: String?) {
        val file = savedPath(name, path)
        lifecycleScope.launch(Dispatchers.IO) { app.recorder2.CaptureNotificationJob(app.recorder2.CaptureNotificationController(this@RecorderService), file).run() }
    }
}

/** How long a stop waits on the main thread for the encoders and the file to close. */
private const val STOP_WAIT_MS = 2500L
