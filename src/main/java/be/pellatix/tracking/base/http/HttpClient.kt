/*
 * Sends a POST request with a string body, a content type and headers, and blocks until the answer
 * comes. Requests come from the builder factory, so each call starts from a new builder. A 2xx
 * answer returns the body text. Other statuses throw ResponseException, with the error body. I/O
 * and argument failures inside the call become RequestException.
 */
package be.pellatix.tracking.base.http

import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A minimal blocking client for the SDK's POST requests.
 */
class HttpClient internal constructor(
    private val okHttpClient: OkHttpClient,
    private val requestBuilderFactory: () -> Request.Builder,
) {
    /**
     * The default uses a new OkHttpClient and the NewRequestBuilder factory.
     */
    constructor() : this(OkHttpClient(), NewRequestBuilder)

    /**
     * Returns the response body, or null when there is none.
     */
    @Throws(RequestException::class, ResponseException::class)
    fun post(url: String, headers: Map<String, String>, body: String, contentType: String): String? {
        val request = requestBuilderFactory()
            .url(url)
            .post(body.toRequestBody(contentType.toMediaTypeOrNull()))
            .apply { headers.forEach { (name, value) -> addHeader(name, value) } }
            .build()
        try {
            // use closes the response on every path, including the throw for a non-2xx status.
            okHttpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // The error body is read before the response is closed, so it can be kept in
                    // the exception.
                    throw ResponseException(response.code, response.body?.string())
                }
                return response.body?.string()
            }
        } catch (e: IOException) {
            throw RequestException("The POST request failed because of a network issue: ${e.message}", e)
        } catch (e: IllegalArgumentException) {
            throw RequestException("The POST request could not be built: ${e.message}", e)
        }
    }
}
