package com.pspdfkit.internal.utilities.threading

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

internal class DefaultSchedulerProvider : SchedulerProvider {

    /**
     * One shared pool sized to the processor count; every prioritized scheduler from this provider
     * draws on these threads.
     */
    private val computationPool: PriorityScheduler =
        createThreadPool(
            "pspdfkit-computation",
            Runtime.getRuntime().availableProcessors()
        )

    override fun createThreadPool(threadName: String, numberOfThreads: Int) =
        PriorityScheduler(threadName, numberOfThreads)

    override fun prioritizedScheduler(priority: Int): Scheduler = computationPool.createScheduler(priority)

    // The priority is not used for I/O work.
    override fun ioScheduler(priority: Int): Scheduler = Schedulers.io()

    /**
     * Plain computation work runs at priority 5 on the shared pool.
     */
    override fun computationScheduler() = prioritizedScheduler(5)
}
