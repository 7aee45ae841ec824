package app.dispatch

import activityresult.OfferResult
import activityresult.ResultListener
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.W_2
import arrange.ListArranger
import audio.AudioListModel
import audio.AudioSelectModel
import backend.CctBackend
import backend.HttpResponse
import builders.MetricsBuilder
import camera.CameraRepository
import camera.Event
import camera.Listener
import capture.RequestCompleteListener
import capture.SharedAction
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.antonkarpenko.ffmpegkit.Statistics
import com.antonkarpenko.ffmpegkit.StatisticsCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.H_2
import com.google.common.collect.f0_2
import com.google.firebase.encoders.EncodingException
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.extract_music.ValsaZoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.screenshot.ScreenShotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.setting.SettingActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_to_gif.VideoToGifActivity
import com.yalantis.ucrop.UCropActivity
import coroutines.Launchers
import crop.CropRequest
import cropmodel.AspectRatioOption
import app.dialog2.CancelListener
import editshot.EditScreenShotPresenter
import emitters.Emitter
import eventbus.EventHub
import events.ProjectionDeniedEvent
import events.ProjectionStartedEvent
import extractor.StreamInfo
import extractor.TimeToSampleMapper
import files.AudioFile
import futures.Completable
import futures.Completer
import gif.UiAction
import guard.DatabaseTask
import holders.Record
import json.EncoderConfig
import json.JsonWriterContext
import mathutil.Numbers
import media.TrackGroup
import messaging.IntentTask
import messaging.WakefulIntents
import metrics.ClientMetrics
import metrics.DropReason
import ordering.IndexOrder
import persistence.EventStore
import processing.OutputSurface
import processing.SettableFutureHolder
import projection.CaptureMode
import app.recording.StoragePaths
import reactive.Stream
import requests.BatchedRequest
import requests.LogResponse
import rewards.RewardedAdLoader
import rx.SubscribeAction
import scheduling.IoDispatcher
import screenshot.ScreenShotAction
import threads.Threads
import transport.TransportContext
import trim.SaveVideoTask
import uploader.Rescheduler
import uploader.Uploader
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * One object serves many callback interfaces. `kind` picks the branch inside methods that have
 * several, and `target` must be the type that branch casts to. A mismatched pair fails with
 * ClassCastException on the first call.
 */
class ActionDispatcher(
    val target: Any?,
    val kind: Int,
) : TrackListFactory, ResultListener, Completable, Stream, Listener, OnUserEarnedRewardListener,
    TimeToSampleMapper, DatabaseTask, CancelListener, Continuation<Any?, Any?>, OnCompleteListener<Any?>,
    StatisticsCallback, SubscribeAction {

    override fun accept(text: Any?) {
        val presenter = this.target as EditScreenShotPresenter
        val textFromSpeech = text as String
        // With no view attached, the result is dropped.
        if (!presenter.hasView()) {
            return
        }
        // An empty recognition result shows the empty state instead of blank text.
        if (textFromSpeech.isEmpty()) {
            (presenter.view as EditScreenShotActivity).showEmptyText()
            return
        }
        (presenter.view as EditScreenShotActivity).showText(textFromSpeech)
    }

    override fun apply(statistics: Statistics) {
        val activity = this.target as VideoToGifActivity
        // Progress is pushed only while converting. The view is updated via runOnUiThread because
        // it is touched there. The statistics time is truncated to Int.
        if (activity.isConverting()) {
            activity.runOnUiThread(UiAction(activity, statistics.getTime().toInt(), 2))
        }
    }

    /**
     * Each branch stores the completer on its target before returning a descriptive string.
     */
    override fun attachCompleter(completer: Completer): Any {
        when (kind) {
            3 -> {
                val listener = target as RequestCompleteListener
                listener.completer = completer
                return "RequestCompleteListener[$listener]"
            }

            12 -> {
                val repository = target as CameraRepository
                // Written under repository.lock, so code reading deinitCompleter under the same
                // lock sees it.
                synchronized(repository.lock) {
                    repository.deinitCompleter = completer
                    return "CameraRepository-deinit"
                }
            }

            20 -> {
                val future = target as SettableFutureHolder
                future.completer = completer
                return "SettableFuture hashCode: " + future.hashCode()
            }

            else -> {
                (target as OutputSurface).closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }
        }
    }

    override fun releaseImage(image: Event) {
        try {
            // Any image still pending is acquired only to be closed and logged. An
            // IllegalStateException from this is ignored.
            val image = image.acquireLatest()
            if (image != null) {
                Threads.checkThread()
                androidx.camera.core.Logger.w("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $image")
                image.close()
            }
        } catch (ignored: IllegalStateException) {
        }
    }

    /**
     * Multiplying before dividing keeps sub-second precision. For example, timeUs 500000 at
     * sampleRate 44100 gives 22050. The result is clamped to 0..totalSamples-1, so times past the
     * end map to the last sample.
     */
    override fun timeToSampleIndex(timeUs: Long): Long {
        val finiteDurationSampleTimingTranslator = this.target as StreamInfo
        return Numbers.clamp(
            (timeUs * finiteDurationSampleTimingTranslator.sampleRate) / 1000000L,
            0L,
            finiteDurationSampleTimingTranslator.totalSamples - 1L
        )
    }

    override fun buildChunkList(rendererIndex: Int, trackGroup: TrackGroup, supports: IntArray): f0_2 {
        val parameters = this.target as SelectorParameters
        val builder = H_2.i()
        // One candidate per track, so supports needs at least trackGroup.length entries.
        for (i in 0 until trackGroup.length) {
            builder.b(TrackCandidate(rendererIndex, trackGroup, i, parameters, supports[i]))
        }
        return builder.g()
    }

    override fun runDatabaseTask(): Any? {
        val source = this.target
        when (this.kind) {
            14 -> {
                val itemsBySent = source as EventStore
                val builder = MetricsBuilder()
                builder.first = null
                builder.entries = ArrayList<Any?>()
                builder.summary = null
                builder.label = ""
                val hashMap = HashMap<Any?, Any?>()
                // Dropped counters are read inside a transaction. CursorAction fills the shared
                // map and builder from each row.
                val database = itemsBySent.database()
                database.beginTransaction()
                try {
                    val metrics = EventStore.query(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        CursorAction(8, itemsBySent, hashMap, builder)
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                    return metrics
                } finally {
                    database.endTransaction()
                }
            }

            // The counting query and the delete use the same cutoff and args inside one
            // transaction. That way the rows recorded as MESSAGE_TOO_OLD per transport are exactly
            // the rows deleted. The delete count is returned.
            15 -> {
                val store = source as EventStore
                val cutoff = store.clock.time() - store.config.maxAge
                val database = store.database()
                database.beginTransaction()
                try {
                    val args = arrayOf(cutoff.toString())
                    val cursor =
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args
                        )
                    // The cursor is closed before the delete runs on the same database.
                    try {
                        while (cursor.moveToNext()) {
                            store.recordDropped(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1))
                        }
                    } finally {
                        cursor.close()
                    }
                    val deleted = database.delete(
                        "events",
                        "timestamp_ms < ?",
                        args
                    )
                    database.setTransactionSuccessful()
                    return deleted
                } finally {
                    database.endTransaction()
                }
            }

            16 -> {
                val store = (source as Uploader).store as EventStore
                val database = store.database()
                database.beginTransaction()
                try {
                    // Clearing the dropped counters and stamping the upload time share one
                    // transaction. Either both happen or neither does, so counts are never lost or
                    // reported twice.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.time()
                    )
                        .execute()
                    database.setTransactionSuccessful()
                    return null
                } finally {
                    database.endTransaction()
                }
            }

            else -> {
                val rescheduler = source as Rescheduler
                val database = (rescheduler.store as EventStore).database()
                database.beginTransaction()
                var contexts: Iterable<*>
                try {
                    contexts = (EventStore.query(
                        database.rawQuery(
                            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            arrayOf<String>()
                        ),
                        SharedAction(25)
                    ) as List<*>)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }

                val iterator = contexts.iterator()
                while (iterator.hasNext()) {
                    // Every context is scheduled with attempt 1 and the flag false.
                    rescheduler.scheduler.schedule(iterator.next() as TransportContext, 1, false)
                }
                return null
            }
        }
    }

    @Throws(IOException::class)
    fun postRequest(request: Record): HttpResponse {
        val backend = this.target as CctBackend
        val url = request.third as URL
        if (Log.isLoggable("TRuntime.".plus("CctTransportBackend"), 4)) {
            java.lang.String.format("Making request to: %s", *arrayOf<Any?>(url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // Connect timeout is fixed at 30 s. The read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed here. A 301, 302 or 307 is handed back with its Location URL
        // so the caller decides whether to resend.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty(
            "User-Agent",
            "datatransport/3.3.0 android/"
        )
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries one.
        val apiKey = request.second as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Both `use` blocks close the gzip and output streams before responseCode is read.
            // Closing writes the gzip trailer, so the server receives a complete body.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    val encoder = backend.encoder
                    val body = request.fourth as BatchedRequest
                    val bufferedWriter = BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    val config = encoder.config as EncoderConfig
                    val context = JsonWriterContext(
                        bufferedWriter,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNulls
                    )
                    context.add(body)
                    context.finish()
                    context.writer.flush()
                }
            }
        } catch (e2: ConnectException) {
            return logFailure(e2, 500)
        } catch (e3: UnknownHostException) {
            return logFailure(e3, 500)
        } catch (e4: EncodingException) {
            com.google.common.util.concurrent.D_2.i("CctTransportBackend", "Couldn't encode request, returning with 400", e4)
            return HttpResponse(400, null, 0L)
        } catch (e5: IOException) {
            com.google.common.util.concurrent.D_2.i("CctTransportBackend", "Couldn't encode request, returning with 400", e5)
            return HttpResponse(400, null, 0L)
        }
        val responseCode = connection.responseCode
        if (Log.isLoggable("TRuntime.".plus("CctTransportBackend"), 4)) {
            java.lang.String.format("Status Code: %d", *arrayOf<Any?>(responseCode))
        }
        com.google.common.util.concurrent.D_2.g(
            "CctTransportBackend",
            "Content-Type: %s",
            connection.getHeaderField("Content-Type")
        )
        com.google.common.util.concurrent.D_2.g(
            "CctTransportBackend",
            "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding")
        )
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return HttpResponse(
                responseCode,
                URL(connection.getHeaderField("Location")),
                0L
            )
        }
        // Any other status returns without reading a body, with waitMillis 0.
        if (responseCode != 200) {
            return HttpResponse(responseCode, null, 0L)
        }
        val inputStream = connection.inputStream
        try {
            val bufferedReader =
                BufferedReader(
                    InputStreamReader(
                        if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(
                            inputStream
                        ) else inputStream
                    )
                )
            try {
                // Only a 200 reaches here. Its waitMillis comes from the parsed body.
                val response = HttpResponse(responseCode, null, LogResponse.parse(bufferedReader).waitMillis)
                bufferedReader.close()
                inputStream.close()
                return response
            } catch (th2: Throwable) {
                bufferedReader.close()
                throw th2
            }
        } catch (th3: Throwable) {
            inputStream.close()
            throw th3
        }
    }

    private fun logFailure(e: Exception, code: Int): HttpResponse {
        com.google.common.util.concurrent.D_2.i("CctTransportBackend", "Couldn't open connection, returning with 500", e)
        return HttpResponse(code, null, 0L)
    }

    override fun onResult(text: Any?) {
        when (kind) {
            2 -> {
                val activity = this.target as ScreenShotActivity
                val result = text as OfferResult
                val resultCode = result.resultCode
                // -1 is Activity.RESULT_OK. Anything else is treated as a denial: the denied event
                // is posted and the activity finishes.
                if (resultCode == -1) {
                    if (Build.VERSION.SDK_INT >= 34) {
                        EventHub.instance().post(ProjectionStartedEvent(false))
                    }
                    // The result data and code are stored on the session before createProjection
                    // reads it. If there is no session, mediaProjection ends up null.
                    val session = activity.projectionSession()
                    if (session != null) {
                        session.resultData = result.data
                        session.resultCode = resultCode
                        session.startedAt = System.currentTimeMillis()
                    }
                    activity.mediaProjection = activity.projectionSession()?.createProjection(activity, CaptureMode.SCREENSHOT)
                    // The screenshot action runs 180 ms later rather than immediately.
                    activity.runDelayed(180L, ScreenShotAction(activity, 3))
                } else {
                    EventHub.instance().post(ProjectionDeniedEvent())
                    activity.finish()
                }
            }

            4 -> {
                val activity2 = this.target as SettingActivity
                // A null Uri means nothing was picked, so no crop is started.
                val resultValue = text as Uri?
                if (resultValue != null) {
                    // The output name uses the current time in millis, so each crop writes a new
                    // file in cacheDir.
                    val outputUri = Uri.fromFile(
                        File(
                            activity2.cacheDir,
                            "${System.currentTimeMillis()}.jpg"
                        )
                    )
                    val cropRequest = CropRequest.of(resultValue, outputUri)
                    val bundle = Bundle()
                    bundle.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", true)
                    // A single 1:1 option, selected as index 0, with a circle dimmed layer and no
                    // grid or frame, limits the crop to a circle.
                    val array = arrayOf(AspectRatioOption("CIRCLE", 1.0f, 1.0f))
                    bundle.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0)
                    bundle.putParcelableArrayList(
                        "com.yalantis.ucrop.AspectRatioOptions",
                        ArrayList(Arrays.asList(*array))
                    )
                    bundle.putBoolean("com.yalantis.ucrop.ShowCropGrid", false)
                    bundle.putBoolean("com.yalantis.ucrop.ShowCropFrame", false)
                    (cropRequest.options as Bundle).putAll(bundle)
                    val intent = cropRequest.intent as Intent
                    intent.setClass(activity2, UCropActivity::class.java)
                    intent.putExtras(cropRequest.options as Bundle)
                    // 69 is the request code the result handler must match.
                    activity2.startActivityForResult(intent, 69)
                }
            }

            else -> {
                val activity3 = this.target as SellaZoVideoActivity
                val result = text as OfferResult
                // Saving needs RESULT_OK, a non-empty outputPath and a source video. Otherwise
                // only a message is shown.
                if (result.resultCode == -1 && activity3.outputPath.length > 0 && activity3.sourceVideo != null) {
                    Launchers.launch(
                        W_2.f(activity3),
                        IoDispatcher.instance,
                        null,
                        SaveVideoTask(activity3, null),
                        2
                    )
                } else {
                    activity3.showMessage(activity3.getString(2131952831))
                }
            }
        }
    }

    override fun onCancel() {
        val i = kind
        val f = target
        when (i) {
            18 -> {
                val valsaZoActivity: ValsaZoActivity = f as ValsaZoActivity
                // Running FFmpeg work is cancelled before the dialogs that report it are
                // dismissed.
                FFmpegKit.cancel()
                val dispatcherListenableFutureKeeper = valsaZoActivity.progressDialog
                if (dispatcherListenableFutureKeeper != null) {
                    dispatcherListenableFutureKeeper.dismiss()
                }
                val loadingDialog = valsaZoActivity.loadingDialog
                if (loadingDialog != null && loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
            }

            else -> {
                val listVideoActivity: ListVideoActivity = f as ListVideoActivity
                FFmpegKit.cancel()
                val timeManager = listVideoActivity.progressDialog
                // In this branch progressDialog must be non-null, or `!!` throws
                // NullPointerException.
                timeManager!!.dismiss()
                val dialog = listVideoActivity.mergeDialog
                if (dialog != null && dialog.isShowing) {
                    val timeManager2 = listVideoActivity.mergeDialog
                    timeManager2!!.dismiss()
                }
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            23 -> {
                WakefulIntents.complete(this.target as Intent)
            }

            24 -> {
                (this.target as IntentTask).completion.trySetResult(null)
            }

            else -> {
                (this.target as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val loader: RewardedAdLoader = this.target as RewardedAdLoader
        val mutableLiveData = loader.listener
    }

    override fun then(task: Task<Any?>): Any? {
        // getResult rethrows an IOException from the task as is. A null bundle becomes
        // SERVICE_NOT_AVAILABLE.
        val result = task.getResult(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // Checked in order: registration_id, then unregistered, then error. The first present
        // value wins.
        val string = result.getString("registration_id")
        if (string != null) {
            return string
        }
        val string2 = result.getString("unregistered")
        if (string2 != null) {
            return string2
        }
        val string3 = result.getString("error")
        // "RST" is mapped to INSTANCE_ID_RESET. Any other error text becomes the exception
        // message.
        if ("RST" == string3) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (string3 != null) {
            throw IOException(string3)
        }
        // A bundle with none of the three keys is logged with a stack trace and reported as
        // SERVICE_NOT_AVAILABLE.
        Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    override fun subscribe(emitter: Emitter) {
        when (kind) {
            28 -> {
                val audioListFragment = this.target as AudioListModel
                try {
                    val indices = ArrayList<Int>()
                    val selected = audioListFragment.selected
                    val files = audioListFragment.files
                    // With everything selected, every file in the folder is deleted, including
                    // ones not in `files`. folder.list() returns null when the folder cannot be
                    // read, and then nothing is deleted.
                    if (audioListFragment.allSelected) {
                        val folder = File(StoragePaths.folderPath(audioListFragment.context))
                        if (folder.isDirectory) {
                            folder.list()?.forEach { File(folder, it).delete() }
                        }
                        val indexIterator = files.indices.iterator()
                        while (indexIterator.hasNext()) {
                            indices.add(indexIterator.nextInt())
                        }
                        files.clear()
                    } else {
                        // A file leaves the list and the library only if it existed and delete()
                        // succeeded. Files that fail to delete stay listed.
                        for (item in selected) {
                            val audioFile = item as AudioFile
                            val path = audioFile.path
                            if (path != null) {
                                val file = File(path)
                                if (file.exists() && file.delete()) {
                                    audioListFragment.library.removePath(path)
                                    files.remove(audioFile)
                                }
                            }
                        }
                        val orderedIterator = ListArranger.arrange(IndexOrder.instance, indices).iterator()
                        while (orderedIterator.hasNext()) {
                            files.removeAt((orderedIterator.next() as Number).toInt())
                        }
                    }
                    // The selection is cleared on every successful pass, even when some deletes
                    // failed.
                    selected.clear()
                    // Completion and errors are signalled only while the subscriber is still
                    // attached.
                    if (!emitter.isDisposed()) {
                        emitter.onComplete()
                    }
                } catch (exception: Exception) {
                    if (!emitter.isDisposed()) {
                        emitter.signalError(exception)
                    }
                }
            }

            else -> {
                val audioSelectFragment = this.target as AudioSelectModel
                try {
                    if (audioSelectFragment.allSelected) {
                        audioSelectFragment.deleteAllFiles()
                    } else {
                        audioSelectFragment.deleteSelectedFiles()
                    }
                    if (!emitter.isDisposed()) {
                        emitter.onComplete()
                    }
                } catch (exception: Exception) {
                    if (!emitter.isDisposed()) {
                        emitter.signalError(exception)
                    }
                }
            }
        }
    }
}
