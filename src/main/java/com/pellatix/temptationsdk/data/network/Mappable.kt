package com.pellatix.temptationsdk.data.network

/**
 * A parsed response that checks itself and turns into the [Result] handed to the caller.
 */
interface Mappable<T> {
    fun isValid(): Boolean

    fun mapToResult(): Result<T>
}
