/*
 * Holds several unrelated roles in one class, chosen by which constructor ran and by kind, all
 * sharing the two slots size and payload. For kind 13, payload is a LongArray that grows by
 * doubling. Another role keeps a CharArray that appendText fills, recycle hands back to a shared
 * pool, and toString prints under kind 5. Kind 8 holds a scratch buffer for variable-length
 * integers, kind 7 a JPEG format with quality 100 for transform, and kind 9 an int sequence that
 * toString prints as brands. zza reads kind 1 as a reconnect and any other kind as a billing
 * override call coded by size.
 */
package app.billing

import android.graphics.Bitmap
import android.util.JsonWriter
import app.collections.ArrayQueue
import app.connection.BillingConnector
import app.connection.BillingResults
import app.connection.ResultForwarder
import app.connection.TestingBillingClient
import app.dispatch.ItemProvider
import app.io.ByteSource
import app.io.ViewAction
import app.json.CharArrayPools
import app.json.PoolLimits
import app.listener.ResultListener
import app.media.MediaUtil
import app.media.ParsableBuffer
import app.options.LoadOptions
import app.reconnect.ReconnectTask
import app.resource.ByteArrayResource
import transform.ResourceTransform
import com.bumptech.glide.load.engine.Resource
import com.google.android.gms.ads.internal.util.client.c_2
import com.google.android.gms.ads.internal.util.client.zzl
import com.google.android.gms.internal.measurement.zzvm
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzjs
import com.google.android.gms.internal.play_billing.zzp
import com.google.android.gms.internal.play_billing.zzr
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.util.concurrent.AsyncCallable
import com.google.common.util.concurrent.ListenableFuture
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Arrays
import java.util.Collections

// Not built (listed in build-excludes.txt). The roles R8 merged into TaggedHolder from media3 (growable long array, EBML varints, MP4 brands), kotlinx.serialization's char buffers, Glide's bitmap transcoder, Material's bottom sheet, Guava, GMA and Play Billing's testing client,
// moved here unchanged from TaggedHolder.kt. They run inside those libraries; nothing in the app calls them.
internal class TaggedHolderLibraryRoles {
    /**
     * This and the next constructor take the same three values in either order and store them as
     * given; data is kept by reference, not copied.
     */
    constructor(size: Int, data: Any?, kind: Int) {
        this.kind = kind
        this.size = size
        payload = data
    }

    constructor(data: Any?, size: Int, kind: Int) {
        this.kind = kind
        payload = data
        this.size = size
    }

    /**
     * Kind 13: payload is a LongArray of the given capacity, and append2, appendAll and getLongAt
     * all read and write it.
     */
    constructor(capacity: Int) {
        kind = 13
        payload = LongArray(capacity)
    }

    /**
     * Kind 9: size holds the major value, and payload wraps a copy of data, so later writes to the
     * caller's array do not reach it. Null and empty input both give a_2.Z.
     */
    constructor(size: Int, data: IntArray?) {
        kind = 9
        this.size = size
        payload = if (data != null) {
            if (data.isEmpty()) {
                com.google.common.primitives.a_2.Z
            } else {
                com.google.common.primitives.a_2(Arrays.copyOf(data, data.size))
            }
        } else {
            com.google.common.primitives.a_2.Z
        }
    }

    /**
     * The Byte parameter only sets this signature apart from the others; kind alone picks the
     * contents.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            7 -> {
                payload = Bitmap.CompressFormat.JPEG
                this.size = 100
            }
            // Eight bytes is the most readVarint reads: the first byte is nonzero, so at most
            // seven extra bytes follow it.
            8 -> payload = ParsableBuffer(8)
            16 -> {
                this.size = 255
                payload = null
            }
            else -> {
                // Any other kind gets a one-element list holding null, and size 1 matches that
                // list.
                this.size = 1
                payload = Collections.singletonList<Any?>(null)
            }
        }
    }

    /**
     * Kind 3 keeps the caller's list itself, not a copy, and starts size at 0.
     */
    constructor(items: ArrayList<*>) {
        kind = 3
        this.size = 0
        payload = items
    }

    /**
     * Kind 14: size is 0 only when all three flags are false, otherwise 1; payload is not set
     * here.
     */
    constructor(z: Boolean, z1: Boolean, z2: Boolean) {
        kind = 14
        size = if (!z && !z1 && !z2) 0 else 1
    }

    /**
     * When the array is full it doubles, then the value is stored at index size and size goes up
     * by one. For example, a full array of length 4 grows to 8 and the value lands at index 4.
     */
    fun append2(value: Long) {
        val longsToAppend = payload as LongArray
        if (size == longsToAppend.size) {
            payload = Arrays.copyOf(longsToAppend, longsToAppend.size * 2)
        }
        (payload as LongArray)[size++] = value
    }

    /**
     * Grows once, to the larger of double the length and the exact need. For example, length 4
     * with size 3 and 10 new values grows to 13, not 8. The values are then copied in after the
     * old end.
     */
    fun appendAll(values: LongArray) {
        val oldSize = size
        val newSize = oldSize + values.size
        val longsToAppend = payload as LongArray
        if (newSize > longsToAppend.size) {
            payload = Arrays.copyOf(longsToAppend, Math.max(longsToAppend.size * 2, newSize))
        }
        System.arraycopy(values, 0, payload as LongArray, oldSize, values.size)
        size = newSize
    }

    /**
     * Returns early only when the array is strictly longer than newSize. Otherwise it grows to
     * double oldSize, or to newSize when that is larger. For example, oldSize 10 with 3 appended
     * and length 13 is not strictly larger, so it grows to 20.
     */
    fun ensureCapacity(oldSize: Int, appendedCount: Int) {
        val newSize = oldSize + appendedCount
        val charsToAppend = payload as CharArray
        if (charsToAppend.size > newSize) return

        payload = Arrays.copyOf(charsToAppend, if (newSize < oldSize * 2) oldSize * 2 else newSize)
    }

    override fun call(): ListenableFuture<Any?> = (payload as zzvm).a(size)

    /**
     * The check is against size, not the array length, so slots left empty by growth are never
     * read.
     */
    fun getLongAt(i: Int): Long {
        if (i < 0 || i >= size) {
            throw IndexOutOfBoundsException(
                StringBuilder("Invalid index ").append(i).append(", size is ").append(size).toString()
            )
        }
        return (payload as LongArray)[i]
    }

    /**
     * Kind 7: compresses the source bitmap with payload's format at quality size into an in-memory
     * stream. It recycles the source only after the bytes are out, then wraps them in a new byte
     * resource.
     */
    override fun transform(source: Resource<*>, options: LoadOptions): Resource<*> {
        val stream = ByteArrayOutputStream()
        (source.get() as Bitmap).compress(payload as Bitmap.CompressFormat, size, stream)
        source.recycle()
        return ByteArrayResource(stream.toByteArray())
    }

    fun hasListener(): Boolean = payload as ResultListener? != null


    }

    // The count of leading zero bits in the first byte gives the number of extra bytes that follow.
    fun readVarint(input: ByteSource): Long {
        val scratch = payload as ParsableBuffer
        var index = 0
        input.readFully(scratch.data, 0, 1, false)
        val firstByte = scratch.data[0].toInt() and 0xFF
        // An all-zero first byte has no length marker, so the method returns Long.MIN_VALUE
        // without advancing size.
        if (firstByte == 0) {
            return Long.MIN_VALUE
        }
        // Walks the mask down from the top bit to the first set bit. For example, first byte 0x21
        // (0010 0001) stops at mask 0x20, giving 2 extra bytes.
        var mask = 128
        var extraBytes = 0
        while ((firstByte and mask) == 0) {
            mask = mask shr 1
            extraBytes++
        }
        // Clears the marker bit, so 0x21 leaves 0x01. Each extra byte then shifts the value left 8
        // and adds; bytes 0x21 0x02 0x03 give 0x010203.
        var value = firstByte and mask.inv()
        input.readFully(scratch.data, 1, extraBytes, false)
        while (index < extraBytes) {
            index++
            value = (scratch.data[index].toInt() and 0xFF) + (value shl 8)
        }
        // size totals all bytes consumed over every call, marker byte included.
        size += extraBytes + 1
        return value.toLong()
    }

    // Hands the buffer back to the shared pool unless the pool is already full.
    fun recycle() {
        val pool = CharArrayPools.shared
        val buffer = payload as CharArray
        // The pool total is checked and updated under one lock, so two threads cannot both pass
        // the limit. Because the test is strict, a buffer that would bring the total exactly to
        // the limit is dropped.
        synchronized(pool) {
            val currentTotal = pool.charsTotal
            if (buffer.size + currentTotal < PoolLimits.maxTotalChars) {
                pool.charsTotal = currentTotal + buffer.size
                (pool.arrays as ArrayQueue<CharArray>).addLast(buffer)
            }
        }
    }

    /**
     * Calls H on the behavior held in payload, passing size, and always reports the action as
     * handled.
     */
    override fun perform(view: View): Boolean {
        (payload as BottomSheetBehavior<*>).H(size)
        return true
    }

    /**
     * Empty text returns before any growth. Otherwise it reserves room, then copies the chars in
     * at the old end; size 5 plus "abc" fills indices 5 to 7 and sets size to 8.
     */
    fun appendText(text: String) {
        val length = text.length
        if (length == 0) return

        ensureCapacity(size, length)
        val charsToAppend = payload as CharArray
        val oldSize = size
        text.toCharArray(charsToAppend, oldSize)
        size = oldSize + length
    }

    @Throws(IOException::class)
    override fun p(writer: JsonWriter) {
        zzl.zzl(size, payload as Map<*, *>?, writer)
    }

    /**
     * Kind 5 prints the first size chars of the buffer. Kind 9 prints size as the major value and
     * each element of the sequence as compatible, both through MediaUtil.intToText. Other kinds
     * fall back to the default.
     */
    override fun toString(): String {
        val repeatCount = this.size
        val propertyResponse = payload
        when (kind) {
            5 -> return String(propertyResponse as CharArray, 0, repeatCount)
            9 -> {
                val sequence = propertyResponse as com.google.common.primitives.a_2
                val values = ArrayList<Any?>(sequence.Y)
                var rc = 0

                while (true) {
                    val count = sequence.Y
                    if (rc >= count) {
                        return "UnsupportedBrands{major=" +
                                MediaUtil.intToText(repeatCount) +
                                ", compatible=" + values +
                                "}"
                    }
                    androidx.camera.core.c_2.k(rc, count)
                    values.add(MediaUtil.intToText(sequence.X[rc]))
                    rc++
                }
            }
        }
        return super.toString()
    }

    /**
     * Kind 1 schedules a reconnect for payload's connector with cause size and returns a label.
     * Any other kind treats payload as the testing client and size as the call code.
     */
    override fun zza(callback: zzp): Any? {
        when (kind) {
            1 -> {
                val connector = payload as BillingConnector
                val cause = size
                connector.scheduleReconnect(ReconnectTask(connector, callback), cause)
                return "reconnectIfNeeded"
            }
        }
        val client = payload as TestingBillingClient
        val code = size
        try {
            // A missing override service is turned into an exception so it takes the same failure
            // path as a failed call.
            if (client.overrideService == null) {
                throw NullPointerException()
            }
            // The code picks the override name: 2 LAUNCH_BILLING_FLOW, 3 ACKNOWLEDGE_PURCHASE, 4
            // CONSUME_ASYNC, 5 IS_FEATURE_SUPPORTED, 6 START_CONNECTION, anything else
            // QUERY_PRODUCT_DETAILS_ASYNC.
            client.overrideService.zza(client.context.packageName, if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            if (code != 6) {
                                "QUERY_PRODUCT_DETAILS_ASYNC"
                            } else {
                                "START_CONNECTION"
                            }
                        } else {
                            "IS_FEATURE_SUPPORTED"
                        }
                    } else {
                        "CONSUME_ASYNC"
                    }
                } else {
                    "ACKNOWLEDGE_PURCHASE"
                }
            } else {
                "LAUNCH_BILLING_FLOW"
            }, ResultForwarder(callback))
        } catch (e: Exception) {
            // On failure it logs code 28 with the override error, then still completes the
            // callback with 0, so the callback gets a result either way.
            client.logFailure(28, BillingResults.overrideCallError, zzjs.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION)
            zzc.zzo("BillingClientTesting", "An error occurred while retrieving billing override.", e)
            callback.zzb(0)
        }
        // The same label is returned whether the call succeeded or failed.
        return "billingOverrideService.getBillingOverride"

}
