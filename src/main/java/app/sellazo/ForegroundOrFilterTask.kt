package app.sellazo

import android.content.Context
import android.content.Intent
import androidx.work.impl.foreground.SystemForegroundService
import app.compat.ContextHelper
import app.connection.PurchaseRecord
import app.connection.ResponseInfo
import app.foreground.ForegroundDispatcher
import app.functions.PurchasesListener
import app.music.MusicClip
import app.util.CommonUtils
import app.work.ForegroundUpdater
import app.work.WakeLocks
import app.workbase.ForegroundNotice
import app.workbase.Logger
import billing.BillingManager
import com.bumptech.glide.g_2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import java.util.UUID

// Kind 0 changes audio speed with stream-copied video; kind 1 moves work to the foreground;
// any other kind delivers the purchases that are not pending.
class ForegroundOrFilterTask(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : Function0<Unit?> {

    /**
     * Returns Unit for the audio and purchase paths, and null for the foreground path.
     */
    override fun invoke(): Unit? {
        if (kind == 0) {
            val activity = first as SellaZoVideoActivity
            val outputPath = second as String?
            val title = third as String
            val callback = fourth as MusicClip
            // Fails fast on a null output path before the command is built.
            outputPath!!
            val speed = 1f / activity.mixVolume
            // There is no -ss/-to and video is copied, so the whole file keeps its video and only
            // the audio is re-timed.
            val params = listOf(
                "-i", "\"" + activity.videoPath + '"',
                "-af", "asetrate=" + activity.audioSampleRate * activity.mixVolume + ",aresample=" + activity.audioSampleRate + ",atempo=" + speed,
                "-c:v", "copy", "-c:a", "aac", "-shortest",
                "\"" + outputPath + '"',
            )
            startAudioMixing(activity, params.joinToString(" "), outputPath, title, callback)
            return Unit
        }
        if (kind == 1) {
            val workerWrapper = first as ForegroundUpdater
            val workId = second as UUID
            val foregroundInfo = third as ForegroundNotice
            val context = fourth as Context
            val uuid = workId.toString()
            val workSpec = workerWrapper.workSpecDao.getWorkSpec(uuid)
            // A missing or finished work spec means the worker already completed, so moving it to
            // the foreground is rejected.
            if (workSpec == null || CommonUtils.isFinished(workSpec.state)) {
                throw IllegalStateException(
                    "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                )
            }
            val foregroundProcessor = workerWrapper.processor
            // Under the lock, the work moves from the enqueued map to the foreground map, so it
            // never sits in both.
            synchronized(foregroundProcessor.lock) {
                Logger.get()
                val removed = foregroundProcessor.enqueuedWorkMap.remove(uuid)
                if (removed != null) {
                    // One wake lock is created and acquired only when none is held, and it is
                    // shared by all foreground work.
                    if (foregroundProcessor.foregroundLock == null) {
                        val acquire = WakeLocks.newWakeLock(foregroundProcessor.appContext, "ProcessorForegroundLck")
                        foregroundProcessor.foregroundLock = acquire
                        acquire.acquire()
                    }
                    foregroundProcessor.foregroundWorkMap[uuid] = removed
                    val intent = ForegroundDispatcher.createStartForegroundIntent(
                        foregroundProcessor.appContext,
                        g_2.o(removed.workSpec),
                        foregroundInfo,
                    )
                    ContextHelper.startForegroundService(foregroundProcessor.appContext, intent)
                }
            }
            // The notify intent is sent even when nothing was moved, so this work's notification
            // is still posted for its id and generation.
            val generationalId = g_2.o(workSpec)
            val intent = Intent(context, SystemForegroundService::class.java)
            intent.setAction("ACTION_NOTIFY")
            intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId)
            intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.serviceType)
            intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification)
            intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId)
            intent.putExtra("KEY_GENERATION", generationalId.generation)
            context.startService(intent)
            return null
        }
        val result = first as ResponseInfo
        val listener = second as PurchasesListener
        val purchases = third as List<*>?
        val billingManager = fourth as BillingManager
        // A failed query reports null, not an empty list.
        if (result.responseCode != 0) {
            listener.onPurchases(null)
        } else {
            // Purchase state 4 marks a pending purchase.
            val processed = purchases!!.filter { (it as PurchaseRecord).purchaseJson.optInt("purchaseState", 1) != 4 }
            // Every kept purchase is handled before the listener receives the filtered list.
            for (item in processed) BillingManager.handlePurchase(billingManager, item as PurchaseRecord)
            listener.onPurchases(processed)
        }
        return Unit
    }
}
