package nl.pellatix.common.kotlin.flow

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A class that hides its underlying StateFlow. Use [reload] to trigger a new emission by
 * incrementing the current value.
 */
class ReloadFlow : MutableStateFlow<Int> {
    private val delegateFlow: MutableStateFlow<Int>

    /**
     * Wraps an existing flow without resetting it, so callers share its current value and
     * subscribers.
     */
    private constructor(delegateFlow: MutableStateFlow<Int>) {
        this.delegateFlow = delegateFlow
    }

    /**
     * Starts at 0; only changes in the value matter, not the number itself.
     */
    constructor() {
        this.delegateFlow = MutableStateFlow(0)
    }

    fun reload() {
        // StateFlow drops equal values, so the counter must change to reach collectors, e.g. 0
        // becomes 1.
        value += 1
    }

    /**
     * Every call forwards to delegateFlow, which holds the real state and subscribers.
     */
    override suspend fun collect(collector: FlowCollector<Int>) =
        delegateFlow.collect(collector)

    override fun compareAndSet(expect: Int, update: Int): Boolean =
        delegateFlow.compareAndSet(expect, update)

    override suspend fun emit(value: Int) =
        delegateFlow.emit(value)

    @ExperimentalCoroutinesApi
    override fun resetReplayCache() =
        delegateFlow.resetReplayCache()

    override fun tryEmit(value: Int): Boolean =
        delegateFlow.tryEmit(value)

    override val replayCache
        get() = delegateFlow.replayCache
    override val subscriptionCount
        get() = delegateFlow.subscriptionCount
    override var value: Int
        get() = delegateFlow.value
        set(newValue) {
            delegateFlow.value = newValue
        }
}
