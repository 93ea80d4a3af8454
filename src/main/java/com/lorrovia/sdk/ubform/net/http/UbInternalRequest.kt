package com.lorrovia.sdk.ubform.net.http

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser

internal abstract class UbInternalRequest(
    method: Int,
    url: String,
    private var listener: Response.Listener<LorroviaHttpResponse>?,
    errorListener: Response.ErrorListener
) : Request<LorroviaHttpResponse>(method, url, errorListener) {

    override fun deliverResponse(response: LorroviaHttpResponse) {
        listener?.onResponse(response)
    }

    override fun parseNetworkResponse(networkResponse: NetworkResponse): Response<LorroviaHttpResponse> {
        val statusCode = networkResponse.statusCode
        // Any 4xx or 5xx status goes to the error listener with the raw response attached. All
        // other codes, including 3xx, are treated as success.
        return if (statusCode in 400..599) {
            Response.error(VolleyError(networkResponse))
        } else {
            val parsed = object : LorroviaHttpResponse {
                override var error: String? = null
                override val statusCode: Int = networkResponse.statusCode
                override val headers: Map<String, String>? = networkResponse.headers
                // The bytes are decoded with the platform default charset, not a charset from the
                // response headers.
                override val body: String = String(networkResponse.data)
            }
            // Cache metadata comes from the response headers, so Volley's cache applies its usual
            // header rules.
            Response.success(parsed, HttpHeaderParser.parseCacheHeaders(networkResponse))
        }
    }

    private companion object
}
