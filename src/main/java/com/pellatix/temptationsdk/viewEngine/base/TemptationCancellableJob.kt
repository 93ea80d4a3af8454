/*
 * Wraps a coroutine Job as the SDK's Cancellable; cancel cancels that Job.
 */
package com.pellatix.temptationsdk.viewEngine.base

import kotlinx.coroutines.Job

class TemptationCancellableJob(private val job: Job) : Cancellable {
    override fun cancel() {
        job.cancel()
    }
}
