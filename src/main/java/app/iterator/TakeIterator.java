/*
 * Yields at most count elements from the sequence's source and stops early if the source runs out;
 * left counts down by one on each next.
 */
package app.iterator;

import app.sequence.TakeSequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the first count elements of a take sequence's source.
 */
public final class TakeIterator implements Iterator {
    public int left;
    public final Iterator iterator;

    public TakeIterator(TakeSequence sequence) {
        this.left = sequence.count;
        this.iterator = sequence.source.iterator();
    }

    @Override
    public boolean hasNext() {
        return this.left > 0 && this.iterator.hasNext();
    }

    @Override
    public Object next() {
        // Only left is checked here, so an exhausted source with left still positive fails in the
        // source's own next.
        if (this.left == 0) {
            throw new NoSuchElementException();
        }
        this.left--;
        return this.iterator.next();
    }
}
