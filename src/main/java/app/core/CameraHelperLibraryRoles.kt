package app.core

import android.graphics.Bitmap
import android.os.SystemClock
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.TempVideoCopier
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

// Not built (listed in build-excludes.txt). The interfaces R8 merged into CameraHelper from libraries (Glide's bitmap
// pool and disk cache, Crashlytics settings, the data transport's scheduler config, the player's track output) and the
// start-time mark, moved here unchanged from CameraHelper.kt. They run inside those libraries; nothing in the app calls them.
internal class CameraHelperLibraryRoles {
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
}
