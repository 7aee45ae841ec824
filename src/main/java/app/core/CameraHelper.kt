/*
 * Gathers unrelated adapter methods for camera, bitmap, cache, media extractor and settings
 * interfaces in one class. Static helpers map a frame size to a VideoQuality tier, classify a
 * CameraX UseCase, and build a settings snapshot that ends an hour after creation. Instance
 * methods allocate or recycle bitmaps directly, return fixed values or throw, while get builds a
 * transport scheduler configuration anew on each call. The only shared state it touches is the
 * ScreenCaptureSession singleton, which obtainSession creates lazily.
 */
package app.core

import android.graphics.Bitmap
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.featuregroup.impl.UseCaseType as UseCaseKind
import androidx.camera.core.impl.CameraCaptureResult as CaptureResultData
import androidx.camera.core.impl.Quirks as QuirkList
import androidx.camera.core.streamsharing.StreamSharing
import androidx.media3.extractor.SeekMap as SeekIndex
import androidx.media3.extractor.TrackOutput as TrackSink
import app.recording.ProjectionOwner
import app.recording.ScreenCaptureSession
import com.bumptech.glide.load.Key as CacheKey
import com.bumptech.glide.load.engine.cache.DiskCache
import com.google.android.datatransport.Priority as SendPriority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.time.WallTimeClock as WallClock
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider as r_2
import com.google.firebase.crashlytics.internal.settings.Settings as SettingsSnapshot
import java.io.File
import java.security.MessageDigest
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import kotlin.math.max
import org.json.JSONObject
import video.VideoQuality

/**
 * Most methods are no-ops or pass-throughs; `kind` only changes what toString reports. The
 * start-time mark R8 merged in from a library runs there.
 */
class CameraHelper(@JvmField val kind: Int) : androidx.core.util.Consumer<Any?>,
    androidx.arch.core.util.Function<Any?, Any?>, androidx.core.util.Supplier<Any> {

    constructor(quirks: QuirkList) : this(3) {
        quirks.contains(UseTorchAsFlashQuirk::class.java)
    }

    companion object {
        @JvmField
        var instance: CameraHelper? = null

        /** resolution picker theo cạnh dài */
        @JvmStatic
        fun chooseResolution(heightPx: Int, widthPx: Int): VideoQuality {
            // Only the longer edge decides the tier, so 1080x1920 and 1920x1080 both give 1920 and
            // P1080. Thresholds are tried from the top, and the first one reached wins, so 2000
            // lands on P1080.
            val longEdge = max(widthPx,heightPx)
            return when {
                longEdge >= 3840 -> VideoQuality.P4K    // Ultra HD
                longEdge >= 2560 -> VideoQuality.P2K    // 2K
                longEdge >= 1920 -> VideoQuality.P1080   // Full HD
                longEdge >= 1280 -> VideoQuality.P720   // HD
                longEdge >=  854 -> VideoQuality.P480   // 480p
                longEdge >=  640 -> VideoQuality.P360   // 360p
                longEdge >=  426 -> VideoQuality.P240   // 240p
                else             -> VideoQuality.P720   // mặc định HD nếu nhỏ hơn
            }
        }

        /**
         * Branches are tried in order and the first match wins, so a Preview is reported before
         * any video-capture or stream-sharing test runs.
         */
        @JvmStatic
        fun toUseCaseType(useCase: UseCase): UseCaseKind = when {
            useCase is Preview -> UseCaseKind.PREVIEW
            useCase is ImageCapture -> UseCaseKind.IMAGE_CAPTURE
            androidx.camera.core.internal.CameraUseCaseAdapter.isVideoCapture(useCase) -> UseCaseKind.VIDEO_CAPTURE
            useCase is StreamSharing -> UseCaseKind.STREAM_SHARING
            else -> UseCaseKind.UNDEFINED
        }



        /**
         * Each call builds a fresh snapshot, and endAt is an absolute epoch-millisecond time: a
         * call at 1,000,000 ms yields 4,600,000 ms.
         */
        @JvmStatic
        fun createDefaultConfig(elapsedMs: r_2): SettingsSnapshot {
            val interval =  SettingsSnapshot.SessionData(8, 4)

            val permissions = SettingsSnapshot.FeatureFlagData(true, false, false)

            // valid for one hour
            val endAt = System.currentTimeMillis() + 3600000

            return SettingsSnapshot(endAt, interval, permissions, 0, 3600, 10.0, 1.2, 60)
        }
    }

    /**
     * Allocates a new bitmap on every call, so nothing is pooled or reused.
     */
    fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun accept(value: Any?) {}

    override fun apply(value: Any?): Any? {
        return value
    }

    fun release(bitmap: Bitmap) {
        bitmap.recycle()
    }

    fun matches(result: CaptureResultData): Boolean {
        return false
    }

    fun store(key: CacheKey, writer: DiskCache.Writer) {}

    /**
     * Returns null for every key, and store writes nothing, so no entry can be found here.
     */
    fun lookup(key: CacheKey): File? {
        return null
    }

    fun updateKey(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {}

    /**
     * Traces of up to 1024 frames come back as the same array, and longer ones are cut to exactly
     * 1024 frames of head and tail.
     */
    fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        // keep the first and the last 512 frames
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        // For 2000 frames the source offset is 2000 - 512 = 1488, so frames 1488 to 1999 fill
        // slots 512 to 1023, and the middle 976 are dropped.
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        // The two copies together fill all 1024 slots, so no null remains in the returned array.
        @Suppress("UNCHECKED_CAST")
        return trimmed as Array<StackTraceElement>
    }

    /**
     * Sets three priorities: DEFAULT with a delta of 30,000 ms, HIGHEST with 1,000 ms, and
     * VERY_LOW with 86,400,000 ms plus the DEVICE_IDLE flag. All three cap the allowed delay at
     * 86,400,000 ms.
     */
    override fun get(): Any {
        val clock = WallClock()
        val configs = HashMap<SendPriority, SchedulerConfig.ConfigValue>()
        val flags: Set<SchedulerConfig.Flag>? = Collections.emptySet()
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val defaultConfig = SchedulerConfig.ConfigValue.builder().setDelta(30000L).setMaxAllowedDelay(86400000L).setFlags(flags).build()
        configs[SendPriority.DEFAULT] = defaultConfig
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val highestConfig = SchedulerConfig.ConfigValue.builder().setDelta(1000L).setMaxAllowedDelay(86400000L).setFlags(flags).build()
        configs[SendPriority.HIGHEST] = highestConfig
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val idleFlagArray = arrayOf(SchedulerConfig.Flag.DEVICE_IDLE)
        val idleFlags: Set<SchedulerConfig.Flag>? = Collections.unmodifiableSet(HashSet(Arrays.asList(*idleFlagArray)))
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        val veryLowConfig = SchedulerConfig.ConfigValue.builder().setDelta(86400000L).setMaxAllowedDelay(86400000L).setFlags(idleFlags).build()
        configs[SendPriority.VERY_LOW] = veryLowConfig
        // Passes only when the map has an entry for every SendPriority constant, so a constant
        // without a config here makes this throw.
        if (configs.keys.size < SendPriority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return SchedulerConfig.builder().setClock(clock).also { builder -> configs.forEach { (priority, config) -> builder.addConfig(priority, config) } }.build()
    }

    fun onScrolled(active: Boolean, position: Int, offset: Int, state: Int) {}

    /**
     * The JSON argument is not read, and each call returns a new default snapshot that ends one
     * hour after this call.
     */
    fun parseSettings(timeProvider: r_2, json: JSONObject): SettingsSnapshot {
        return createDefaultConfig(timeProvider)
    }

    fun obtainDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    fun trimMemory(level: Int) {}

    fun clearMemory() {}

    /**
     * applySeekIndex, endTracks and openTrack throw for any input, so this object cannot take
     * parsed media output.
     */
    fun applySeekIndex(seekIndex: SeekIndex) {
        throw UnsupportedOperationException()
    }

    fun reset() {}

    fun onScrollProgress(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {}

    fun endTracks() {
        throw UnsupportedOperationException()
    }

    /**
     * The session is created once with placeholder values (-1 result code, -1 start, status "none"); later
     * calls return the existing one as it is.
     */
    @Synchronized
    fun obtainSession(): ScreenCaptureSession? {
        // The check and the assignment run under this CameraHelper's monitor, so calls through one
        // instance create the session at most once.
        if (ScreenCaptureSession.instance == null) {
            val session = ScreenCaptureSession()
            session.resultCode = -1
            session.owner = ProjectionOwner.RECORDER
            session.startTimeMillis = -1L
            session.status = "none"
            ScreenCaptureSession.instance = session
        }
        return ScreenCaptureSession.instance
    }

    override fun toString(): String {
        // Only kind 7 has a name of its own, and every other kind uses the default Object string.
        return when (kind) {
            7 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    fun openTrack(id: Int, type: Int): TrackSink {
        throw UnsupportedOperationException()
    }
}
