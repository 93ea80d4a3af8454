package com.pspdfkit.internal.utilities

import java.util.ArrayDeque

/**
 * A simple object pool backed by a [java.util.ArrayDeque].
 *
 * Implementation is not thread safe.
 */
internal class ObjectPool<T : Any>(private val creator: Factory<T>, private val itemLimit: Int) {

    private val pool = ArrayDeque<T>()

    /**
     * Tries to shrink the number of items down to the item limit, if more items are currently
     * available. Removes everything above the limit.
     */
    private fun trimPool() {
        // pop removes from the head, where obtain also takes items, so the items added most
        // recently by releaseAll are the ones kept.
        while (pool.size > itemLimit) {
            pool.pop()
        }
    }

    /**
     * Obtains an object from the pool, or creates a new one if needed.
     * @return A new or obtained object to be used. You have to [releaseAll] it after use.
     */
    fun obtain(): T {
        // An empty pool never blocks; a fresh object is created through the factory instead.
        return if (pool.isEmpty()) creator.create() else pool.pop()
    }

    /**
     * Releases all items in the collection back to the pool to be re-used.
     *
     * @param pooledObjects Objects to be re-used by the pool.
     */
    fun releaseAll(pooledObjects: Collection<T>) {
        // The same object released twice is stored twice and could later be handed out to two
        // callers at once.
        pool.addAll(pooledObjects)
        trimPool()
    }

    /**
     * Factory (method) to be used by the pool to create new objects of the given type.
     */
    interface Factory<out T> {
        fun create(): T
    }
}
