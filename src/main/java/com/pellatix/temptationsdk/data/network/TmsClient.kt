package com.pellatix.temptationsdk.data.network

/**
 * Makes a GET request to the template management service and parses its answer.
 */
interface TmsClient {
    fun <T> invoke(apiKey: String, path: String, params: Map<String, String>?, responseType: Class<T>): Result<T>
}
