/*
 * Adapts an ElementSource to Iterable so it works in for-each loops; each iterator() call starts a
 * new SequenceIteratorImpl over the same source.
 */
package app.sequence;

import app.markers.KMappedMarker;

import app.source.ElementSource;
import app.source.SequenceIteratorImpl;

import java.util.Iterator;

public final class SequenceIterable implements Iterable, KMappedMarker {
    public final ElementSource source;

    public SequenceIterable(ElementSource source) {
        this.source = source;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new SequenceIteratorImpl(this.source);
    }
}
