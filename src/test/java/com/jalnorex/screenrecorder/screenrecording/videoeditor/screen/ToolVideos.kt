package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.core.content.FileProvider
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import app.prefs.AppPreferences
import billing.BillingManager
import org.junit.Assert.assertEquals
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Test support of the video tools: Koin's singles, input videos made with ffmpeg, ffprobe. */
object ToolVideos {
    private var startedKoin = false

    /** The app's Koin singles of the billing manager and preferences, when startup has not provided them. */
    fun startKoinIfNeeded(context: Context) {
        if (GlobalContext.getOrNull() == null) {
            startedKoin = true
            startKoin {
                androidContext(context)
                modules(module {
                    single { AppPreferences(androidContext()) }
                    single { BillingManager(androidContext(), get()) }
                })
            }
        }
    }

    fun stopKoinIfStarted() {
        if (startedKoin) stopKoin()
        startedKoin = false
    }

    fun run(vararg cmd: String): String {
        val p = ProcessBuilder(*cmd).redirectErrorStream(true).start()
        val out = p.inputStream.bufferedReader().readText().trim()
        assertEquals(out, 0, p.waitFor())
        return out
    }

    /** A test picture with, unless silent, a sine tone of the given pitch. */
    fun video(file: File, seconds: Int, toneHz: Int = 440, silent: Boolean = false): File {
        val audio = if (silent) arrayOf() else arrayOf("-f", "lavfi", "-i", "sine=frequency=$toneHz:duration=$seconds", "-c:a", "aac")
        file.parentFile?.mkdirs()
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=duration=$seconds:size=160x120:rate=10",
            *audio, "-c:v", "libx264", "-pix_fmt", "yuv420p", "-shortest", file.path)
        return file
    }

    fun probe(path: String, entry: String, stream: String? = null): String =
        run("ffprobe", "-v", "error", *(if (stream != null) arrayOf("-select_streams", stream) else arrayOf()),
            "-show_entries", entry, "-of", "csv=p=0", path)

    /** Lets background work and the main looper run until [done] gives a value (at most 30 s). */
    fun <T> await(done: () -> T?): T? {
        for (i in 0 until 300) {
            done()?.let { return it }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
        }
        return done()
    }

    /**
     * A video in the device's DCIM folder (which the app's FileProvider serves), made with ffmpeg;
     * what the device's media retriever would read from it (length, audio or not) is measured with
     * ffprobe and handed to Robolectric's retriever, which reads no files itself.
     */
    fun deviceVideo(context: Context, name: String, seconds: Int, toneHz: Int = 440, silent: Boolean = false): File {
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        ShadowEnvironment.setExternalStorageDirectory(dcim.parentFile!!.toPath())
        // FileProvider keeps the roots it read in a static cache; each test has its own storage.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        val file = video(File(dcim, "Videos/$name"), seconds, toneHz, silent)
        val ms = (probe(file.path, "format=duration").toDouble() * 1000).toInt().toString()
        val audio = if (probe(file.path, "stream=codec_type", "a").isEmpty()) "no" else "yes"
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        for (source in listOf(DataSource.toDataSource(file.path), DataSource.toDataSource(context, uri),
                DataSource.toDataSource(context, Uri.fromFile(file)))) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, ms)
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, audio)
        }
        return file
    }
}
