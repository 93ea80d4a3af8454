package be.pellatix.advertising.banner.base.http

import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The HttpClient is a minimal interface to handle GET and POST requests
 */
class HttpClient(
        timeout: Long,
        private val okHttpClient: OkHttpClient = OkHttpClient().newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .callTimeout(timeout, TimeUnit.MILLISECONDS)
                .addInterceptor(CustomTimeoutRequestInterceptor())
                .build(),
        private val requestBuilderFactory: () -> Request.Builder = { Request.Builder() },
        private val typeConverter: TypeConverter = TypeConverter
) {

    // Each new client replaces INSTANCE, so INSTANCE holds the most recently built one.
    init {
        INSTANCE = this
    }

    @Throws(RequestException::class, ResponseException::class)
    suspend fun get(url: String, timeout: Long?): String? {
        // A null timeout sends an empty header, which the interceptor treats as "use the client
        // defaults".
        val request = requestBuilderFactory()
                .header(TIMEOUT_HEADER, timeout?.toString() ?: "")
                .url(url)
                .build()

        return connectAndHandleResponse(request)
    }

    /**
     * Execute an HTTP post statement.
     *
     * @param url
     * the URL for the HTTP request.
     *
     * @param requestProperties
     * some headers that you want to add in the request. These headers will be added before the call is made.
     *
     * @param body
     * the data to be sent to the server via a post through the HTTP request. Usually, this is some query parameters.
     *
     * @param contentType
     * the content type that governs the posted data. Should be either application/x-www-form-urlencoded or
     * multipart/form-data. The default is application/x-www-form-urlencoded;
     *
     * @param timeout
     * the amount of time the call should timeout in milliseconds; default value is null meaning the client's
     * default timeout applies.
     */
    @Throws(RequestException::class, ResponseException::class)
    suspend fun post(
            url: String,
            requestProperties: Map<String, String> = emptyMap(),
            body: String,
            contentType: String = "application/x-www-form-urlencoded",
            timeout: Long? = null
    ): String? {
        val request = requestBuilderFactory()
                .header(TIMEOUT_HEADER, timeout?.toString() ?: "")
                .url(url)
                .post(typeConverter.asRequestBody(body, contentType))
                .apply {
                    // addHeader appends, so a key already present gets a second value instead of
                    // being replaced.
                    requestProperties.forEach { headerField ->
                        addHeader(headerField.key, headerField.value)
                    }
                }
                .build()

        return connectAndHandleResponse(request)
    }

    private suspend fun connectAndHandleResponse(request: Request): String? {
        try {
            // Suspends until the enqueued call completes; cancelling the coroutine cancels the
            // call.
            val response = okHttpClient.newCall(request).await()

            // Non-2xx responses become ResponseException carrying the status code and the body
            // text.
            if (!response.isSuccessful) {
                throw ResponseException(response.code, response.body?.string())
            }

            return response.body?.string()
        } catch (ioException: IOException) {
            throw RequestException("The GET request failed because of a network issue: ${ioException.message}", ioException)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (illegalStateException: IllegalStateException) {
            throw RequestException("The HttpClient got into an unexpected state: ${illegalStateException.message}", illegalStateException)
        } catch (runtimeException: RuntimeException) {
            throw RequestException("The HttpClient ran into an internal issue: ${runtimeException.message}", runtimeException)
        }
    }

    companion object {
        private const val TIMEOUT_HEADER = "Custom-Timeout"

        lateinit var INSTANCE: HttpClient
    }

    class CustomTimeoutRequestInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // The header only carries a per-request timeout to this interceptor; it is stripped
            // before the request is sent.
            val timeoutString = chain.request().header(TIMEOUT_HEADER)
            val request = chain.request().newBuilder().removeHeader(TIMEOUT_HEADER).build()

            return if (!timeoutString.isNullOrEmpty()) {
                // Non-numeric header values throw NumberFormatException here; values beyond Int
                // range fail the same way.
                val timeout = timeoutString.toInt()
                // Only read, connect and write timeouts are overridden per request; the client's
                // call timeout still applies.
                chain.withReadTimeout(timeout, TimeUnit.MILLISECONDS)
                        .withConnectTimeout(timeout, TimeUnit.MILLISECONDS)
                        .withWriteTimeout(timeout, TimeUnit.MILLISECONDS)
                        .proceed(request)
            } else {
                chain.proceed(request)
            }
        }
    }
}
