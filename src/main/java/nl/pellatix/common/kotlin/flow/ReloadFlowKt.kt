@file:JvmName("ReloadFlowKt")

package nl.pellatix.common.kotlin.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Combines the upstream flow with the [reloadHandle] so a new emission of the end result is
 * triggered when either the upstream flow or the [reloadHandle] emits.
 */
fun <T> Flow<T>.reloadWith(reloadHandle: Flow<*>): Flow<T> {
    // combine emits nothing until both flows have emitted once, and then re-emits the latest
    // source value on every reload tick.
    return this.combine(reloadHandle) { source, _ -> source }
}
