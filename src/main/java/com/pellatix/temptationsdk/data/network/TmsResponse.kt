package com.pellatix.temptationsdk.data.network

/**
 * The answer to a [Call]: the parsed body on success, or the raw error body.
 */
class TmsResponse<T>(private val body: T?, private val errorBody: String?) {
    fun body(): T? = body

    fun errorBody(): String? = errorBody
}
