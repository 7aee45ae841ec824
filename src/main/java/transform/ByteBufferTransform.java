/*
 * Glide resource transform selected by an integer mode. Mode 0 passes the resource through. Any
 * other mode reads the GIF drawable's byte buffer and returns its bytes wrapped in a
 * BytesResource.
 */
package transform;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferTransform implements ResourceTransform {

    /**
     * Shared mode-0 instance, so passing through a resource needs no new object.
     */
    public static final ByteBufferTransform IDENTITY = new ByteBufferTransform(0);

    // 0 returns the resource unchanged; any other value turns it into a byte resource
    public final int mode;

    public ByteBufferTransform(int mode) {
        this.mode = mode;
    }

    @Override
    public Resource transform(Resource resource, Options options) {
        switch (mode) {
            case 0:
                return resource;
            default: {
                // Requires the resource to hold a GifDrawable; anything else fails this cast with
                // ClassCastException.
                ByteBuffer buffer1 = ((GifDrawable) resource.get()).getBuffer().asReadOnlyBuffer();

                // The backing array is only reused when the buffer is writable and covers it exactly
                boolean whole = !buffer1.isReadOnly() && buffer1.hasArray()
                        && buffer1.arrayOffset() == 0 && buffer1.limit() == buffer1.array().length;

                byte[] array;
                if (whole) {
                    array = buffer1.array();
                } else {
                    ByteBuffer copy = buffer1.asReadOnlyBuffer();
                    // Copies limit bytes starting from position 0, whatever the buffer's current
                    // position is. For example, a limit of 1024 yields a 1024-byte array.
                    array = new byte[copy.limit()];
                    ((Buffer) copy).position(0);
                    copy.get(array);
                }

                return new BytesResource(array);
            }
        }
    }
}
