package nl.garnolin.mcdpg.amalia.util.kotlin.delaytask

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AmaliaDelayedLoopableTask private constructor(
    private val interval: Duration,
    private val iterations: Int,
    private val task: () -> Unit,
    private val coroutineContext: CoroutineContext,
    private val mainDispatcher: CoroutineDispatcher,
) {
    private var currentIteration: Int = 0
    private var loopStartTime: Long = 0
    private var ranIterationTime: Long = 0

    /**
     * Each access builds a new scope from the same context.
     */
    private val scope: CoroutineScope
        get() = CoroutineScope(coroutineContext)

    private var taskJob: Job? = null

    fun start() {
        taskJob?.cancel()
        taskJob = null
        taskJob =
            scope.launch {
                // Uses <= with a zero-based counter, so the task runs iterations + 1 times; for
                // iterations = 2 it runs three times.
                while (currentIteration <= iterations) {
                    loopStartTime = System.currentTimeMillis()
                    // Only wait for the part of the interval that had not yet elapsed before a pause
                    val currentIterationTime = interval.inWholeMilliseconds - ranIterationTime
                    delay(currentIterationTime)
                    withContext(mainDispatcher) {
                        task.invoke()
                    }
                    // Cleared after each run so that only the first iteration after a resume is
                    // shortened.
                    ranIterationTime = 0
                    currentIteration++
                }
            }
    }

    fun stop() {
        ranIterationTime = 0
        loopStartTime = 0
        currentIteration = 0
        taskJob?.cancel()
        taskJob = null
    }

    fun pause() {
        taskJob?.cancel()
        taskJob = null
        // Records how much of the current interval had passed, so start() resumes rather than
        // restarts; iteration count is kept.
        ranIterationTime = System.currentTimeMillis() - loopStartTime
    }

    class Factory(
        private val ioDispatcher: CoroutineDispatcher,
        private val mainDispatcher: CoroutineDispatcher,
    ) {
        /**
         * Creates a new [AmaliaDelayedLoopableTask] instance with the given parameters.
         *
         * @param coroutineContext The [CoroutineContext] to use, defaults to the IO dispatcher provided in the factory.
         * @param interval The [Duration] between each iteration.
         * @param iterations The number of times the task should be repeated.
         * @param task The task to execute.
         *
         * @return A new [AmaliaDelayedLoopableTask] instance.
         */
        fun create(
            coroutineContext: CoroutineContext = ioDispatcher,
            interval: Duration,
            iterations: Int,
            task: () -> Unit,
        ): AmaliaDelayedLoopableTask = AmaliaDelayedLoopableTask(interval, iterations, task, coroutineContext, mainDispatcher)
    }
}
