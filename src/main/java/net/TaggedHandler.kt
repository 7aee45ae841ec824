package net

import quirks.QuirkLoader
import json.JsonConfig
import json.JsonWriter
import throttle.Throttle
import component.Component
import component.ComponentHolder
import component.ComponentImpl
import component.EmptyComponent
import common.GestureListener
import event.ScreenShotEvent
import org.greenrobot.eventbus.EventBus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.bitmap.cache.CachedBitmap
import app.enhance.ActivityUiRunnable
import app.enhance.SellaZoPriceUpdater
import process.ProcessState
import process.ProcessStateWrapper
import app.ui.state.StateListener
import app.videolist.VideoListAdapter
import com.bumptech.glide.load.data.f_2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.drawingview.DrawingView
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.main.MainActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.trim_crop_video.SellaZoVideoActivity
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.view_screenshot.ViewScreenshotActivity
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.datastore.core.CorruptionException
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.GestureDetector
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import java.io.IOException
import java.io.StringWriter
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicBoolean
import result.ResultListener
import app.purchase.ui.PurchaseListener
import listener.ButtonListener
import flow.FlowListener
import androidx.viewbinding.ViewBinding
import progress.ProgressListener
import androidx.lifecycle.Observer
import provider.Provider
import provider.ProviderHolder

/**
 * One handler serves many callback interfaces. Which one applies depends on kind, and target must
 * hold the type that callback casts to, or the cast throws ClassCastException.
 */
class TaggedHandler :
    ResultListener,
    PurchaseListener,
    ButtonListener,
    f_2,
    FlowListener,
    ViewBinding,
    ProgressListener,
    Observer,
    ComponentHolder,
    Provider {

    val kind: Int
    var target: Any? = null

    // ── Constructors ──────────────────────────────────────────────────────

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(layout: LinearLayout, editText: EditText) {
        kind = 18
        target = editText
    }

    constructor(layout: LinearLayout, unused: TextView, targetView: TextView) {
        kind = 19
        target = targetView
    }

    constructor(flag: Boolean) {
        kind = 20
        target = AtomicBoolean(flag)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 14, 3, 12 and 29 get their own target; any other kind gets the
        // SmallDisplaySizeQuirk lookup result, which may be null.
        when (kind) {
            14 -> target = Throttle(500L)
            3  -> target = QuirkLoader.quirks.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
            12 -> target = ArrayDeque<Any>()
            29 -> {
                target = HashMap<Any, Any>()
                HashMap<Any, Any>()
            }
            else -> target = QuirkLoader.quirks.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
        }
    }

    constructor(context: Context, listener: GestureListener) {
        kind = 9
        target = GestureDetector(context, listener, null)
    }

    // ── Billing / purchase callbacks ──────────────────────────────────────

    override fun onDismiss() {
        val activity = target as SellaZoVideoActivity
        // UI work is posted with runOnUiThread rather than run on the calling thread.
        activity.runOnUiThread(ActivityUiRunnable(activity, 5))
    }

    override fun onPurchased(sku: String, price: String) {
        val activity = target as SellaZoVideoActivity
        // The same updater class serves both price callbacks; the trailing 1 or 2 selects its
        // branch.
        activity.runOnUiThread(SellaZoPriceUpdater(activity, price, 1))
    }

    override fun onPriceLoaded(dayTrial: String) {
        val activity = target as SellaZoVideoActivity
        activity.runOnUiThread(SellaZoPriceUpdater(activity, dayTrial, 2))
    }

    fun setMainFlag(flag: String) {
        val activity = target as MainActivity
        // The premium flag is set before the service receiver is registered.
        activity.isPremiumUser = true
        activity.registerServiceReceiver()
    }

    // ── Rx / lifecycle ────────────────────────────────────────────────────

    override fun onNext(value: Any) {
        when (kind) {
            24 -> {}
            else -> {}
        }
    }

    private fun ignoreValue(value: Any?) {}

    override fun onError(e: Throwable) {
        when (kind) {
            24 -> FirebaseCrashlytics.getInstance().recordException(e)
            else -> {}
        }
    }

    private fun ignoreError(e: Throwable) {}

    override fun onComplete() {
        when (kind) {
            24 -> {
                val adapter = target as VideoListAdapter
                val fragment = adapter.repository
                // The toast and refresh happen only while the fragment is attached to an activity.
                if (fragment.activity != null) {
                    Toast.makeText(fragment.context, 2131953128, Toast.LENGTH_SHORT).show()
                    fragment.refreshVideos()
                }
            }
            else -> {
                val activity = target as ViewScreenshotActivity
                // The screenshot event is posted before the toast and before the activity
                // finishes.
                EventBus.getDefault().post(ScreenShotEvent(activity.screenshotPath, true, true, activity.screenshotUri))
                Toast.makeText(activity, 2131952190, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
        }
    }

    override fun onSubscribe(state: StateListener) {
        when (kind) {
            24 -> {
                val adapter = target as VideoListAdapter
                // The subscription handle is stored on the adapter before loading is shown.
                adapter.runningTask = state
                adapter.repository.showLoading()
            }
            else -> {}
        }
    }

    private fun ignoreResult(state: StateListener) {}

    override fun b() {}

    // ── Misc ──────────────────────────────────────────────────────────────

    override fun handleCorruption(e: CorruptionException): Any? {
        val listener = target as Function1<CorruptionException, Any?>
        return listener.invoke(e)
    }

    override fun g(): Any {
        val buffer = target as ByteBuffer
        // The same buffer is rewound to position 0 on each call, so every reader starts from the
        // first byte.
        buffer.position(0)
        return buffer
    }

    override fun get(): Any = ProcessStateWrapper((target as ProviderHolder).get() as ProcessState)

    override fun getComponent(args: Int): Component {
        // Argument 5 always gets the empty component without touching target. Otherwise one
        // ComponentImpl is created lazily and reused on later calls.
        return if (args == 5) {
            EmptyComponent.INSTANCE
        } else {
            if (target == null) {
                target = ComponentImpl()
            }
            target as ComponentImpl
        }
    }

    // ── Activity result callbacks ─────────────────────────────────────────

    override fun onResult(value: Any?) {
        when (kind) {
        }
    }

    // ── JSON serialization ────────────────────────────────────────────────

    fun serialize(value: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = target as JsonConfig
            val writer = JsonWriter(stringWriter, config.indent, config.newline, config.separator, config.nullValue)
            writer.write(value)
            writer.finish()
            // On IOException the text written so far is returned, which may be an empty string.
            writer.out.flush()
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    // ── Cache helpers ─────────────────────────────────────────────────────

    // ── RecyclerView / DrawingView ────────────────────────────────────────

    fun cropBitmap(rect: Rect) {
        val drawingView = target as DrawingView
        // Width and height come from the rect edges; for example, rect (10, 20, 110, 70) gives a
        // 100 by 50 crop.
        val bitmap = Bitmap.createBitmap(
            drawingView.canvasBitmap,
            rect.left, rect.top,
            rect.right - rect.left,
            rect.bottom - rect.top
        )
        val cached = CachedBitmap(bitmap, rect)
        drawingView.bitmapCache.put(cached)
    }

    // ── Feature resolution ────────────────────────────────────────────────

}
