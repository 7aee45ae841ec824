/*
 * Box whose body is only its child boxes. Its size is the children's total plus an 8-byte header,
 * or a 16-byte header when the total would no longer fit a 32-bit size field. writeTo emits that
 * header and then each child in order.
 */
package mp4.box;

import isobox.IsoBox;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;

public abstract class ContainerBox extends ChildBoxList implements IsoBox {

    public final String type;

    public ContainerBox(String type) {
        current = null;
        children = new ArrayList<>();
        this.type = type;
    }

    @Override
    public long getSize() {
        long childrenSize = getChildrenSize();
        // For example, 100 child bytes give 108, while 4294967290 child bytes pass 2^32 with the
        // header, so 16 is added for 4294967306.
        return childrenSize + ((childrenSize + 8 >= 4294967296L ? 16 : 8));
    }

    @Override
    public final void setParent(ChildBoxList childBoxList) {
    }

    @Override
    public void writeTo(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(getHeader());
        writeChildren(writableByteChannel);
    }

    /**
     * Layout is size in bytes 0 to 3 and type in bytes 4 to 7. The type needs at least four bytes
     * or indexing fails.
     */
    public final ByteBuffer getHeader() {
        ByteBuffer wrap;
        if (getSize() >= 4294967296L) {
            // size field set to 1, the 64-bit size follows the type
            byte[] bArr = new byte[16];
            bArr[3] = 1;
            bArr[4] = type.getBytes()[0];
            bArr[5] = type.getBytes()[1];
            bArr[6] = type.getBytes()[2];
            bArr[7] = type.getBytes()[3];
            wrap = ByteBuffer.wrap(bArr);
            wrap.position(8);
            wrap.putLong(getSize());
        } else {
            byte[] bArr2 = new byte[8];
            bArr2[4] = type.getBytes()[0];
            bArr2[5] = type.getBytes()[1];
            bArr2[6] = type.getBytes()[2];
            bArr2[7] = type.getBytes()[3];
            wrap = ByteBuffer.wrap(bArr2);
            wrap.putInt((int) getSize());
        }
        // Rewinds because putInt and putLong move the position past the bytes to be written.
        wrap.rewind();
        return wrap;
    }
}
