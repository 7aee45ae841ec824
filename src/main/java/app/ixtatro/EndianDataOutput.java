/*
 * Writes bytes and 16- or 32-bit integers to the wrapped stream, low byte first when byteOrder is
 * LITTLE_ENDIAN and high byte first when it is BIG_ENDIAN. The array overloads hand whole ranges
 * to the wrapped stream instead of FilterOutputStream's byte-by-byte default. The unsigned
 * variants check the upper limit, then write the low bits through writeShort or writeInt.
 */
package app.ixtatro;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class EndianDataOutput extends FilterOutputStream {
    /**
     * Same object as the inherited out field, kept separately for direct use.
     */
    public final OutputStream out;
    public ByteOrder byteOrder;

    @Override
    public final void write(byte[] b) throws IOException {
        this.out.write(b);
    }

    @Override
    public final void write(byte[] b, int offset, int length) throws IOException {
        this.out.write(b, offset, length);
    }

    public final void writeByte(int value) throws IOException {
        this.out.write(value);
    }

    public final void writeShort(short value) throws IOException {
        ByteOrder order = this.byteOrder;
        ByteOrder expected = ByteOrder.LITTLE_ENDIAN;
        // With a null byteOrder neither branch matches and nothing is written.
        if (order == expected) {
            this.out.write(value & 255);
            // Shift-and-mask picks one byte at a time: 0x1234 is written as 34 then 12 here, and
            // as 12 then 34 in big-endian order.
            this.out.write(value >>> 8 & 255);
        } else {
            order = this.byteOrder;
            expected = ByteOrder.BIG_ENDIAN;
            if (order == expected) {
                this.out.write(value >>> 8 & 255);
                this.out.write(value & 255);
            }
        }

    }

    public final void writeInt(int value) throws IOException {
        ByteOrder order = this.byteOrder;
        ByteOrder expected = ByteOrder.LITTLE_ENDIAN;
        if (order == expected) {
            this.out.write(value & 255);
            this.out.write(value >>> 8 & 255);
            this.out.write(value >>> 16 & 255);
            this.out.write(value >>> 24 & 255);
        } else {
            order = this.byteOrder;
            expected = ByteOrder.BIG_ENDIAN;
            if (order == expected) {
                this.out.write(value >>> 24 & 255);
                this.out.write(value >>> 16 & 255);
                this.out.write(value >>> 8 & 255);
                this.out.write(value & 255);
            }
        }

    }

    public final void writeUnsignedShort(int value) throws IOException {
        // Only the upper bound is checked; 65535 casts to short -1 and is written as two 0xFF
        // bytes, which readUnsignedShort decodes back to 65535.
        if (value > 65535) {
            throw new IllegalArgumentException("val is larger than the maximum value of a 16-bit unsigned integer");
        } else {
            this.writeShort((short) value);
        }
    }

    public final void writeUnsignedInt(long value) throws IOException {
        // 4294967295 is the largest 32-bit unsigned value; the int cast keeps the low 32 bits, so
        // it is written as four 0xFF bytes.
        if (value > 4294967295L) {
            throw new IllegalArgumentException("val is larger than the maximum value of a 32-bit unsigned integer");
        } else {
            this.writeInt((int) value);
        }
    }

    public EndianDataOutput(OutputStream out, ByteOrder byteOrder) {
        super(out);
        this.out = out;
        this.byteOrder = byteOrder;
    }
}
