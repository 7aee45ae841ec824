package net

import requirement.FeatureRequirement
import featuregroup.ResolvedFeatureGroup
import camera.CameraInfo
import app.holder.TimeFormat
import app.coroutine2.OpenHelperFactory
import support.FeatureFailure
import support.FeatureResolution
import app.support.SupportedFeature
import config.FeatureConfig
import com.bumptech.glide.g_2
import androidx.camera.core.internal.CameraUseCaseAdapter
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Objects
import androidx.fragment.app.W_2
import androidx.fragment.app.a0_2
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzjs
import android.os.Bundle
import android.util.Log
import result.ActivityResultData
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

// Not built (listed in build-excludes.txt). The roles R8 merged into TaggedHandler from Play Billing's ProxyBillingActivityV2, the fragment manager's permission result, Lottie's network cache, RecyclerView and CameraX's feature group resolver.
// Moved here unchanged from TaggedHandler.kt; they run inside those libraries and nothing in the app constructs these kinds.
internal class TaggedHandlerLibraryRoles {
            5 -> {
                val proxyActivity = target as ProxyBillingActivityV2
                val offer = value as ActivityResultData

                val data = offer.intent
                val resultCode = offer.resultCode
                var extras: Bundle? = data?.extras

                // A non-OK result code adds error details to extras, creating a Bundle when the
                // intent carries none.
                if (resultCode != Activity.RESULT_OK) {
                    val bundle = extras ?: Bundle()
                    zzc.zzn("ProxyBillingActivityV2", "Launch external link flow finished with resultCode: $resultCode")
                    bundle.putInt("INTERNAL_LOG_ERROR_REASON",
                        zzjs.ERROR_IN_ACTIVITY_RESULT.zza())
                    bundle.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                        "Launch external link flow finished with error resultCode: $resultCode")
                    extras = bundle
                }

                val responseCode = zzc.zzi(data, "ProxyBillingActivityV2").a
                val resultReceiver = proxyActivity.E0
                if (resultReceiver != null) {
                    // The receiver gets the response code together with the possibly augmented
                    // extras.
                    resultReceiver.send(responseCode, extras)
                } else {
                    zzc.zzn("ProxyBillingActivityV2", "Launch external link flow result receiver is null")
                }
                if (responseCode != 0) {
                    zzc.zzn("ProxyBillingActivityV2",
                        "Launch external link flow finished with billing responseCode: $responseCode")
                }
                // The activity finishes in every case, whether or not a receiver was present.
                proxyActivity.finish()
            }
            else -> {
                val permissionsMap = value as Map<String, Boolean>
                val fragmentManager = target as a0_2
                // Keys and values come from the same map, so index i of permissions matches index
                // i of grantResults: true maps to 0 and false to -1.
                val permissions = permissionsMap.keys.toTypedArray()
                val statuses = ArrayList(permissionsMap.values)
                val grantResults = IntArray(statuses.size) { if (statuses[it]) 0 else -1 }

                // The oldest pending request is consumed. With no pending request, or an unknown
                // fragment, the result is logged and dropped.
                val record = fragmentManager.G.pollFirst() as W_2?
                val who: String
                if (record == null) {
                    Log.w("FragmentManager", "No permissions were requested for $this")
                } else {
                    who = record.X
                    val fragment = fragmentManager.c.m(who)
                    if (fragment == null) {
                        Log.w("FragmentManager", "Permission request result delivered for unknown Fragment $who")
                    } else {
                        fragment.onRequestPermissionsResult(record.Y, permissions, grantResults)
                    }
                }
            }
    fun findCachedFile(s: String): File? {
        // JSON, then ZIP, then GZIP is tried, and the first existing file wins. Only final names
        // are checked, so temp files from writeToCache never match.
        val jsonFile = File(getNetworkCacheDir(), cacheFileName(s, CacheFileType.JSON, false))
        if (jsonFile.exists()) return jsonFile

        val zipFile = File(getNetworkCacheDir(), cacheFileName(s, CacheFileType.ZIP, false))
        if (zipFile.exists()) return zipFile

        val gzipFile = File(getNetworkCacheDir(), cacheFileName(s, CacheFileType.GZIP, false))
        return if (gzipFile.exists()) gzipFile else null
    }

    fun getNetworkCacheDir(): File {
        val client = target as OpenHelperFactory
        val dir = File(client.context.cacheDir, "lottie_network_cache")
        // A plain file holding the directory's name is deleted so mkdirs can create the directory.
        if (dir.isFile) dir.delete()
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    @Throws(IOException::class)
    fun writeToCache(s: String, inputStream: InputStream, type: CacheFileType): File {
        // The copy goes to the temp name, in 1024-byte chunks. Both streams are closed even when
        // reading or writing throws.
        val fileName = cacheFileName(s, type, true)
        val file = File(getNetworkCacheDir(), fileName)
        try {
            val output = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val bytesRead = inputStream.read(buffer)
                    if (bytesRead == -1) break
                    output.write(buffer, 0, bytesRead)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            inputStream.close()
        }
        return file
    }

    fun removeItem(position: Int) {
        val recyclerView = target as RecyclerView
        // getChildAt returns null for a position with no attached child. removeViewAt still runs
        // for that position.
        val child = recyclerView.getChildAt(position)
        if (child != null) {
            recyclerView.s(child)
            child.clearAnimation()
        }
        recyclerView.removeViewAt(position)
    }

    fun resolveFeatureGroups(
        config: FeatureConfig,
        triples: ArrayList<Any?>,
        index: Int,
        available: List<*>,
    ): FeatureResolution {
        if (index >= triples.size) {
            // Kotlin's Set plus Iterable returns a LinkedHashSet, so required features come first
            // and duplicates collapse.
            val satisfied = ((config.requiredFeatures as Set<*>) + available) as LinkedHashSet<FeatureRequirement>

            satisfied.toString()
            Objects.toString(config.preferredFeatures as List<*>)
            androidx.camera.core.Logger.isDebugEnabled("DefaultFeatureGroupResolver")

            val cameraInfo = target as CameraInfo
            val satisfiedGroup = ResolvedFeatureGroup(satisfied)
            // all() stops at the first requirement that is not satisfied.
            val allSatisfied = satisfied.all { requirement ->
                val pass = requirement.isSatisfied(config, cameraInfo)
                if (!pass) {
                    requirement.toString()
                    androidx.camera.core.Logger.isDebugEnabled("CameraInfoInternal")
                }
                pass
            }

            if (allSatisfied) {
                try {
                    // The group is passed to g_2.K only after every requirement passes.
                    // IllegalArgumentException or CameraException from that call turns into
                    // FeatureFailure.
                    g_2.K(cameraInfo, config, satisfiedGroup)
                } catch (e: IllegalArgumentException) {
                    androidx.camera.core.Logger.isDebugEnabled("CameraInfoInternal")
                    return FeatureFailure
                } catch (e: CameraUseCaseAdapter.CameraException) {
                    androidx.camera.core.Logger.isDebugEnabled("CameraInfoInternal")
                    return FeatureFailure
                }
                return SupportedFeature(ResolvedFeatureGroup(satisfied))
            } else {
                return FeatureFailure
            }
        }

        // Each optional entry is first tried included, then excluded, and the first
        // SupportedFeature wins. For entries [A, B] the order is {A, B}, {A}, {B}, {}, which is up
        // to 2^n leaves.
        val withCurrent = resolveFeatureGroups(config, triples, index + 1, available + triples[index])
        return if (withCurrent is SupportedFeature) {
            withCurrent
        } else {
            resolveFeatureGroups(config, triples, index + 1, available)
        }
    }

    companion object {
        @JvmStatic
        fun cacheFileName(s: String, type: CacheFileType, isTemp: Boolean): String {
            var ext = type.extension
            if (isTemp) {
                ext = ".temp$ext"
            }
            // Characters outside [A-Za-z0-9_] are removed; "a.b/c-d" becomes "abcd".
            var sanitized = s.replace(Regex("\\W+"), "")
            // Together with the "lottie_cache_" prefix the name stays within 255 characters
            val maxLen = 242 - ext.length
            // Names longer than the limit are replaced by their MD5 hex digest. If MD5 is
            // unavailable, the name is truncated to maxLen instead.
            if (sanitized.length > maxLen) {
                val digest = try {
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    sanitized = sanitized.substring(0, maxLen)
                    return TimeFormat.concat("lottie_cache_", sanitized, ext)
                }
                val hashBytes = digest.digest(sanitized.toByteArray())
                val hexString = StringBuilder()
                for (b in hashBytes) {
                    // Each byte becomes two lowercase hex digits, so a 16-byte digest gives 32
                    // characters.
                    hexString.append(String.format("%02x", b))
                }
                sanitized = hexString.toString()
            }
            return TimeFormat.concat("lottie_cache_", sanitized, ext)
        }
    }
    ResultListener,
    ButtonListener,
    f_2,
    FlowListener,
    ProgressListener,
    ComponentHolder,
    Provider {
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
    override fun b() {}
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
}
