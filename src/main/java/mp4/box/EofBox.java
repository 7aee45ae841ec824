/*
 * Empty box with no content, used as ChildBoxList's end-of-iteration sentinel, so its size is only
 * its header.
 */
package mp4.box;

import java.nio.ByteBuffer;

public final class EofBox extends AbstractBox {
    @Override
    public final long getContentSize() {
        return 0L;
    }

    @Override
    public final void writeContent(ByteBuffer byteBuffer) {
    }

    public EofBox(String str) {
        super(str);
    }
}
