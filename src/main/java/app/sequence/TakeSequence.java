/*
 * Describes the first count elements of another sequence. The constructor rejects a negative count
 * with IllegalArgumentException but allows zero, and iterator() passes the whole object to
 * TakeIterator.
 */
package app.sequence;

import app.iterator.TakeIterator;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class TakeSequence implements Sequence {
    public final int count;
    public final Sequence source;

    public TakeSequence(Sequence sequence, int count) {
        this.source = sequence;
        this.count = count;
        if (count < 0) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + count + '.').toString());
        }
    }

    @Override // app.sequence.Sequence
    public final Iterator iterator() {
        return new TakeIterator(this);
    }
}
