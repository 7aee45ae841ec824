/*
 * Many library callback roles live in one class: kind and the untyped target slot choose the role
 * an instance plays, and each method casts target to the type its role needs. The constructors
 * fill target for their kind: a pooled deque, a thread pool, a content-info builder, a
 * notification bundle copy, checked options or an application context. The Matroska callbacks
 * write into a MatroskaParser held in target. A track-start element must open currentTrack before
 * its children's integer, string or binary callbacks fill it. The notification readers look keys
 * up in a Bundle with a prefix fallback. Calling a method of another role makes the cast throw
 * ClassCastException.
 */
package app.wrapper

import accessibility.ItemProvider
import accessibility.NodeInfo
import accessibility.NodeProviderBridge
import android.content.ClipData
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.BaseBundle
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.ViewGroup
import android.webkit.WebView
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.core.t_2
import androidx.media3.common.ParserException
import aspects.JoinPointInfo
import registry.BackendConfig
import boundary.BoundaryProxies
import cache.PooledEntry
import callbacks.TaskCallback
import clocks.ClockSource
import clocks.WallClock
import color.ColorMapping
import com.android.billingclient.api.ProxyBillingActivityV2
import com.bumptech.glide.SettingsHelpers
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.b_2
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.material.behavior.SwipeDismissBehavior
import commands.ScrollableHandle
import config.MutableOptions
import config.QuirkSet
import contentinfo.ContentInfoApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import emoji.MetadataLoader
import emoji.ThreadFactoryHolder
import errors.ActivityErrors
import extractor.EncryptionData
import extractor.ExtractorSource
import extractor.UnseekableMap
import futures.ResultFutureCallback
import futureutil.Completer
import hex.ByteTable
import holders.ProviderHolder
import inject.InstanceProvider
import loader.LoaderCallback
import matroska.MatroskaParser
import matroska.TrackInfo
import options.DecodeOptions
import options.ResourceWriter
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONArray
import org.json.JSONException
import callbacks.DialogClickListener
import registry.EncoderEntry
import result.OfferResult
import result.ResultListener
import signatures.SignatureStyle
import support.BoundsCallback
import support.ChildLayoutParams
import support.ContentInfoImpl
import support.RowLayoutManager
import targetconfig.ProfileKeys
import tasks.TaggedRunnable
import threads.WorkerThreadFactory
import transform.ResourceTransform
import trim.TrimListener
import viewcompat.ContentData
import viewcompat.ContentInfoBuilder
import viewcompat.WeakMapHolder
import webview.WebViewFactory
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.MissingFormatArgumentException
import java.util.UUID
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

// Not built (listed in build-excludes.txt). The roles R8 merged into TaggedHolder from media3's Matroska extractor, WebKit, Glide, emoji2, CameraX, Play Billing, Firebase Messaging, Material and the core ContentInfo compat,
// moved here from TaggedHolder.kt unchanged but for the restored class head and general constructor and the shared instance's type. They run inside those libraries; nothing in the app calls them.
internal class TaggedHolderLibraryRoles : BoundsCallback, ResultListener, ItemProvider, InstanceProvider, ContentInfoBuilder,
    WebViewFactory, ResultFutureCallback, ResourceTransform, TrimListener, ScrollableHandle, MetadataLoader {
    /**
     * Chooses the default target in the kind-only constructor and the text that toString builds.
     * The typed constructors set it themselves, for example 3, 9, 11, 21 and 24.
     */
    @JvmField
    val kind: Int
    /**
     * The role's working object, left untyped. Each method casts it at the point of use, so it
     * must match the role whose methods are called.
     */
    @JvmField
    var target: Any? = null

    /**
     * Stores the given target as it is, with no check against the kind; a mismatch only shows up
     * when a method casts target.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds a default target from the kind. 10 wraps this in a node provider bridge, 16 starts a
     * counter at 0, and 17 creates the empty pool deque that release fills. 20 leaves target null,
     * 25 creates the list that getEncoder searches, and 29 builds checked options. Every other
     * kind gets an empty HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                target = NodeProviderBridge(this)
            }
            16 -> {
                target = AtomicInteger(0)
            }
            17 -> {
                val hexChars = ByteTable.chars
                target = ArrayDeque<Any?>(0)
            }
            20 -> {
            }
            25 -> {
                target = ArrayList<Any?>()
            }
            // A preset target class other than t_2 is rejected with IllegalArgumentException; then
            // t_2 is stored. A missing name becomes t_2's canonical name plus "-" plus a random
            // UUID, so two instances built this way get different names.
            29 -> {
                val options = MutableOptions.create()
                target = options
                val classOption = ProfileKeys.TARGET_CLASS
                val targetClass = options.retrieve(classOption, null) as Class<*>?
                if (targetClass != null && targetClass != t_2::class.java) {
                    throw IllegalArgumentException("Invalid target class configuration for $this: $targetClass")
                }
                options.insert(classOption, t_2::class.java)
                val nameOption = ProfileKeys.TARGET_NAME
                if (options.retrieve(nameOption, null) == null) {
                    options.insert(nameOption, t_2::class.java.canonicalName + "-" + UUID.randomUUID())
                }
            }
            else -> {
                target = HashSet<Any?>()
            }
        }
    }

    /**
     * target holds whatever the quirk set returns for the closed-not-called capture session quirk.
     */
    constructor(quirks: QuirkSet) {
        kind = 3
        target = quirks.get(CaptureSessionOnClosedNotCalledQuirk::class.java)
    }

    /**
     * The bundle is copied, so later changes to the caller's bundle do not reach getString or
     * analyticsData.
     */
    constructor(bundle: Bundle) {
        kind = 21
        target = Bundle(bundle)
    }

    /**
     * Only the application context is kept, so this instance does not hold on to the context
     * object that was passed in.
     */
    constructor(context: Context) {
        kind = 24
        target = context.applicationContext
    }

    /**
     * No core threads, no upper limit and a SynchronousQueue: each task goes straight to an idle
     * thread or to a new one, and threads idle for 60 seconds end. A burst of tasks can therefore
     * start that many threads.
     */
    constructor(threadFactory: WorkerThreadFactory) {
        kind = 11
        target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }

    /**
     * kind 9: target is a platform ContentInfo.Builder, which the setters below and build use.
     */
    constructor(data: ClipData, source: Int) {
        kind = 9
        target = ContentInfoApi.newBuilder(data, source)
    }

    /** Copy of the notification bundle keeping only analytics keys and "from". */
    fun analyticsData(): Bundle {
        val bundle = target as Bundle
        val copy = Bundle(bundle)
        for (key in bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                copy.remove(key)
            }
        }
        return copy
    }

    /**
     * Always returns false: this role handles no accessibility actions.
     */
    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Both fields are cleared before the entry goes back into the pool, so pooled entries keep no
     * old references. It locks the same monitor as getEncoder.
     */
    @Synchronized
    fun release(entry: PooledEntry) {
        entry.first = null
        entry.second = null
        (target as ArrayDeque<PooledEntry>).offer(entry)
    }

    /**
     * Called when a master element opens. Each id resets or prepares the parser fields its
     * children will fill; ids not listed are ignored.
     */
    @Throws(ParserException::class)
    fun startMasterElement(id: Int, contentPosition: Long, contentSize: Long) {
        val parser = target as MatroskaParser
        // Reads output's class only to dereference output, so a parser with no output fails here
        // before any state changes.
        parser.output.javaClass
        when (id) {
            // Clears the reference-block flag and the discard padding that integerElement sets for
            // 251 and 30114, so values from an earlier element do not carry over.
            160 -> {
                parser.hasReferenceBlock = false
                parser.discardPaddingNs = 0L
            }
            174 -> {
                // A fresh track whose -1 fields mean "not set"; integerElement and stringElement
                // overwrite them, and the unlisted-value cases there keep these defaults. isWebm
                // comes from the doc type that stringElement 17026 recorded earlier.
                val track = TrackInfo()
                track.width = -1
                track.height = -1
                track.bitsPerChannel = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.projectionPoseYaw = 0.0f
                track.projectionPosePitch = 0.0f
                track.projectionPoseRoll = 0.0f
                track.projectionData = null
                track.stereoMode = -1
                track.hasColorInfo = false
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1.0f
                track.primaryRChromaticityY = -1.0f
                track.primaryGChromaticityX = -1.0f
                track.primaryGChromaticityY = -1.0f
                track.primaryBChromaticityX = -1.0f
                track.primaryBChromaticityY = -1.0f
                track.whitePointChromaticityX = -1.0f
                track.whitePointChromaticityY = -1.0f
                track.maxMasteringLuminance = -1.0f
                track.minMasteringLuminance = -1.0f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.sampleRate = 8000
                track.codecDelayNs = 0L
                track.seekPreRollNs = 0L
                track.secondaryFlag = false
                track.flagDefault = true
                track.language = "eng"
                parser.currentTrack = track
                track.isWebm = parser.isWebm
            }
            // Cue points are read only until the seek map has been sent. The -1 resets let
            // integerElement 240 and 241 keep only the first value they see for each cue point.
            183 -> {
                if (!parser.sentSeekMap) {
                    parser.assertInCues(id)
                    parser.cueTrackNumber = -1
                    parser.cueClusterPosition = -1L
                    parser.cueRelativePosition = -1L
                }
            }
            187 -> {
                if (!parser.sentSeekMap) {
                    parser.assertInCues(id)
                    // The same sentinel that binaryElement writes to blockDurationUs;
                    // integerElement 179 replaces it with a scaled time.
                    parser.cueTimeUs = -9223372036854775807L
                }
            }
            // Cleared before each seek entry's children, which set the id through binaryElement
            // 21419 and the position through integerElement 21420.
            19899 -> {
                parser.seekEntryId = -1
                parser.seekEntryPosition = -1L
            }
            // assertInTrackEntry runs first, so these flags can only be set while currentTrack is
            // open.
            20533 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.hasContentEncryption = true
            }
            21968 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.hasColorInfo = true
            }
            // Records where the segment's content starts, which integerElement 21420 adds to seek
            // offsets. Seeing the same position again is accepted; a different one throws.
            408125543 -> {
                val previousPosition = parser.segmentContentPosition
                if (previousPosition != -1L && previousPosition != contentPosition) {
                    throw ParserException.a(null, "Multiple Segment elements not supported")
                }
                parser.segmentContentPosition = contentPosition
                parser.segmentContentSize = contentSize
            }
            // Cue parsing starts only if no seek map has been sent yet.
            475249515 -> {
                if (!parser.sentSeekMap) {
                    parser.parsingCues = true
                }
            }
            // If seeking to the cues is enabled and their position is known, this only flags a
            // seek. Otherwise an unseekable map with the known duration is published now and
            // sentSeekMap is set, which makes every later cue callback a no-op.
            524531317 -> {
                if (!parser.sentSeekMap) {
                    if (parser.seekForCuesEnabled && parser.cuesContentPosition != -1L) {
                        parser.seekForCues = true
                    } else {
                        parser.output.seekMap(UnseekableMap(parser.durationUs))
                        parser.sentSeekMap = true
                    }
                }
            }
        }
    }

    /**
     * Text values go to the open track, except the doc type. Ids not listed are ignored.
     */
    @Throws(ParserException::class)
    fun stringElement(id: Int, value: String?) {
        val parser = target as MatroskaParser
        when (id) {
            134 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.codecId = value
            }
            17026 -> {
                // Only "webm" and "matroska" pass. Any other value, including null, throws
                // ParserException.
                if ("webm" != value && "matroska" != value) {
                    throw ParserException.a(null, "DocType $value not supported")
                }
                parser.isWebm = value == "webm"
            }
            21358 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.name = value
            }
            2274716 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.language = value
            }
        }
    }

    /**
     * A pool with no core threads and one thread at most. Its unbounded queue makes later tasks
     * wait their turn, and the thread ends after 15 seconds idle. The runnable gets this instance,
     * the callback and the executor.
     */
    override fun load(callback: LoaderCallback) {
        val threadFactory = ThreadFactoryHolder("EmojiCompatInitializer", 0)
        val executor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), threadFactory)
        executor.allowCoreThreadTimeOut(true)
        executor.execute(TaggedRunnable(10, this, callback, executor))
    }

    /**
     * Asks the wrapped factory directly; nothing is cached.
     */
    override fun supportedFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Builds the platform ContentInfo and wraps it in the compat types.
     */
    override fun build(): ContentData {
        return ContentData(ContentInfoImpl((target as ContentInfo.Builder).build()))
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoApi.setLinkUri(target as ContentInfo.Builder, uri)
    }

    /**
     * The factory's raw result is wrapped in a proxy that implements
     * WebViewProviderBoundaryInterface before it is returned.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return BoundaryProxies.create(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi.setFlags(target as ContentInfo.Builder, flags)
    }

    /**
     * A null resource gives null without touching target; otherwise the bitmap resource is wrapped
     * together with the Resources held in target.
     */
    override fun transcode(resource: Resource<Bitmap>?, options: DecodeOptions?): Resource<BitmapDrawable>? {
        val resources = target as Resources?
        if (resource == null) {
            return null
        }
        return b_2(resources, resource)
    }

    /**
     * For ids 161 and 163, a block is read in stages tracked by blockState: 0 reads the track
     * number, 1 reads the header and the sample sizes, 2 writes the samples. Other ids copy or
     * skip an element payload of contentSize bytes.
     */
    @Throws(ParserException::class)
    fun binaryElement(id: Int, contentSize: Int, input: ExtractorSource) {
        val parser = target as MatroskaParser
        val varintReader = parser.varintReader
        val tracks = parser.tracks
        val seekEntryIdBytes = parser.seekEntryIdBytes
        val scratch = parser.scratch
        if (id == 161 || id == 163) {
            // The track number is a varint of up to 8 bytes. Its length is kept because every
            // later size calculation subtracts it from contentSize.
            if (parser.blockState == 0) {
                parser.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                parser.blockTrackNumberLength = varintReader.lastLength
                parser.blockDurationUs = -9223372036854775807L
                parser.blockState = 1
                scratch.reset(0)
            }
            val track = tracks.get(parser.blockTrackNumber) as TrackInfo?
            if (track == null) {
                input.skipFully(contentSize - parser.blockTrackNumberLength)
                parser.blockState = 0
                return
            }
            track.output.javaClass
            // The 3 header bytes are a signed 16-bit timecode followed by a flags byte, whose bits
            // 1 to 2 give the lacing.
            if (parser.blockState == 1) {
                parser.readScratch(input, 3)
                // Lacing: 0 none, 1 Xiph, 2 fixed size, 3 EBML.
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                // One sample takes all the remaining bytes. For example, contentSize 100 with a
                // 1-byte track number gives 100 - 1 - 3 = 96.
                if (lacing == 0) {
                    parser.blockSampleCount = 1
                    var sizes = parser.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    parser.blockSampleSizes = sizes
                    sizes[0] = contentSize - parser.blockTrackNumberLength - 3
                } else {
                    parser.readScratch(input, 4)
                    // The fourth byte holds the sample count minus one, so 0 means 1 sample and
                    // 255 means 256.
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    parser.blockSampleCount = sampleCount
                    var sizes = parser.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        // The array is reused when it is big enough; otherwise it grows to twice
                        // its size or to the count needed, whichever is larger. A size of 4
                        // needing 10 becomes 10; needing 6, it becomes 8.
                        sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                    }
                    parser.blockSampleSizes = sizes
                    if (lacing != 2) {
                        // Xiph lacing: each size except the last is the sum of its bytes up to the
                        // first byte below 255. headerSize counts every header byte read so far,
                        // starting from 4.
                        if (lacing == 1) {
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex = 0
                            while (true) {
                                lastIndex = parser.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                parser.blockSampleSizes[sampleIndex] = 0
                                while (true) {
                                    val nextHeaderSize = headerSize + 1
                                    parser.readScratch(input, nextHeaderSize)
                                    val byteValue = scratch.data[headerSize].toInt() and 0xff
                                    val laced = parser.blockSampleSizes
                                    laced[sampleIndex] += byteValue
                                    val sampleSize = laced[sampleIndex]
                                    if (byteValue != 255) {
                                        totalSize += sampleSize
                                        sampleIndex++
                                        headerSize = nextHeaderSize
                                        break
                                    }
                                    headerSize = nextHeaderSize
                                }
                            }
                            // The last sample gets what is left. Bytes 255, 10, 20 give sizes 265
                            // and 20 with headerSize 7, so contentSize 400 with a 1-byte track
                            // number leaves 400 - 1 - 7 - 285 = 107.
                            parser.blockSampleSizes[lastIndex] =
                                contentSize - parser.blockTrackNumberLength - headerSize - totalSize
                        } else {
                            if (lacing != 3) {
                                throw ParserException.a(null, "Unexpected lacing value: $lacing")
                            }
                            // EBML lacing: each size except the last is a varint, and the position
                            // of the highest set bit in its first byte tells how many extra bytes
                            // follow.
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex = 0
                            while (true) {
                                lastIndex = parser.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                parser.blockSampleSizes[sampleIndex] = 0
                                var readPosition = headerSize + 1
                                parser.readScratch(input, readPosition)
                                // A zero first byte has no length marker, so the size cannot be
                                // read.
                                if (scratch.data[headerSize].toInt() == 0) {
                                    throw ParserException.a(null, "No valid varint length mask found")
                                }
                                var maskIndex = 0
                                var encoded = 0L
                                var end = readPosition
                                // maskIndex is the number of extra bytes. The value is the first
                                // byte without its marker bit, followed by those bytes. For
                                // example, 0x81 gives 1, and 0x40 0x64 gives 100.
                                while (true) {
                                    if (maskIndex >= 8) {
                                        encoded = 0L
                                        end = readPosition
                                        break
                                    }
                                    val mask = 1 shl (7 - maskIndex)
                                    if ((scratch.data[headerSize].toInt() and mask) == 0) {
                                        maskIndex++
                                        continue
                                    }
                                    end = readPosition + maskIndex
                                    parser.readScratch(input, end)
                                    encoded = (scratch.data[headerSize].toInt() and 0xff and mask.inv()).toLong()
                                    while (readPosition < end) {
                                        encoded = (encoded shl 8) or (scratch.data[readPosition].toInt() and 0xff).toLong()
                                        readPosition++
                                    }
                                    // Sizes after the first are signed differences to the previous one.
                                    if (sampleIndex > 0) {
                                        // The bias for a varint with n extra bytes is 2^(7n+6) -
                                        // 1; for one byte it is 63. So 0xBC becomes 60 - 63 = -3,
                                        // and after a 100-byte sample this one holds 97.
                                        encoded -= (1L shl (maskIndex * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // The value must fit an Int before it becomes a sample size.
                                if (encoded < -2147483648L || encoded > 2147483647L) {
                                    throw ParserException.a(null, "EBML lacing sample size out of range.")
                                }
                                var sampleSize = encoded.toInt()
                                val laced = parser.blockSampleSizes
                                if (sampleIndex != 0) {
                                    sampleSize += laced[sampleIndex - 1]
                                }
                                laced[sampleIndex] = sampleSize
                                totalSize += sampleSize
                                sampleIndex++
                                headerSize = end
                            }
                            // As with Xiph lacing, the last sample is whatever remains after the
                            // track number, the header bytes and the sizes already summed.
                            parser.blockSampleSizes[lastIndex] =
                                contentSize - parser.blockTrackNumberLength - headerSize - totalSize
                        }
                    } else {
                        // Fixed lacing splits the rest evenly. contentSize 405 with a 1-byte track
                        // number leaves 400, so 4 samples get 100 each. Any remainder is dropped
                        // by the integer division.
                        val sampleSize = contentSize - parser.blockTrackNumberLength - 4
                        val count = parser.blockSampleCount
                        Arrays.fill(sizes, 0, count, sampleSize / count)
                    }
                }
                val data = scratch.data
                // data[0] is sign-extended, so the timecode can be negative: bytes 0xFF 0xF6 give
                // -10. It is scaled and then added to the cluster's time.
                val high = data[0].toInt() shl 8
                val timecode = (data[1].toInt() and 0xff) or high
                val clusterTimecodeUs = parser.clusterTimecodeUs
                parser.blockTimeUs = parser.scaleTimecodeToUs(timecode.toLong()) + clusterTimecodeUs
                // Flags become 1 for tracks of type 1, or for a 163 block whose flags byte has its
                // top bit set; every other block gets 0.
                parser.blockFlags =
                    if (track.type != 1 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                parser.blockState = 2
                parser.blockSampleIndex = 0
            }
            // Each sample is written and committed at once. Its time is blockTimeUs + index *
            // defaultSampleDurationNs / 1000, so index 2 with a 20,000,000 ns duration after
            // 1,000,000 µs gives 1,040,000.
            if (id == 163) {
                while (true) {
                    val sampleIndex = parser.blockSampleIndex
                    if (sampleIndex >= parser.blockSampleCount) {
                        break
                    }
                    val written = parser.writeSampleData(input, track, parser.blockSampleSizes[sampleIndex], false)
                    val blockTimeUs = parser.blockTimeUs
                    parser.commitSample(
                        track,
                        parser.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs,
                        parser.blockFlags,
                        written,
                        0
                    )
                    parser.blockSampleIndex++
                }
                parser.blockState = 0
                return
            }
            // For 161, samples are only written here. Each size slot is overwritten with the count
            // writeSampleData returns, and the state stays at 2.
            while (true) {
                val sampleIndex = parser.blockSampleIndex
                if (sampleIndex >= parser.blockSampleCount) {
                    return
                }
                val sizes = parser.blockSampleSizes
                sizes[sampleIndex] = parser.writeSampleData(input, track, sizes[sampleIndex], true)
                parser.blockSampleIndex++
            }
        }
        // Every non-block element needs a non-negative size before its payload is read.
        if (contentSize < 0) {
            throw ParserException.a(null, "Invalid element size: $contentSize")
        }
        when (id) {
            // Only inside a block being written. Data with additional id 4 is kept for V_VP9
            // tracks and skipped for any other case; a missing track makes track!! throw.
            165 -> {
                if (parser.blockState == 2) {
                    val track = tracks.get(parser.blockTrackNumber) as TrackInfo?
                    val additionalId = parser.blockAdditionalId
                    val additionalData = parser.blockAdditionalData
                    if (additionalId == 4 && "V_VP9" == track!!.codecId) {
                        additionalData.reset(contentSize)
                        input.readFully(additionalData.data, 0, contentSize)
                        return
                    }
                    input.skipFully(contentSize)
                }
            }
            // The payload is kept only for the two accepted blockAddIdType values, which
            // integerElement 16871 sets earlier; any other value skips it.
            16877 -> {
                parser.assertInTrackEntry(id)
                val track = parser.currentTrack
                val addIdType = track.blockAddIdType
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(contentSize)
                    return
                }
                val bytes = ByteArray(contentSize)
                track.dolbyVisionConfigBytes = bytes
                input.readFully(bytes, 0, contentSize)
            }
            16981 -> {
                parser.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                parser.currentTrack.sampleStrippedBytes = bytes
                input.readFully(bytes, 0, contentSize)
            }
            // The key id is read before the track check, so its bytes are consumed even when
            // assertInTrackEntry then throws.
            18402 -> {
                val keyId = ByteArray(contentSize)
                input.readFully(keyId, 0, contentSize)
                parser.assertInTrackEntry(id)
                parser.currentTrack.cryptoData = EncryptionData(1, keyId, 0, 0)
            }
            // Up to 4 bytes are right-aligned in a zeroed 4-byte buffer and read big-endian, so
            // 0x12 0x34 becomes 0x00001234.
            21419 -> {
                if (contentSize > 4) {
                    throw ParserException.a(null, "SeekID size $contentSize not supported")
                }
                Arrays.fill(seekEntryIdBytes.data, 0.toByte())
                input.readFully(seekEntryIdBytes.data, 4 - contentSize, contentSize)
                seekEntryIdBytes.setPosition(0)
                parser.seekEntryId = seekEntryIdBytes.readUnsignedInt().toInt()
            }
            25506 -> {
                parser.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                parser.currentTrack.codecPrivate = bytes
                input.readFully(bytes, 0, contentSize)
            }
            30322 -> {
                parser.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                parser.currentTrack.projectionData = bytes
                input.readFully(bytes, 0, contentSize)
            }
            else -> throw ParserException.a(null, "Unexpected id: $id")
        }
    }

    /**
     * A failed future passes its throwable on to the completer unchanged.
     */
    override fun onFailure(t: Throwable) {
        (target as Completer).setException(t)
    }

    /**
     * Builds a new BackendConfig on each call, from the context held by the ProviderHolder in
     * target and fresh clocks.
     */
    override fun get(): Any {
        val context = (target as ProviderHolder).target as Context
        val wallClock = WallClock()
        val uptimeClock = ClockSource(0)
        return BackendConfig(context, wallClock, uptimeClock)
    }

    /**
     * Same wrapping as createWebView: the raw profile store is returned through a typed proxy.
     */
    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        return BoundaryProxies.create(
            ProfileStoreBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).profileStore
        ) as ProfileStoreBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryProxies.create(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    /**
     * The child's start edge includes its left margin: the decorated left edge minus that margin.
     */
    override fun childStart(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ChildLayoutParams
        return RowLayoutManager.decoratedLeft(view) - layoutParams.leftMargin
    }

    override fun parentStart(): Int {
        return (target as RowLayoutManager).leftPadding()
    }

    /**
     * When the behaviour allows a dismiss, the view is moved one width off screen and made fully
     * transparent. It moves left for direction 0 in RTL or direction 1 in LTR, and right
     * otherwise. For example, a 300 px view in LTR with direction 0 moves +300.
     */
    override fun perform(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        val canDismiss = behavior.canSwipeDismissView(view)
        var isRtl = 0
        if (canDismiss) {
            if (view.layoutDirection == 1) {
                isRtl = 1
            }
            val direction = behavior.d
            val offset = if (direction == 0 && isRtl != 0 || direction == 1 && isRtl == 0) -view.width else view.width
            val views = WeakMapHolder.map
            view.offsetLeftAndRight(offset)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    /**
     * Reads billing's response code from the result intent and sends it, with the intent's extras,
     * to the waiting receiver if there is one. Anything other than Activity.RESULT_OK with
     * response 0 is logged. The activity is finished in every case.
     */
    override fun onResult(result: Any?) {
        val activity = target as ProxyBillingActivityV2
        val offerResult = result as OfferResult
        val data = offerResult.data
        val responseCode = zzc.zzi(data, "ProxyBillingActivityV2").a
        val receiver = activity.C0
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        val resultCode = offerResult.resultCode
        if (resultCode != -1 || responseCode != 0) {
            zzc.zzn(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCode"
            )
        }
        activity.finish()
    }

    /**
     * Errors are ignored; nothing is signalled.
     */
    override fun onError() {
    }

    /**
     * The parent's end edge is the layout width minus the right padding.
     */
    override fun parentEnd(): Int {
        val manager = target as RowLayoutManager
        return manager.layoutWidth - manager.rightPadding()
    }

    /**
     * This role provides no accessibility nodes, so the lookup always gives null.
     */
    open fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    /**
     * If setting the value throws, the completer is failed with that throwable instead, so it
     * never stays unresolved.
     */
    override fun onSuccess(result: Any?) {
        val completer = target as Completer
        try {
            completer.set(result)
        } catch (e: Throwable) {
            completer.setException(e)
        }
    }

    /**
     * No virtual view ever takes focus in this role.
     */
    open fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    /**
     * Returns the first registered encoder whose class is the same as, or a supertype of,
     * resourceClass, so the registration order decides. Gives null when none matches.
     */
    @Synchronized
    fun getEncoder(resourceClass: Class<*>): ResourceWriter? {
        val size = (target as ArrayList<*>).size
        for (i in 0 until size) {
            val entry = (target as ArrayList<*>)[i] as EncoderEntry
            if (entry.resourceClass.isAssignableFrom(resourceClass)) {
                return entry.encoder
            }
        }
        return null
    }

    /**
     * True for "1" or a case-insensitive "true"; a missing key gives false.
     */
    fun getBoolean(key: String): Boolean {
        val value = getString(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * A missing or empty value gives null. A value that is not a number is logged under its short
     * key and also gives null.
     */
    fun getInteger(key: String): Int? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of " + userFriendlyKey(key) + "(" + value + ") into an int")
                return null
            }
        }
        return null
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoApi.setExtras(target as ContentInfo.Builder, bundle)
    }

    override fun childAt(index: Int): View? {
        return (target as RowLayoutManager).childAtIndex(index)
    }

    /**
     * For kind 20, "method-execution".substring(7) yields "execution", so the text reads
     * "execution(<signature>)".
     */
    override fun toString(): String {
        return when (kind) {
            20 -> {
                val style = SignatureStyle.DEFAULT
                StringBuffer().append("method-execution".substring(7)).append("(")
                    .append((target as JoinPointInfo).signatureText()).append(")").toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Same pattern as getInteger: null for missing, empty or malformed JSON, with a warning logged
     * for malformed JSON.
     */
    fun getJSONArray(key: String): JSONArray? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + userFriendlyKey(key) + ": " + value + ", falling back to default"
                )
                return null
            }
        }
        return null
    }

    /** Resolves a text value directly or via its "_loc_key" string resource and "_loc_args" format arguments. */
    fun getLocalizedString(packageName: String, resources: Resources, key: String): String? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val locKey = getString(key + "_loc_key")
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        val identifier = resources.getIdentifier(locKey, "string", packageName)
        if (identifier == 0) {
            Log.w(
                "NotificationParams",
                userFriendlyKey(key + "_loc_key") + " resource not found: " + key + " Default value will be used."
            )
            return null
        }
        val array = getJSONArray(key + "_loc_args")
        val args: Array<String?>?
        if (array == null) {
            args = null
        } else {
            val length = array.length()
            args = arrayOfNulls(length)
            for (i in 0 until length) {
                args[i] = array.optString(i)
            }
        }
        if (args == null) {
            return resources.getString(identifier)
        }
        try {
            return resources.getString(identifier, *args)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams",
                "Missing format argument for " + userFriendlyKey(key) + ": " + Arrays.toString(args) + " Default value will be used.",
                e
            )
            return null
        }
    }

    override fun childEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ChildLayoutParams
        return RowLayoutManager.decoratedRight(view) + layoutParams.rightMargin
    }

    /** Reads a key, falling back from the "gcm.n." prefix to "gcm.notification.". */
    fun getString(key: String): String? {
        var lookupKey = key
        val bundle: BaseBundle = target as Bundle
        if (!bundle.containsKey(lookupKey) && lookupKey.startsWith("gcm.n.")) {
            val alternateKey: String
            if (!lookupKey.startsWith("gcm.n.")) {
                alternateKey = lookupKey
            } else {
                alternateKey = lookupKey.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(alternateKey)) {
                lookupKey = alternateKey
            }
        }
        return bundle.getString(lookupKey)
    }

    /**
     * Called for each integer element. Most ids store the value on the parser or on the open
     * track; the version and encoding ids accept one value only and throw on any other; ids not
     * listed are ignored.
     */
    @Throws(ParserException::class)
    fun integerElement(id: Int, value: Long) {
        val parser = target as MatroskaParser
        when (id) {
            240 -> {
                if (!parser.sentSeekMap) {
                    parser.assertInCues(id)
                    // Only the first value after the cue-point reset in startMasterElement 183 is
                    // kept; later duplicates are ignored.
                    if (parser.cueRelativePosition == -1L) {
                        parser.cueRelativePosition = value
                    }
                }
            }
            241 -> {
                if (!parser.sentSeekMap) {
                    parser.assertInCues(id)
                    if (parser.cueClusterPosition == -1L) {
                        parser.cueClusterPosition = value
                    }
                }
            }
            20529 -> {
                if (value != 0L) {
                    throw ParserException.a(null, "ContentEncodingOrder $value not supported")
                }
            }
            20530 -> {
                if (value != 1L) {
                    throw ParserException.a(null, "ContentEncodingScope $value not supported")
                }
            }
            // The file's track type is turned into the parser's own codes; any value not listed
            // becomes -1.
            131 -> {
                val trackType = value.toInt()
                parser.assertInTrackEntry(id)
                parser.currentTrack.type = when (trackType) {
                    1 -> 2
                    2 -> 1
                    17 -> 3
                    33 -> 5
                    else -> -1
                }
            }
            136 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.flagDefault = value == 1L
            }
            // The raw value is converted with scaleTimecodeToUs before it is stored, as are the
            // cue time and the cluster time.
            155 -> {
                parser.blockDurationUs = parser.scaleTimecodeToUs(value)
            }
            159 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.channelCount = value.toInt()
            }
            176 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.width = value.toInt()
            }
            179 -> {
                if (!parser.sentSeekMap) {
                    parser.assertInCues(id)
                    parser.cueTimeUs = parser.scaleTimecodeToUs(value)
                }
            }
            186 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.height = value.toInt()
            }
            215 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.number = value.toInt()
            }
            231 -> {
                parser.clusterTimecodeUs = parser.scaleTimecodeToUs(value)
            }
            238 -> {
                parser.blockAdditionalId = value.toInt()
            }
            247 -> {
                if (!parser.sentSeekMap) {
                    parser.assertInCues(id)
                    parser.cueTrackNumber = value.toInt()
                }
            }
            251 -> {
                parser.hasReferenceBlock = true
            }
            16871 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.blockAddIdType = value.toInt()
            }
            16980 -> {
                if (value != 3L) {
                    throw ParserException.a(null, "ContentCompAlgo $value not supported")
                }
            }
            17029 -> {
                if (value < 1L || value > 2L) {
                    throw ParserException.a(null, "DocTypeReadVersion $value not supported")
                }
            }
            17143 -> {
                if (value != 1L) {
                    throw ParserException.a(null, "EBMLReadVersion $value not supported")
                }
            }
            18401 -> {
                if (value != 5L) {
                    throw ParserException.a(null, "ContentEncAlgo $value not supported")
                }
            }
            18408 -> {
                if (value != 1L) {
                    throw ParserException.a(null, "AESSettingsCipherMode $value not supported")
                }
            }
            // Seek offsets are relative to the segment's content start: 1000 in a segment starting
            // at 40 gives 1040.
            21420 -> {
                parser.seekEntryPosition = value + parser.segmentContentPosition
            }
            21432 -> {
                val mode = value.toInt()
                parser.assertInTrackEntry(id)
                // Only 0, 1, 3 and 15 are mapped; any other mode keeps the -1 set when the track
                // started.
                when (mode) {
                    0 -> parser.currentTrack.stereoMode = 0
                    1 -> parser.currentTrack.stereoMode = 2
                    3 -> parser.currentTrack.stereoMode = 1
                    15 -> parser.currentTrack.stereoMode = 3
                }
            }
            21680 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.displayWidth = value.toInt()
            }
            21682 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.displayUnit = value.toInt()
            }
            21690 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.displayHeight = value.toInt()
            }
            21930 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.flagForced = value == 1L
            }
            // A bits-per-channel value also marks the track as having color info.
            21938 -> {
                parser.assertInTrackEntry(id)
                val track = parser.currentTrack
                track.hasColorInfo = true
                track.bitsPerChannel = value.toInt()
            }
            21998 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.codecDelayNs = value
            }
            22203 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.seekPreRollNs = value
            }
            25188 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.audioBitDepth = value.toInt()
            }
            30114 -> {
                parser.discardPaddingNs = value
            }
            30321 -> {
                parser.assertInTrackEntry(id)
                // Values 0 to 3 are copied as they are; any other value keeps the -1 default.
                when (value.toInt()) {
                    0 -> parser.currentTrack.projectionType = 0
                    1 -> parser.currentTrack.projectionType = 1
                    2 -> parser.currentTrack.projectionType = 2
                    3 -> parser.currentTrack.projectionType = 3
                }
            }
            2352003 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.defaultSampleDurationNs = value.toInt()
            }
            2807729 -> {
                parser.timecodeScale = value
            }
            21945 -> {
                parser.assertInTrackEntry(id)
                // 1 and 2 trade places; any other range value keeps the -1 default.
                when (value.toInt()) {
                    1 -> parser.currentTrack.colorRange = 2
                    2 -> parser.currentTrack.colorRange = 1
                }
            }
            21946 -> {
                parser.assertInTrackEntry(id)
                // An unmapped transfer returns -1 and leaves the earlier value in place.
                val colorTransfer = ColorMapping.isoTransferToColorTransfer(value.toInt())
                if (colorTransfer != -1) {
                    parser.currentTrack.colorTransfer = colorTransfer
                }
            }
            21947 -> {
                parser.assertInTrackEntry(id)
                // Color info is marked even when the primaries cannot be mapped to a color space.
                parser.currentTrack.hasColorInfo = true
                val colorSpace = ColorMapping.isoPrimariesToColorSpace(value.toInt())
                if (colorSpace != -1) {
                    parser.currentTrack.colorSpace = colorSpace
                }
            }
            21948 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.maxContentLuminance = value.toInt()
            }
            21949 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
        }
    }


    /**
     * instance is volatile, so a write from one thread is seen by readers on other threads.
     */
    companion object {
        @Volatile
        @JvmField
        var instance: TaggedHolderLibraryRoles? = null

        /**
         * Strips the 6-character "gcm.n." prefix for log messages: "gcm.n.title" becomes "title".
         * Keys with any other prefix are returned as they are.
         */
        @JvmStatic
        fun userFriendlyKey(key: String): String {
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }



        /**
         * A bundle counts as a notification when "1" is stored under "gcm.n.e" or under
         * "gcm.notification.e".
         */
        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean {
            return "1" == bundle.getString("gcm.n.e")
                    || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }
    }

}
