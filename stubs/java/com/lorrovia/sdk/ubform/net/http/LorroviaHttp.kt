// Stand-in for the Lorrovia feedback forms SDK, which no registry serves: only the members this app and the SDK pieces in src/main/java use.
package com.lorrovia.sdk.ubform.net.http

class LorroviaHttpRequest(
    val method: String,
    val url: String,
    val body: String? = null,
    val headers: Map<String, String>? = null,
)

interface LorroviaHttpResponse {
    val body: String?
    val headers: Map<String, String>?
    val statusCode: Int?
    val error: String?
}

interface LorroviaHttpListener {
    fun onSuccess(response: LorroviaHttpResponse)

    fun onFailure(response: LorroviaHttpResponse)
}

class CannotConvertRequestException(message: String) : Exception(message)
