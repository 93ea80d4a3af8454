package com.pspdfkit.internal.utilities.recycler;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A very simple thread safe pool of {@link Recyclable} items.
 */
public class Recycler<T extends Recyclable> {

    /**
     * This interface should be implemented such that it can lazily create {@link Recyclable}
     * items.
     */
    public interface RecyclableItemCreator<T> {
        @NonNull
        T create();
    }

    @NonNull
    private final Deque<T> pool;

    private final int maxNumberOfRecycledItems;

    /**
     * A limit of 0 means recycled items are never kept and every get() creates a new one.
     */
    public Recycler(int maxNumberOfRecycledItems) {
        if (maxNumberOfRecycledItems < 0) {
            throw new IllegalArgumentException("maxNumberOfRecycledItems must be >= 0");
        }
        this.maxNumberOfRecycledItems = maxNumberOfRecycledItems;
        this.pool = new ArrayDeque<>(maxNumberOfRecycledItems);
    }

    @NonNull
    public T get(@NonNull RecyclableItemCreator<T> itemCreator) {
        synchronized (pool) {
            if (!pool.isEmpty()) {
                return pool.pop();
            }
        }
        // Creation happens outside the lock, so a slow creator does not block other threads
        // recycling or taking items.
        return itemCreator.create();
    }

    public void recycle(@NonNull T task) {
        // The item is reset before it becomes visible in the pool, so another thread never pops a
        // half-reset item.
        task.recycle();
        synchronized (pool) {
            pool.push(task);
            // The newest item is pushed on top, and the trim pops from the top, so the item just
            // recycled is the first one discarded.
            while (pool.size() > maxNumberOfRecycledItems) {
                pool.pop();
            }
        }
    }
}
