/*
 * Holds a group of StateListener items and refreshes them all at once, after which the group stays
 * disposed. Kind 0 stores items in a LinkedList; any other kind uses an OpenHashSet and rejects
 * null items. The volatile disposed flag is checked before and again inside synchronized(this), so
 * calls made after disposal take no lock. Items added after disposal are refreshed at once rather
 * than kept; remove detaches an item without refreshing it, while delete also refreshes it if it
 * was present.
 */
package app.rx.disposable;

import app.ui.state.StateListener;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class DisposableSet implements StateListener {
    /**
     * Null until the first add, then the LinkedList or OpenHashSet for this kind; set back to null
     * on disposal so the items are released.
     */
    public Object resources;
    public volatile boolean disposed;
    /**
     * 0 selects list storage; every other value selects the hash set.
     */
    public final int kind;

    public DisposableSet(int i) {
        this.kind = i;
    }

    /**
     * Refreshes every item in the set and keeps going past failures. Fatal throwables are rethrown
     * at once; the others are collected, then a single one is rethrown through wrapOrThrow and two
     * or more are thrown together as a CompositeException.
     */
    public static void disposeAll(OpenHashSet<StateListener> objectOpenHashSet) {
        if (objectOpenHashSet == null) {
            return;
        }
        ArrayList arrayList = null;
        // keys() can contain null entries; they fail the instanceof test and are skipped.
        for (Object obj : objectOpenHashSet.keys()) {
            if (obj instanceof StateListener) {
                try {
                    ((StateListener) obj).refresh();
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    if (arrayList == null) {
                        arrayList = new ArrayList();
                    }
                    arrayList.add(th);
                }
            }
        }
        if (arrayList != null) {
            if (arrayList.size() != 1) {
                throw new CompositeException(arrayList);
            }
            throw ExceptionHelper.wrapOrThrow((Throwable) arrayList.get(0));
        }
    }

    public final boolean add(StateListener mviDisposables2) {
        switch (this.kind) {
            case 0:
                // The unlocked read skips the lock once disposed; the second read under the lock
                // closes the race with a concurrent refresh.
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            LinkedList linkedList = (LinkedList) this.resources;
                            if (linkedList == null) {
                                linkedList = new LinkedList();
                                this.resources = linkedList;
                            }
                            linkedList.add(mviDisposables2);
                            return true;
                        }
                    }
                }
                // Reached only after disposal: the item is refreshed at once so it is not left
                // live outside the group, and false tells the caller it was not stored.
                mviDisposables2.refresh();
                return false;
            default:
                ObjectHelper.requireNonNull(mviDisposables2, "d is null");
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            OpenHashSet<StateListener> objectOpenHashSet = (OpenHashSet<StateListener>) this.resources;
                            if (objectOpenHashSet == null) {
                                // Table of 16 slots with a 0.75 load factor: mask 15, threshold 12.
                                objectOpenHashSet = new OpenHashSet<StateListener>();
                                this.resources = objectOpenHashSet;
                            }
                            // An item already in the set is not stored twice, yet add still
                            // reports true.
                            objectOpenHashSet.add(mviDisposables2);
                            return true;
                        }
                    }
                }
                mviDisposables2.refresh();
                return false;
        }
    }

    @Override // app.ui.state.StateListener
    public final boolean isReady() {
        switch (this.kind) {
            case 0:
                // Both kinds report readiness as having been disposed.
                return this.disposed;
            default:
                return this.disposed;
        }
    }

    @Override // app.ui.state.StateListener
    public final void refresh() {
        switch (this.kind) {
            case 0:
                if (!this.disposed) {
                    List list;
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        // Marking disposed and detaching the list inside the lock makes later add
                        // calls refresh their own item; the detached items are refreshed after the
                        // lock is released.
                        this.disposed = true;
                        list = (LinkedList) this.resources;
                        this.resources = null;
                    }
                    ArrayList arrayList = null;
                    if (list != null) {
                        for (StateListener mviDisposables2 : (List<StateListener>) list) {
                            try {
                                mviDisposables2.refresh();
                            } catch (Throwable th) {
                                // For example, if two items throw, both are kept and a
                                // CompositeException holding two errors is thrown only after every
                                // item has been refreshed.
                                Exceptions.throwIfFatal(th);
                                if (arrayList == null) {
                                    arrayList = new ArrayList();
                                }
                                arrayList.add(th);
                            }
                        }
                        if (arrayList != null) {
                            if (arrayList.size() != 1) {
                                throw new CompositeException(arrayList);
                            }
                            throw ExceptionHelper.wrapOrThrow((Throwable) arrayList.get(0));
                        }
                    }
                }
                return;
            default:
                if (!this.disposed) {
                    OpenHashSet<StateListener> objectOpenHashSet;
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        this.disposed = true;
                        objectOpenHashSet = (OpenHashSet<StateListener>) this.resources;
                        this.resources = null;
                    }
                    // Runs after the lock is released; a group that never had an add holds null
                    // here, which disposeAll ignores.
                    disposeAll(objectOpenHashSet);
                }
                return;
        }
    }

    public final boolean remove(StateListener mviDisposables2) {
        switch (this.kind) {
            case 0:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            LinkedList linkedList = (LinkedList) this.resources;
                            // LinkedList.remove drops only the first equal entry, so an item added
                            // twice remains once.
                            if (linkedList != null && linkedList.remove(mviDisposables2)) {
                                return true;
                            }
                        }
                    }
                }
                // Also false once the group is disposed, because its items were already released.
                return false;
            default:
                ObjectHelper.requireNonNull(mviDisposables2, "Disposable item is null");
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            OpenHashSet<StateListener> objectOpenHashSet = (OpenHashSet<StateListener>) this.resources;
                            // Linear probing with the multiplied hash, as when adding; an
                            // empty slot ends the search as not found.
                            if (objectOpenHashSet != null && objectOpenHashSet.remove(mviDisposables2)) {
                                return true;
                            }
                        }
                    }
                }
                return false;
        }
    }

    /**
     * Refreshes the item only when it was actually present.
     */
    public final boolean delete(StateListener mviDisposables2) {
        switch (this.kind) {
            case 0:
                // remove returns false after disposal, so delete does nothing to an item once the
                // group is disposed.
                if (remove(mviDisposables2)) {
                    mviDisposables2.refresh();
                    return true;
                }
                return false;
            default:
                if (remove(mviDisposables2)) {
                    mviDisposables2.refresh();
                    return true;
                }
                return false;
        }
    }
}
