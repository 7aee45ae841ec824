/*
 * Coordinates repair of recorded videos and reports progress and outcome to the UI. Background
 * work enters through autoRepair, which runs only when no activity is visible; it resolves a file,
 * classifies its corruption, waits for recording to stop and then runs repairTask. User-started
 * work enters through startRepair, which calls launchRepairWorker to run performRepair on the
 * object's scope, and showLoading, which attaches a dialog. Both paths drive the shared
 * _repairState flow from RepairRunning to RepairDone and set repairedPath. Outcomes persist in one
 * private preferences file: failed names, repaired paths, and repair timestamps keyed by path.
 */
package app.repair

import ads.runAfterAd
import app.analytics.Analytics
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LifecycleCoroutineScope
import app.remoteconfig.BaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.notification.RepairReminderWorker
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.start.StartActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.trans_activity.LocalDirectionalActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dialog2.RepairDialog
import events.RefreshVideos
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.PublishResult
import app.recorder2.RecordingCache
import app.repair.VideoRepair
import org.greenrobot.eventbus.EventBus

object RepairManager {

    /**
     * The three keys share this one file. KEY_FAILED holds bare names with the pending prefix and
     * extension stripped, KEY_REPAIRED holds full paths, and KEY_REPAIRED_AT holds "millis|path"
     * strings.
     */
    private const val PREFS = "auto_repair"
    private const val KEY_FAILED = "failed"
    private const val KEY_REPAIRED = "repaired"
    private const val KEY_REPAIRED_AT = "repaired_at"

    /**
     * Each repair start sets RepairRunning(0), progress updates replace it, and each completion
     * sets RepairDone. showLoading collects this flow through repairStateFlow.
     */
    internal val _repairState = MutableStateFlow<RepairState>(RepairInitial.INSTANCE)
    val repairStateFlow: StateFlow<RepairState> = _repairState.asStateFlow()

    /**
     * SupervisorJob keeps one failed repair coroutine from cancelling the others. Main.immediate
     * runs launched work without a redispatch when the caller is already on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val pendingSources = ArrayDeque<RepairSource>()

    var repairTask: Job? = null
    @Volatile var repairedPath: String? = null
    /**
     * Set to true by showLoading. While it is true, a successful repair skips
     * showSuccessNotification, because the dialog reports the result.
     */
    @Volatile var dialogShowing: Boolean = false

    suspend fun autoRepair(context: Context, source: RepairSource) {
        val app = context as ERecordApplication
        // Auto-repair is only for the background: any visible or counted activity ends it here.
        if (app.isAppVisible || app.activityCount.get() > 0) return
        val name = File(source.path).name
        val pending = RecordingCache.isPending(name)
        // While the recording is still being cached, wait up to 20 s for its result. The repair
        // goes on only if that result exists and is not ok.
        if (pending) {
            val cached = RecordingCache.awaitCached(name, 20000L)
            if (cached == null || cached.ok) return
        }

        // Used as an out-parameter that PendingPathResolver fills while it resolves the file path.
        val pendingName = Ref.ObjectRef<String>()
        val filePath = withContext(Dispatchers.IO) {
            // The resolver may set pendingName even when no file path comes back. That name is
            // published below before the null check.
            PendingPathResolver(context, source, pendingName).resolve()
        }
        val publishName = pendingName.element
        if (publishName != null) {
            // This publish runs even when filePath turns out null, so the pending entry is handled
            // before the early return.
            performRepair(app, source, publishName)
        }
        if (filePath == null) return

        val videoId = File(filePath).nameWithoutExtension
        var fileSizeMb = "0"
        try {
            // Bytes are divided by 1,048,576 and rounded. For example, 157,286,400 bytes gives
            // "150" and 1,572,864 bytes (1.5) gives "2".
            fileSizeMb = Math.round(File(filePath).length() / 1048576f).toString()
        } catch (e: Exception) {
            // size stays "0" when the file can't be read
        }
        val corruptionType = withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            (ContainerValidator(context, filePath, null) as suspend CoroutineScope.() -> String)(this)
        }
        Analytics.logEvent(
            Bundle().apply {
                putString("corruption_type", corruptionType)
                putString("video_id", videoId)
                putString("file_size_mb", fileSizeMb)
            },
            "repair_video_corrupted_detected"
        )

        // Polls once per second, so the repair never starts while a recording is in progress.
        while (app.isRecording) {
            delay(1000L)
        }

        // Only these three entry points log repair_video_auto_started. Any other entry point still
        // runs the repair, just without that event.
        val trigger = when (source.entryPoint) {
            "record stop" -> "record_stop"
            "notification" -> "notification_tap"
            "open app" -> "app_open"
            else -> null
        }
        if (trigger != null) {
            Analytics.logEvent(
                Bundle().apply {
                    putString("trigger_source", trigger)
                    putString("video_id", videoId)
                    putString("file_size_mb", fileSizeMb)
                },
                "repair_video_auto_started"
            )
        }

        repairedPath = null
        _repairState.value = RepairRunning(0)
        val result = withContext(Dispatchers.IO) {
            repairTask(context, filePath, source)
        }

        val entryPoint = source.entryPoint
        val durationMs = result.durationMs
        val buckets = Analytics.durationBuckets
        // Round the duration up to the nearest bucket, in seconds
        val durationBucket = if (durationMs > 0L) {
            val seconds = (durationMs + 999) / 1000
            "${buckets.firstOrNull { seconds <= it } ?: buckets.last()}s"
        } else {
            null
        }
        val showBundle = Bundle()
        showBundle.putString("entry_point", entryPoint)
        if (durationBucket != null) {
            showBundle.putString("duration_ms", durationBucket)
        }
        Analytics.logEvent(showBundle, "repair_show")

        when (result.result) {
            is RepairSuccess -> {
                // Same success bookkeeping as performRepair: cancel the reminder, clear the failed
                // mark, store the repaired path and time, refresh the video list, then publish
                // RepairDone(true).
                RepairReminderWorker.cancel(context, source.path)
                removeFailed(context, filePath)
                repairedPath = result.path
                addRepaired(context, result.path)
                recordRepairedAt(context, result.path)
                EventBus.getDefault().post(RefreshVideos())
                if (!dialogShowing) showSuccessNotification(app, result.path)
                _repairState.value = RepairDone(true)
            }
            else -> {
                RepairReminderWorker.cancel(context, source.path)
                // Derives the same key that isFailed and removeFailed build. For example,
                // "/sdcard/Movies/.pending-42-clip.mp4" becomes ".pending-42-clip.mp4", then
                // "clip.mp4", then "clip". A name that ends up empty is not recorded.
                val failedName = filePath.substringAfterLast('/').takeIf { it.isNotEmpty() }
                    ?.replace(Regex("^\\.pending-\\d+-"), "")
                    ?.substringBeforeLast('.')?.takeIf { it.isNotEmpty() }
                if (failedName != null) {
                    // A new set is built with + because the set from getStringSet must not be
                    // modified in place. Preference errors are swallowed.
                    runCatching {
                        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                            .putStringSet(KEY_FAILED, getFailedSet(context) + failedName).apply()
                    }
                }
                showFailureNotification(app, filePath)
                _repairState.value = RepairDone(false)
            }
        }
    }

    /** The media store's modification time of the file at path in ms, 0 when it has no row. */
    fun mediaLastModified(context: Context, path: String): Long = runCatching {
        // DATE_MODIFIED is stored in seconds, hence the ×1000. A null cursor, an empty result or
        // any exception gives 0.
        context.contentResolver.query(
            android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf(android.provider.MediaStore.Video.Media.DATE_MODIFIED),
            "${android.provider.MediaStore.Video.Media.DATA} = ?", arrayOf(path), null
        )?.use { if (it.moveToFirst()) it.getLong(0) * 1000L else 0L } ?: 0L
    }.getOrDefault(0L)

    /**
     * Returns only one of the app's own activities, and never the start, purchase or
     * LocalDirectionalActivity screens. Callers fall back to a notification only when no activity
     * is current at all.
     */
    fun findForegroundActivity(app: ERecordApplication): Activity? {
        val activity = app.currentActivity ?: return null
        if (!activity.javaClass.name.startsWith(app.packageName)) return null
        if (activity is StartActivity || activity is PurchaseActivity || activity is LocalDirectionalActivity) return null
        return activity
    }

    fun getFailedSet(context: Context): Set<String> {
        val sharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // A missing key gives an empty set, so callers never see null.
        return sharedPreferences.getStringSet(KEY_FAILED, emptySet()) ?: emptySet()
    }

    private fun getRepairedSet(context: Context): Set<String> {
        val sharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return sharedPreferences.getStringSet(KEY_REPAIRED, emptySet()) ?: emptySet()
    }

    fun isFailed(context: Context, path: String?): Boolean {
        // Returns false for a null path, for a path ending in '/', and for a name that strips to
        // empty, such as ".mp4".
        val name = path?.substringAfterLast('/')?.takeIf { it.isNotEmpty() }
            ?.replace(Regex("^\\.pending-\\d+-"), "")
            ?.substringBeforeLast('.')?.takeIf { it.isNotEmpty() } ?: return false
        return runCatching { getFailedSet(context).contains(name) }.getOrDefault(false)
    }

    fun removeFailed(context: Context, path: String?) {
        val name = path?.substringAfterLast('/')?.takeIf { it.isNotEmpty() }
            ?.replace(Regex("^\\.pending-\\d+-"), "")
            ?.substringBeforeLast('.')?.takeIf { it.isNotEmpty() } ?: return
        runCatching {
            val failed = getFailedSet(context)
            // Writes only when the name is present, so unrelated calls cause no preference write.
            if (name in failed) {
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putStringSet(KEY_FAILED, failed - name).apply()
            }
        }
    }

    /**
     * Repaired entries are matched by full path, unlike failed entries, which are matched by
     * stripped name.
     */
    fun isRepaired(context: Context, path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return runCatching { getRepairedSet(context).contains(path) }.getOrDefault(false)
    }

    fun removeRepaired(context: Context, path: String?) {
        if (path.isNullOrEmpty()) return
        runCatching {
            val repaired = getRepairedSet(context)
            if (path in repaired) {
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putStringSet(KEY_REPAIRED, repaired - path).apply()
            }
        }
    }

    fun addRepaired(context: Context, path: String?) {
        if (path.isNullOrEmpty()) return
        runCatching {
            // Adding a path that is already present leaves the set unchanged.
            val set = getRepairedSet(context) + path
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet(KEY_REPAIRED, set).apply()
        }
    }

    /** Record timestamp when repair was completed. */
    fun recordRepairedAt(context: Context, path: String?) {
        if (path.isNullOrEmpty()) return
        runCatching {
            val sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val raw = sp.getStringSet(KEY_REPAIRED_AT, emptySet()) ?: emptySet()
            // Prune entries for same path, keep others
            val pruned = raw.filterNot { it.endsWith("|$path") }
            val entry = "${System.currentTimeMillis()}|$path"
            sp.edit().putStringSet(KEY_REPAIRED_AT, pruned.toSet() + entry).apply()
        }
    }

    /** Returns a map of path to repair completion timestamp (millis). */
    fun getRepairedTimestamps(context: Context): Map<String, Long> = runCatching {
        val raw = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getStringSet(KEY_REPAIRED_AT, emptySet()) ?: emptySet()
        raw.mapNotNull { entry ->
            val parts = entry.split("|", limit = 2)
            if (parts.size == 2) {
                val time = parts[0].toLongOrNull() ?: return@mapNotNull null
                parts[1] to time
            } else {
                null
            }
        }.toMap()
    }.getOrDefault(emptyMap())

    /** Get repair completion time for a path, or 0 if never repaired. */
    fun getRepairedTime(context: Context, path: String?): Long {
        if (path.isNullOrEmpty()) return 0L
        return getRepairedTimestamps(context)[path] ?: 0L
    }

    fun startRepair(
        activity: BaseActivity<*>,
        path: String,
        uri: String?,
        entryPoint: String,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        // StateFlow replays its current value to new collectors. Resetting a stale RepairDone here
        // stops the new dialog from closing at once on the previous result, while a running repair
        // keeps its progress.
        if (_repairState.value !is RepairRunning) {
            _repairState.value = RepairInitial.INSTANCE
        }
        launchRepairWorker(activity, path, uri ?: "", entryPoint)
        // The dialog always gets the play button here. Its source label is "library" for the
        // "manage video" entry point and "main" for every other one.
        showLoading(activity, lifecycleScope, true, if (entryPoint == "manage video") "library" else "main")
    }

    fun showLoading(activity: BaseActivity<*>, lifecycleScope: LifecycleCoroutineScope, withPlayButton: Boolean, source: String) {
        // Without the play button, a dialog opens only when a repair is already running.
        val needsShow = withPlayButton || repairStateFlow.value is RepairRunning
        if (!needsShow) return
        val dialog = RepairDialog(activity)
        dialog.show()
        val startTime = System.currentTimeMillis()
        dialogShowing = true
        lifecycleScope.launch {
            repairStateFlow.collect { state ->
                when (state) {
                    is RepairRunning -> {
                        withContext(Dispatchers.Main) {
                            dialog.setProgressValue(state.percent)
                        }
                    }
                    is RepairDone -> {
                        if (state.success) {
                            if (!withPlayButton) {
                                // A success without the play button keeps the dialog up at least 2
                                // s from opening. For example, finishing after 500 ms delays 1,500
                                // ms more, and finishing after 3 s delays 0.
                                delay(max(2000L - (System.currentTimeMillis() - startTime), 0L))
                            }
                            withContext(Dispatchers.Main) {
                                dialog.showSuccess(activity, withPlayButton, source)
                            }
                        } else {
                            // On failure the dialog closes at once; showFailureNotification
                            // reports the failure separately.
                            dialog.dismiss()
                        }
                        // A StateFlow never completes, so cancelling the launching coroutine is
                        // what ends the collection after the first RepairDone.
                        this@launch.cancel()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * An empty path does nothing. repairPath becomes the RepairSource key that performRepair
     * publishes, and path is also passed as the label.
     */
    fun launchRepairWorker(context: Context, path: String, repairPath: String, source: String) {
        if (path.isEmpty()) return
        val repairDir = context.applicationContext

        scope.launch {
            try {
                performRepair(repairDir as ERecordApplication, RepairSource(path, repairPath, source), path)
            } catch (e: InterruptedException) {
                // An interrupted worker still publishes RepairDone(false), so an open dialog does
                // not wait forever.
                _repairState.value = RepairDone(false)
            }
        }
    }

    private suspend fun performRepair(app: ERecordApplication, source: RepairSource, label: String?) {
        repairedPath = null
        _repairState.value = RepairRunning(0)

        // Progress callbacks from VideoRepair.publish are forwarded straight into the state flow
        // as RepairRunning percentages.
        val repaired = try {
            VideoRepair.publish(
                app, Uri.parse(source.key),
                label = label, onProgress = { _repairState.value = RepairRunning(it) }
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates. Any other
            // exception is reported to Crashlytics and turned into a failed result with reason
            // "query_failed".
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().recordException(e)
            PublishResult(false, null, null, "query_failed")
        }
        // A failure logs its reason. A success whose reason is "copied" logs its own event.
        if (!repaired.ok) {
            Build.VERSION.SDK_INT.toString()
            Analytics.logPublishFailed(repaired.reason, "unknown")
        } else if (repaired.reason == "copied") {
            Build.VERSION.SDK_INT.toString()
            Analytics.logEvent(
                Bundle().apply { putString("duration", "unknown") },
                "Record_Publish_Copied"
            )
        }
        val newPath = repaired.path

        // Success needs both ok and a non-null path. An ok result without a path takes the failure
        // branch.
        if (repaired.ok && newPath != null) {
            RepairReminderWorker.cancel(app, source.path)
            // The failed mark is cleared by the label's stripped name, not by the new path,
            // matching how the failed set is keyed.
            removeFailed(app, label)
            repairedPath = newPath
            addRepaired(app, newPath)
            recordRepairedAt(app, newPath)
            EventBus.getDefault().post(RefreshVideos())
            if (!dialogShowing) showSuccessNotification(app, newPath)
            _repairState.value = RepairDone(true)
        } else {
            showFailureNotification(app, label)
            _repairState.value = RepairDone(false)
        }
    }

    private fun showSuccessNotification(app: ERecordApplication, path: String?) {
        // With a suitable foreground activity, the repaired video opens after an ad. If some other
        // activity is current, such as an excluded screen, nothing is shown. The notification is
        // used only when no activity is current.
        val activity = findForegroundActivity(app)
        if (activity != null) {
            if (!path.isNullOrEmpty()) {
                activity.runAfterAd(showAd = true) {
                    ActivityFlowHandler.openRepairedVideo(activity, path)
                }
            }
        } else if (app.currentActivity == null && !path.isNullOrEmpty()) {
            RepairNotifier.show(
                app, path,
                app.getString(2131952844),
                app.getString(2131952835),
                "NOTIFY_REPAIR_DONE", "Notify_repair_done_show"
            )
        }
    }

    private fun showFailureNotification(app: ERecordApplication, path: String?) {
        val activity = findForegroundActivity(app)
        if (activity != null) {
            // Failure uses runAfterAd with showAd = false, then shows the failed dialog. The
            // return skips the notification fallback.
            val showFailedDialog = { ActivityFlowHandler.showRepairFailed(activity) }
            activity.runAfterAd(showAd = false) {
                showFailedDialog()
            }
            return
        }
        // As on success, the notification appears only when no activity is current and a path is
        // known.
        if (app.currentActivity == null && !path.isNullOrEmpty()) {
            RepairNotifier.show(
                app, path,
                app.getString(2131952838),
                app.getString(2131952836),
                "NOTIFY_REPAIR_FAILED", "Notify_repair_failed_show"
            )
        }
    }
}
