package com.pellatix.temptationsdk.data.network

/**
 * A request that reports its answer to a [Callback].
 */
interface Call<T> {
    fun enqueue(callback: Callback<T>)
}
