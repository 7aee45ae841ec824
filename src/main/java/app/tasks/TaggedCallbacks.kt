/*
 * Implements several callback interfaces on one class, and the constructor's tag chooses the
 * branch each callback runs, so an instance behaves as intended only for the callbacks its tag is
 * written for. apply turns a crash report into UTF-8 JSON bytes, passes a value through, or reads
 * a cursor into transport contexts. The consumer shuts down an executor or reports a throwable,
 * and the inset listener pads a view. The surface provider gives CameraX a texture-backed surface,
 * and the constructor property finds optional media3 extractors by reflection.
 */
package app.tasks

import android.database.Cursor
import android.graphics.SurfaceTexture
import android.util.Base64
import android.view.Surface
import android.view.View
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest as Z_2
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.core.view.OnApplyWindowInsetsListener as WindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.extractor.Extractor as BannerCallback
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping as PriorityMapper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport as EventRecord
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform as JsonCodec
import io.reactivex.functions.Consumer
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.util.concurrent.ExecutorService

// One instance serves many callback interfaces; the tag selects which behaviour runs. The
// extractor arrays, event-list updates and Firebase component factories R8 merged in from
// libraries run in those libraries.
class TaggedCallbacks(
    @JvmField val tag: Int
) : androidx.arch.core.util.Function<Any?, Any?>,
    OnFailureListener,
    WindowInsetsListener,
    Preview.SurfaceProvider,
    Consumer<Any?>,
    Continuation<Any?, Any?> {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat = when (tag) {
        // Only tag 22 applies the insets and returns them unchanged, so they keep propagating;
        // every other tag returns CONSUMED without touching the view.
        22 -> {
            val systemBarInsets = insets.getInsets(519)

            // Left, top and right padding become 0, replacing any earlier padding; a bottom inset
            // of 48 px gives padding (0, 0, 0, 48).
            v.setPadding(0, 0, 0, systemBarInsets.bottom)

            insets
        }

        else -> WindowInsetsCompat.CONSUMED
    }

    fun onChanged(
        first: Int,
        second: Int,
        third: Int,
        fourth: Int,
        fifth: Int
    ): Boolean = false

    override fun accept(value: Any?) {
        // Tag 3 ignores the value. Any tag other than 1 and 3 casts the value to Throwable and
        // logs it as a non-fatal Crashlytics exception, so a non-Throwable value throws
        // ClassCastException.
        when (tag) {
            // Shutdown lets already submitted tasks finish but rejects new ones.
            1 -> (value as ExecutorService).shutdown()

            // The screenshot editor's mode was read here and its value left unused.
            3 -> {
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

            // The result is a ByteArray, not a String: the JSON text is encoded as UTF-8.
            JsonCodec()
                .reportToJson(row)
                .toByteArray(Charset.forName("UTF-8"))
        }

        13 -> source

        else -> {
            // Any tag not listed above expects a Cursor. Each row becomes one TransportContext, read
            // in cursor order until moveToNext() fails.
            val cursor = source as Cursor
            val backendEvents = ArrayList<TransportContext>()
            while (cursor.moveToNext()) {
                // A null backend name in column 1 aborts the whole read with NullPointerException
                // and discards the rows already collected.
                val transportName = cursor.getString(1)
                    ?: throw NullPointerException("Null backendName")
                val priorityValue = cursor.getInt(2)
                val priority = PriorityMapper.valueOf(priorityValue)
                val extras = cursor.getString(3)
                var extrasBytes: ByteArray? = null
                // Extras in column 3 are optional: a null column stays null, and any other value
                // is Base64 text decoded with default flags.
                if (extras != null) {
                    extrasBytes = Base64.decode(extras, 0)
                }
                backendEvents.add(TransportContext.builder().setBackendName(transportName).setExtras(extrasBytes).setPriority(priority).build())
            }
            backendEvents
        }
    }

    override fun onFailure(exception: Exception) {
    }

    // The list screen's mode was read here and its value left unused.
    fun readListVideoFlag() {
    }

    override fun onSurfaceRequested(request: Z_2) {
        val texture = SurfaceTexture(0)
        // The buffer is sized to the resolution CameraX requested.
        texture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
        texture.detachFromGLContext()
        val surface = Surface(texture)

        // Once CameraX is done with the surface, the callback runs on the main thread and releases
        // both the Surface and its texture.
        request.provideSurface(
            surface,
            CameraXExecutors.mainThreadExecutor(),
            { surface.release(); texture.release() }
        )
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
                // Only an exact Boolean TRUE from FlacLibrary.isAvailable counts; otherwise tag 4
                // yields null instead of a constructor.
                val isAvailable: Boolean = java.lang.Boolean.TRUE.equals(
                    Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable")
                        .invoke(null)
                )
                // The FLAC constructor takes one int argument. The MIDI one, used for every other
                // tag, takes none and is loaded without any availability check, so a missing
                // module throws ClassNotFoundException.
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

    override fun then(task: Task<Any?>): Any? = 403
}
