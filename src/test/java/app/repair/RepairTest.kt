/*
 * Tests the repair of MP4 recordings that have lost their moov box, under Robolectric, using
 * ffmpeg and ffprobe as outside processes to build the inputs and to check the outputs. Each test
 * records a clip, cuts the moov box, and then either classifies the file with ContainerValidator
 * or repairs it through VideoRepair.publish, PendingFileRecovery or the reminder notification. The
 * cases cover SPS/PPS carried in the stream, codec setup borrowed from a finished file beside it,
 * sound restored through the recorder's .ridx index, and a live recording whose process dies. The
 * tests share the DCIM recordings folder and RepairManager's repairedPath and repairStateFlow, and
 * each one starts with the frame-rate preference at 15.
 */
package app.repair

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.Uri
import android.view.Surface
import androidx.media3.common.Format
import androidx.media3.common.DataReader
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.FileDataSource
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.PositionHolder
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.mp4.Mp4Extractor
import app.recorder.pipeline.ActionHolder
import com.jalnorex.screenrecorder.screenrecording.videoeditor.ERecordApplication
import com.jalnorex.screenrecorder.screenrecording.videoeditor.LaunchApp
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.DeviceMuxer
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.Projections
import com.jalnorex.screenrecorder.screenrecording.videoeditor.recorder.RecorderService
import com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.request_transparent.RequestPermissionActivity
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaCodec
import java.nio.ByteBuffer
import android.os.Environment
import app.prefs.AppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.app.NotificationManager
import android.os.Looper
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.jalnorex.screenrecorder.screenrecording.videoeditor.notification.RepairReminderWorker
import com.jalnorex.screenrecorder.screenrecording.videoeditor.trans_activity.LocalDirectionalActivity
import kotlinx.coroutines.Dispatchers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executor

/**
 * Job 19, repair of a recording the recorder never finished: which files count as broken, and
 * what the repair writes.
 */
@RunWith(RobolectricTestRunner::class)
class RepairTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every test writes here under its own file names; mkdirs creates the folder on first use and
     * does nothing if it already exists.
     */
    private val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "recordings").apply { mkdirs() }

    /**
     * Runs a command with stderr merged into stdout. The output is read to the end before waitFor,
     * so a full pipe cannot stall the process. A nonzero exit fails the test with the output as
     * its message, and the trimmed output is returned.
     */
    private fun run(vararg cmd: String): String {
        val p = ProcessBuilder(*cmd).redirectErrorStream(true).start()
        val out = String(p.inputStream.readBytes()).trim()
        assertEquals(out, 0, p.waitFor())
        return out
    }

    /** A 2 s, 15 fps H.264 recording; [inBand] repeats SPS/PPS before each key frame. */
    private fun record(file: File, inBand: Boolean, source: String = "testsrc2=duration=2:size=320x240:rate=15") {
        // -bf 0 turns off B-frames, so decode order equals presentation order. repeat-headers
        // decides whether SPS/PPS appear in the stream or only in the moov's avcC.
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", source, "-c:v", "libx264", "-bf", "0",
            "-x264-params", if (inBand) "repeat-headers=1" else "repeat-headers=0", file.path)
    }

    @Before
    fun recordAt15Fps() {
        // Matches the 15 fps that every clip here is recorded at.
        AppPreferences(context).putInt(15, "PREFS_VIDEO_FRAME_RATE")
    }

    /** What a killed recorder leaves: the media data without the moov box written at stop. */
    private fun cutMoov(file: File) {
        // Walks the top-level boxes, each starting with a 4-byte big-endian size and a 4-byte
        // type, and truncates the file where moov begins, which drops moov and anything after it.
        // A file with no moov is left as it was.
        RandomAccessFile(file, "rw").use { raf ->
            var pos = 0L
            while (pos < raf.length()) {
                raf.seek(pos)
                val size = raf.readInt().toLong()
                val type = ByteArray(4).also { raf.readFully(it) }.toString(Charsets.US_ASCII)
                // readFully fills all four bytes or throws, so the type is always a 4-character
                // string.
                if (type == "moov") {
                    raf.setLength(pos)
                    return
                }
                // Jumps by the box's own size to the next box header.
                pos += size
            }
        }
    }

    /**
     * Calls the suspend body directly and returns its classification string, such as
     * recording_interruption or corrupted_container.
     */
    private fun validate(path: String) = ContainerValidator(context, path, null).invokeSuspend(Unit)

    /**
     * Blocks until the repair ends; the result carries ok, reason and path.
     */
    private fun publish(path: String) = runBlocking { VideoRepair.publish(context, Uri.parse(""), path) {} }

    @Test
    fun interruptedRecordingIsRepairedIntoAPlayableFile() {
        val broken = File(folder, ".pending-1700-clip.mp4")
        record(broken, inBand = true)
        cutMoov(broken)
        // Media data with no moov is classified as an interruption, not as corruption.
        assertEquals("recording_interruption", validate(broken.path))

        val result = publish(broken.path)
        assertTrue(result.reason, result.ok)
        // The repaired copy is named Recovered_ plus the name without the .pending-1700- prefix,
        // and it sits in the same folder.
        assertEquals(File(folder, "Recovered_clip.mp4").path, result.path)
        // 30 frames is 2 s at 15 fps, counted by decoding with -count_frames, so every frame was
        // kept.
        assertEquals("h264,320,240,30", run("ffprobe", "-v", "error", "-count_frames", "-show_entries",
            "stream=codec_name,width,height,nb_read_frames", "-of", "csv=p=0", result.path!!))
        assertEquals(2.0, run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
            result.path!!).toDouble(), 0.1)
        // The unfinished original gives way to the repaired copy.
        assertFalse(broken.exists())
    }

    @Test
    fun badBoxesAndMissingFilesAreCorruptContainers() {
        val bad = File(folder, "bad.mp4")
        // A box that claims 4 bytes, fewer than its own 8-byte header, followed by padding.
        bad.writeBytes(byteArrayOf(0, 0, 0, 4) + "ftyp".toByteArray() + ByteArray(16))
        assertEquals("corrupted_container", validate(bad.path))
        // A path with no file behind it is classified the same way as a broken container.
        assertEquals("corrupted_container", validate(File(folder, "none.mp4").path))
    }

    @Test
    fun codecSetupComesFromAFinishedRecordingBesideIt() {
        val broken = File(folder, ".pending-1800-talk.mp4")
        // With repeat-headers off, SPS/PPS live only in the avcC that cutMoov removes.
        record(broken, inBand = false)
        cutMoov(broken)
        // Without SPS/PPS in the stream and no finished recording to borrow them from, it fails
        // and the original stays for a later try.
        val failed = publish(broken.path)
        assertFalse(failed.ok)
        assertEquals("no_codec_config", failed.reason)
        assertTrue(broken.exists())

        // A finished recording (over 512 KB, as Mp4FileFilter asks) made with the same settings.
        // FFmpeg names the avc1 brand in its header: the setup is read from the sample entry.
        record(File(folder, "earlier.mp4"), false, "nullsrc=s=320x240:r=15:d=2,geq=lum='random(1)*255':cb=128:cr=128")
        val result = publish(broken.path)
        assertTrue(result.reason, result.ok)
        assertEquals("h264,320,240,30", run("ffprobe", "-v", "error", "-count_frames", "-show_entries",
            "stream=codec_name,width,height,nb_read_frames", "-of", "csv=p=0", result.path!!))
        // The size the repaired copy declares in its own avc1 sample entry (after stsd).
        val bytes = File(result.path!!).readBytes()
        // ISO-8859-1 maps each byte to one character, so string indexes equal byte offsets.
        val text = String(bytes, Charsets.ISO_8859_1)
        // Takes the first avc1 after stsd, which is the sample entry and not the ftyp brand.
        val avc1 = text.indexOf("avc1", text.indexOf("stsd"))
        fun u16(at: Int) = ((bytes[at].toInt() and 0xFF) shl 8) or (bytes[at + 1].toInt() and 0xFF)
        // In an avc1 sample entry, width and height sit 32 and 34 bytes from the box start. The
        // index points at the type, 4 bytes in, so they are at +28 and +30.
        assertEquals(320 to 240, u16(avc1 + 28) to u16(avc1 + 30))
    }

    /** A codec's set-up bytes as ffprobe dumps them (hex, 16 bytes a line). */
    private fun extradata(file: File, stream: String): ByteArray =
        run("ffprobe", "-v", "error", "-select_streams", stream, "-show_entries", "stream=extradata", "-show_data",
            "-of", "default=nw=1:nk=1", file.path).lines().filter { it.contains(": ") }
            .joinToString("") { it.substringAfter(": ").substringBefore("  ").replace(" ", "") }
            .chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun aRecordingWithSoundIsRepairedWithItsSoundThroughTheRecorderIndex() {
        val broken = File(folder, "G1REC_220000.mp4")
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc2=duration=2:size=320x240:rate=15",
            "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-c:v", "libx264", "-bf", "0", "-c:a", "aac", broken.path)
        // The index the recorder writes beside it: the codecs' set-up, then each sample as muxed.
        val indexFile = File(File(context.filesDir, "recovery").apply { mkdirs() }, "G1REC_220000.ridx")
        val stream = FileOutputStream(indexFile)
        val index = SampleWriter(indexFile, DataOutputStream(BufferedOutputStream(stream)), stream)
        val avcC = extradata(broken, "v")
        fun u16(at: Int) = ((avcC[at].toInt() and 0xFF) shl 8) or (avcC[at + 1].toInt() and 0xFF)
        // The avcC layout is: bytes 6–7 give the SPS length and the SPS starts at 8; then the PPS
        // count, the PPS length at 9+len, and the PPS from 11+len. For example, a 25-byte SPS
        // spans 8..32, with the PPS length at 34 and the PPS from 36.
        val sps = avcC.copyOfRange(8, 8 + u16(6))
        val pps = avcC.copyOfRange(11 + sps.size, 11 + sps.size + u16(9 + sps.size))
        // The index takes SPS and PPS with a 00 00 00 01 start code in front, and the audio
        // stream's extradata as it is.
        index.writeHeader(byteArrayOf(0, 0, 0, 1) + sps, byteArrayOf(0, 0, 0, 1) + pps, extradata(broken, "a"))
        // Turned on before any record is written.
        index.active = true
        // Packets are sorted by file position, so they enter the index in the order they lie in
        // mdat. Each record gets the key flag, the size, the pts in microseconds (0.066667 s
        // becomes 66667) and whether it belongs to stream 1, the audio.
        run("ffprobe", "-v", "error", "-show_entries", "packet=stream_index,pts_time,size,pos,flags", "-of", "csv=p=0",
            broken.path).lines().filter { it.isNotBlank() }.map { it.split(",") }.sortedBy { it[3].toLong() }
            .forEach { (track, pts, size, _, flags) ->
                index.writeRecord(flags.startsWith("K"), size.toInt(), (pts.toDouble() * 1e6).toLong(), track == "1")
            }
        index.finish(false)
        // The moov is cut only after the index is complete, as after a crash.
        cutMoov(broken)
        // A finished FFmpeg-made file of another size beside it is not taken for its set-up.
        record(File(folder, "edited.mp4"), false, "nullsrc=s=480x360:r=15:d=2,geq=lum='random(1)*255':cb=128:cr=128")

        val result = publish(broken.path)
        assertTrue(result.reason, result.ok)
        assertEquals("h264,video,320,240\naac,audio", run("ffprobe", "-v", "error", "-show_entries",
            "stream=codec_type,codec_name,width,height", "-of", "csv=p=0", result.path!!))
        val audioSeconds = run("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries", "stream=duration",
            "-of", "csv=p=0", result.path!!).toDouble()
        // The audio track must run the full 2 s, which shows that the audio samples from the index
        // were placed back.
        assertEquals(2.0, audioSeconds, 0.1)
        // The sound decodes, frame by frame, without errors.
        assertEquals("", run("ffmpeg", "-v", "error", "-i", result.path!!, "-map", "0:a", "-f", "null", "-"))
        // The app's player (media3) opens it and reads both tracks through.
        assertEquals(listOf("video/avc 320x240", "audio/mp4a-latm 44100 Hz 1 ch"), playerTracks(File(result.path!!)))
    }

    @Test
    @Config(shadows = [DeviceMuxer::class])
    fun aRecordingWhoseProcessDiedComesBackAtTheNextStartWithItsSoundAndSize() {
        // What the device's encoders hand out: the frames (length-prefixed, as its muxer stores them)
        // and the sound of a 704x480 clip, with their set-up in the encoders' output formats.
        val clip = File(context.cacheDir, "screen.mp4")
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc2=duration=1:size=704x480:rate=15",
            "-f", "lavfi", "-i", "sine=frequency=440:sample_rate=44100:duration=1", "-c:v", "libx264", "-bf", "0",
            "-c:a", "aac", clip.path)
        val bytes = clip.readBytes()
        // Each packet becomes (is it audio, its bytes copied from the file at pos, is it a key
        // frame). Video bytes stay length-prefixed as stored in the MP4.
        val packets = run("ffprobe", "-v", "error", "-show_entries", "packet=stream_index,size,pos,flags", "-of", "csv=p=0",
            clip.path).lines().filter { it.isNotBlank() }.map { it.split(",") }
            .map { (track, size, pos, flags) -> Triple(track == "1", bytes.copyOfRange(pos.toInt(), pos.toInt() + size.toInt()), flags.startsWith("K")) }
        val frames = packets.filter { !it.first }
        val sound = packets.filter { it.first }.map { it.second }
        val avcC = extradata(clip, "v")
        fun u16(at: Int) = ((avcC[at].toInt() and 0xFF) shl 8) or (avcC[at + 1].toInt() and 0xFF)
        // Here sps already carries the 4-byte start code, so sps.size is the SPS length plus 4.
        // The offsets 9+len and 11+len used earlier therefore become 5+sps.size and 7+sps.size.
        val sps = byteArrayOf(0, 0, 0, 1) + avcC.copyOfRange(8, 8 + u16(6))
        val pps = byteArrayOf(0, 0, 0, 1) + avcC.copyOfRange(7 + sps.size, 7 + sps.size + u16(5 + sps.size))
        val asc = extradata(clip, "a")
        Projections.installEncoders()
        // The fake video encoder copies each input buffer to its output unchanged, so every queued
        // frame comes out as the clip's packet. onConfigured places SPS and PPS in the output
        // format as csd-0 and csd-1.
        ShadowMediaCodec.addEncoder("video/avc", ShadowMediaCodec.CodecConfig(1 shl 20, 1 shl 20, object : ShadowMediaCodec.CodecConfig.Codec {
            override fun process(input: ByteBuffer, output: ByteBuffer) { output.put(input) }
            override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
                format.setByteBuffer("csd-0", ByteBuffer.wrap(sps))
                format.setByteBuffer("csd-1", ByteBuffer.wrap(pps))
            }
        }))
        // Cycles through the sound packets modulo their count, so any number of audio outputs
        // reuses the clip's AAC frames.
        var next = 0
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", ShadowMediaCodec.CodecConfig(8192, 8192, object : ShadowMediaCodec.CodecConfig.Codec {
            override fun process(input: ByteBuffer, output: ByteBuffer) { output.put(sound[next++ % sound.size]) }
            override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) =
                format.setByteBuffer("csd-0", ByteBuffer.wrap(asc))
        }))
        // The microphone gives its 4096 bytes a read in real time.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Every read fills the whole request and sleeps 46 ms first, which keeps capture close
            // to real time.
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int = size.also { Thread.sleep(46) }
        })
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO)
        AppPreferences(context).putBoolean("PREFS_ENABLE_RECORD_AUDIO", true)
        // Together with the audio switch above, these set a 480 quality and a landscape
        // orientation for the recording.
        AppPreferences(context).preferences.edit().putInt("PREFS_VIDEO_QUALITY_NEW", 480).putString("PREFS_ORIENTATION", "Landscape").apply()

        // The program's start; its home screen's service records after the consent.
        val recorder = LaunchApp.bindRecorderService()
        val service = recorder.get() as RecorderService
        val open = Intent(context, RequestPermissionActivity::class.java).putExtra("EXTRA_IS_RECORDER", true)
        val screen = Robolectric.buildActivity(RequestPermissionActivity::class.java, open).setup().get()
        // Answers the consent request that RequestPermissionActivity started with RESULT_OK and
        // the granted projection data.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Projections.grantedResult())
        Projections.awaitStart()
        val engine = service.recorderEngine as ActionHolder
        // The file being written, taken from the service's pending output target.
        val pending = File(service.pendingOutput!!.target as String)
        // Polls for up to 2 s (100 × 20 ms) until the muxer has started.
        for (i in 0 until 100) if (!engine.muxerStarted) Thread.sleep(20)
        assertTrue(engine.muxerStarted)
        // The virtual display's frames reach the video encoder at 15 fps (Robolectric renders none). Each
        // is queued under the muxer's lock, so the codec has taken it before the engine hands the buffer back.
        val codec = engine.getVideoEncoder()!!.encoder!!
        // Each frame is retried until queueInputBuffer accepts it, reusing input buffer 0. It is
        // stamped through the engine's presentationUs, then the loop sleeps 66 ms, about one frame
        // at 15 fps.
        for ((_, frame, key) in frames) {
            var queued = false
            while (!queued) {
                synchronized(engine.muxerLock) {
                    queued = runCatching {
                        codec.getInputBuffer(0)!!.apply { clear() }.put(frame)
                        codec.queueInputBuffer(0, 0, frame.size, engine.presentationUs(System.nanoTime()), if (key) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0)
                    }.isSuccess
                }
                Thread.sleep(66)
            }
        }
        // A second on, the next sample flushes the recovery index to the file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(300)
        // A finished FFmpeg-made file of another size lies beside it.
        record(File(pending.parentFile, "edited.mp4"), false, "nullsrc=s=640x360:r=15:d=2,geq=lum='random(1)*255':cb=128:cr=128")

        // The expected name comes from VideoRepair.originalName, so the test follows the same
        // naming rule as the repair.
        val repaired = File(pending.parentFile, "Recovered_" + VideoRepair.originalName(pending.name))
        // While the test holds muxerLock, the engine cannot write any more samples, so the file
        // stays as it was at the moment of death.
        synchronized(engine.muxerLock) {
            // The process dies mid-write: nothing more reaches the file. The next start runs its repair.
            (context as ERecordApplication).isRecording = false
            runBlocking { PendingFileRecovery(context).recover() }
            // Polls for up to about 6 s (300 × 20 ms), advancing the main looper each time so
            // posted work can run.
            for (i in 0 until 300) {
                if (RepairManager.repairedPath == repaired.path) break
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
        }
        assertEquals(repaired.path, RepairManager.repairedPath)
        assertEquals("h264,video,704,480\naac,audio", run("ffprobe", "-v", "error", "-show_entries",
            "stream=codec_type,codec_name,width,height", "-of", "csv=p=0", repaired.path))
        assertEquals("", run("ffmpeg", "-v", "error", "-i", repaired.path, "-map", "0:a", "-f", "null", "-"))
        // Stops the live session, unbinds the service and removes the audio source, so no later
        // test inherits them.
        service.stopRecording(service.sessionId)
        recorder.destroy()
        ShadowAudioRecord.clearSource()
    }

    /** The tracks the app's player (media3's MP4 extractor) finds in [file], its samples read to the end. */
    private fun playerTracks(file: File): List<String> {
        val tracks = ArrayList<String>()
        val extractor = Mp4Extractor()
        extractor.init(object : ExtractorOutput {
            override fun track(id: Int, type: Int): TrackOutput = object : TrackOutput {
                // A width above 0 marks a video format, which is described by size; audio is
                // described by sample rate and channel count.
                override fun format(format: Format) {
                    tracks.add(if (format.width > 0) "${format.sampleMimeType} ${format.width}x${format.height}"
                        else "${format.sampleMimeType} ${format.sampleRate} Hz ${format.channelCount} ch")
                }
                // Sample bytes are read and thrown away; only reading to the end matters here.
                override fun sampleData(input: DataReader, length: Int, allowEndOfInput: Boolean, sampleDataPart: Int) =
                    input.read(ByteArray(length), 0, length)
                override fun sampleData(data: ParsableByteArray, length: Int, sampleDataPart: Int) = data.skipBytes(length)
                override fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: TrackOutput.CryptoData?) {}
            }
            override fun endTracks() {}
            override fun seekMap(seekMap: SeekMap) {}
        })
        // The moov box after the media data sends the extractor back and forth through the file.
        val position = PositionHolder()
        // Starting from RESULT_SEEK makes the first pass open the file at 0. Each later
        // RESULT_SEEK reopens it at the position the extractor left in the holder.
        var result = Extractor.RESULT_SEEK
        while (result == Extractor.RESULT_SEEK) {
            val source = FileDataSource()
            val length = source.open(DataSpec.Builder().setUri(Uri.fromFile(file)).setPosition(position.position).build())
            // The third argument is the whole stream's length, made from the start position plus
            // the bytes left from it.
            val input = DefaultExtractorInput(source, position.position, position.position + length)
            do result = extractor.read(input, position) while (result == Extractor.RESULT_CONTINUE)
            source.close()
        }
        // Passes only when the extractor reads every sample to the end.
        assertEquals(Extractor.RESULT_END_OF_INPUT, result)
        return tracks
    }

    @Test
    fun theReminderNotificationRepairsTheRecordingItNames() {
        val broken = File(folder, ".pending-1900-game.mp4")
        record(broken, inBand = true)
        cutMoov(broken)
        // Runs each task on the calling thread, so WorkManager and the worker finish before the
        // call returns.
        val direct = Executor { it.run() }
        // What the app's startup initializer does, where the test runs without it.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().setExecutor(direct).build())
        // The worker's only input is the broken file's path; the factory and the progress and
        // foreground updaters do nothing.
        val params = WorkerParameters(UUID.randomUUID(), Data.Builder().putString("path", broken.path).build(), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, direct, Dispatchers.Unconfined, WorkManagerTaskExecutor(direct),
            object : WorkerFactory() {
                override fun createWorker(c: android.content.Context, name: String, p: WorkerParameters) = null
            }, { _, _, _ -> com.google.common.util.concurrent.Futures.immediateVoidFuture() },
            { _, _, _ -> com.google.common.util.concurrent.Futures.immediateVoidFuture() })
        // doWork must succeed.
        assertEquals(ListenableWorker.Result.success(), runBlocking { RepairReminderWorker(context, params).doWork() })

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        // Exactly one notification must be posted.
        assertEquals(1, posted.size)
        // Tapping it opens the routing screen, which starts the repair and then the app.
        val tap = shadowOf(posted[0].contentIntent).savedIntent
        // Only create is run; the router finishes itself while it starts the repair.
        val router = Robolectric.buildActivity(LocalDirectionalActivity::class.java, tap).create().get()
        assertTrue(router.isFinishing)
        // Polls for up to about 6 s until the repair state reaches RepairDone.
        for (i in 0 until 300) {
            if (RepairManager.repairStateFlow.value is RepairDone) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertEquals(RepairDone(true), RepairManager.repairStateFlow.value)
        // The .pending-1900- prefix is dropped from the name, as in the first test.
        val repaired = File(folder, "Recovered_game.mp4")
        assertEquals(repaired.path, RepairManager.repairedPath)
        assertEquals("h264,320,240", run("ffprobe", "-v", "error", "-show_entries", "stream=codec_name,width,height",
            "-of", "csv=p=0", repaired.path))
        assertFalse(broken.exists())
    }
}
