/*
 * Runs added actions in order: each add launches a coroutine on the io dispatcher that waits for
 * the job added before it, then runs its action on the main dispatcher. Instances come only from
 * Factory.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.delaytask

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the added actions one after another on the main dispatcher; [cancel] drops the pending
 * ones.
 */
class CancelableActionsQueue private constructor(
    private val mainDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
) {
    /**
     * A supervisor parent keeps one failing action from cancelling the rest, and cancelChildren
     * leaves it active, so actions added later still run.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(ioDispatcher + job)
    private var last: Job? = null

    fun add(action: () -> Unit) {
        val previous = last
        last = scope.launch {
            previous?.join()
            withContext(mainDispatcher) { action() }
        }
    }

    fun cancel() {
        job.cancelChildren()
        last = null
    }

    class Factory(
        private val mainDispatcher: CoroutineDispatcher,
        private val ioDispatcher: CoroutineDispatcher,
    ) {
        fun create(): CancelableActionsQueue = CancelableActionsQueue(mainDispatcher, ioDispatcher)
    }
}
