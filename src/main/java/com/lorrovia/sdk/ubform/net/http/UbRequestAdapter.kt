package com.lorrovia.sdk.ubform.net.http

import com.android.volley.Request
import com.android.volley.Response
import java.nio.charset.Charset
import java.util.Collections

/**
 * This is an adapter to convert request and response objects.
 */
internal class UbRequestAdapter {

    @Throws(CannotConvertRequestException::class)
    fun convertRequest(request: LorroviaHttpRequest, listener: LorroviaHttpListener): UbInternalRequest {
        val volleyMethod = convertMethod(request.method)
        val successListener = Response.Listener<LorroviaHttpResponse> { response ->
            listener.onSuccess(response)
        }
        val errorListener = Response.ErrorListener { volleyError ->
            listener.onFailure(
                object : LorroviaHttpResponse {
                    override var body: String? = null
                    override var headers: HashMap<String, String>? = null
                    // The status code is null when no response arrived, for example on a timeout
                    // or a connection failure.
                    override val statusCode: Int? = volleyError.networkResponse?.statusCode
                    override val error = volleyError.localizedMessage
                }
            )
        }

        return object : UbInternalRequest(volleyMethod, request.url, successListener, errorListener) {

            override fun getBody(): ByteArray? {
                // A null body makes Volley send the request without a body.
                return request.body?.toByteArray(Charset.forName("utf-8"))
            }

            override fun getHeaders(): MutableMap<String, String> {
                // With no headers, an immutable empty map is returned, so callers must not add
                // entries to it.
                return request.headers as MutableMap<String, String>? ?: Collections.emptyMap()
            }
        }
    }

    /**
     * The HTTP method must be uppercase; any other spelling or verb throws instead of falling back
     * to a default.
     */
    @Throws(CannotConvertRequestException::class)
    private fun convertMethod(method: String): Int = when (method) {
        "GET" -> Request.Method.GET
        "PUT" -> Request.Method.PUT
        "POST" -> Request.Method.POST
        "HEAD" -> Request.Method.HEAD
        "PATCH" -> Request.Method.PATCH
        "TRACE" -> Request.Method.TRACE
        "DELETE" -> Request.Method.DELETE
        "OPTIONS" -> Request.Method.OPTIONS
        else -> throw CannotConvertRequestException("Could not convert method")
    }

    private companion object
}
