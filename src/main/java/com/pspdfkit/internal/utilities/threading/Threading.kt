package com.pspdfkit.internal.utilities.threading

import io.reactivex.rxjava3.core.Scheduler

/**
 * Implementors provide threading utilities such as schedulers.
 */
internal interface Threading {
    /**
     * Each call creates a new scheduler with its own pool of the given size.
     */
    fun getNewPriorityScheduler(threadName: String, numberOfThreads: Int): PriorityScheduler
    fun getIoScheduler(priority: Int): Scheduler
    /**
     * Takes no priority, so implementations choose a default.
     */
    fun getBackgroundScheduler(): Scheduler
    fun getBackgroundScheduler(priority: Int): Scheduler
}
