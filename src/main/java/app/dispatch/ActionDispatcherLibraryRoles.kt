/*
 * Gathers callbacks that several libraries call through the interfaces this class implements.
 * `target` holds the object each callback acts on, and `kind` picks the branch inside the methods
 * that serve more than one role. attachCompleter stores a completer on the target and returns a
 * label for it. runDatabaseTask runs transactional statements against the event store, reached
 * directly or through an uploader or rescheduler. postRequest sends a gzip-compressed JSON batch
 * over HTTP and reduces the outcome to an HttpResponse, and then turns a messaging registration
 * bundle into a token or an IOException. Every method casts `target` without a check, so a kind
 * paired with a target of the wrong type throws ClassCastException.
 */
package app.dispatch

import activityresult.OfferResult
import activityresult.ResultListener
import backend.CctBackend
import backend.HttpResponse
import builders.MetricsBuilder
import camera.CameraRepository
import camera.Event
import camera.Listener
import capture.RequestCompleteListener
import capture.SharedAction
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.H_2
import com.google.common.collect.f0_2
import com.google.firebase.encoders.EncodingException
import emitters.Emitter
import eventbus.EventHub
import extractor.StreamInfo
import extractor.TimeToSampleMapper
import futures.Completable
import futures.Completer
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
import rx.SubscribeAction
import scheduling.IoDispatcher
import screenshot.ScreenShotAction
import threads.Threads
import transport.TransportContext
import uploader.Rescheduler
import uploader.Uploader
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.HashMap
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

// Not built (listed in build-excludes.txt). The roles R8 merged into ActionDispatcher from CameraX, media3, the data transport's CCT backend and event store and Firebase Messaging,
// moved here from ActionDispatcher.kt; its class head and the braces of onResult and subscribe restored. They run inside those libraries; nothing in the app calls them.
internal class ActionDispatcherLibraryRoles(
    val target: Any?,
    val kind: Int,
) : TrackListFactory, ResultListener, Completable, Listener, TimeToSampleMapper, DatabaseTask,
    Continuation<Any?, Any?>, OnCompleteListener<Any?>, SubscribeAction {
    /**
     * Stores the completer on the target, which can later finish the future, and returns a string
     * that only labels that future. Kind 3 stores it on a request listener, 12 in a camera
     * repository's deinit slot, 20 on a settable-future holder, and any other kind in an output
     * surface's close slot.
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
                // Writes the deinit completer while holding the repository's lock, so this write
                // is ordered with any other code that synchronizes on the same lock.
                synchronized(repository.lock) {
                    repository.deinitCompleter = completer
                    return "CameraRepository-deinit"
                }
            }

            20 -> {
                val future = target as SettableFutureHolder
                future.completer = completer
                // The label includes the holder's hashCode, so separate futures can be told apart
                // in debug output.
                return "SettableFuture hashCode: " + future.hashCode()
            }

            else -> {
                (target as OutputSurface).closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }
        }
    }

    /**
     * Drains an image the event may still hold. If acquireLatest returns one, it is logged as
     * acquired by mistake and closed so it is not leaked. An IllegalStateException while doing so
     * is swallowed, which treats an unusable source as having nothing to discard.
     */
    override fun releaseImage(image: Event) {
        try {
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
     * Converts a time in microseconds to a sample index as timeUs × sampleRate / 1,000,000, then
     * clamps it to 0..totalSamples−1. For example, 1,500,000 µs at 44,100 Hz gives 66,150. A
     * negative time pins to 0, and a time past the end pins to the last sample. Multiplying before
     * dividing keeps the fraction of a second that integer division would otherwise drop.
     */
    override fun timeToSampleIndex(timeUs: Long): Long {
        val finiteDurationSampleTimingTranslator = this.target as StreamInfo
        return Numbers.clamp(
            (timeUs * finiteDurationSampleTimingTranslator.sampleRate) / 1000000L,
            0L,
            finiteDurationSampleTimingTranslator.totalSamples - 1L
        )
    }

    /**
     * Builds one TrackCandidate per track in the group, pairing track i with supports[i], so
     * supports needs at least trackGroup.length entries. It returns what builder.g() produces once
     * every track has been added.
     */
    override fun buildChunkList(rendererIndex: Int, trackGroup: TrackGroup, supports: IntArray): f0_2 {
        val parameters = this.target as SelectorParameters
        val builder = H_2.i()
        for (i in 0 until trackGroup.length) {
            builder.b(TrackCandidate(rendererIndex, trackGroup, i, parameters, supports[i]))
        }
        return builder.g()
    }

    /**
     * Each branch runs inside its own transaction, marks it successful only after its last
     * statement, and ends it in a finally block, so an exception discards that branch's changes.
     * Kind 14 reads drop counts, 15 purges expired events, 16 clears drop counts and stamps the
     * upload time, and any other kind reschedules each context that still has events.
     */
    override fun runDatabaseTask(): Any? {
        val source = this.target
        when (this.kind) {
            14 -> {
                val itemsBySent = source as EventStore
                // The builder starts empty. It and the map go to CursorAction kind 8, which the
                // query applies to the cursor, and the query's result is cast to ClientMetrics.
                val builder = MetricsBuilder()
                builder.first = null
                builder.entries = ArrayList<Any?>()
                builder.summary = null
                builder.label = ""
                val hashMap = HashMap<Any?, Any?>()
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

            15 -> {
                val store = source as EventStore
                // Events with timestamp_ms before cutoff = now − maxAge are expired. For example,
                // with now at 1,000,000 and maxAge at 600,000, events stamped before 400,000 are
                // removed.
                val cutoff = store.clock.time() - store.config.maxAge
                val database = store.database()
                database.beginTransaction()
                try {
                    val args = arrayOf(cutoff.toString())
                    // Counts expired events per transport_name before deleting them, and records
                    // each count as dropped with reason MESSAGE_TOO_OLD. Counting after the delete
                    // would find no rows, and the loss would never be recorded.
                    val cursor =
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args
                        )
                    try {
                        while (cursor.moveToNext()) {
                            store.recordDropped(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1))
                        }
                    } finally {
                        // The cursor is closed even if recording a drop throws.
                        cursor.close()
                    }
                    // Uses the same cutoff arguments as the count, inside the same transaction, so
                    // the delete matches the rows just counted. The number of deleted rows is
                    // returned.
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
                // Clears every recorded drop count and stamps last_metrics_upload_ms with the
                // current clock time. Both run in one transaction, so neither change is kept
                // without the other.
                val store = (source as Uploader).store as EventStore
                val database = store.database()
                database.beginTransaction()
                try {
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
                // Collects each distinct transport context that has at least one event, found
                // through the join on e.context_id = t._id.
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

                // Scheduling starts only after the transaction has ended, so no database
                // transaction is open while contexts are handed to the scheduler. Each context is
                // scheduled with 1 and false.
                val iterator = contexts.iterator()
                while (iterator.hasNext()) {
                    rescheduler.scheduler.schedule(iterator.next() as TransportContext, 1, false)
                }
                return null
            }
        }
    }

    /**
     * POSTs the batch in request.fourth to the URL in request.third as gzip-compressed JSON,
     * sending request.second as an API key when present. Connection and unknown-host failures
     * become status 500. Encoding failures and other IOExceptions while writing become 400. An
     * IOException raised while reading the response propagates to the caller.
     */
    @Throws(IOException::class)
    fun postRequest(request: Record): HttpResponse {
        val backend = this.target as CctBackend
        val url = request.third as URL
        if (Log.isLoggable("TRuntime.".plus("CctTransportBackend"), 4)) {
            java.lang.String.format("Making request to: %s", *arrayOf<Any?>(url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // HttpURLConnection timeouts are in milliseconds, so the connect timeout is 30 seconds;
        // the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // With redirects not followed automatically, a redirect status comes back to the code
        // below together with its Location header.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty(
            "User-Agent",
            "datatransport/3.3.0 android/"
        )
        // The request body is gzip-compressed JSON and a gzip reply is accepted. The reader
        // further down decompresses only when the reply says it is gzip.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.second as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The writer is flushed inside the block so the buffered JSON reaches the gzip stream.
            // The use blocks then close the gzip stream, which writes its trailer, and then the
            // connection's output stream.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    val encoder = backend.encoder
                    val body = request.fourth as BatchedRequest
                    val bufferedWriter = BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    val config = encoder.config as EncoderConfig
                    // The JSON writer is built from the encoder's object encoders, value encoders,
                    // fallback encoder and null setting. add serializes the body and finish
                    // completes the document.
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
            // ConnectException and UnknownHostException are subclasses of IOException. They are
            // caught first so they report 500 rather than falling into the 400 branch below.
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
        // Reading responseCode waits for the server's reply. From here on, IOExceptions are not
        // caught and reach the caller.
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
        // For a 301, 302 or 307, it returns the status with the Location header parsed as a URL
        // and reads no body.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return HttpResponse(
                responseCode,
                URL(connection.getHeaderField("Location")),
                0L
            )
        }
        // Any other status except 200 returns with no URL, zero wait time and no body read.
        if (responseCode != 200) {
            return HttpResponse(responseCode, null, 0L)
        }
        val inputStream = connection.inputStream
        try {
            // Wraps the stream in GZIPInputStream only when the response's Content-Encoding is
            // exactly "gzip".
            val bufferedReader =
                BufferedReader(
                    InputStreamReader(
                        if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(
                            inputStream
                        ) else inputStream
                    )
                )
            try {
                // The parsed LogResponse's waitMillis becomes the response's wait time. On success
                // the reader and the stream are both closed; on failure each is closed before the
                // exception is rethrown.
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

    /**
     * Logs the exception and returns the given status with no redirect URL and zero wait time.
     */
    private fun logFailure(e: Exception, code: Int): HttpResponse {
        com.google.common.util.concurrent.D_2.i("CctTransportBackend", "Couldn't open connection, returning with 500", e)
        return HttpResponse(code, null, 0L)
    }

    override fun onResult(text: Any?) {

        when (kind) {
            4 -> {
                    intent.putExtras(cropRequest.options as Bundle)
            }

            else -> {
                    Launchers.launch(
                        W_2.f(activity3),
                        IoDispatcher.instance,
                        null,
                        SaveVideoTask(activity3, null),
                        2
                    )
            }
        }
    }

    /**
     * Runs when a task finishes, whatever its outcome, and never looks at the task. Kind 23
     * completes a wakeful intent, 24 sets the IntentTask's completion to null, and any other kind
     * cancels a scheduled future without interrupting it.
     */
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


    /**
     * A registration_id in the bundle wins, then an unregistered value. An error of "RST" becomes
     * INSTANCE_ID_RESET, any other error text is thrown as it stands, and a null bundle or one
     * with none of these keys becomes SERVICE_NOT_AVAILABLE. getResult(IOException::class.java)
     * rethrows a failed task's IOException directly.
     */
    override fun then(task: Task<Any?>): Any? {
        val result = task.getResult(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        val string = result.getString("registration_id")
        if (string != null) {
            return string
        }
        val string2 = result.getString("unregistered")
        if (string2 != null) {
            return string2
        }
        val string3 = result.getString("error")
        if ("RST" == string3) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (string3 != null) {
            throw IOException(string3)
        }
        // The new Throwable only adds a stack trace to the warning.
        Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    override fun subscribe(emitter: Emitter) {

    }
}
