/*
 * Pairs a DependencyFactory source with an ActionHandler transform; each iterator() call returns a
 * new TransformIterator built from this object.
 */
package app.sequence;

import app.permission.DependencyFactory;

import app.serial.ActionHandler;

import java.util.Iterator;

public final class TransformSequence implements Sequence {
    public final ActionHandler transform;
    public final DependencyFactory source;

    public TransformSequence(DependencyFactory sequence, ActionHandler actionHandler) {
        this.source = sequence;
        this.transform = actionHandler;
    }

    @Override // app.sequence.Sequence
    public final Iterator iterator() {
        return new TransformIterator(this);
    }
}
