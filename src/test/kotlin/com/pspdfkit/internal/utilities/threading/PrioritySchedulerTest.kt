package com.pspdfkit.internal.utilities.threading

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PrioritySchedulerTest {
    @Test
    fun aTaskThatThrowsLeavesTheWorkerRunningTheNextTask() {
        val scheduler = PriorityScheduler("priority-test", 1)
        val worker = scheduler.createScheduler(5).createWorker()
        val ran = CountDownLatch(1)
        worker.schedule { throw IllegalStateException("task failed") }
        worker.schedule { ran.countDown() }

        // With one worker thread, the second task runs only if the failure did not end the worker's loop.
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        scheduler.shutdown()
    }
}
