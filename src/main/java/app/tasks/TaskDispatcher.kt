package app.tasks

import android.graphics.SurfaceTexture
import android.net.Uri
import android.opengl.GLES20
import android.view.Surface
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity as K_2
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import app.recorder.pipeline.ActionHolder
import coroutine.closeable.CoroutineBuilders
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.billing.IncludedLayouts
import androidx.media3.common.MediaItem as MediaItemFactory
import app.model.OverlayEntry
import app.screenshots.ScreenshotListFragment
import app.model.ImageItem as ScreenshotItem
import app.ui.binding.ImageBindingBase
import app.ui.binding.ListScreenBinding
import app.view.ViewExtensions
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.mic_internal.model.AudioSource
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.purchase.PurchaseActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.video_resolution.VideoResolutionActivity
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/** The completer of a future built with CallbackToFutureAdapter, as the kinds below set it. */
typealias Completer = CallbackToFutureAdapter.Completer<Any?>

/**
 * Runnable that performs one of several small tasks, selected by [kind],
 * on up to three captured arguments.
 */
class TaskDispatcher(
    /** Task variant selector, one of the indices enumerated inside [run]. */
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Runnable {
    /**
     * Builds kind 12, not 11; the provider is stored as an l and cast back to Function0 in run.
     */
    constructor(ab: AtomicBoolean, h: Completer, a: Function0<Any?>) : this(12, ab, h, a)

    /**
     * Each kind casts its three arguments to fixed types, so a mismatched argument throws
     * ClassCastException. The kinds R8 merged in from libraries are in TaskDispatcherLibraryRoles.kt.
     * The kinds nothing constructs, whose classes exist in no version, are in TaskDispatcherUnusedRoles.kt.
     */
    override fun run() {
        when (kind) {
            8 -> {
                val path = first as String
                val activity = second as VideoResolutionActivity
                val callback = third as Function1<Any, Any>
                // An empty path is handed to the activity and the callback is not called.
                if (path.length == 0) {
                    VideoResolutionActivity.STATE
                    activity.showLoadFailure()
                } else {
                    callback.invoke(path)
                }
            }
            11 -> {
                val poller = first as AtomicBoolean
                val writePermit = second as Completer
                val apply = third as Function0<Any?>
                // The completer is set only while the flag is false; once it is true the provider
                // is never invoked.
                if (!poller.get()) {
                    try {
                        writePermit.set(apply.invoke())
                    } catch (t: Throwable) {
                        writePermit.setException(t)
                    }
                }
            }
            12 -> {
                val poller = first as AtomicBoolean
                val writePermit = second as Completer
                val apply = third as Function0<*>
                if (!poller.get()) {
                    try {
                        writePermit.set((apply as Function0<Any?>).invoke())
                    } catch (t: Throwable) {
                        writePermit.setException(t)
                    }
                }
            }
            21 -> {
                val card = first as IncludedLayouts
                val holder = second as RecorderService
                val sm = third as OverlayEntry
                (card.root as CardView).visibility = 4
                RecorderService.STATE
                holder.processOverlay(card, sm)
            }
        }
    }
}
