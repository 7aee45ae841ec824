/*
 * Wraps a stream in a DataInputStream and decodes shorts, unsigned shorts, ints and longs itself,
 * one byte at a time, so they follow byteOrder; readFloat and readDouble reinterpret the bits from
 * readInt and readLong and follow it too. readChar, readUTF and readBoolean defer to
 * DataInputStream, whose decoding is big-endian. Every read adds to bytesRead, giving callers a
 * running offset into the data. totalLength is known only when built from a byte array or from
 * another EndianDataInput, and is -1 otherwise.
 */
package app.ixtatro;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;


/**
 * An {@link InputStream} that reads primitive values in a configurable byte order.
 * {@link #readLine()} always returns null; mark, reset and skipBytes are unsupported.
 */
public class EndianDataInput extends InputStream implements DataInput {

    /**
     * Reads made straight on this stream bypass the bytesRead count.
     */
    public final DataInputStream dataStream;

    public ByteOrder byteOrder;

    /**
     * Byte count of the whole input, or -1 when the constructor could not learn it.
     */
    public int totalLength;

    /**
     * Scratch space for skipFully, created on first need and reused.
     */
    public byte[] skipBuffer;

    /**
     * Most methods add the byte count before reading, so a read that hits end of stream still
     * advances it.
     */
    public int bytesRead;

    public EndianDataInput(byte[] data) {
        this(new ByteArrayInputStream(data), ByteOrder.BIG_ENDIAN);
        // Set after the delegating constructor, which stored -1 because a ByteArrayInputStream is
        // not an EndianDataInput.
        this.totalLength = data.length;
    }

    public EndianDataInput(InputStream input) {
        this(input, ByteOrder.BIG_ENDIAN);
    }

    public EndianDataInput(InputStream input, ByteOrder byteOrder) {

        dataStream = new DataInputStream(input);
        dataStream.mark(0);

        bytesRead = 0;
        this.byteOrder = byteOrder;

        // Wrapping another EndianDataInput inherits its known length.
        this.totalLength = (input instanceof EndianDataInput) ? ((EndianDataInput) input).totalLength : -1;

    }

    /**
     * Repeats skip until length bytes are passed; when skip makes no progress it reads into
     * skipBuffer instead, at most 8192 bytes per pass, so skipping 10000 that way reads 8192 then
     * 1808. A zero or negative length skips nothing.
     */
    public final void skipFully(int length) throws IOException {
        int totalSkipped = 0;
        while (totalSkipped < length) {
            int skipped = (int) dataStream.skip(length - totalSkipped);
            if (skipped <= 0) {
                // skip() made no progress, so read into a scratch buffer instead
                if (skipBuffer == null) {
                    skipBuffer = new byte[8192];
                }
                // A read of -1 means the stream ended before the skip finished, which throws
                // below.
                int read = dataStream.read(skipBuffer, 0, Math.min(8192, length - totalSkipped));
                if (read == -1) {
                    throw new EOFException("Reached EOF while skipping " + length + " bytes.");
                }
                skipped = read;
            }
            totalSkipped += skipped;
        }

        // Counted only after the whole skip succeeds, unlike the read methods.
        bytesRead += totalSkipped;
    }

    @Override
    public final int available() throws IOException {
        return dataStream.available();
    }

    @Override
    public final void mark(int readLimit) {
        throw new UnsupportedOperationException("Mark is currently unsupported");
    }

    @Override
    public final int read() throws IOException {
        // Counted even when the read returns -1 at end of stream.
        bytesRead++;
        return dataStream.read();
    }


    @Override
    public final void readFully(byte[] b) throws IOException {
        bytesRead += b.length;
        dataStream.readFully(b);
    }

    @Override
    public final int skipBytes(int n) {

        throw new UnsupportedOperationException("skipBytes is currently unsupported");

    }


    @Override
    public final void reset() {
        throw new UnsupportedOperationException("Reset is currently unsupported");
    }

    @Override
    public final int read(byte[] b, int offset, int length) throws IOException {
        int read = dataStream.read(b, offset, length);
        bytesRead += read;
        return read;
    }


    @Override
    public final void readFully(byte[] b, int offset, int length) throws IOException {
        bytesRead += length;
        dataStream.readFully(b, offset, length);
    }

    @Override
    public final boolean readBoolean() throws IOException {
        ++bytesRead;
        return dataStream.readBoolean();
    }

    @Override
    public final byte readByte() throws IOException {
        ++bytesRead;
        // Reads the raw value so end of stream is seen as -1 and turned into EOFException instead
        // of a byte.
        int b = dataStream.read();
        if (b < 0) {
            throw new EOFException();
        }
        return (byte) b;
    }

    @Override
    public final char readChar() throws IOException {
        bytesRead += 2;
        return dataStream.readChar();
    }

    @Override
    public final double readDouble() throws IOException {
        return Double.longBitsToDouble(readLong());
    }

    @Override
    public final float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    @Override
    public final int readInt() throws IOException {
        bytesRead += 4;
        InputStream in = dataStream;
        int b0 = in.read();
        int b1 = in.read();
        int b2 = in.read();
        int b3 = in.read();
        // Each byte is 0 to 255, so the OR is negative only when at least one read returned -1.
        if ((b0 | b1 | b2 | b3) < 0) {
            throw new EOFException();
        }

        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // Bytes 01 02 03 04 give 0x04030201 in little-endian order and 0x01020304 in
            // big-endian order.
            return (b3 << 24) + (b2 << 16) + (b1 << 8) + b0;
        } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
            return (b0 << 24) + (b1 << 16) + (b2 << 8) + b3;
        } else {
            // Reached only when byteOrder is null, since ByteOrder has just the two constants.
            throw new IOException("Invalid byte order: " + byteOrder);
        }
    }

    @Override
    public final String readLine() {
        // Not supported; always returns null.
        return null;
    }

    @Override
    public final long readLong() throws IOException {
        bytesRead += 8;
        InputStream in = dataStream;
        int b0 = in.read();
        int b1 = in.read();
        int b2 = in.read();
        int b3 = in.read();
        int b4 = in.read();
        int b5 = in.read();
        int b6 = in.read();
        int b7 = in.read();
        if ((b0 | b1 | b2 | b3 | b4 | b5 | b6 | b7) < 0) {
            throw new EOFException();
        }

        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // Each byte is widened to long before shifting; an int shift by 56 would use only 24
            // of it and lose the high bytes.
            return ((long) b7 << 56) + ((long) b6 << 48) + ((long) b5 << 40) + ((long) b4 << 32) + ((long) b3 << 24) + ((long) b2 << 16) + ((long) b1 << 8) + b0;
        } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
            return ((long) b0 << 56) + ((long) b1 << 48) + ((long) b2 << 40) + ((long) b3 << 32) + ((long) b4 << 24) + ((long) b5 << 16) + ((long) b6 << 8) + b7;
        } else {
            throw new IOException("Invalid byte order: " + byteOrder);
        }
    }

    @Override
    public final short readShort() throws IOException {
        bytesRead += 2;
        InputStream in = dataStream;
        int b0 = in.read();
        int b1 = in.read();
        if ((b0 | b1) < 0) {
            throw new EOFException();
        }
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // The short cast keeps the low 16 bits, so bytes FF FF give -1 here while
            // readUnsignedShort returns 65535.
            return (short) ((b1 << 8) + b0);
        } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
            return (short) ((b0 << 8) + b1);
        } else {
            throw new IOException("Invalid byte order: " + byteOrder);
        }
    }

    @Override
    public final String readUTF() throws IOException {
        // Adds only the two-byte length prefix; the encoded characters that follow are not
        // counted.
        bytesRead += 2;
        return dataStream.readUTF();
    }

    @Override
    public final int readUnsignedByte() throws IOException {
        ++bytesRead;
        return dataStream.readUnsignedByte();
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        bytesRead += 2;
        InputStream in = dataStream;
        int b0 = in.read();
        int b1 = in.read();
        if ((b0 | b1) < 0) {
            throw new EOFException();
        }
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            return (b1 << 8) + b0;
        } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
            return (b0 << 8) + b1;
        } else {
            throw new IOException("Invalid byte order: " + byteOrder);
        }
    }

}
