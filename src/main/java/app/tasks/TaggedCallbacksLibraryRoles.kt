/*
 * Selects behaviour by the integer tag in each of several callback roles: get builds a one-element
 * extractor array, onEvent applies one operation to an event sink, and h forwards a component
 * query to a registrar function. None of these methods keeps state between calls, so each result
 * depends only on tag and the arguments. The same tag therefore has to suit whichever role the
 * object is used in.
 */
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

// Not built (listed in build-excludes.txt). The roles R8 merged into TaggedCallbacks from libraries (media3's extractor
// arrays, event-list updates, the Firebase registrar lambdas) and the unused reads of the screens' modes, moved here
// unchanged from TaggedCallbacks.kt. They run inside those libraries; nothing in the app calls them.
internal class TaggedCallbacksLibraryRoles {
    /**
     * Tag 8 gives an AudioExtractor, tag 14 a VideoExtractor and every other tag a
     * DefaultExtractor. A fresh array and extractor are built on each call, so callers never share
     * instances.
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
        // Exactly one sink call is made per event: tags 17 to 20 map to add, remove, update and
        // clear in that order, and any other tag resets the sink.
        when (tag) {
            17 -> sink.add(item)

            18 -> sink.remove(item)

            19 -> sink.update(item)

            20 -> sink.clear()

            else -> sink.reset()
        }
    }

    /**
     * Tags 9, 10 and 11 call the TransportRegistrar functions c, b and a respectively. Any other
     * tag, including 8 or 14, goes to FirebaseInstallationsRegistrar.a.
     */
    override fun h(query: Query2): Any? = when (tag) {
        9 -> TransportRegistrar.c(query)
        10 -> TransportRegistrar.b(query)
        11 -> TransportRegistrar.a(query)
        else -> FirebaseInstallationsRegistrar.a(query)
    }

    fun readListVideoMode() {
        val mode = ListVideoActivity.mode
    }

    fun accept(value: Any?) {
        when (tag) {
            3 -> {
                val mode = EditScreenShotActivity.mode
            }

        }
    }
}
