package com.pspdfkit.internal.utilities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A collection of listeners. */
public class ListenerCollection<T> implements Iterable<T> {

    /** Listener notified when {@link ListenerCollection} changes. */
    public interface OnCollectionChangedListener<T> {
        void onCollectionChanged(@NonNull ListenerCollection<T> listenerCollection);
    }

    /**
     * Copy-on-write backing list, so iterating never sees a concurrent change and never throws;
     * writers still lock it so that a check followed by a mutation happens as one step.
     */
    @NonNull private final CopyOnWriteArrayList<T> collection = new CopyOnWriteArrayList<>();
    @Nullable private final OnCollectionChangedListener<T> listener;

    public ListenerCollection(@Nullable OnCollectionChangedListener<T> listener) {
        this.listener = listener;
    }

    public ListenerCollection() {
        this(null);
    }

    /**
     * Puts the item at the front so it is iterated before earlier listeners. A duplicate is
     * ignored. Unlike add, this does not notify the change listener.
     */
    public void addFirst(@NonNull T item) {
        Preconditions.requireArgumentNotNull(item, "listener");
        synchronized (collection) {
            if (!collection.contains(item)) {
                collection.add(0, item);
            }
        }
    }

    public void add(@NonNull T item) {
        Preconditions.requireArgumentNotNull(item, "listener");
        synchronized (collection) {
            // The change listener fires only when the item was actually new, so duplicates cause
            // no callback.
            if (collection.addIfAbsent(item)) {
                notifyCollectionChanged();
            }
        }
    }

    public void remove(@NonNull T item) {
        Preconditions.requireArgumentNotNull(item, "listener");
        synchronized (collection) {
            if (collection.remove(item)) {
                notifyCollectionChanged();
            }
        }
    }

    /**
     * The change listener fires once for each newly added item, not once for the batch.
     */
    public void addAll(@NonNull Iterable<? extends T> items) {
        synchronized (collection) {
            for (T item : items) {
                add(item);
            }
        }
    }

    public void clear() {
        synchronized (collection) {
            if (!collection.isEmpty()) {
                collection.clear();
                notifyCollectionChanged();
            }
        }
    }

    public boolean isEmpty() {
        return collection.isEmpty();
    }

    @NonNull
    public List<T> get() {
        // Returns the live backing list rather than a copy.
        return collection;
    }

    @Override
    public Iterator<T> iterator() {
        synchronized (collection) {
            // Iterates over a snapshot taken at this moment; later adds and removes are not seen.
            return collection.iterator();
        }
    }

    private void notifyCollectionChanged() {
        if (listener != null) {
            listener.onCollectionChanged(this);
        }
    }
}
