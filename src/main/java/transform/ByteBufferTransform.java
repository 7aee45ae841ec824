package transform;

import H3.h_2;

import S3.g_2;

import com.bumptech.glide.load.engine.y_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferTransform implements ResourceTransform {

    /**
     * Uses mode 0, so transform always hands back the same resource instance.
     */
    public static final ByteBufferTransform IDENTITY = new ByteBufferTransform(0);

    // 0 returns the resource unchanged; any other value turns it into a byte resource
    public final int mode;

    public ByteBufferTransform(int mode) {
        this.mode = mode;
    }

    @Override
    public y_2 transform(y_2 resource, h_2 options) {
        switch (mode) {
            case 0:
                return resource;
            default: {
                ByteBuffer buffer1 = ((g_2) ((S3.b_2) resource.get()).X.b).a.d.asReadOnlyBuffer();
                AtomicReference bufferRef = b4.b_2.a;

                // The backing array is only reused when the buffer is writable and covers it exactly
                Mb.y_2 backing;
                if (!buffer1.isReadOnly() && buffer1.hasArray()) {
                    byte[] data = buffer1.array();
                    int arrayOffset = buffer1.arrayOffset();
                    int limit = buffer1.limit();
                    backing = new Mb.y_2();
                    backing.Z = data;
                    backing.X = arrayOffset;
                    backing.Y = limit;
                } else {
                    backing = null;
                }

                byte[] array;
                if (backing != null && backing.X == 0 && backing.Y == ((byte[]) backing.Z).length) {
                    array = buffer1.array();
                } else {
                    ByteBuffer copy = buffer1.asReadOnlyBuffer();
                    // The array is sized to limit, not remaining, and the position is reset to 0
                    // before reading. Bytes before the source position are therefore included:
                    // limit 100 at position 40 still copies 100 bytes. Calling position through
                    // Buffer keeps the call bound to the Java 8 signature.
                    array = new byte[copy.limit()];
                    ((Buffer) copy).position(0);
                    copy.get(array);
                }

                return new P3.b_2(array);
            }
        }
    }
}
