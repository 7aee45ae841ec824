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
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Test support of the video tools: input videos made with ffmpeg, ffprobe. */
object ToolVideos {
    fun run(vararg cmd: String): String {
        val p = ProcessBuilder(*cmd).redirectErrorStream(true).start()
        val out = p.inputStream.bufferedReader().readText().trim()
        assertEquals(out, 0, p.waitFor())
        return out
    }

    /** A test picture of [size] with, unless silent, a sine tone of the given pitch; [bitrate] sets the video's. */
    @JvmOverloads
    fun video(file: File, seconds: Int, toneHz: Int = 440, silent: Boolean = false, size: String = "160x120", bitrate: String? = null): File {
        val audio = if (silent) arrayOf() else arrayOf("-f", "lavfi", "-i", "sine=frequency=$toneHz:duration=$seconds", "-c:a", "aac")
        file.parentFile?.mkdirs()
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=duration=$seconds:size=$size:rate=10",
            *audio, "-c:v", "libx264", *(if (bitrate != null) arrayOf("-b:v", bitrate) else arrayOf()), "-pix_fmt", "yuv420p", "-shortest", file.path)
        return file
    }

    @JvmStatic @JvmOverloads
    fun probe(path: String, entry: String, stream: String? = null): String =
        run("ffprobe", "-v", "error", *(if (stream != null) arrayOf("-select_streams", stream) else arrayOf()),
            "-show_entries", entry, "-of", "csv=p=0", path)

    fun lengthMs(file: File): Long = (probe(file.path, "format=duration").toDouble() * 1000).toLong()

    /** The pitch in Hz of the tone in [path] ([seconds] from [start]), from the zero crossings of its samples. */
    fun pitch(path: String, start: Double = 0.0, seconds: Double = 60.0): Double {
        val pcm = File.createTempFile("pcm", ".raw")
        run("ffmpeg", "-y", "-loglevel", "error", "-ss", "$start", "-t", "$seconds", "-i", path, "-ac", "1", "-ar", "16000", "-f", "s16le", pcm.path)
        val bytes = pcm.readBytes()
        val samples = (0 until bytes.size / 2).map { (bytes[2 * it].toInt() and 0xff) or (bytes[2 * it + 1].toInt() shl 8) }
        return samples.zipWithNext().count { (a, b) -> (a < 0) != (b < 0) } / 2.0 / (samples.size / 16000.0)
    }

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
     * what the device's media retriever would read from it (length, size, audio or not) is measured
     * with ffprobe and handed to Robolectric's retriever, which reads no files itself.
     */
    @JvmStatic @JvmOverloads
    fun deviceVideo(context: Context, name: String, seconds: Int, toneHz: Int = 440, silent: Boolean = false,
                    size: String = "160x120", bitrate: String? = null): File {
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        ShadowEnvironment.setExternalStorageDirectory(dcim.parentFile!!.toPath())
        // FileProvider keeps the roots it read in a static cache; each test has its own storage.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        val file = video(File(dcim, "Videos/$name"), seconds, toneHz, silent, size, bitrate)
        val ms = lengthMs(file).toString()
        val audio = if (probe(file.path, "stream=codec_type", "a").isEmpty()) "no" else "yes"
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        for (source in listOf(DataSource.toDataSource(file.path), DataSource.toDataSource(context, uri),
                DataSource.toDataSource(context, Uri.fromFile(file)))) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, ms)
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, audio)
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, size.substringBefore('x'))
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, size.substringAfter('x'))
        }
        return file
    }
}
