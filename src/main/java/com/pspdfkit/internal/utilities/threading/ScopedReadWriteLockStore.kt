package com.pspdfkit.internal.utilities.threading

import java.lang.ref.WeakReference

/**
 * This is the main store for [ScopedReadWriteLock]. It uses weak references for the lock objects, so once these are no longer
 * held by any other reference, they can be removed. This store is lock scope specific.
 */
internal class ScopedReadWriteLockStore {
    /**
     * Weak values let an unused lock be collected while its id key remains until finalize removes
     * it.
     */
    private val lockStorage = HashMap<String, WeakReference<ScopedReadWriteLock>>()

    fun get(lockId: String): ScopedReadWriteLock = synchronized(lockStorage) {
        // A cleared reference counts as absent, so a fresh lock replaces it under the same id.
        lockStorage[lockId]?.get() ?: ScopedReadWriteLock(lockId, this).also {
            lockStorage[lockId] = WeakReference(it)
        }
    }

    /**
     * Removes the id only when its entry is cleared or still refers to this lock, so a lock created later for the
     * same id stays stored.
     */
    fun releaseLock(lock: ScopedReadWriteLock): Unit = synchronized(lockStorage) {
        val current = lockStorage[lock.id]?.get()
        if (current == null || current === lock) lockStorage.remove(lock.id)
    }
}
