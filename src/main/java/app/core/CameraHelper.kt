package app.core

import android.graphics.Bitmap
import android.os.SystemClock
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.d_2
import app.recording.ProjectionOwner
import app.recording.ScreenCaptureSession
import bitmaps.BitmapProvider
import callbacks.ValueConsumer
import camera.CaptureRule
import camera.UseCaseKind
import cameraimpl.CaptureResultData
import cameraimpl.QuirkList
import clock.WallClock
import com.google.android.gms.measurement.internal.r_2
import common.OutputSink
import common.SeekIndex
import common.TrackSink
import coroutines.ContextKey
import crash.StackTraceTrimmer
import diskcache.CacheKey
import diskcache.FileCache
import flags.FeatureFlags
import java.io.File
import java.security.MessageDigest
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import jobs.JobFlag
import jobs.PriorityConfig
import jobs.SchedulerSettings
import kotlin.math.max
import options.KeyUpdater
import org.json.JSONObject
import pool.BitmapRecycler
import scheduling.ConfigSource
import settings.SessionLimits
import settings.SettingsParser
import settings.SettingsSnapshot
import startup.StartupClock
import streamsharing.StreamSharing
import transform.Mapper
import transport.SendPriority
import usecase.UseCaseChecks
import video.VideoQuality
import widget.ScrollObserver

/**
 * Most overrides are no-ops or pass-throughs; `kind` only changes what toString reports.
 */
class CameraHelper(@JvmField val kind: Int) : ContextKey, ValueConsumer, BitmapProvider, SettingsParser,
    StackTraceTrimmer, CaptureRule, OutputSink, ScrollObserver, FileCache, KeyUpdater, BitmapRecycler, Mapper,
    ConfigSource {

    /**
     * This constructor always gives kind 3.
     */
    constructor(quirks: QuirkList) : this(3) {
        quirks.contains(UseTorchAsFlashQuirk::class.java)
    }

    companion object {
        @JvmField
        var instance: CameraHelper? = null

        /** resolution picker theo cạnh dài */
        @JvmStatic
        fun chooseResolution(heightPx: Int, widthPx: Int): VideoQuality {
            // Only the longer edge decides, so 1920x1080 and 1080x1920 both give P1080.
            val longEdge = max(widthPx,heightPx)
            // Thresholds are checked from the top and the first match wins, e.g. 2000x1000 gives
            // P1080 because 2000 < 2560.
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

        @JvmStatic
        fun toUseCaseType(useCase: UseCase): UseCaseKind = when {
            useCase is Preview -> UseCaseKind.PREVIEW
            useCase is ImageCapture -> UseCaseKind.IMAGE_CAPTURE
            UseCaseChecks.isVideoCapture(useCase) -> UseCaseKind.VIDEO_CAPTURE
            useCase is StreamSharing -> UseCaseKind.STREAM_SHARING
            else -> UseCaseKind.UNDEFINED
        }



        /**
         * Each call builds a fresh snapshot, so the expiry is always one hour after that call,
         * e.g. a call at t ms ends at t + 3600000.
         */
        @JvmStatic
        fun createDefaultConfig(elapsedMs: r_2): SettingsSnapshot {
            val interval =  SessionLimits(8)

            val permissions = FeatureFlags(true, false, false)

            // valid for one hour
            val endAt = System.currentTimeMillis() + 3600000

            return SettingsSnapshot(endAt, interval, permissions, 10.0, 1.2, 60)
        }
    }

    /**
     * Always allocates a new bitmap; invalid sizes make createBitmap throw.
     */
    override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun accept(value: Any?) {}

    override fun apply(value: Any?): Any? {
        return value
    }

    /**
     * After recycle the bitmap's pixels are freed, so it must not be drawn or read again.
     */
    override fun release(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun matches(result: CaptureResultData): Boolean {
        return false
    }

    override fun store(key: CacheKey, writer: d_2) {}

    override fun lookup(key: CacheKey): File? {
        return null
    }

    override fun updateKey(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {}

    /**
     * Traces of up to 1024 frames come back as the same array; longer ones keep the head and tail,
     * e.g. 3000 frames keep indices 0..511 and 2488..2999.
     */
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        // keep the first and the last 512 frames
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        // Both copies together fill all 1024 slots, so no null is left in the array.
        @Suppress("UNCHECKED_CAST")
        return trimmed as Array<StackTraceElement>
    }

    override fun get(): Any {
        val clock = WallClock()
        val configs = HashMap<SendPriority, PriorityConfig>()
        // DEFAULT and HIGHEST share this same empty flag set.
        val flags: Set<JobFlag>? = Collections.emptySet()
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val defaultConfig = PriorityConfig(30000L, 86400000L, flags)
        configs[SendPriority.DEFAULT] = defaultConfig
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val highestConfig = PriorityConfig(1000L, 86400000L, flags)
        configs[SendPriority.HIGHEST] = highestConfig
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        // VERY_LOW is the only priority that carries DEVICE_IDLE, in an unmodifiable set.
        val idleFlagArray = arrayOf(JobFlag.DEVICE_IDLE)
        val idleFlags: Set<JobFlag>? = Collections.unmodifiableSet(HashSet(Arrays.asList(*idleFlagArray)))
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        val veryLowConfig = PriorityConfig(86400000L, 86400000L, idleFlags)
        configs[SendPriority.VERY_LOW] = veryLowConfig
        // Every SendPriority value needs an entry above, so adding an enum constant without a
        // config makes this throw.
        if (configs.keys.size < SendPriority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return SchedulerSettings(clock, configs)
    }

    override fun onScrolled(active: Boolean, position: Int, offset: Int, state: Int) {}

    /**
     * The outer lock keeps two callers from both passing the initialized check and recording a
     * time.
     */
    override fun markStarted() {
        synchronized(StartupClock.outerLock) {
            val lock = StartupClock.lock
            // the start time is recorded only once
            synchronized(lock) {
                if (StartupClock.initialized) {
                    return
                }
            }
            // The time is read without the inner lock held; the outer lock still covers this step.
            val time = StartupClock.readTime()
            synchronized(lock) {
                SystemClock.elapsedRealtime()
                StartupClock.startTime = time
                StartupClock.initialized = true
            }
        }
    }

    override fun parseSettings(timeProvider: r_2, json: JSONObject): SettingsSnapshot {
        return createDefaultConfig(timeProvider)
    }

    override fun obtainDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun trimMemory(level: Int) {}

    override fun clearMemory() {}

    override fun applySeekIndex(seekIndex: SeekIndex) {
        // This object can't act as a track output; these calls always throw.
        throw UnsupportedOperationException()
    }

    override fun reset() {}

    override fun onScrollProgress(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {}

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    /**
     * The session is created once with placeholder values (-1 status, -1 start, "none"); later
     * calls return the existing one as it is.
     */
    @Synchronized
    fun obtainSession(): ScreenCaptureSession? {
        if (ScreenCaptureSession.instance == null) {
            val session = ScreenCaptureSession()
            session.status = -1
            session.owner = ProjectionOwner.RECORDER
            session.startTime = -1L
            session.label = "none"
            ScreenCaptureSession.instance = session
        }
        return ScreenCaptureSession.instance
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 7 gets this label; other kinds use the default Object text.
            7 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    override fun openTrack(id: Int, type: Int): TrackSink {
        throw UnsupportedOperationException()
    }
}
