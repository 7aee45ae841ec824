/*
 * Holds a box's child boxes plus a one-element look-ahead iterator. addBox appends children,
 * writeChildren writes them in list order, and getChildrenSize sums their sizes, which
 * ContainerBox uses for its header. The iterator keeps its state in current: null means nothing is
 * buffered, a box means one is ready, and the shared EOF sentinel means iteration has ended.
 */
package mp4.box;

import camera.extension.ImageViewHelper;

import isobox.IsoBox;

import java.io.Closeable;
import java.io.IOException;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class ChildBoxList implements Iterator<Object>, Closeable {

    static {
        ImageViewHelper.register(ChildBoxList.class);
    }

    public ArrayList<IsoBox> children;
    public IsoBox current;

    /**
     * Compared by identity, so it marks the end for every instance.
     */
    public static final EofBox EOF = new EofBox("eof ");

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final boolean hasNext() {
        IsoBox box = this.current;
        if (box == EOF) {
            return false;
        }
        if (box != null) {
            return true;
        }
        try {
            box = (IsoBox) next();
            this.current = box;
            return true;
        } catch (NoSuchElementException unused) {
            this.current = EOF;
            return false;
        }
    }

    @Override
    public final Object next() {
        IsoBox box = this.current;
        // Reading from an empty buffer also latches EOF, so every later hasNext returns false.
        if (box == null || box == EOF) {
            this.current = EOF;
            throw new NoSuchElementException();
        }
        // Clears the slot so the same box is not handed out twice.
        this.current = null;
        return box;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public final void addBox(IsoBox box) {
        if (box != null) {
            // Replaces the list with a copy before adding, so a list reference taken earlier does
            // not see the new box.
            children = new ArrayList<IsoBox>(children);
            // Null boxes are ignored, and each added box has its parent set before it is stored.
            box.setParent(this);
            children.add(box);
        }
    }

    public final long getChildrenSize() {
        // Summed as long because box sizes can pass 2^32; for example, children of 24 and 100
        // bytes give 124.
        long j = 0;
        for (int i = 0; i < children.size(); i++) {
            j += children.get(i).getSize();
        }
        return j;
    }

    public final void writeChildren(WritableByteChannel writableByteChannel) throws IOException {
        Iterator<IsoBox> it = children.iterator();
        while (it.hasNext()) {
            it.next().writeTo(writableByteChannel);
        }
    }

    @Override
    public String toString() {
        // Produces text like "SimpleName[child1;child2]", with children in list order.
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("[");
        for (int i = 0; i < children.size(); i++) {
            if (i > 0) {
                sb.append(";");
            }
            sb.append(children.get(i).toString());
        }
        sb.append("]");
        return sb.toString();
    }
}
