package com.pspdfkit.internal.utilities.recycler;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A simple object pool which holds a fixed number of objects max. When recycling, the corresponding
 * {@link Recyclable#recycle()} is called.
 *
 * @param <T> Type of object kept in the pool.
 */
public class RecyclerPool<T extends Recyclable> {

  /** A simple factory interface. */
  public interface Factory2<T> {
    @NonNull
    T create();
  }

  private final int maxSize;
  @NonNull private final Deque<T> pool;

  /**
   * A size of zero is allowed: released items are then dropped at once, and every acquire falls
   * through to the factory.
   */
  public RecyclerPool(int maxNumberOfRecycledItems) {
    if (maxNumberOfRecycledItems < 0) {
      throw new IllegalArgumentException("maxNumberOfRecycledItems must be >= 0");
    }

    this.maxSize = maxNumberOfRecycledItems;
    // Initialize with a preset capacity.
    this.pool = new ArrayDeque<>(maxNumberOfRecycledItems);
  }

  /**
   * This method attempts to acquire an item from the pool or create a new one if none are
   * available.
   *
   * @param factory A factory that constructs a new element if none are available.
   * @return An item from the pool or a newly created one.
   */
  @NonNull
  public T acquire(@NonNull Factory2<T> factory) {
    // Only the pool access is locked; the factory runs outside the lock, so slow creation does not
    // block other threads.
    synchronized (pool) {
      if (!pool.isEmpty()) {
        return pool.pop();
      }
    }

    return factory.create();
  }

  /**
   * Returns the passed object into the pool, if possible (if the pool is not full). This method
   * calls the objects {@link Recyclable#recycle()} method.
   *
   * @param objectToRecycle Item to be recycled.
   */
  public void release(@NonNull T objectToRecycle) {
    // Recycling happens before the item is pooled, so an acquired item is always in its reset
    // state.
    objectToRecycle.recycle();

    // Try to add it to our pool, if possible.
    synchronized (pool) {
      pool.push(objectToRecycle);

      // Prune extra element.
      while (pool.size() > maxSize) {
        pool.pop();
      }
    }
  }
}
