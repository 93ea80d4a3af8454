package nl.pellatix.edition.foundation.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * These are vars so callers can swap in other dispatchers.
 */
object Coroutines {
    var Default: CoroutineDispatcher = Dispatchers.Default
    var Main: CoroutineDispatcher = Dispatchers.Main
    var MainImmediate: CoroutineDispatcher = Dispatchers.Main.immediate
    var IO: CoroutineDispatcher = Dispatchers.IO
}
