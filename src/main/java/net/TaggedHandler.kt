/*
 * Serves as one callback object for several unrelated callers, choosing its behaviour from the
 * integer kind and casting target to whatever type that kind's caller supplied. The purchase
 * callbacks and setMainFlag cast target to an activity and either hand work to its UI thread or
 * mark it premium. onSubscribe and onError act only for kind 24, where target is a
 * VideoListAdapter; onComplete treats every other kind's target as a ViewScreenshotActivity. Kinds
 * 18 and 19 also serve as a ViewBinding over a dialog layout, and kind 20 wraps an AtomicBoolean.
 */
package net

import event.ScreenShotEvent
import org.greenrobot.eventbus.EventBus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.bitmap.cache.CachedBitmap
import app.enhance.ActivityUiRunnable
import app.enhance.SellaZoPriceUpdater
import app.ui.state.StateListener
import app.videolist.VideoListAdapter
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
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import java.io.IOException
import java.io.StringWriter
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicBoolean
import app.purchase.ui.PurchaseListener
import androidx.viewbinding.ViewBinding
import observer.Observer

class TaggedHandler :
    PurchaseListener,
    ViewBinding,
    Observer {

    /**
     * Set once by a constructor; the when blocks test it only against 24, so every other value
     * takes their else branches.
     */
    val kind: Int
    /**
     * Its real type depends on kind, and every method casts it without a check, so a mismatched or
     * null target fails at the first cast.
     */
    var target: Any? = null

    /** The dialog layout of kinds 18 and 19, which bind it as a ViewBinding. */
    private var layout: LinearLayout? = null

    /**
     * Only the kind 18 and 19 constructors set layout, so on any other instance the !! throws
     * NullPointerException.
     */
    override fun getRoot(): View = layout!!

    // ── Constructors ──────────────────────────────────────────────────────

    constructor(kind: Int, flag: Boolean) {
        // target starts as null here and must be assigned through the public var before any
        // callback casts it.
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(layout: LinearLayout, editText: EditText) {
        // The EditText becomes target, while layout backs getRoot.
        kind = 18
        this.layout = layout
        target = editText
    }

    constructor(layout: LinearLayout, unused: TextView, targetView: TextView) {
        kind = 19
        this.layout = layout
        target = targetView
    }

    constructor(flag: Boolean) {
        // Kind 20 keeps its boolean in an AtomicBoolean so holders of target can read and update
        // it atomically.
        kind = 20
        target = AtomicBoolean(flag)
    }


    // ── Billing / purchase callbacks ──────────────────────────────────────

    override fun onDismiss() {
        val activity = target as SellaZoVideoActivity
        // Defers the work to the activity's UI thread rather than touching views inside this
        // callback.
        activity.runOnUiThread(ActivityUiRunnable(activity, 5))
    }

    override fun onPurchased(sku: String, price: String) {
        val activity = target as SellaZoVideoActivity
        // onPurchased and onPriceLoaded build the same updater and differ only in the string
        // passed and the trailing 1 or 2; sku is not forwarded.
        activity.runOnUiThread(SellaZoPriceUpdater(activity, price, 1))
    }

    override fun onPriceLoaded(dayTrial: String) {
        val activity = target as SellaZoVideoActivity
        activity.runOnUiThread(SellaZoPriceUpdater(activity, dayTrial, 2))
    }

    fun setMainFlag(flag: String) {
        val activity = target as MainActivity
        // Marks the MainActivity target premium before registering its service receiver.
        activity.isPremiumUser = true
        activity.registerServiceReceiver()
    }

    // ── Rx / lifecycle ────────────────────────────────────────────────────

    override fun onNext(value: Any) {
        // Emitted values are ignored for every kind, including 24.
        when (kind) {
            24 -> {}
            else -> {}
        }
    }

    private fun ignoreValue(value: Any?) {}

    override fun onError(e: Throwable) {
        when (kind) {
            // Kind 24 reports the failure to Crashlytics as a non-fatal exception; other kinds
            // drop it.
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
                // The repository is a fragment that may be detached by the time the work
                // completes; a null activity skips both the toast and the refresh.
                if (fragment.activity != null) {
                    Toast.makeText(fragment.context, 2131953128, Toast.LENGTH_SHORT).show()
                    fragment.refreshVideos()
                }
            }
            else -> {
                // Every kind except 24 reaches this branch and needs a ViewScreenshotActivity
                // target.
                val activity = target as ViewScreenshotActivity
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
                // Keeps the StateListener on the adapter as runningTask, then shows the
                // repository's loading state.
                adapter.runningTask = state
                adapter.repository.showLoading()
            }
            else -> {}
        }
    }

    private fun ignoreResult(state: StateListener) {}


    // ── Misc ──────────────────────────────────────────────────────────────



    // ── Cache helpers ─────────────────────────────────────────────────────

    // ── RecyclerView / DrawingView ────────────────────────────────────────

    fun cropBitmap(rect: Rect) {
        val drawingView = target as DrawingView
        // Width is right minus left and height bottom minus top, so Rect(10, 20, 110, 70) copies a
        // 100 by 50 region starting at (10, 20); a rect reaching outside canvasBitmap or with zero
        // size makes createBitmap throw IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(
            drawingView.canvasBitmap,
            rect.left, rect.top,
            rect.right - rect.left,
            rect.bottom - rect.top
        )
        // Stores the crop together with its source rect in the DrawingView's bitmap cache.
        val cached = CachedBitmap(bitmap, rect)
        drawingView.bitmapCache.addBitmap(cached)
    }

    // ── Feature resolution ────────────────────────────────────────────────

    companion object {
        /**
         * Hands [path], a recording that lacks its moov atom, to the repair worker; true when a
         * repair was started.
         */
        @JvmStatic
        fun performReverseProcess(activity: Activity, path: String): Boolean {
            // The worker is launched for any path before the result is computed, and an empty path
            // still reaches the launch and then yields false.
            app.repair.RepairManager.launchRepairWorker(activity, path, "", "main")
            return path.isNotEmpty()
        }

        /** A repair is under way. */
        @JvmStatic
        fun isReverseProcess(): Boolean = app.repair.RepairManager.repairStateFlow.value is app.repair.RepairRunning
    }
}
