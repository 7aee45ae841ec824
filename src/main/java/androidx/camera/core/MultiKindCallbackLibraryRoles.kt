/*
 * Implements several callback interfaces with one class: each method casts the stored first and
 * second objects to the types it needs, and accept branches further on kind. The largest method,
 * onEvents, turns a batch of player events into playback-metrics updates. It copies each event's
 * time, updates playback sessions on timeline changes, discontinuities and release, and works out
 * DRM type, error codes, track changes, network type and playback state, handing built events to
 * the reporter's executor. invoke stores a pending format for each track type, which onEvents
 * reports in a later batch once canReportFormat allows it. The remaining methods relay events,
 * score codec candidates, publish a completer or wrap a call in a trace section.
 */
package androidx.camera.core

import androidx.lifecycle.Observer
import codec.Resolver
import consumers.Stream
import futures.Completable
import sink.Sink
import surface.Listener
import util.Checker
import util.Poller
import android.content.Context
import android.media.DeniedByServerException
import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.media.NotProvisionedException
import android.media.metrics.PlaybackMetrics
import android.os.SystemClock
import android.os.Trace
import android.system.ErrnoException
import android.system.OsConstants
import android.util.SparseArray
import android.view.View
import android.widget.RelativeLayout
import androidx.media3.common.ParserException
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.UdpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import ui.CompressActivity
import app.holder.ErrorInfo
import camera.Job
import camera.Query2
import codec.Candidate
import codec.CandidateUtil
import com.google.common.util.concurrent.ListenableFuture
import app.database.FormatHolder
import app.editor.tasks.ImageSaver
import events.Pair2
import futures.Completer
import media.DrmInit
import media.DrmScheme
import media.Format
import media.Player
import media.Selection
import media.TrackGroupInfo
import metrics.AnalyticsCollector
import metrics.AnalyticsEventReporter
import metrics.Entry
import metrics.EventBuilder
import metrics.Sample
import app.model.AudioItem
import music.PreviewActivity
import app.util6.ExoPlayer2
import sink.SinkEvent
import source.Config
import source.Consumer
import surface.Action
import surface.Event
import surface.ImageSession
import util.AppConstants
import util.NetworkChangeListener
import java.io.FileNotFoundException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

// Not built (listed in build-excludes.txt). The library roles R8 merged into MultiKindCallback (media3's playback metrics listener and
// media-source event dispatch, codec scoring, CameraX surface-request and future-chain callbacks, Firebase component
// tracing, two sink and listener relays) and its two audio-picker callbacks (kinds 10 and 11, for screens this tree
// lacks), moved here from MultiKindCallback.kt (class and accept heads restored). The library roles run inside those libraries; nothing in the app calls them.
internal class MultiKindCallbackLibraryRoles(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Listener, Completable, Sink, com.google.firebase.components.e_2,
    Checker, Poller, Resolver, Stream,
    Observer {
    /**
     * Begins the job, then performs the chained action, then returns the job's future, so the
     * action always runs after the job has begun; input is ignored.
     */
    override fun apply(input: Any?): ListenableFuture<*> {
        val inputResult = first as Job
        val chainReaction = second as Action
        inputResult.begin()
        chainReaction.perform()
        return inputResult.future()
    }

    /**
     * Builds a format holder from the load's format, its selection reason and the session id for
     * the event's timeline and period, then stores it as pending by track type: 1 goes to audio, 3
     * to text, 0 and 2 to video, and any other type is dropped. Nothing is stored when the event
     * has no period id, and a null format throws.
     */
    override fun invoke(listener: Any?) {
        val entry = first as Sample
        val timing = second as Config
        val m = listener as AnalyticsEventReporter
        val periodId = entry.periodId
        if (periodId != null) {
            val formatHolder = FormatHolder(
                timing.format!!,
                timing.selectionReason,
                m.sessionManager.sessionIdFor(
                    entry.timeline,
                    periodId
                ),
                10
            )
            val trackType = timing.trackType
            if (trackType != 0) {
                if (trackType == 1) {
                    m.pendingAudioFormat = formatHolder
                    return
                } else if (trackType != 2) {
                    if (trackType == 3) {
                        m.pendingTextFormat = formatHolder
                    }
                    return
                }
            }
            m.pendingVideoFormat = formatHolder
        }
    }

    /**
     * Kinds 10 and 11 play the chosen item on their screen only while the saver is attached;
     * compareAndSet(false, true) succeeds just once, so the loading view is hidden on the first
     * call only. Kind 13 forwards a format change with the pair's window index and period id, and
     * any other kind does nothing.
     */
    override fun accept(it: Any?) {
        when (kind) {
            10 -> {
                val editActivity = first as ImageSaver
                val tapHandled = second as AtomicBoolean
                val item = it as AudioItem?
                if (editActivity.isAttached()) {
                    val screen = editActivity.activity as PreviewActivity
                    if (tapHandled.compareAndSet(false, true)) {
                        (screen.binding.loadingLayout as RelativeLayout).visibility = View.GONE
                    }
                    screen.player?.play(item)
                }
            }

            11 -> {
                val editActivity = first as ImageSaver
                val tapHandled = second as AtomicBoolean
                val item = it as AudioItem?
                if (editActivity.isAttached()) {
                    val screen = editActivity.activity as CompressActivity
                    if (tapHandled.compareAndSet(false, true)) {
                        screen.binding.loadingView.visibility = View.GONE
                    }
                    screen.player?.play(item)
                }
            }

            13 -> {
                val settings = first as Pair2
                val logger = second as Config?
                val source = it as Consumer
                source.onFormatChanged(settings.windowIndex, settings.periodId, logger)
            }
        }
    }

    /**
     * Publishes the completer through the shared reference so its holder can complete the future
     * later, and returns a label naming the request by hash code, e.g.
     * SurfaceRequest-surface-recreation(12345).
     */
    override fun attachCompleter(completer: Completer): Any {
        val deviceId = first as Z_2
        @Suppress("UNCHECKED_CAST")
        val ticket = second as AtomicReference<Completer>
        ticket.set(completer)
        return "SurfaceRequest-surface-recreation(" + deviceId.hashCode() + ")"
    }

    /**
     * Ignores the session and passes the stored event to the stored listener.
     */
    override fun onEvent(session: ImageSession?) {
        val event = first as Event
        val emit = second as Listener
        emit.onEvent(event)
    }

    /**
     * Scores 1 when the candidate's MIME type equals the format's sample MIME type or its
     * alternate type and the candidate both supports and is compatible with the format, else 0; a
     * candidate of another MIME type gets 0 before any support check runs.
     */
    override fun score(candidate: Any?): Int {
        val c = first as Context
        val mimeType = second as Format
        val url = candidate as Candidate

        val container = url.mimeType
        val isMatch = container.equals(mimeType.sampleMimeType) ||
                container.equals(CandidateUtil.alternateMimeType(mimeType))
        if (!isMatch) {
            return 0
        }
        if (!url.isFormatSupported(c, mimeType, false) || !url.isCompatible(mimeType)) {
            return 0
        }

        return 1
    }

    /**
     * Sends each event to both sinks in order, first and then second; if the first throws, the
     * second is not called.
     */
    override fun dispatch(event: SinkEvent?) {
        val first = first as Sink
        val second = second as Sink
        first.dispatch(event)
        second.dispatch(event)
    }

    /**
     * Runs once per batch: copies each flagged event's time into a local SparseArray keyed by
     * event id, walks the ids again to update sessions, and then derives every metric from the
     * flags and the player, all with one timestamp.
     */
    override fun onEvents(listener: Any?, events: Selection) {
        val analyticsCollector = first as AnalyticsCollector
        val exoPlayer = second as Player
        val m = listener as AnalyticsEventReporter
        val eventTimes = analyticsCollector.eventTimes
        val eventTimesSet = SparseArray<Sample>(events.flags.size())
        for (i in 0 until events.flags.size()) {
            val flags = events.flags
            c_2.k(i, flags.size())
            val eventId = flags.keyAt(i)
            // A flagged id with no stored event time makes this cast throw.
            val eventTime = eventTimes.get(eventId) as Sample
            eventTimesSet.append(eventId, eventTime)
        }
        // An empty batch skips all session and metric work below.
        if (events.flags.size() != 0) {
            for (i in 0 until events.flags.size()) {
                val flags = events.flags
                c_2.k(i, flags.size())
                val eventId = flags.keyAt(i)
                val eventTime = eventTimesSet.get(eventId)!!

                // Id 0: each session that cannot carry over to the new timeline, or has already
                // finished at this event, is removed, finished if it is the current one, and
                // reported when it had been created; the remaining sessions are then updated from
                // this event.
                if (eventId == 0) {
                    val b = m.sessionManager
                    synchronized(b) {
                        b.listener!!
                        val previousTimeline = b.timeline
                        b.timeline = eventTime.timeline
                        val iterator = b.sessions.values.iterator()
                        while (iterator.hasNext()) {
                            val sessionEntry = iterator.next() as Entry
                            if (!sessionEntry.survivesTimelineChange(previousTimeline, b.timeline) ||
                                sessionEntry.isFinishedAt(eventTime)
                            ) {
                                iterator.remove()
                                val isActiveSession = sessionEntry.id.equals(b.currentSessionId)
                                if (isActiveSession) {
                                    b.finishSession(sessionEntry)
                                }
                                if (sessionEntry.created) {
                                    b.listener.onSessionFinished(eventTime, sessionEntry.id)
                                }
                            }
                        }
                        b.updateSessions(eventTime)
                    }
                } else if (eventId == 11) {
                    // Id 11 removes only the sessions finished at this event time, with the same
                    // finish-and-report steps as id 0.
                    val b = m.sessionManager
                    val playbackType = m.discontinuityReason
                    synchronized(b) {
                        b.listener!!
                        val isRemoved = playbackType == 0
                        val iterator = b.sessions.values.iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next() as Entry
                            if (entry.isFinishedAt(eventTime)) {
                                iterator.remove()
                                val isActiveSession = entry.id.equals(b.currentSessionId)
                                if (isActiveSession) {
                                    b.finishSession(entry)
                                }
                                if (entry.created) {
                                    if (isRemoved && isActiveSession) {
                                        entry.reported
                                    }
                                    b.listener.onSessionFinished(eventTime, entry.id)
                                }
                            }
                        }
                        b.updateSessions(eventTime)
                    }
                } else {
                    // Any other id lets the session manager handle the event time alone.
                    m.sessionManager.handleEvent(eventTime)
                }
            }
            // One elapsed-realtime reading serves every event built below, so all of them carry
            // the same offset from startTimeMs.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // Flag 0 refreshes the metrics timeline, but only while a metrics builder exists.
            if (events.flags.get(0)) {
                val eventTime = eventTimesSet.get(0)!!
                if (m.metricsBuilder != null) {
                    m.updateTimeline(eventTime.timeline, eventTime.periodId)
                }
            }
            // Flag 2: the first selected track that carries DRM init data decides the DRM type;
            // the labelled break leaves both loops at that first match.
            if (events.flags.get(2) && m.metricsBuilder != null) {
                var drmInitData: DrmInit? = null
                val k = (exoPlayer as ExoPlayer2).getTracks().groups.listIterator(0)
                loop@ while (k.hasNext()) {
                    val trackGroup = k.next() as TrackGroupInfo
                    for (i in 0 until trackGroup.length) {
                        if (trackGroup.trackSelected[i]) {
                            var temp: DrmInit? = null
                            temp = trackGroup.group.formats[i].drmInitData
                            if (temp != null) {
                                drmInitData = temp
                                break@loop
                            }
                        }
                    }
                }
                if (drmInitData != null) {
                    val metricsBuilder = m.metricsBuilder as PlaybackMetrics.Builder
                    // Falls back to 1 when no known scheme is present
                    var drmType = 1
                    // The first scheme matching one of the three UUIDs sets the type and ends the
                    // loop, and unknown schemes are skipped with continue; e.g. schemes [unknown,
                    // PlayReady] give 2, and no match keeps 1.
                    for (i in 0 until drmInitData.schemeCount) {
                        val schemeUuid = drmInitData.schemes[i].uuid
                        if (schemeUuid.equals(DrmScheme.WIDEVINE_UUID)) {
                            drmType = 3
                        } else if (schemeUuid.equals(DrmScheme.PLAYREADY_UUID)) {
                            drmType = 2
                        } else if (schemeUuid.equals(DrmScheme.CLEARKEY_UUID)) {
                            drmType = 6
                        } else {
                            continue
                        }
                        break
                    }
                    com.google.android.gms.internal.ads.b_2.n(metricsBuilder, drmType)
                }
            }
            // Each batch that carries flag 1011 adds one to audioUnderruns.
            if (events.flags.get(1011)) {
                m.audioUnderruns++
            }
            m.pendingError?.let { error ->
                val errorCode = error.X
                // A pending error becomes an error code and a sub-code, is sent once through the
                // executor, and is then cleared, so the next batch does not send it again.
                val errorEvent: ErrorInfo
                val context = m.context
                // True only when ioErrorType is 4; for content-type and parser failures it picks
                // code 10 over 11.
                val isNetworkAvailable = m.ioErrorType == 4
                when {
                    // Error code 1001 maps straight to 20, and the cause is never examined.
                    errorCode == 1001 -> {
                        errorEvent = ErrorInfo(20, 0)
                    }

                    else -> {
                        var isRendererException = false
                        var rendererFormatSupport = 0
                        // isRendererException and rendererFormatSupport stay false and 0 unless
                        // the error is an ExoPlaybackException.
                        if (error is ExoPlaybackException) {
                            isRendererException = error.Z == 1
                            rendererFormatSupport = error.h0
                        }
                        // An error without a cause throws here.
                        when (val cause = error.cause!!) {
                            is IOException -> {
                                val code: Int
                                val errorSubCode: Int
                                // The first matching test wins, so an invalid HTTP response code
                                // gives 5 with its sub-code even though that exception is also an
                                // HTTP data source exception.
                                when {
                                    cause is HttpDataSource.InvalidResponseCodeException -> {
                                        code = 5
                                        errorSubCode = cause.Z
                                    }

                                    cause is HttpDataSource.InvalidContentTypeException ||
                                            cause is ParserException -> {
                                        code = if (isNetworkAvailable) 10 else 11
                                        errorSubCode = 0
                                    }

                                    cause is HttpDataSource.HttpDataSourceException ||
                                            cause is UdpDataSource.UdpDataSourceException -> {
                                        // Network type 1 counts as not connected and gives 3;
                                        // otherwise the wrapped cause picks 6 for an unknown host,
                                        // 7 for a timeout, 4 for a failure while opening, and 8
                                        // for anything else.
                                        val isConnected =
                                            NetworkChangeListener.getInstance(context).getNetworkType() != 1
                                        when {
                                            !isConnected -> {
                                                code = 3
                                                errorSubCode = 0
                                            }

                                            isConnected && cause.cause is UnknownHostException -> {
                                                code = 6
                                                errorSubCode = 0
                                            }

                                            isConnected && cause.cause is SocketTimeoutException -> {
                                                code = 7
                                                errorSubCode = 0
                                            }

                                            isConnected && cause is HttpDataSource.HttpDataSourceException && cause.Y == HttpDataSource.HttpDataSourceException.TYPE_OPEN -> {
                                                code = 4
                                                errorSubCode = 0
                                            }

                                            else -> {
                                                code = 8
                                                errorSubCode = 0
                                            }
                                        }
                                    }

                                    // Reached only by I/O causes that none of the tests above
                                    // matched.
                                    errorCode == 1002 -> {
                                        code = 21
                                        errorSubCode = 0
                                    }

                                    cause is DrmSession.DrmSessionException -> {
                                        // The DRM session exception's own cause picks the code; a
                                        // media-DRM state error maps its diagnostics through
                                        // drmErrorCode, e.g. 6004 gives 25, and keeps the detail
                                        // code as its sub-code.
                                        val drmThrowable = cause.cause!!
                                        when {
                                            drmThrowable is MediaDrm.MediaDrmStateException -> {
                                                val detailErrorCode =
                                                    AppConstants.errorCodeFromDiagnostics(
                                                        drmThrowable.diagnosticInfo
                                                    )
                                                code = when (AppConstants.drmErrorCode(detailErrorCode)) {
                                                    6002 -> 24
                                                    6003 -> 28
                                                    6004 -> 25
                                                    6005 -> 26
                                                    else -> 27
                                                }
                                                errorSubCode = detailErrorCode
                                            }

                                            drmThrowable is MediaDrmResetException -> {
                                                code = 27
                                                errorSubCode = 0
                                            }

                                            drmThrowable is NotProvisionedException -> {
                                                code = 24
                                                errorSubCode = 0
                                            }

                                            drmThrowable is DeniedByServerException -> {
                                                code = 29
                                                errorSubCode = 0
                                            }

                                            drmThrowable is UnsupportedDrmException -> {
                                                code = 23
                                                errorSubCode = 0
                                            }

                                            else -> {
                                                code = if (drmThrowable is DefaultDrmSessionManager.MissingSchemeDataException) {
                                                    28
                                                } else {
                                                    30
                                                }
                                                errorSubCode = 0
                                            }
                                        }
                                    }

                                    // A missing file gives 32 when the underlying errno is EACCES
                                    // (permission denied), else 31.
                                    cause is FileDataSource.FileDataSourceException
                                            && cause.cause is FileNotFoundException -> {
                                        val fileNotFoundException =
                                            cause.cause as FileNotFoundException
                                        if (fileNotFoundException.cause is ErrnoException &&
                                            ((fileNotFoundException.cause as ErrnoException).errno == OsConstants.EACCES)
                                        ) {
                                            code = 32
                                            errorSubCode = 0
                                        } else {
                                            code = 31
                                            errorSubCode = 0
                                        }
                                    }

                                    else -> {
                                        code = 9
                                        errorSubCode = 0
                                    }
                                }
                                errorEvent = ErrorInfo(code, errorSubCode)
                            }

                            else -> {
                                // For non-I/O causes, renderer format support 0 or 1 gives 35, 3
                                // gives 15 and 2 gives 23; everything else, including non-renderer
                                // errors, is mapped by cause type, with 22 as the fallback.
                                if (isRendererException && (rendererFormatSupport == 0 || rendererFormatSupport == 1)) {
                                    errorEvent = ErrorInfo(35, 0)
                                } else if (isRendererException && rendererFormatSupport == 3) {
                                    errorEvent = ErrorInfo(15, 0)
                                } else if (!isRendererException || rendererFormatSupport != 2) {
                                    val code: Int
                                    val errorSubCode: Int
                                    when (cause) {
                                        is MediaCodecRenderer.DecoderInitializationException -> {
                                            code = 13
                                            errorSubCode = AppConstants.errorCodeFromDiagnostics(cause.e0)
                                        }

                                        is MediaCodecDecoderException -> {
                                            code = 14
                                            errorSubCode = cause.X
                                        }

                                        is OutOfMemoryError -> {
                                            // Out-of-memory shares code 14 with decoder failures
                                            // but has no sub-code.
                                            code = 14
                                            errorSubCode = 0
                                        }

                                        is AudioSink.InitializationException -> {
                                            code = 17
                                            errorSubCode = 0
                                        }

                                        is AudioSink.WriteException -> {
                                            code = 18
                                            errorSubCode = cause.X
                                        }

                                        is MediaCodec.CryptoException -> {
                                            // Crypto errors use the same drmErrorCode table as
                                            // media-DRM state errors and keep the raw error code
                                            // as sub-code.
                                            val errorCode = cause.errorCode
                                            code = when (AppConstants.drmErrorCode(errorCode)) {
                                                6002 -> 24
                                                6003 -> 28
                                                6004 -> 25
                                                6005 -> 26
                                                else -> 27
                                            }
                                            errorSubCode = errorCode
                                        }

                                        else -> {
                                            code = 22
                                            errorSubCode = 0
                                        }
                                    }
                                    errorEvent = ErrorInfo(code, errorSubCode)
                                } else {
                                    errorEvent = ErrorInfo(23, 0)
                                }
                            }
                        }
                    }
                }

                val builder =
                    EventBuilder.errorEventBuilder()
                        .setTimeSinceCreatedMillis(elapsedRealtime - m.startTimeMs)
                        .setErrorCode(errorEvent.errorCode)
                        .setSubErrorCode(errorEvent.subErrorCode)
                        .setException(error)
                        .build()
                // The built event runs on the executor as runnable kind 26, and hasNewEvents
                // records that something was reported.
                m.executor.execute(com.google.firebase.components.MultiKindRunnable(26, m, builder))
                m.hasNewEvents = true
                m.pendingError = null
            }
            // When at least one of track types 2, 1 or 3 is selected, each of them that is no
            // longer selected but still has a current format is reported as cleared; when none is
            // selected, nothing is cleared.
            if (events.flags.get(2)) {
                val analyticsTrackGroupArray = (exoPlayer as ExoPlayer2).getTracks()
                val isVideoTrackSelected = analyticsTrackGroupArray.isTypeSelected(2)
                val isAudioTrackSelected = analyticsTrackGroupArray.isTypeSelected(1)
                val isTextTrackSelected = analyticsTrackGroupArray.isTypeSelected(3)
                if (isVideoTrackSelected || isAudioTrackSelected || isTextTrackSelected) {
                    if (!isVideoTrackSelected && m.currentVideoFormat != null) {
                        val i = if (m.currentVideoFormat == null) 1 else 0
                        m.currentVideoFormat = null
                        m.reportTrackChange(1, elapsedRealtime, null, i)
                    }
                    if (!isAudioTrackSelected && m.currentAudioFormat != null) {
                        val i = if (m.currentAudioFormat == null) 1 else 0
                        m.currentAudioFormat = null
                        m.reportTrackChange(0, elapsedRealtime, null, i)
                    }
                    if (!isTextTrackSelected && m.currentTextFormat != null) {
                        val i = if (m.currentTextFormat == null) 1 else 0
                        m.currentTextFormat = null
                        m.reportTrackChange(2, elapsedRealtime, null, i)
                    }
                }
            }
            // A pending video format is reported only when canReportFormat allows it and its width
            // is known (not -1); otherwise it stays pending for a later batch. It counts as a
            // change only when it differs from the current format, and a first format with reason
            // 0 is reported with reason 1.
            if (m.canReportFormat(m.pendingVideoFormat)) {
                val formatHolder = m.pendingVideoFormat
                val rawFormat = formatHolder!!.format as Format
                if (rawFormat.width != -1) {
                    var r = formatHolder.selectionReason
                    if (m.currentVideoFormat != rawFormat) {
                        val i = if (m.currentVideoFormat != null || r != 0) r else 1
                        m.currentVideoFormat = rawFormat
                        m.reportTrackChange(1, elapsedRealtime, rawFormat, i)
                    }
                    m.pendingVideoFormat = null
                }
            }
            // Audio follows the video rule without the width check, so an allowed pending audio
            // format is always consumed.
            if (m.canReportFormat(m.pendingAudioFormat)) {
                val formatHolder = m.pendingAudioFormat
                val rawFormat = formatHolder!!.format as Format
                var r = formatHolder.selectionReason
                if (m.currentAudioFormat != rawFormat) {
                    val i = if (m.currentAudioFormat != null || r != 0) r else 1
                    m.currentAudioFormat = rawFormat
                    m.reportTrackChange(0, elapsedRealtime, rawFormat, i)
                }
                m.pendingAudioFormat = null
            }
            if (m.canReportFormat(m.pendingTextFormat)) {
                val formatHolder = m.pendingTextFormat
                val rawFormat = formatHolder!!.format as Format
                var r = formatHolder.selectionReason
                if (m.currentTextFormat != rawFormat) {
                    val i = if (m.currentTextFormat != null || r != 0) r else 1
                    m.currentTextFormat = rawFormat
                    m.reportTrackChange(2, elapsedRealtime, rawFormat, i)
                }
                m.pendingTextFormat = null
            }
            // Maps the listener's network type to the metrics network type, e.g. 1 becomes 9 and 7
            // becomes 3; unlisted values, such as 6 and 8, become 1.
            val networkType: Int
            val applicationContext = m.context
            val networkState = NetworkChangeListener.getInstance(applicationContext)
            when (networkState.getNetworkType()) {
                0 -> {
                    networkType = 0
                }

                1 -> {
                    networkType = 9
                }

                2 -> {
                    networkType = 2
                }

                3 -> {
                    networkType = 4
                }

                4 -> {
                    networkType = 5
                }

                5 -> {
                    networkType = 6
                }

                7 -> {
                    networkType = 3
                }

                9 -> {
                    networkType = 8
                }

                10 -> {
                    networkType = 7
                }

                else -> {
                    networkType = 1
                }
            }
            // A network event is sent only when the derived type changes, so repeated batches on
            // the same network send nothing.
            if (networkType != m.networkType) {
                m.networkType = networkType
                val builder =
                    EventBuilder.networkEventBuilder()
                        .setNetworkType(networkType)
                        .setTimeSinceCreatedMillis(elapsedRealtime - m.startTimeMs)
                        .build()
                m.executor.execute(com.google.firebase.components.MultiKindRunnable(25, m, builder))
            }
            // Seeking ends as soon as the player state is not 2.
            if ((exoPlayer as ExoPlayer2).getState() != 2) {
                m.isSeeking = false
            }
            exoPlayer.checkThread()
            // The fatal flag clears whenever the player has no error, but it is set only in a
            // batch that carries flag 10.
            if (exoPlayer.playbackInfo.playbackError == null) {
                m.hasFatalError = false
            } else if (events.flags.get(10)) {
                m.hasFatalError = true
            }
            val playerState = exoPlayer.getState()
            val newPlaybackState: Int
            // Seeking gives 5 and a fatal error 13; otherwise player state 4 gives 11, state 3
            // gives 4, 9 or 3 by playWhenReady and suppression, and state 1 gives 12 unless the
            // previous state was 0. For state 2 a previous 2, 12 or 0 gives 2, and any other
            // previous state gives 7, 10 or 6 the same way.
            when {
                m.isSeeking -> {
                    newPlaybackState = 5
                }

                !m.hasFatalError -> {
                    newPlaybackState = when (playerState) {
                        4 -> {
                            11
                        }

                        2 -> {
                            when (m.playbackState) {
                                2, 12, 0 -> {
                                    2
                                }

                                else -> {
                                    if (!exoPlayer.getPlayWhenReady()) {
                                        7
                                    } else if (exoPlayer.getSuppressionReason() != 0) {
                                        10
                                    } else {
                                        6
                                    }
                                }
                            }
                        }

                        3 -> {
                            if (!exoPlayer.getPlayWhenReady()) {
                                4
                            } else if (exoPlayer.getSuppressionReason() != 0) {
                                9
                            } else {
                                3
                            }
                        }

                        1 -> {
                            if (m.playbackState == 0) m.playbackState else 12
                        }

                        else -> {
                            m.playbackState
                        }
                    }
                }

                else -> {
                    newPlaybackState = 13 // PlaybackStateEvent.STATE_FAILED
                }
            }
            // A state event goes out only on a change, e.g. two batches both playing in state 3
            // with playWhenReady true send one event with 3.
            if (m.playbackState != newPlaybackState) {
                m.playbackState = newPlaybackState
                m.hasNewEvents = true
                val builder =
                    EventBuilder.stateEventBuilder()
                        .setState(m.playbackState)
                        .setTimeSinceCreatedMillis(elapsedRealtime - m.startTimeMs)
                        .build()
                m.executor.execute(com.google.firebase.components.MultiKindRunnable(28, m, builder))
            }
            // Flag 1028 finishes the current session and then removes every session, reporting
            // each created one only when a listener is set.
            if (events.flags.get(1028)) {
                val analyticsCollector = m.sessionManager
                val eventTime = eventTimesSet.get(1028)!!
                synchronized(analyticsCollector) {
                    val currentSessionId = analyticsCollector.currentSessionId
                    if (currentSessionId != null) {
                        val sessionEntry = analyticsCollector.sessions[currentSessionId] as Entry
                        analyticsCollector.finishSession(sessionEntry)
                    }
                    val iterator = analyticsCollector.sessions.values.iterator()
                    while (iterator.hasNext()) {
                        val currentSessionEntry = iterator.next() as Entry
                        iterator.remove()
                        if (currentSessionEntry.created) {
                            val listener = analyticsCollector.listener
                            if (listener != null) {
                                listener.onSessionFinished(eventTime, currentSessionEntry.id)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the call in a trace section named by first; the finally ends the section even when the
     * call throws, so begin and end always stay paired.
     */
    override fun h(container: Query2?): Any? {
        val name = first as String
        val camera = second as com.google.firebase.components.c_2
        try {
            Trace.beginSection(name)
            return camera.f.h(container)
        } finally {
            Trace.endSection()
        }
    }

}
