package app.analytics

import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import app.wrapper.TaggedHolder
import app.wrapper.WrappedEntry
import app.wrapper.WrapperImpl
import app.holder.AnalyticsListener
import app.holder.ConfigSource
import app.holder.EventSink
import app.holder.InsetsListener
import app.holder.InsetsSnapshot
import app.holder.LifecycleCallback
import app.holder.ModuleProvider
import app.holder.ModuleType
import app.holder.ResourceHolder
import app.holder.Sink
import app.holder.SinkEvent
import app.holder.TaskListener
import app.module.basic.BasicModule
import app.module.config.ConfiguredModule
import app.module.settings.ModuleConfig
import app.module.stream.FrameModule
import app.module.stream.PacketModule
import app.module.stream.StreamModule
import app.report.ReportData
import app.session.EventType
import app.session.SessionEvent
import app.session.SessionEventEncoding
import java.io.ByteArrayOutputStream
import java.io.IOException

// Not built (listed in build-excludes.txt). The roles R8 merged into CallbackAdapter from Firebase (components, sessions, data transport), media3's ID3 reader, Glide and CameraX,
// moved here unchanged from CallbackAdapter.kt. They run inside those libraries; nothing in the app calls them.
internal class CallbackAdapterLibraryRoles {
    /**
     * The input is cast by kind, so a value of the wrong type throws ClassCastException.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        2 -> {
            val report = input as ReportData
            val encoder = InterstitialHost.encoder
            val stream = ByteArrayOutputStream()
            try {
                encoder.k(report, stream)
            } catch (e: IOException) {
                // ignore
            }
            // After an IOException the bytes written so far are returned, possibly an empty array.
            stream.toByteArray()
        }
        12 -> androidx.camera.lifecycle.g_2.b
        else -> {
            val event = input as SessionEvent
            val json = SessionEventEncoding.encoder.encode(event)
            EventType.SESSION_START
            json.toByteArray(Charsets.UTF_8)
        }
    }

    override fun applyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {

    // matches the frame ids "COMM" and "MLLT"
    override fun isMagicSequence(version: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // With version 2 the fourth id is not checked, so only the first three must match.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)) ||
                (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2))
    }

    /**
     * Every call builds a new one-element array; unlisted kinds get a FrameModule.
     */
    override fun createModules(): Array<ModuleType> = when (kind) {
        8 -> arrayOf(ConfiguredModule(ModuleConfig.DEFAULT, 16))
        10 -> arrayOf(BasicModule())
        27 -> arrayOf(StreamModule())
        28 -> arrayOf(PacketModule())
        else -> arrayOf(FrameModule())
    }

    /**
     * This probes only on API 34, returning true when a HARDWARE copy of a 1x1 ALPHA_8 bitmap
     * comes back null; both bitmaps are recycled first.
     */
    override fun get(): Any = Build.VERSION.SDK_INT == 34 && run {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        val bitmap1 = bitmap.copy(Bitmap.Config.HARDWARE, false)
        bitmap.recycle()
        val result = bitmap1 == null
        // The isLoggable result is not used.
        Log.isLoggable("GainmapWorkaroundCalc", 2)
        bitmap1?.recycle()
        result
    }

    override fun onUpdate(event: SinkEvent) {}



    override fun create(container: ComponentContainer): Any = when (kind) {
        4 -> {
            val set = container.setOf(Qualified.unqualified(WrappedEntry::class.java))
            val c = TaggedHolder.instance
                ?: synchronized(TaggedHolder::class.java) {
                    TaggedHolder.instance ?: TaggedHolder(0).also { TaggedHolder.instance = it }
                }
            WrapperImpl(set, c)
        }
        // Kind 16 and every other kind reach different registrar factories.
        16 -> FirebaseSessionsRegistrar.b(container)
        else -> FirebaseSessionsRegistrar.a(container)
    }

}
