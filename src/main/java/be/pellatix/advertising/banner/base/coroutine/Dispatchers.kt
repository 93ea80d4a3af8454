package be.pellatix.advertising.banner.base.coroutine

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the SDK runs on, in one place.
 */
open class Dispatchers {
    open val io: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
    open val main: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main

    companion object Default : Dispatchers()
}
