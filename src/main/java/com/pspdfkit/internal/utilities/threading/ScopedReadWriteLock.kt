package com.pspdfkit.internal.utilities.threading

import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * This is a read & write lock that can hold a read lock multiple times in a thread and also include it in nested lock calls.
 * It calls the [ScopedReadWriteLockStore.releaseLock] function when there is no one else that holds the lock, after it is
 * garbage collected.
 */
internal class ScopedReadWriteLock(val id: String, private val lockStore: ScopedReadWriteLockStore) :
    ReentrantReadWriteLock() {
    /**
     * Returns this so lock acquisition can be chained with the lookup from the store.
     */
    fun lockWrite(): ScopedReadWriteLock = this.apply { writeLock().lock() }
    fun lockRead(): ScopedReadWriteLock = this.apply { readLock().lock() }
    /**
     * Each lockRead needs a matching unlockRead on the same thread, or the lock stays held.
     */
    fun unlockRead() = readLock().unlock()
    fun unlockWrite() = writeLock().unlock()

    /**
     * Runs when the lock is collected, removing its id so the store keeps no stale entry.
     */
    fun finalize() {
        lockStore.releaseLock(this)
    }
}
