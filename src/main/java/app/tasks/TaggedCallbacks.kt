package app.tasks

import android.database.Cursor
import android.graphics.SurfaceTexture
import android.util.Base64
import android.view.Surface
import android.view.View
import androidx.camera.core.L_2
import androidx.camera.core.Z_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import audio.AudioExtractor
import backend.BackendEvent
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.components.e_2
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.edit_screen_shot.EditScreenShotActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.list_video_merge.ListVideoActivity
import container.Query2
import continuation.TaskContinuation
import events.EventItem
import events.EventListener
import events.EventSink
import executors.MainExecutor
import extractor.BannerCallback
import extractor.InterstitialHost
import functions.Mapper
import holders.Holder
import json.JsonCodec
import listeners.InteractionListener
import mapping.PriorityMapper
import media.DefaultExtractor
import results.ResultConsumer
import surface.SurfaceReleaser
import transport.ExceptionListener
import transport.ResultListener
import utils.EventRecord
import video.VideoExtractor
import viewcompat.WindowInsetsCompat
import viewcompat.WindowInsetsListener
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.util.concurrent.ExecutorService

// One instance serves many callback interfaces; the tag selects which behaviour runs.
class TaggedCallbacks(
    @JvmField val tag: Int
) : Mapper,
    Holder,
    ExceptionListener,
    InteractionListener,
    InterstitialHost,
    e_2,
    ResultListener,
    EventListener,
    WindowInsetsListener,
    L_2,
    ResultConsumer,
    TaskContinuation,
    Continuation<Any?, Any?> {
    /**
     * Only tag 22 pads the view's bottom by the system-bar inset and passes the insets on
     * unchanged. Every other tag returns CONSUMED, so no inset reaches the children.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat = when (tag) {
        22 -> {
            val systemBarInsets = insets.impl.getInsets(519)

            v.setPadding(0, 0, 0, systemBarInsets.bottom)

            insets
        }

        else -> WindowInsetsCompat.CONSUMED
    }

    /**
     * Always returns false, whatever the arguments or tag.
     */
    override fun onChanged(
        first: Int,
        second: Int,
        third: Int,
        fourth: Int,
        fifth: Int
    ): Boolean = false

    override fun accept(value: Any?) {
        when (tag) {
            // shutdown() stops new submissions, but tasks already queued still run.
            1 -> (value as ExecutorService).shutdown()

            3 -> {
                val mode = EditScreenShotActivity.mode
            }

            else -> FirebaseCrashlytics.getInstance().recordException(value as Throwable)
        }
    }

    override fun apply(source: Any?): Any? = when (tag) {
        0 -> {
            val list = source as List<*>

            null
        }

        2 -> {
            val row = source as EventRecord

            JsonCodec.encoder
                .encode(row)
                .toByteArray(Charset.forName("UTF-8"))
        }

        13 -> source

        else -> {
            // Any tag not listed above expects a Cursor. Each row becomes one BackendEvent, read
            // in cursor order until moveToNext() fails.
            val cursor = source as Cursor
            val backendEvents = ArrayList<BackendEvent>()
            while (cursor.moveToNext()) {
                // A null backend name in column 1 throws and discards the rows already read.
                val transportName = cursor.getString(1)
                    ?: throw NullPointerException("Null backendName")
                val priorityValue = cursor.getInt(2)
                val priority = PriorityMapper.fromValue(priorityValue)
                val extras = cursor.getString(3)
                // A null extras column stays null rather than becoming an empty array. Otherwise,
                // column 3 is decoded as Base64 with flags 0 (DEFAULT).
                var extrasBytes: ByteArray? = null
                if (extras != null) {
                    extrasBytes = Base64.decode(extras, 0)
                }
                backendEvents.add(BackendEvent(transportName, extrasBytes, priority))
            }
            backendEvents
        }
    }

    /**
     * Each call builds a new one-element array, so callers never share an extractor instance.
     */
    override fun get(): Array<BannerCallback> = when (tag) {
        8 -> arrayOf<BannerCallback>(AudioExtractor())
        14 -> arrayOf<BannerCallback>(VideoExtractor())
        else -> arrayOf<BannerCallback>(DefaultExtractor())
    }

    override fun onEvent(
        sink: EventSink,
        item: EventItem,
        flag: Boolean
    ) {
        when (tag) {
            17 -> sink.add(item)

            18 -> sink.remove(item)

            19 -> sink.update(item)

            20 -> sink.clear()

            else -> sink.reset()
        }
    }

    override fun onFailure(exception: Exception) {
    }

    fun readListVideoMode() {
        val mode = ListVideoActivity.mode
    }

    override fun g(request: Z_2) {
        // The texture is detached after creation so that the consumer can attach it to its own GL
        // context. Its buffer size matches the requested resolution.
        val texture = SurfaceTexture(0)
        texture.setDefaultBufferSize(request.b.width, request.b.height)
        texture.detachFromGLContext()
        val surface = Surface(texture)

        // The releaser gets both the surface and the texture, so one callback frees both. It runs
        // on the main executor.
        request.a(
            surface,
            MainExecutor.get(),
            SurfaceReleaser(0, surface, texture)
        )
    }

    override fun h(query: Query2): Any? = when (tag) {
        9 -> TransportRegistrar.c(query)
        10 -> TransportRegistrar.b(query)
        11 -> TransportRegistrar.a(query)
        else -> FirebaseInstallationsRegistrar.a(query)
    }

    // Loads the optional media3 extractors by reflection, so the app runs without those modules.
    @get:Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    val constructor: Constructor<*>?
        get() = when (tag) {
            4 -> run {
                // Boolean.TRUE.equals turns a null or non-Boolean result into false instead of
                // throwing.
                val isAvailable: Boolean = java.lang.Boolean.TRUE.equals(
                    Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable")
                        .invoke(null)
                )
                // The FLAC extractor is built only when its native library reports itself
                // available, through its int-argument constructor. Otherwise this returns null.
                if (isAvailable) Class
                    .forName("androidx.media3.decoder.flac.FlacExtractor")
                    .asSubclass(BannerCallback::class.java)
                    .getConstructor(Int::class.javaPrimitiveType) else null
            }

            else -> Class
                .forName("androidx.media3.decoder.midi.MidiExtractor")
                .asSubclass(BannerCallback::class.java)
                .getConstructor()
        }

    /**
     * Ignores the task's result and failure and always yields 403.
     */
    override fun then(task: Task<Any?>): Any? = 403
}
