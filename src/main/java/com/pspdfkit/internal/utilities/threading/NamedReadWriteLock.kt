package com.pspdfkit.internal.utilities.threading

import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * A convenience class to perform operations on named read/write locks obtained from the [LockStore].
 */
internal class NamedReadWriteLock internal constructor(
    val id: String,
    private val lockStore: LockStore
) : ReentrantReadWriteLock() {

    fun lockRead(): NamedReadWriteLock {
        readLock().lock()
        return this
    }

    fun lockWrite(): NamedReadWriteLock {
        writeLock().lock()
        return this
    }

    fun unlockRead() {
        readLock().unlock()
    }

    fun unlockWrite() {
        writeLock().unlock()
    }

    /**
     * When the lock is collected, its id is dropped from the store so the map does not keep
     * growing.
     */
    fun finalize() {
        lockStore.releaseLock(this)
    }
}
