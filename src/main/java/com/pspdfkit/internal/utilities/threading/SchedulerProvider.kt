package com.pspdfkit.internal.utilities.threading

import io.reactivex.rxjava3.core.Scheduler

/**
 * A simple scheduler provider that allows retrieving and creating thread pools.
 */
internal interface SchedulerProvider {

    /**
     * Provides priority-based scheduling across a thread pool.
     */
    fun prioritizedScheduler(priority: Int): Scheduler

    /**
     * Returns a scheduler that can be used to perform blocking I/O operations.
     */
    fun ioScheduler(priority: Int): Scheduler

    /**
     * Returns a scheduler that can be used to perform non-blocking compute operations.
     */
    fun computationScheduler(): Scheduler

    /**
     * Creates a [PriorityScheduler] with a given [threadName] and [numberOfThreads].
     */
    fun createThreadPool(threadName: String, numberOfThreads: Int): PriorityScheduler
}
