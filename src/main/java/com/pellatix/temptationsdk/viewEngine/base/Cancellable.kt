package com.pellatix.temptationsdk.viewEngine.base

/**
 * A running SDK request that the caller can stop.
 */
interface Cancellable {
    fun cancel()
}
