package com.pspdfkit.internal.utilities.threading

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Android version of [Threading] implementation that uses RxJava schedulers.
 */
internal class AndroidThreading : Threading {
    /**
     * One shared pool sized to the processor count, so every background scheduler draws from the
     * same threads.
     */
    private val computationScheduler = getNewPriorityScheduler(
        "pspdfkit-computation",
        Runtime.getRuntime().availableProcessors()
    )

    override fun getNewPriorityScheduler(threadName: String, numberOfThreads: Int) =
        PriorityScheduler(threadName, numberOfThreads)

    /**
     * The priority argument is ignored, and all callers get the shared RxJava IO scheduler.
     */
    override fun getIoScheduler(priority: Int): Scheduler = Schedulers.io()

    override fun getBackgroundScheduler(): Scheduler = getBackgroundScheduler(Thread.NORM_PRIORITY)

    /**
     * Each call returns a view of the shared pool at the given priority, not a new pool.
     */
    override fun getBackgroundScheduler(priority: Int): Scheduler = computationScheduler.createScheduler(priority)
}
