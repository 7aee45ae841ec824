/*
 * Base for MP4 boxes whose body comes from a subclass: getContentSize gives the body length and
 * writeContent fills it. getSize adds the header and any extraData tail. writeTo builds the whole
 * box in one heap buffer (size, four-character type, optional 64-bit size), then the content and
 * extraData, and writes it to the channel.
 */
package mp4.box;

import camera.extension.ImageViewHelper;

import isobox.IsoBox;

import isoutil.FourCc;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public abstract class AbstractBox implements IsoBox {

    public final String type;

    public final ByteBuffer extraData;

    static {
        ImageViewHelper.register(AbstractBox.class);
    }

    public AbstractBox(String type) {
        extraData = null;
        this.type = type;
    }

    @Override
    public final long getSize() {
        // For example, 100 content bytes in a non-"uuid" box give 108. Content of 4294967288 or
        // more gets 8 more, since adding the 8-byte header would reach 2^32.
        long contentSize = getContentSize();
        // 8 header bytes, 8 more for a 64-bit size, 16 more for a "uuid" user type
        return contentSize + ((contentSize >= 4294967288L ? 8 : 0) + 8 + ("uuid".equals(type) ? 16 : 0))
                + (extraData != null ? extraData.limit() : 0);
    }

    public abstract long getContentSize();

    @Override
    public final void setParent(ChildBoxList childBoxList) {
    }

    public abstract void writeContent(ByteBuffer buffer);

    @Override
    public final void writeTo(WritableByteChannel channel) throws IOException {
        long size = getSize();
        // The whole box is staged in one ByteBuffer, whose capacity must be an int.
        if (size > 2147483647L || size < -2147483648L) {
            throw new RuntimeException("A cast to int has gone wrong. Please contact the mp4parser discussion group ("
                    + size + ")");
        }
        ByteBuffer buffer = ByteBuffer.allocate((int) size);
        int headerSize = "uuid".equals(type) ? 24 : 8;
        long contentSize = getContentSize();
        boolean fitsInt32 = contentSize + (extraData != null ? extraData.limit() : 0) + headerSize < 4294967296L;
        if (fitsInt32) {
            buffer.putInt((int) getSize());
            buffer.put(FourCc.toBytes(type));
        } else {
            // a size field of 1 means the real 64-bit size follows the type
            buffer.putInt(1);
            buffer.put(FourCc.toBytes(type));
            buffer.putLong(getSize());
        }
        if ("uuid".equals(type)) {
            buffer.put((byte[]) null);
        }
        writeContent(buffer);
        if (extraData != null) {
            ((Buffer) extraData).rewind();
            while (extraData.remaining() > 0) {
                buffer.put(extraData);
            }
        }
        // Rewinds the buffer so the channel writes from the first header byte.
        channel.write((ByteBuffer) ((Buffer) buffer).rewind());
    }
}
