package app.util6

import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Builds one MP4 box: the payload goes into primary, secondary holds the box type; the repair
 * writes its moov with it. (Split out of CompositeHandler, whose other roles need camera and
 * network internals that this build does not have.)
 */
class Mp4BoxWriter(value: String) {
    var primary: Any? = ByteArrayOutputStream()
    var secondary: Any? = value

    /**
     * Writes four bytes: a, two zeros, then b, each truncated to 8 bits.
     */
    fun writeIntPair(a: Int, b: Int) {
        writeByte(a)
        writeByte(0)
        writeByte(0)
        writeByte(b)
    }

    // Big-endian total size, then the type name, then the payload.
    @Throws(IOException::class)
    fun toSizedBytes(): ByteArray {
        val innerBytes = (primary as ByteArrayOutputStream).toByteArray()
        val outer = ByteArrayOutputStream(
                innerBytes.size + 8)
        // Size counts the 8 header bytes plus the payload, e.g. a 12-byte payload gives size 20,
        // written as 00 00 00 14.
        val size = innerBytes.size + 8
        // write() keeps only the low 8 bits, so each shift emits one byte, most significant first.
        outer.write(size shr 24)
        outer.write(size shr 16)
        outer.write(size shr 8)
        outer.write(size)
        outer.write((secondary as String).toByteArray(charset("ISO-8859-1")))
        outer.write(innerBytes)
        return outer.toByteArray()
    }

    fun writeShort(value: Int) {
        writeByte(value shr 8)
        writeByte(value)
    }

    fun writeInt(value: Long) {
        // Big-endian; bits above 31 are dropped.
        writeByte((value shr 24).toInt())
        writeByte((value shr 16).toInt())
        writeByte((value shr 8).toInt())
        writeByte(value.toInt())
    }

    fun writeLong(value: Long) {
        // High 32 bits first, e.g. 0x0102030405060708 writes bytes 01 through 08.
        writeInt(value ushr 32)
        writeInt(value and 0xFFFFFFFFL)
    }

    /**
     * Requires primary to be a ByteArrayOutputStream, as set by the String constructor.
     */
    fun writeByte(i: Int) {
        (primary as ByteArrayOutputStream).write(i and 0xff)
    }
}
