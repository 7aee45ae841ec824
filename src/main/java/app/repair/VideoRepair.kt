package app.repair

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import app.prefs.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.PublishResult
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.nio.channels.FileChannel

/**
 * Rebuilds a recording that stopped before its moov box was written (the recorder was killed):
 * with the recovery index the recorder wrote (filesDir/recovery/<name>.ridx), the video and audio
 * samples it lists are placed in the media data (scanSamples) and its header gives the codec setup;
 * without one the frames are found in the media data (parseSamples), the codec setup comes from the
 * SPS/PPS carried in the stream or, failing that, from a finished recording beside it (the donor),
 * and the copy holds the video alone. A new moov (buildMoov) is written after the data into
 * "Recovered_<name>.mp4".
 */
object VideoRepair {
    /** Lock for [enabled]; only one repair runs at a time. */
    @JvmField
    val SECONDARY = Any()

    /** Set while a repair runs. */
    @Volatile
    @JvmField
    var enabled = false

    private const val DEFAULT_FRAME_RATE = 30

    /** Frames were recorded at the frame rate set in the settings (30 unless changed). */
    fun frameRate(context: Context): Int =
        AppPreferences(context).getIntOr("PREFS_VIDEO_FRAME_RATE", DEFAULT_FRAME_RATE)
            .takeIf { it in 1..240 } ?: DEFAULT_FRAME_RATE

    /**
     * Repairs [path] (or the file behind [originalUri] when no path is known). [onBytes] gets the
     * size written, [onProgress] the percentage done. Returns the new file's path and duration (ms).
     */
    fun repairFile(
        context: Context,
        path: String?,
        originalUri: Uri?,
        onBytes: Function1<Any?, Any?>,
        onProgress: Function1<Any?, Any?>
    ): RepairResult {
        val source = path ?: originalUri?.let { queryPath(context, it) }
            ?: return RepairResult(RepairFailed("no_path"), path, 0L)
        val file = File(source)
        if (!file.isFile) return RepairResult(RepairFailed("not_found"), source, 0L)
        onProgress.invoke(5)
        RandomAccessFile(file, "r").use { raf ->
            val mdat = findMdat(raf) ?: return RepairResult(RepairFailed("no_mdat"), source, 0L)
            val channel = raf.channel
            val (track, offsets) = indexedTrack(context, file, channel, mdat) ?: run {
                val frames = parseSamples(channel, mdat.bodyStart, mdat.bodyEnd)?.chunks
                if (frames.isNullOrEmpty()) return RepairResult(RepairFailed("no_frames"), source, 0L)
                onProgress.invoke(40)
                val config = inBandConfig(channel, frames) ?: donorConfig(file)
                    ?: return RepairResult(RepairFailed("no_codec_config"), source, 0L)
                val fps = frameRate(context)
                val frameDurationUs = 1_000_000L / fps
                val samples = frames.mapIndexed { i, f -> SampleEntry(f.size, f.keyFrame, i * frameDurationUs, true) }
                // Frames before the first key frame cannot be decoded.
                val skip = samples.indexOfFirst { it.keyFrame }.coerceAtLeast(0)
                Track(
                    file, file.name, "video/avc", config.width, config.height, config.sps, config.pps,
                    false, fps, 0, ByteArray(0), samples
                ).skipSamples(skip) to ArrayList(frames.drop(skip).map { it.offset })
            }
            if (!track.isPlayable()) return RepairResult(RepairFailed("not_playable"), source, 0L)
            val moov = buildMoov(track, offsets)
            onProgress.invoke(70)
            val out = File(file.parentFile, "Recovered_" + originalName(file.name))
            writeRepaired(channel, mdat, moov, out)
            onBytes.invoke(out.length())
            onProgress.invoke(100)
            val durationMs = computeDuration(ArrayList(track.samples.filter { it.isVideo })) / 1000
            return RepairResult(RepairSuccess(out.length()), out.absolutePath, durationMs)
        }
    }

    /**
     * Repairs the recording behind [uri] (or at [label] when the uri is empty) and adds the result
     * to the media library.
     */
    suspend fun publish(
        app: Context,
        uri: Uri,
        label: String?,
        onProgress: (Int) -> Unit
    ): PublishResult = withContext(Dispatchers.IO) {
        val path = (if (uri.toString().isNotEmpty()) queryPath(app, uri) else null) ?: label
            ?: return@withContext PublishResult(false, null, null, "no_path")
        synchronized(SECONDARY) {
            if (enabled) return@withContext PublishResult(false, null, null, "busy")
            enabled = true
        }
        val result = try {
            repairFile(app, path, null, { it }, { onProgress(it as Int) })
        } catch (t: Exception) {
            RepairResult(RepairFailed(t.message ?: t.javaClass.simpleName), path, 0L)
        } finally {
            enabled = false
        }
        val status = result.result
        if (status !is RepairSuccess || result.path == null) {
            return@withContext PublishResult(false, null, null, (status as? RepairFailed)?.reason ?: "failed")
        }
        onProgress(100)
        // The unfinished original is replaced by the repaired copy.
        File(path).delete()
        MediaScannerConnection.scanFile(app, arrayOf(result.path, path), arrayOf("video/mp4", "video/mp4"), null)
        PublishResult(true, result.path, null, "repaired")
    }

    /** The name without the ".pending-<digits>-" prefix the recorder gives unfinished files. */
    fun originalName(name: String): String = name.replace(Regex("^\\.pending-\\d+-"), "")

    private fun queryPath(context: Context, uri: Uri): String? = runCatching {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { c ->
            if (c.moveToFirst()) c.getString(0) else null
        }
    }.getOrNull()

    class Mdat(val start: Long, val bodyStart: Long, val bodyEnd: Long)

    /** Walks the top-level boxes for mdat; its end is the end of the file when its size is unset. */
    fun findMdat(raf: RandomAccessFile): Mdat? {
        val length = raf.length()
        var pos = 0L
        while (pos + 8 <= length) {
            raf.seek(pos)
            var size = raf.readInt().toLong() and 0xFFFFFFFFL
            val type = ByteArray(4).also { raf.readFully(it) }.toString(Charsets.ISO_8859_1)
            var header = 8L
            if (size == 1L) {
                if (pos + 16 > length) return null
                size = raf.readLong()
                header = 16L
            }
            if (type == "mdat") {
                val end = if (size < header || pos + size > length) length else pos + size
                return Mdat(pos, pos + header, end)
            }
            if (size < 8) return null
            pos += size
        }
        return null
    }

    private val AAC_SAMPLE_RATES = intArrayOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350)

    /**
     * The track and sample offsets from the recovery index of [file], or null when it has none
     * or no video key frame is found through it. Its header is SPS, PPS and the audio's
     * AudioSpecificConfig; its records (SampleWriter) list the samples in the order written.
     */
    private fun indexedTrack(context: Context, file: File, channel: FileChannel, mdat: Mdat): Pair<Track, ArrayList<Long>>? {
        val index = File(File(context.filesDir, "recovery"), file.nameWithoutExtension + ".ridx")
        if (!index.isFile) return null
        val input = DataInputStream(ByteArrayInputStream(index.readBytes()))
        val sps = stripStartCode(readLengthPrefixed(input))
        val pps = stripStartCode(readLengthPrefixed(input))
        val asc = readLengthPrefixed(input)
        val video = ArrayList<SampleEntry>()
        val audio = ArrayList<SampleEntry>()
        // A record cut short when the recorder died is left out.
        while (input.available() >= 14) {
            val keyFrame = input.readByte().toInt() == 0
            val size = input.readInt()
            val timestamp = input.readLong()
            if (input.readByte().toInt() == 1) audio.add(SampleEntry(size, keyFrame, timestamp, false))
            else video.add(SampleEntry(size, keyFrame, timestamp, true))
        }
        val (width, height) = spsSize(sps) ?: return null
        val buf = channel.map(FileChannel.MapMode.READ_ONLY, mdat.bodyStart, mdat.bodyEnd - mdat.bodyStart)
        val scan = scanSamples(buf, mdat.bodyStart, video, audio, HashSet())
        // Frames before the first key frame cannot be decoded.
        val firstKey = scan.video.firstOrNull { it.sample.keyFrame }?.offset ?: return null
        val placed = (scan.video.filter { it.offset >= firstKey } + scan.audio).sortedBy { it.offset }
        val samples = placed.map { SampleEntry(it.size, it.sample.keyFrame, it.sample.timestamp, it.sample.isVideo) }
        // AudioSpecificConfig: 5 bits object type, 4 bits sample rate index, 4 bits channels.
        val hasAudio = asc.size >= 2 && scan.audio.isNotEmpty()
        val rateIndex = if (hasAudio) ((asc[0].toInt() and 0x07) shl 1) or ((asc[1].toInt() and 0xFF) shr 7) else 0
        val channels = if (hasAudio) (asc[1].toInt() shr 3) and 0x0F else 0
        // buildMoov's mp4a takes the sample rate from frameRate and the channel count from rotation.
        val track = Track(
            file, file.name, "video/avc", width, height, sps, pps, hasAudio,
            AAC_SAMPLE_RATES.getOrElse(rateIndex) { 44100 }, channels, asc, samples
        )
        return track to ArrayList(placed.map { it.offset })
    }

    class CodecConfig(val sps: ByteArray, val pps: ByteArray, val width: Int, val height: Int)

    /** SPS and PPS sent in the stream ahead of a key frame. */
    private fun inBandConfig(channel: FileChannel, frames: List<ChunkInfo>): CodecConfig? {
        val key = frames.firstOrNull { it.keyFrame } ?: return null
        val buf = channel.map(FileChannel.MapMode.READ_ONLY, key.offset, key.size.toLong())
        var sps: ByteArray? = null
        var pps: ByteArray? = null
        var i = 0
        while (i + 5 <= key.size) {
            val len = buf.getInt(i)
            if (len <= 0 || i + 4 + len > key.size) break
            val nal = ByteArray(len).also { buf.position(i + 4); buf.get(it) }
            when (nal[0].toInt() and 0x1F) {
                7 -> if (sps == null) sps = nal
                8 -> if (pps == null) pps = nal
            }
            i += 4 + len
        }
        val s = sps ?: return null
        val p = pps ?: return null
        val size = spsSize(s) ?: return null
        return CodecConfig(s, p, size.first, size.second)
    }

    /** The codec setup of the newest finished recording in the same folder. */
    private fun donorConfig(broken: File): CodecConfig? {
        val donors = broken.parentFile?.listFiles(Mp4FileFilter(broken, 0)) ?: return null
        for (donor in donors.sortedWith(FileAgeComparator(0))) {
            runCatching { readAvcConfig(donor) }.getOrNull()?.let { return it }
        }
        return null
    }

    /** Reads width, height, SPS and PPS from the avc1/avcC boxes of a finished MP4. */
    private fun readAvcConfig(file: File): CodecConfig? {
        val bytes = file.readBytes()
        val avc1 = findSampleEntry(bytes, 0, bytes.size, "avc1")
        if (avc1 < 0) return null
        val width = ((bytes[avc1 + 28].toInt() and 0xFF) shl 8) or (bytes[avc1 + 29].toInt() and 0xFF)
        val height = ((bytes[avc1 + 30].toInt() and 0xFF) shl 8) or (bytes[avc1 + 31].toInt() and 0xFF)
        val avcC = indexOf(bytes, "avcC".toByteArray(), avc1)
        if (avcC < 0) return null
        var p = avcC + 4 + 5
        if ((bytes[p].toInt() and 0x1F) < 1) return null
        val spsLen = ((bytes[p + 1].toInt() and 0xFF) shl 8) or (bytes[p + 2].toInt() and 0xFF)
        val sps = bytes.copyOfRange(p + 3, p + 3 + spsLen)
        p += 3 + spsLen
        val ppsLen = ((bytes[p + 1].toInt() and 0xFF) shl 8) or (bytes[p + 2].toInt() and 0xFF)
        val pps = bytes.copyOfRange(p + 3, p + 3 + ppsLen)
        return CodecConfig(sps, pps, width, height)
    }

    /**
     * The offset of the [type] name of a sample entry, found where the MP4's boxes put it
     * (moov/trak/mdia/minf/stbl/stsd), or -1. The same four letters elsewhere (a brand in ftyp, the
     * media data) are not taken.
     */
    private fun findSampleEntry(bytes: ByteArray, start: Int, end: Int, type: String): Int {
        var pos = start
        while (pos + 8 <= end) {
            var size = readUInt(bytes, pos)
            var header = 8
            if (size == 1L && pos + 16 <= end) {
                size = (readUInt(bytes, pos + 8) shl 32) or readUInt(bytes, pos + 12)
                header = 16
            }
            val boxEnd = if (size == 0L) end else (pos + size).coerceAtMost(end.toLong()).toInt()
            if (size in 1L until header.toLong()) return -1
            val name = String(bytes, pos + 4, 4, Charsets.ISO_8859_1)
            val found = when (name) {
                "moov", "trak", "mdia", "minf", "stbl" -> findSampleEntry(bytes, pos + header, boxEnd, type)
                // stsd: version and flags, the entry count, then the entries.
                "stsd" -> findSampleEntry(bytes, pos + header + 8, boxEnd, type)
                type -> pos + 4
                else -> -1
            }
            if (found >= 0) return found
            pos = boxEnd
        }
        return -1
    }

    private fun readUInt(bytes: ByteArray, at: Int): Long =
        ((bytes[at].toLong() and 0xFF) shl 24) or ((bytes[at + 1].toLong() and 0xFF) shl 16) or
            ((bytes[at + 2].toLong() and 0xFF) shl 8) or (bytes[at + 3].toLong() and 0xFF)

    private fun indexOf(bytes: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..bytes.size - pattern.size) {
            for (k in pattern.indices) if (bytes[i + k] != pattern[k]) continue@outer
            return i
        }
        return -1
    }

    /** Picture size from an H.264 SPS (ITU-T H.264 7.3.2.1.1), or null when it cannot be read. */
    fun spsSize(sps: ByteArray): Pair<Int, Int>? = runCatching {
        // Emulation-prevention bytes (00 00 03) are dropped before the bits are read.
        val rbsp = java.io.ByteArrayOutputStream()
        var zeros = 0
        for (k in 1 until sps.size) {
            val b = sps[k].toInt() and 0xFF
            if (zeros >= 2 && b == 3) { zeros = 0; continue }
            zeros = if (b == 0) zeros + 1 else 0
            rbsp.write(b)
        }
        val data = rbsp.toByteArray()
        var bit = 0
        fun u(n: Int): Int {
            var v = 0
            repeat(n) { v = (v shl 1) or ((data[bit / 8].toInt() shr (7 - bit % 8)) and 1); bit++ }
            return v
        }
        fun ue(): Int {
            var lz = 0
            while (u(1) == 0) lz++
            return (1 shl lz) - 1 + u(lz)
        }
        fun se(): Int = ue().let { if (it % 2 == 1) (it + 1) / 2 else -(it / 2) }
        val profile = u(8)
        u(16)
        ue()
        var chroma = 1
        if (profile in intArrayOf(100, 110, 122, 244, 44, 83, 86, 118, 128, 138, 139, 134, 135)) {
            chroma = ue()
            if (chroma == 3) u(1)
            ue(); ue(); u(1)
            if (u(1) == 1) {
                for (k in 0 until if (chroma != 3) 8 else 12) {
                    if (u(1) == 1) {
                        var last = 8
                        var next = 8
                        for (j in 0 until if (k < 6) 16 else 64) {
                            if (next != 0) next = (last + se() + 256) % 256
                            last = if (next == 0) last else next
                        }
                    }
                }
            }
        }
        ue()
        val pocType = ue()
        if (pocType == 0) ue() else if (pocType == 1) {
            u(1); se(); se()
            repeat(ue()) { se() }
        }
        ue(); u(1)
        val widthMbs = ue() + 1
        val heightUnits = ue() + 1
        val frameMbsOnly = u(1)
        if (frameMbsOnly == 0) u(1)
        u(1)
        var cropX = 0
        var cropY = 0
        if (u(1) == 1) {
            val l = ue(); val r = ue(); val t = ue(); val b = ue()
            val unitX = if (chroma == 0 || chroma == 3) 1 else 2
            val unitY = (if (chroma == 1) 2 else 1) * (2 - frameMbsOnly)
            cropX = (l + r) * unitX
            cropY = (t + b) * unitY
        }
        Pair(widthMbs * 16 - cropX, heightUnits * 16 * (2 - frameMbsOnly) - cropY)
    }.getOrNull()

    /** Copies everything up to the end of the media data, fixes mdat's size and appends [moov]. */
    private fun writeRepaired(channel: FileChannel, mdat: Mdat, moov: ByteArray, out: File) {
        FileOutputStream(out).use { os ->
            val target = os.channel
            var copied = 0L
            while (copied < mdat.bodyEnd) {
                copied += channel.transferTo(copied, mdat.bodyEnd - copied, target)
            }
            val mdatSize = mdat.bodyEnd - mdat.start
            if (mdat.bodyStart - mdat.start == 16L) {
                target.write(java.nio.ByteBuffer.allocate(8).putLong(0, mdatSize), mdat.start + 8)
            } else {
                target.write(java.nio.ByteBuffer.allocate(4).putInt(0, mdatSize.toInt()), mdat.start)
            }
            target.position(mdat.bodyEnd)
            os.write(moov)
        }
    }
}
