package com.pspdfkit.internal.utilities.threading

import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Stores locks with IDs and provides automatic release on garbage collection.
 */
internal class LockStore {

    /**
     * Weak values let an unused lock be collected; a cleared reference counts as absent in
     * obtainLock.
     */
    private val locks = HashMap<String, WeakReference<NamedReadWriteLock>>()

    /**
     * Obtains a lock for the given ID. The lock will be stored internally, so clients must obtain
     * the wrapper and hold onto it while it should be kept. Once the client releases the last wrapper,
     * its finalizer will remove the lock from this store.
     */
    fun obtainLock(lockId: String): NamedReadWriteLock {
        // Lookup and insert share one lock so two callers asking for the same id get the same
        // instance.
        return synchronized(locks) {
            var lock = locks[lockId]?.get()
            if (lock == null) {
                lock = NamedReadWriteLock(lockId, this)
                locks[lockId] = WeakReference(lock)
            }
            lock
        }
    }

    fun releaseLock(lock: NamedReadWriteLock) {
        synchronized(locks) {
            // Removal is by id, so only a cleared or matching entry is dropped; a newer lock created
            // for the same id after the old reference cleared stays.
            val current = locks[lock.id]?.get()
            if (current == null || current === lock) locks.remove(lock.id)
        }
    }

}
