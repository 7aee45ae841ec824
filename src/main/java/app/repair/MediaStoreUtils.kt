/*
 * Rebuilds an MP4 index for raw recorded H.264 and audio data, and keeps track of which recordings
 * have a "Recovered_" counterpart. parseSamples splits a mapped byte region into frame-sized
 * chunks of length-prefixed NAL units. matchSampleRuns and scanSamples then pair bytes with the
 * expected SampleEntry sizes, and both use measureFrameSize to test whether the bytes at an offset
 * form a frame of a given size. buildMoov turns the samples and their absolute file offsets into
 * moov bytes through the box builders below it. updateHiddenPaths records in shared preferences
 * the recordings whose "Recovered_" copy exists, and isHiddenPath reads that set back.
 */
package app.repair

import model.PropertyMap
import com.jalnorex.screenrecorder.screenrecording.videoeditor.R
import app.util6.Mp4BoxWriter
import android.content.ContentResolver
import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.File
import java.io.IOException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import kotlin.math.max

/** Outcome of one repair: RepairSuccess, RepairSuccess2, RepairFailed or RepairError. */
abstract class MediaStoreUtils {
    companion object {
        /** True for a recording the repair hid (its salvaged copy stands in its place). */
        @JvmStatic
        fun isHiddenRecording(context: Context, path: String?): Boolean = isHiddenPath(context, path)

        /** Hands the recording folder's videos to the media scanner, so the list finds new recordings. */
        @JvmStatic
        fun refreshMediaStore(context: Context) {
            // listFiles returns null when the folder is missing or cannot be read, and then
            // nothing is scanned; the filter keeps regular files and skips subdirectories.
            val files = File(app.recording.StoragePaths.getRecordingPath(context)).listFiles { f -> f.isFile } ?: return
            // The MIME types and the completion callback are both passed as null, and an empty
            // folder triggers no scan at all.
            if (files.isNotEmpty()) android.media.MediaScannerConnection.scanFile(context, files.map { it.path }.toTypedArray(), null, null)
        }
    }
}

/**
 * Nine big-endian 32-bit values forming the 36-byte transformation matrix that both mvhd and tkhd
 * embed unchanged.
 */
val identityMatrix = byteArrayOf(
    0, 1, 0, 0,
    0, 0, 0, 0,
    0, 0, 0, 0,
    0, 0, 0, 0,
    0, 1, 0, 0,
    0, 0, 0, 0,
    0, 0, 0, 0,
    0, 0, 0, 0,
    0x40, 0, 0, 0
)

/**
 * H.264 NAL unit types that measureFrameSize accepts inside a frame; types 1 and 5 are the slice
 * types the code treats as carrying a picture.
 */
val keyNalTypes = intArrayOf(1, 5, 6, 7, 8, 9)

/**
 * Same values as keyNalTypes, but isValidNal reads this array, so the two filters can be changed
 * independently.
 */
val acceptedNalTypes = intArrayOf(1, 5, 6, 7, 8, 9)

// Splits the mapped region into chunks of contiguous length-prefixed NAL units, one per frame
fun parseSamples(ch: FileChannel, bodyStart: Long, bodyEnd: Long): PropertyMap? {
    val region = bodyEnd - bodyStart
    // A region of 8 bytes or less, or one above 1.8e9 bytes, gives null; the upper bound keeps
    // every position inside an Int for the mapping and the indexed reads below.
    if (region <= 8 || region > 1_800_000_000L) return null
    // All positions from here on are relative to bodyStart, and flushRun adds bodyStart back to
    // them.
    val buf = ch.map(FileChannel.MapMode.READ_ONLY, bodyStart, region)
    buf.order(ByteOrder.BIG_ENDIAN)
    val total = region.toInt()
    val chunks = ArrayList<ChunkInfo>()
    val flTypes = ArrayList<Int>()
    val offsets = ArrayList<Int>()
    val sizes = ArrayList<Int>()
    var i = 0
    // Each step either consumes one valid NAL (a 4-byte length plus its payload) or resynchronises
    // after a bad prefix; i + 5 ensures the length and the header byte are both readable.
    while (i + 5 <= total) {
        // The length is read unsigned, so a prefix with its top bit set becomes a large positive
        // value that isValidNal rejects, rather than a negative one.
        val len = buf.getInt(i).toLong() and 0xFFFFFFFFL
        if (isValidNal(buf, i, len, total)) {
            val nalType = buf.get(i + 4).toInt() and 0x1F
            flTypes.add(nalType)
            offsets.add(i)
            val sampleSize = 4 + len.toInt()
            sizes.add(sampleSize)
            i += sampleSize
        } else {
            // After an invalid prefix the scan steps one byte and accepts a new start only where
            // three valid NALs chain end to end from it, so a single stray byte pattern that
            // merely looks like a prefix is not taken.
            i++
            var resynced = false
            while (i + 5 <= total) {
                var chainOk = true
                var back = i
                var ahead = 0
                while (ahead < 3) {
                    // A chain that would run past the region end counts as broken, so the scan
                    // cannot resync within the last few NALs before the end.
                    if (back + 5 > total) { chainOk = false; break }
                    val l = buf.getInt(back).toLong() and 0xFFFFFFFFL
                    if (!isValidNal(buf, back, l, total)) { chainOk = false; break }
                    back += 4 + l.toInt()
                    ahead++
                }
                if (chainOk) { resynced = true; break }
                i++
            }
            // If no chain is found before the end, parsing stops, but the NALs recorded so far
            // still form chunks below.
            if (!resynced) break
        }
    }
    // The second pass groups byte-adjacent NALs into runs, with each run holding at most one
    // slice.
    var runStart = -1
    var runEnd = -1
    var hasFl = false
    var hasKey = false

    // Closes the current run as one chunk if it holds a slice, then resets the run
    fun flushRun() {
        // A run without a slice, such as parameter sets with no following frame, is dropped; the
        // offset is made absolute again by adding bodyStart.
        if (runStart >= 0 && hasFl) chunks.add(ChunkInfo(bodyStart + runStart, runEnd - runStart, hasKey))
        runStart = -1
        runEnd = -1
        hasFl = false
        hasKey = false
    }

    for (k in flTypes.indices) {
        val t = flTypes[k]
        val fl = t == 1 || t == 5
        // A second slice closes the current run, so non-slice NALs stay with the slice before
        // them; for example SPS, PPS, IDR, SEI, P gives the two chunks [SPS PPS IDR SEI] and [P].
        if (fl && hasFl) flushRun()
        // A gap left by resynchronisation also closes the run, so every chunk covers contiguous
        // bytes.
        if (runStart >= 0 && offsets[k] != runEnd) flushRun()
        if (runStart < 0) runStart = offsets[k]
        runEnd = offsets[k] + sizes[k]
        if (fl) {
            hasFl = true
            if (t == 5) hasKey = true
        }
    }
    // Closes the last open run, which the loop itself never flushes.
    flushRun()
    return PropertyMap(chunks)
}

/**
 * Accepts the NAL at pos when its length is between 1 and 8 MiB, its payload ends within limit,
 * the top header bit is clear, and its type is in acceptedNalTypes.
 */
fun isValidNal(buf: MappedByteBuffer, pos: Int, len: Long, limit: Int): Boolean {
    if (len < 1 || len > 8_388_608L) return false
    // Int plus Long is evaluated as Long here, so a huge length cannot overflow into a false pass.
    if (pos + 4 + len > limit) return false
    val hdr = buf.get(pos + 4).toInt() and 0xFF
    if (hdr and 0x80 != 0) return false
    return hdr and 0x1F in acceptedNalTypes
}

// Assigns found chunks to the expected samples, scanning the gaps between chunks for missed frames
fun matchSampleRuns(
    buf: MappedByteBuffer,
    baseOffset: Long,
    chunks: ArrayList<ChunkInfo>,
    samples: ArrayList<SampleEntry>,
): List<SampleRef> {
    if (samples.isEmpty()) return emptyList()
    val limit = buf.limit()
    val chunkSz = IntArray(chunks.size) { chunks[it].size }
    val expSz = IntArray(samples.size) { samples[it].size }

    // This first pass maps each chunk to the first expected sample, within the next 64 from the
    // search point, that is 0 to 8 bytes smaller than the chunk; each match moves the search point
    // past that sample.
    var search = 0
    val symMap = IntArray(chunkSz.size) { -1 }
    for (k in chunkSz.indices) {
        var forSymmetry = -1
        for (s in search until minOf(expSz.size, search + 64)) {
            if (chunkSz[k] - expSz[s] in 0..8) { forSymmetry = s; break }
        }
        val m = forSymmetry
        symMap[k] = m
        if (m >= 0) search = m + 1
    }
    val symInt = symMap.indices.filter { symMap[it] >= 0 }
    val symHits = symInt.count { chunkSz[it] == expSz[symMap[it]] }
    // Exact mode is chosen when at least 90% of the mapped chunks match their sample size exactly;
    // for example 18 exact out of 20 gives 180 >= 180, which is true.
    val symRatio = symInt.isNotEmpty() && symHits * 10 >= symInt.size * 9
    // In exact mode sizes must match byte for byte; otherwise a frame may exceed its expected size
    // by 1 byte per NAL and a chunk by up to 8 bytes.
    val slop = if (symRatio) 0 else 1
    val chunkSlop = if (symRatio) 0..0 else 0..8

    val out = ArrayList<SampleRef>(samples.size)
    var ip = 0
    // cursor is the relative position just after the last bytes placed, whether from a chunk or
    // from a frame found in a gap.
    var cursor = 0
    for (ch in chunks) {
        val known = ch.size
        val cpos = (ch.offset - baseOffset).toInt()
        // A chunk that starts inside bytes already placed is skipped, so no byte is assigned
        // twice.
        if (cpos < cursor) continue
        var resume = ip
        var attempts = 0
        // The gap between cursor and the chunk start is searched first for a frame of the current
        // sample's size. A hit places that frame and moves on to the next sample. A miss checks
        // whether the chunk itself fits the current sample, and if it does not, that sample is
        // skipped.
        while (true) {
            // Eight skipped samples in a row, or running out of samples, marks the chunk as
            // unresolved with ip = -1.
            if (ip >= samples.size || attempts >= 8) {
                ip = -1
                break
            }
            val expected = samples[ip].size
            var off = cursor
            // The gap search is capped at 64 MiB past cursor and never reaches into the chunk
            // itself.
            val opEnd = minOf(cpos, cursor + 64 * 1024 * 1024)
            while (off + 5 <= opEnd) {
                if (measureFrameSize(buf, off, cpos, expected, slop) > 0) break
                off++
            }
            if (off + 5 <= opEnd) {
                // The size is measured again with the same arguments as the successful probe, so
                // it matches what that probe accepted.
                val sz = measureFrameSize(buf, off, cpos, samples[ip].size, slop)
                out.add(SampleRef(sz, ip, baseOffset + off, samples[ip].keyFrame))
                cursor = off + sz
                ip++
                resume = ip
                attempts = 0
                continue
            }
            val delta = known - expSz[ip]
            if (delta in chunkSlop) break
            ip++
            attempts++
        }
        // Fallback for an unresolved chunk: it takes the first of up to 64 samples from resume
        // whose size fits the chunk within chunkSlop.
        if (ip < 0) {
            val ms = minOf(samples.size, resume + 64)
            var i2 = resume
            while (i2 < ms) {
                val drem = known - expSz[i2]
                if (drem in chunkSlop) break
                i2++
            }
            if (i2 < ms) ip = i2
        }
        if (ip >= 0) {
            // The chunk is a keyframe if either the expected sample or the parsed chunk says so.
            val kf = samples[ip].keyFrame || ch.keyFrame
            out.add(SampleRef(known, ip, ch.offset, kf))
            ip++
        } else {
            // An unmatched chunk is kept with index -1, and ip is rewound so the next chunk
            // retries the same samples.
            out.add(SampleRef(known, -1, ch.offset, ch.keyFrame))
            ip = resume
        }
        cursor = cpos + known
    }
    // After the chunks, the rest of the buffer is searched for the remaining samples; a missed
    // sample is still skipped, and 8 consecutive misses end the search.
    var recover = 0
    while (ip < samples.size && recover < 8) {
        val expected = expSz[ip]
        var off = cursor
        val opEnd = minOf(limit, cursor + 64 * 1024 * 1024)
        while (off + 5 <= opEnd) {
            if (measureFrameSize(buf, off, limit, expected, slop) > 0) break
            off++
        }
        if (off + 5 <= opEnd) {
            val sz = measureFrameSize(buf, off, limit, expected, slop)
            out.add(SampleRef(sz, ip, baseOffset + off, samples[ip].keyFrame))
            cursor = off + sz
            recover = 0
        } else {
            recover++
        }
        ip++
    }
    // Trailing refs with no sample index are trimmed, and a result with no matched ref at all is
    // empty.
    val last = out.indexOfLast { it.trackIndex >= 0 }
    return if (last >= 0) out.subList(0, last + 1).toList() else emptyList()
}

// Returns the byte length of the NAL run at start whose size matches expected within slop per NAL, or -1
fun measureFrameSize(
    buf: MappedByteBuffer,
    start: Int,
    maxEnd: Int,
    expected: Int,
    slop: Int,
): Int {
    // A non-positive expected size can never match, so it is rejected before any bytes are read.
    if (expected <= 0) return -1
    var cur = start.toLong()
    var hasVcl = false
    var nals = 0
    var tot = 0L
    // Reads at most 16 NALs, adding each one's prefix and payload to tot, and stops at the first
    // prefix, header or type that fails the checks.
    while (nals < 16) {
        if (cur + 5 > maxEnd) return -1
        val len = buf.getInt(cur.toInt()).toLong() and 0xFFFFFFFFL
        if (len < 1 || len > 8_388_608L) return -1
        if (cur + 4 + len > maxEnd) return -1
        val hdr = buf.get((cur + 4).toInt()).toInt() and 0xFF
        if (hdr and 0x80 != 0) return -1
        val nalType = hdr and 0x1F
        if (nalType !in keyNalTypes) return -1
        if (nalType == 1 || nalType == 5) hasVcl = true
        val sampleLen = 4 + len
        tot += sampleLen
        cur += sampleLen
        nals++
        val d = tot - expected
        val b = nals.toLong() * slop
        if (hasVcl && d in 0..b) return tot.toInt()
        // Overshooting the allowance ends the search at once, because adding more NALs only
        // increases tot.
        if (d > b) return -1
    }
    return -1
}

/**
 * The name is reduced to its base by dropping the directory, a leading ".pending-<digits>-" and
 * the extension, so "/x/.pending-12-rec.mp4" becomes "rec". A null path or an empty base gives
 * null.
 */
fun findRecoveryFile(context: Context, originalPath: String?): File? {
    val orig = originalPath?.substringAfterLast('/')?.takeIf { it.isNotEmpty() }
        ?.replace(Regex("^\\.pending-\\d+-"), "")
        ?.substringBeforeLast('.')
        ?.takeIf { it.isNotEmpty() }
        ?: return null
    val dir = File(context.filesDir, "recovery")
    // The recovery folder is created on first use, so listFiles below returns an empty array
    // rather than null.
    if (!dir.exists()) dir.mkdirs()
    // Among the .mp4 files sorted oldest first, returns the first whose name without extension
    // equals the base, or null if none does.
    return dir.listFiles { f -> f.isFile && f.extension == "mp4" }
        ?.sortedBy { it.lastModified() }
        ?.asSequence()
        ?.firstOrNull { f ->
            f.name.substringBeforeLast('.') == orig
        }
}

// Reads the frame rate from the format, else estimates it from up to 60 sample timestamps
fun detectFrameRate(format: MediaFormat, extractor: MediaExtractor, trackIndex: Int): Int {
    // Any exception while reading the key is swallowed and falls through to estimation; the return
    // inside this inline lambda exits detectFrameRate itself.
    runCatching {
        if (format.containsKey("frame-rate")) {
            val rate = format.getInteger("frame-rate")
            // A stored rate outside 1 to 240 is ignored and the rate is estimated instead.
            if (rate in 1..240) return rate
        }
    }
    // The estimate reads up to 60 sample times, and the extractor's read position is left after
    // those samples.
    return runCatching {
        extractor.selectTrack(trackIndex)
        var first = -1L
        var count = 0
        var last = -1L
        while (count < 60) {
            val sampleTime = extractor.sampleTime
            if (sampleTime < 0L) break
            if (first < 0L) first = sampleTime
            count++
            if (!extractor.advance()) {
                last = sampleTime
                break
            }
            last = sampleTime
        }
        extractor.unselectTrack(trackIndex)
        val span = last - first
        // The rate is the intervals counted divided by the time spanned; for example 60 samples
        // over 1,966,666 µs gives 59e6 / 1,966,666 = 30. Fewer than two samples or a zero span
        // gives 30.
        if (count >= 2 && span > 0L) ((count - 1) * 1E06 / span).toInt().coerceIn(1, 240) else 30
    }.getOrDefault(30)
}

// Sets the extractor's source, trying up to three times
fun openDataSource(extractor: MediaExtractor, context: Context, uri: Uri?, path: String?): Boolean {
    // Up to three attempts are made, with a 200 ms pause between them and none after the last.
    for (attempt in 0 until 3) {
        val result = runCatching {
            // A path takes precedence over the uri when both are given.
            if (path != null) {
                extractor.setDataSource(path)
            } else {
                // With neither a path nor a uri, the function returns false at once without
                // retrying, since this return exits the whole function.
                if (uri == null) return false
                extractor.setDataSource(context, uri, null)
            }
        }
        if (result.isSuccess) return true
        if (attempt < 2) {
            runCatching { Thread.sleep(200L) }
        }
    }
    return false
}

// Walks the buffer placing video frames by size and audio samples back to back until data runs out
fun scanSamples(
    buf: MappedByteBuffer,
    baseOffset: Long,
    videoSamples: ArrayList<SampleEntry>,
    audioSamples: ArrayList<SampleEntry>,
    stopOffsets: HashSet<Long>,
): ScanResult {
    val limit = buf.limit()
    val videoOut = ArrayList<PlacedSample>(videoSamples.size)
    val audioOut = ArrayList<PlacedSample>(audioSamples.size)
    var pos = 0
    var matchedBytes = 0L
    var skippedBytes = 0L
    var vi = 0
    var ai = 0
    var stop = 0
    while (true) {
        // Scanning ends at the buffer end or once both sample lists are used up.
        if (pos >= limit || vi >= videoSamples.size && ai >= audioSamples.size) {
            stop = pos
            break
        }
        // At each position a video frame for the current sample is tried first, allowing 1 extra
        // byte per NAL.
        if (vi < videoSamples.size) {
            val size = measureFrameSize(buf, pos, limit, videoSamples[vi].size, 1)
            if (size > 0) {
                videoOut.add(PlacedSample(videoSamples[vi], baseOffset + pos, size))
                pos += size
                matchedBytes += size.toLong()
                vi++
                continue
            }
        }
        val rel = pos.toLong()
        val abs = baseOffset + rel
        stop = pos
        // A position listed in stopOffsets (an absolute offset) ends the scan whenever no video
        // frame starts there.
        if (abs in stopOffsets) break
        // Once the audio is used up, vi is still within range here, because the loop exits when
        // both lists are exhausted.
        if (ai >= audioSamples.size) {
            pos = stop + 1
            val expected = videoSamples[vi].size
            // The skip searches at most 4 MiB past the failed position for the next frame of the
            // current video size, and adds the bytes passed over to skippedBytes.
            val end = minOf(limit, stop + 4194305)
            while (true) {
                if (pos + 5 > end) {
                    pos = -1
                    break
                }
                if (measureFrameSize(buf, pos, limit, expected, 1) > 0) break
                pos++
            }
            if (pos < 0) break
            skippedBytes += (pos - stop).toLong()
        } else {
            // Audio bytes are not inspected: the next audio sample is placed at pos with its
            // recorded size, and it stops the scan only if it would run past the end.
            val size = audioSamples[ai].size
            if (size <= 0) break
            val sizeLong = size.toLong()
            if (rel + sizeLong > limit) break
            audioOut.add(PlacedSample(audioSamples[ai], abs, size))
            pos = stop + size
            matchedBytes += sizeLong
            ai++
        }
    }
    // The last value is the number of bytes after the position where scanning stopped.
    return ScanResult(videoOut, audioOut, skippedBytes, matchedBytes, limit - stop)
}

/**
 * Reads a 4-byte big-endian length, then that many bytes. A length of zero or less, or above 1
 * MiB, returns an empty array without reading the body.
 */
@Throws(IOException::class)
fun readLengthPrefixed(stream: DataInputStream): ByteArray {
    val length = stream.readInt()
    if (length > 0 && length <= 1048576) {
        val bytes = ByteArray(length)
        stream.readFully(bytes)
        return bytes
    }
    return ByteArray(0)
}

/**
 * Uses the 64-bit layout when the duration exceeds 32 bits and the 32-bit layout otherwise; the
 * timescale of 1,000,000 means the duration is in microseconds.
 */
fun createMediaHeader(duration: Long): Mp4BoxWriter {
    val b = Mp4BoxWriter("mdhd")
    if (duration > 0xFFFFFFFFL) {
        b.writeIntPair(1, 0)
        b.writeLong(0L)
        b.writeLong(0L)
        b.writeInt(1000000L)
        b.writeLong(duration)
    } else {
        b.writeIntPair(0, 0)
        b.writeInt(0L)
        b.writeInt(0L)
        b.writeInt(1000000L)
        b.writeInt(duration)
    }
    b.writeShort(0x55C4)
    b.writeShort(0)
    return b
}

/**
 * handlerType is written as raw bytes with no length, so the hdlr layout holds only for a
 * four-character ASCII code; the name follows in the default charset with a zero terminator.
 */
@Throws(IOException::class)
fun createHandlerBox(handlerType: String, name: String): Mp4BoxWriter {
    val b = Mp4BoxWriter("hdlr")
    b.writeIntPair(0, 0)
    b.writeInt(0L)
    val baos = b.primary as ByteArrayOutputStream
    baos.write(handlerType.toByteArray(Charsets.US_ASCII))
    b.writeInt(0L)
    b.writeInt(0L)
    b.writeInt(0L)
    baos.write(name.toByteArray())
    b.writeByte(0)
    return b
}

/**
 * Builds dinf around a dref that holds one url entry with no location string.
 */
@Throws(IOException::class)
fun createDinf(): Mp4BoxWriter {
    val dinf = Mp4BoxWriter("dinf")
    val dref = Mp4BoxWriter("dref")
    dref.writeIntPair(0, 0)
    dref.writeInt(1L)
    val url = Mp4BoxWriter("url ")
    url.writeIntPair(0, 1)
    (dref.primary as ByteArrayOutputStream).write(url.toSizedBytes())
    (dinf.primary as ByteArrayOutputStream).write(dref.toSizedBytes())
    return dinf
}

fun buildMoov(meta: Track, offsets: ArrayList<Long>): ByteArray {
    val w = meta.width
    val h = meta.height
    val audioAsc = meta.audioAsc
    // Offsets pair with samples by index, so the two lists must have the same size.
    require(offsets.size == meta.samples.size) {
        "sampleOffsets (${offsets.size}) != samples (${meta.samples.size})"
    }
    val vOffs = ArrayList<Long>()
    val aOffs = ArrayList<Long>()
    val vSamp = ArrayList<SampleEntry>()
    val aSamp = ArrayList<SampleEntry>()
    // Splits the samples into video and audio by isVideo, keeping their order and their matching
    // offsets.
    offsets.forEachIndexed { idx, off ->
        val s = meta.samples[idx]
        if (s.isVideo) { vOffs.add(off); vSamp.add(s) } else { aOffs.add(off); aSamp.add(s) }
    }
    val vDurUs = computeDuration(vSamp)
    val aDurUs = computeDuration(aSamp)
    val movDurUs = max(vDurUs, aDurUs)
    // mvhd and tkhd use a 1000 timescale, so the microsecond duration is converted to
    // milliseconds, with a minimum of 1.
    val movDurMs = (movDurUs / 1000).coerceAtLeast(1)
    val moovBody = ByteArrayOutputStream()
    // The next track ID is 2 when there is no audio and 3 when there is.
    val nextTrackId = if (aSamp.isEmpty()) 2 else 3
    val mvhdBuf = Mp4BoxWriter("mvhd")
    mvhdBuf.writeIntPair(0, 0)
    mvhdBuf.writeInt(0L)
    mvhdBuf.writeInt(0L)
    mvhdBuf.writeInt(1000L)
    mvhdBuf.writeInt(movDurMs)
    // 65536 and 256 are a rate of 1.0 in 16.16 fixed point and a volume of 1.0 in 8.8 fixed point.
    mvhdBuf.writeInt(65536L)
    mvhdBuf.writeShort(256)
    mvhdBuf.writeShort(0)
    mvhdBuf.writeInt(0L)
    mvhdBuf.writeInt(0L)
    (mvhdBuf.primary as ByteArrayOutputStream).write(identityMatrix)
    for (k in 0 until 6) mvhdBuf.writeInt(0L)
    mvhdBuf.writeInt(nextTrackId.toLong())
    val mvhdBytes = mvhdBuf.toSizedBytes()
    moovBody.write(mvhdBytes)

    run { // Video trak
        val trakBody = ByteArrayOutputStream()
        val vTkhd = createTrackHeader(1, w, h, movDurMs)
        trakBody.write(vTkhd.toSizedBytes())
        val mdiaBody = ByteArrayOutputStream()
        mdiaBody.write(createMediaHeader(vDurUs).toSizedBytes())
        mdiaBody.write(createHandlerBox("vide", "VideoHandler").toSizedBytes())
        val minfBody = ByteArrayOutputStream()
        val vHead = Mp4BoxWriter("vmhd")
        vHead.writeIntPair(0, 1)
        vHead.writeShort(0); vHead.writeShort(0); vHead.writeShort(0); vHead.writeShort(0)
        minfBody.write(vHead.toSizedBytes())
        minfBody.write(createDinf().toSizedBytes())
        val stblBody = ByteArrayOutputStream()

        // The avc1 entry holds six reserved bytes, data reference index 1, width and height, 72
        // dpi in 16.16 fixed point for both axes, a frame count of 1, a 32-byte empty compressor
        // name, depth 24 and -1.
        val visual = Mp4BoxWriter("avc1")
        for (k in 0 until 6) visual.writeByte(0)
        visual.writeShort(1)
        visual.writeShort(0)
        visual.writeShort(0)
        for (k in 0 until 3) visual.writeInt(0L)
        visual.writeShort(w)
        visual.writeShort(h)
        visual.writeInt(0x00480000L)
        visual.writeInt(0x00480000L)
        visual.writeInt(0L)
        visual.writeShort(1)
        for (k in 0 until 32) visual.writeByte(0)
        visual.writeShort(24)
        visual.writeShort(0xFFFF)

        val sps = stripStartCode(meta.sps)
        val pps = stripStartCode(meta.pps)
        val avcC = Mp4BoxWriter("avcC")
        val avcCStream = avcC.primary as ByteArrayOutputStream
        avcC.writeByte(1)
        // Profile, compatibility and level are copied from SPS bytes 1 to 3, falling back to 100,
        // 0 and 31 when the SPS is too short.
        avcC.writeByte(if (sps.size > 1) sps[1].toInt() and 0xFF else 100)
        avcC.writeByte(if (sps.size > 2) sps[2].toInt() and 0xFF else 0)
        avcC.writeByte(if (sps.size > 3) sps[3].toInt() and 0xFF else 31)
        // 0xFF declares 4-byte NAL length prefixes, matching the prefixes the parsers read, and
        // 0xE1 declares exactly one SPS.
        avcC.writeByte(0xFF)
        avcC.writeByte(0xE1)
        avcC.writeShort(sps.size)
        avcCStream.write(sps)
        avcC.writeByte(1)
        avcC.writeShort(pps.size)
        avcCStream.write(pps)
        (visual.primary as ByteArrayOutputStream).write(avcC.toSizedBytes())

        val stsd = Mp4BoxWriter("stsd")
        stsd.writeIntPair(0, 0)
        stsd.writeInt(1L)
        (stsd.primary as ByteArrayOutputStream).write(visual.toSizedBytes())
        stblBody.write(stsd.toSizedBytes())

        stblBody.write(createTimeToSampleBox(vSamp).toSizedBytes())

        val stss = Mp4BoxWriter("stss")
        stss.writeIntPair(0, 0)
        val idr = ArrayList<Int>()
        // stss lists keyframes as 1-based sample numbers, so index 0 is written as 1.
        for (k in vSamp.indices) if (vSamp[k].keyFrame) idr.add(k)
        stss.writeInt(idr.size.toLong())
        for (n in idr) stss.writeInt(n + 1.toLong())
        stblBody.write(stss.toSizedBytes())

        stblBody.write(createSampleSizeBox(vSamp).toSizedBytes())

        // A single stsc entry puts one sample in each chunk, which is why the chunk offset box
        // holds one offset per sample.
        val vStsc = Mp4BoxWriter("stsc")
        vStsc.writeIntPair(0, 0)
        vStsc.writeInt(1L)
        vStsc.writeInt(1L)
        vStsc.writeInt(1L)
        vStsc.writeInt(1L)
        stblBody.write(vStsc.toSizedBytes())

        stblBody.write(createChunkOffsetBox(vOffs).toSizedBytes())

        val stblBytes = stblBody.toByteArray()
        val stblBox = ByteArrayOutputStream(stblBytes.size + 8)
        val stblSize = stblBytes.size + 8
        // Each wrapped box is a 4-byte big-endian size that counts the 8-byte header, then the
        // type; write(int) keeps only the low byte of each shift.
        stblBox.write((stblSize ushr 24)); stblBox.write((stblSize ushr 16)); stblBox.write((stblSize ushr 8)); stblBox.write(stblSize)
        stblBox.write(("stbl").toByteArray(Charsets.US_ASCII))
        stblBox.write(stblBytes)
        minfBody.write(stblBox.toByteArray())

        val minfBytes = minfBody.toByteArray()
        val minfBox = ByteArrayOutputStream(minfBytes.size + 8)
        val minfSize = minfBytes.size + 8
        minfBox.write((minfSize ushr 24)); minfBox.write((minfSize ushr 16)); minfBox.write((minfSize ushr 8)); minfBox.write(minfSize)
        minfBox.write("minf".toByteArray(Charsets.US_ASCII))
        minfBox.write(minfBytes)
        mdiaBody.write(minfBox.toByteArray())

        val mdiaBytes = mdiaBody.toByteArray()
        val mdiaBox = ByteArrayOutputStream(mdiaBytes.size + 8)
        val mdiaSize = mdiaBytes.size + 8
        mdiaBox.write((mdiaSize ushr 24)); mdiaBox.write((mdiaSize ushr 16)); mdiaBox.write((mdiaSize ushr 8)); mdiaBox.write(mdiaSize)
        mdiaBox.write("mdia".toByteArray(Charsets.US_ASCII))
        mdiaBox.write(mdiaBytes)
        trakBody.write(mdiaBox.toByteArray())

        val trakBytes = trakBody.toByteArray()
        val trakBox = ByteArrayOutputStream(trakBytes.size + 8)
        val trakSize = trakBytes.size + 8
        trakBox.write((trakSize ushr 24)); trakBox.write((trakSize ushr 16)); trakBox.write((trakSize ushr 8)); trakBox.write(trakSize)
        trakBox.write("trak".toByteArray(Charsets.US_ASCII))
        trakBox.write(trakBytes)
        moovBody.write(trakBox.toByteArray())
    }

    // Unless meta.encrypted is set and both audio samples and audioAsc are present, moov is closed
    // with the video trak only.
    if (!meta.encrypted || aSamp.isEmpty() || audioAsc.isEmpty()) {
        val moovBytes = moovBody.toByteArray()
        val moovBox = ByteArrayOutputStream(moovBytes.size + 8)
        val moovSize = moovBytes.size + 8
        moovBox.write((moovSize ushr 24)); moovBox.write((moovSize ushr 16)); moovBox.write((moovSize ushr 8)); moovBox.write(moovSize)
        moovBox.write("moov".toByteArray(Charsets.US_ASCII))
        moovBox.write(moovBytes)
        return moovBox.toByteArray()
    }

    run { // Audio trak
        val trakBody = ByteArrayOutputStream()
        // A width of zero makes createTrackHeader write the audio volume of 256.
        val aTkhd = createTrackHeader(2, 0, 0, movDurMs)
        trakBody.write(aTkhd.toSizedBytes())
        val mdiaBody = ByteArrayOutputStream()
        mdiaBody.write(createMediaHeader(aDurUs).toSizedBytes())
        mdiaBody.write(createHandlerBox("soun", "SoundHandler").toSizedBytes())
        val minfBody = ByteArrayOutputStream()
        val sHead = Mp4BoxWriter("smhd")
        sHead.writeIntPair(0, 0)
        sHead.writeShort(0); sHead.writeShort(0)
        minfBody.write(sHead.toSizedBytes())
        minfBody.write(createDinf().toSizedBytes())
        val stblBody = ByteArrayOutputStream()

        val mp4a = Mp4BoxWriter("mp4a")
        for (k in 0 until 6) mp4a.writeByte(0)
        mp4a.writeShort(1)
        mp4a.writeInt(0L)
        mp4a.writeInt(0L)
        val channels = meta.rotation.let { if (it < 1) 1 else it }
        mp4a.writeShort(channels)
        mp4a.writeShort(16)
        mp4a.writeShort(0)
        mp4a.writeShort(0)
        mp4a.writeInt(meta.frameRate.toLong() shl 16)

        // The esds descriptors are nested as ES (tag 3), decoder config (tag 4), decoder-specific
        // info (tag 5) holding audioAsc, and SL config (tag 6). Each length is a single byte, so
        // this encoding only works while each descriptor body stays under 128 bytes.
        val esdsBody = Mp4BoxWriter("esds")
        val esdsBytesBody = esdsBody.primary as ByteArrayOutputStream
        esdsBody.writeIntPair(0, 0)
        val decConf = ByteArrayOutputStream()
        decConf.write(0x05)
        decConf.write(audioAsc.size)
        decConf.write(audioAsc)
        val decConfBytes = decConf.toByteArray()
        val dcd = ByteArrayOutputStream()
        dcd.write(0x04)
        // The 13 extra bytes are the object type (1), stream type (1), buffer size (3), max
        // bitrate (4) and average bitrate (4).
        dcd.write(decConfBytes.size + 13)
        dcd.write(0x40)
        dcd.write(0x15)
        dcd.write(0)
        dcd.write(0)
        dcd.write(0)
        dcd.write(ByteArray(4))
        dcd.write(ByteArray(4))
        dcd.write(decConfBytes)
        val dcdBytes = dcd.toByteArray()
        esdsBody.writeByte(0x03)
        // The 6 extra bytes are the ES ID (2), the flags (1) and the 3-byte SL config appended
        // after the decoder config.
        esdsBody.writeByte(dcdBytes.size + 6)
        esdsBody.writeShort(0)
        esdsBody.writeByte(0)
        esdsBytesBody.write(dcdBytes)
        esdsBytesBody.write(byteArrayOf(6, 1, 2))
        (mp4a.primary as ByteArrayOutputStream).write(esdsBody.toSizedBytes())

        val stsd = Mp4BoxWriter("stsd")
        stsd.writeIntPair(0, 0)
        stsd.writeInt(1L)
        (stsd.primary as ByteArrayOutputStream).write(mp4a.toSizedBytes())
        stblBody.write(stsd.toSizedBytes())

        stblBody.write(createTimeToSampleBox(aSamp).toSizedBytes())
        stblBody.write(createSampleSizeBox(aSamp).toSizedBytes())

        val aStsc = Mp4BoxWriter("stsc")
        aStsc.writeIntPair(0, 0)
        aStsc.writeInt(1L)
        aStsc.writeInt(1L)
        aStsc.writeInt(1L)
        aStsc.writeInt(1L)
        stblBody.write(aStsc.toSizedBytes())

        stblBody.write(createChunkOffsetBox(aOffs).toSizedBytes())

        val stblBytes = stblBody.toByteArray()
        val stblBox = ByteArrayOutputStream(stblBytes.size + 8)
        val stblSize = stblBytes.size + 8
        stblBox.write((stblSize ushr 24)); stblBox.write((stblSize ushr 16)); stblBox.write((stblSize ushr 8)); stblBox.write(stblSize)
        stblBox.write(("stbl").toByteArray(Charsets.US_ASCII))
        stblBox.write(stblBytes)
        minfBody.write(stblBox.toByteArray())

        val minfBytes = minfBody.toByteArray()
        val minfBox = ByteArrayOutputStream(minfBytes.size + 8)
        val minfSize = minfBytes.size + 8
        minfBox.write((minfSize ushr 24)); minfBox.write((minfSize ushr 16)); minfBox.write((minfSize ushr 8)); minfBox.write(minfSize)
        minfBox.write("minf".toByteArray(Charsets.US_ASCII))
        minfBox.write(minfBytes)
        mdiaBody.write(minfBox.toByteArray())

        val mdiaBytes = mdiaBody.toByteArray()
        val mdiaBox = ByteArrayOutputStream(mdiaBytes.size + 8)
        val mdiaSize = mdiaBytes.size + 8
        mdiaBox.write((mdiaSize ushr 24)); mdiaBox.write((mdiaSize ushr 16)); mdiaBox.write((mdiaSize ushr 8)); mdiaBox.write(mdiaSize)
        mdiaBox.write("mdia".toByteArray(Charsets.US_ASCII))
        mdiaBox.write(mdiaBytes)
        trakBody.write(mdiaBox.toByteArray())

        val trakBytes = trakBody.toByteArray()
        val trakBox = ByteArrayOutputStream(trakBytes.size + 8)
        val trakSize = trakBytes.size + 8
        trakBox.write((trakSize ushr 24)); trakBox.write((trakSize ushr 16)); trakBox.write((trakSize ushr 8)); trakBox.write(trakSize)
        trakBox.write("trak".toByteArray(Charsets.US_ASCII))
        trakBox.write(trakBytes)
        moovBody.write(trakBox.toByteArray())
    }

    val moovBytes = moovBody.toByteArray()
    val moovBox = ByteArrayOutputStream(moovBytes.size + 8)
    val moovSize = moovBytes.size + 8
    moovBox.write((moovSize ushr 24)); moovBox.write((moovSize ushr 16)); moovBox.write((moovSize ushr 8)); moovBox.write(moovSize)
    moovBox.write("moov".toByteArray(Charsets.US_ASCII))
    moovBox.write(moovBytes)
    return moovBox.toByteArray()
}

/**
 * The duration is the span from first to last timestamp plus one average interval, so the last
 * sample also gets a length. For example, timestamps 0, 33333, 66666 and 100000 give 100000 +
 * 33333 = 133333. One sample gives 33,333 and an empty list gives 0.
 */
fun computeDuration(list: ArrayList<SampleEntry>): Long {
    if (list.size >= 2) {
        val n = list.size
        val firstTs = list.first().timestamp
        val lastTs = list.last().timestamp
        val avgDelta = (lastTs - firstTs) / ((n - 1).toLong())
        return (lastTs - firstTs) + avgDelta
    }
    if (list.isEmpty()) return 0L
    return 33_333L
}

/**
 * Flags 7 mark the track as enabled and used in the movie and preview. Width and height are
 * written in 16.16 fixed point, and a zero width selects the audio volume.
 */
@Throws(IOException::class)
fun createTrackHeader(id: Int, w: Int, h: Int, dur: Long): Mp4BoxWriter {
    val buf = Mp4BoxWriter("tkhd")
    buf.writeIntPair(0, 7)
    buf.writeInt(0L)
    buf.writeInt(0L)
    buf.writeInt(id.toLong())
    buf.writeInt(0L)
    buf.writeInt(dur)
    buf.writeInt(0L)
    buf.writeInt(0L)
    buf.writeShort(0)
    buf.writeShort(0)
    buf.writeShort(if (w == 0) 256 else 0)
    buf.writeShort(0)
    (buf.primary as ByteArrayOutputStream).write(identityMatrix)
    buf.writeInt(w.toLong() shl 16)
    buf.writeInt(h.toLong() shl 16)
    return buf
}

/**
 * Run-length encodes the timestamp deltas, and the last sample reuses the previous delta. For
 * example, timestamps 0, 33, 66, 100 and 134 give the runs (2, 33) and (3, 34). Negative deltas
 * are clamped to 0, and a single sample gets 33,333.
 */
fun createTimeToSampleBox(samples: ArrayList<SampleEntry>): Mp4BoxWriter {
    val buf = Mp4BoxWriter("stts")
    buf.writeIntPair(0, 0)
    val runs = ArrayList<Pair<Long, Long>>()
    for (i in samples.indices) {
        val delta = when {
            i < samples.size - 1 -> samples[i + 1].timestamp - samples[i].timestamp
            runs.isNotEmpty() -> runs.last().second
            else              -> 33_333L
        }
        val d = delta.coerceIn(0L, 0xFFFFFFFFL)
        val tail = runs.lastOrNull()
        if (tail != null && tail.second == d) {
            runs[runs.size - 1] = 1L + tail.first to d
        } else {
            runs.add(1L to d)
        }
    }
    buf.writeInt(runs.size.toLong())
    runs.forEach { (count, duration) ->
        buf.writeInt(count)
        buf.writeInt(duration)
    }
    return buf
}

/**
 * A default size of 0 followed by the count means every sample's size is listed individually.
 */
fun createSampleSizeBox(samples: ArrayList<SampleEntry>): Mp4BoxWriter {
    val buf = Mp4BoxWriter("stsz")
    buf.writeIntPair(0, 0)
    buf.writeInt(0L)
    buf.writeInt(samples.size.toLong())
    samples.forEach { buf.writeInt(it.size.toLong()) }
    return buf
}

/**
 * Only the last offset decides between co64 and stco, which assumes the offsets ascend; an empty
 * list gives an stco with a count of zero.
 */
fun createChunkOffsetBox(offsets: ArrayList<Long>): Mp4BoxWriter {
    if ((offsets.lastOrNull() ?: 0L) > 0xFFFFFFFFL) {
        val buf = Mp4BoxWriter("co64")
        buf.writeIntPair(0, 0)
        buf.writeInt(offsets.size.toLong())
        offsets.forEach { buf.writeLong(it) }
        return buf
    } else {
        val buf = Mp4BoxWriter("stco")
        buf.writeIntPair(0, 0)
        buf.writeInt(offsets.size.toLong())
        offsets.forEach { buf.writeInt(it) }
        return buf
    }
}

/**
 * Removes a leading 4-byte or 3-byte Annex B start code. A start code with nothing after it is
 * returned unchanged.
 */
fun stripStartCode(nal: ByteArray): ByteArray = when {
    nal.size > 4 && nal[0].toInt() == 0 && nal[1].toInt() == 0 && nal[2].toInt() == 0 && nal[3].toInt() == 1 -> nal.copyOfRange(4, nal.size)
    nal.size > 3 && nal[0].toInt() == 0 && nal[1].toInt() == 0 && nal[2].toInt() == 1 -> nal.copyOfRange(3, nal.size)
    else -> nal
}

/**
 * Hides every queried path whose base name X does not start with "Recovered_" while "Recovered_X"
 * is also among the base names. Errors are swallowed, and the returns inside runCatching exit the
 * function.
 */
fun updateHiddenPaths(context: Context) {
    runCatching {
        val paths = queryVideoPaths(context)
        if (paths.isEmpty()) return
        val pending = mutableSetOf<String>()
        for (p in paths) {
            val orig = p.substringAfterLast('/').takeIf { it.isNotEmpty() }
                ?.replace(Regex("^\\.pending-\\d+-"), "")
                ?.substringBeforeLast('.')
                ?.takeIf { it.isNotEmpty() } ?: continue
            pending.add(orig)
        }
        val toHide = paths.filterTo(mutableSetOf()) { path ->
            val orig = path.substringAfterLast('/').takeIf { it.isNotEmpty() }
                ?.replace(Regex("^\\.pending-\\d+-"), "")
                ?.substringBeforeLast('.')
                ?.takeIf { it.isNotEmpty() }
            orig != null && !orig.startsWith("Recovered_") && "Recovered_$orig" in pending
        }
        if (toHide.isEmpty()) return
        val prefs = context.getSharedPreferences("repair_salvaged", Context.MODE_PRIVATE)
        val current = prefs.getStringSet("hidden_paths", emptySet()) ?: emptySet()
        // Skips the write when nothing new would be added; current + toHide builds a new set, so
        // the set returned by getStringSet is never modified.
        if (current.containsAll(toHide)) return
        prefs.edit().putStringSet("hidden_paths", current + toHide).apply()
    }
}

/**
 * Matches the exact path string against the stored set, and any failure reading the preferences
 * gives false.
 */
fun isHiddenPath(context: Context, path: String?): Boolean {
    if (path.isNullOrEmpty()) return false
    return runCatching {
        val hidden = context.getSharedPreferences("repair_salvaged", Context.MODE_PRIVATE)
            .getStringSet("hidden_paths", emptySet()) ?: emptySet()
        path in hidden
    }.getOrDefault(false)
}

/**
 * Lists the DATA paths of videos under DCIM/<app name>/<recovered prefix>/. A null cursor or any
 * failure gives an empty list, and LIKE treats % or _ in those folder names as wildcards.
 */
@Suppress("DEPRECATION")
fun queryVideoPaths(context: Context): List<String> = runCatching {
    val appDir = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}" +
        "/${context.resources.getString(R.string.app_name)}" +
        "/${context.resources.getString(R.string.recovered_prefix)}"
    val mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    val projection = arrayOf(MediaStore.Video.Media.DATA)
    val selection = "${MediaStore.Video.Media.DATA} LIKE ?"
    val selArgs = arrayOf("$appDir/%")
    val cursor = when {
        // On API 30 and above, the Bundle query also includes pending items; API 29 queries the
        // primary external volume, and older versions query the external content URI.
        Build.VERSION.SDK_INT >= 30 -> context.contentResolver.query(
            mediaUri, projection,
            Bundle().apply {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selArgs)
                putInt(MediaStore.QUERY_ARG_MATCH_PENDING, MediaStore.MATCH_INCLUDE)
            },
            null,
        )
        Build.VERSION.SDK_INT >= 29 -> context.contentResolver.query(
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
            projection, selection, selArgs, null,
        )
        else -> context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection, selection, selArgs, null,
        )
    }
    cursor?.use { c ->
        val colIdx = c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
        buildList<String> { while (c.moveToNext()) c.getString(colIdx)?.let { add(it) } }
    }
}.getOrNull() ?: emptyList()
