package be.pellatix.tracking.base.coroutine

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the SDK runs on, in one place.
 */
object Dispatchers {
    val io: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
    val main: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main
}
