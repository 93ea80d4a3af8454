package nl.pellatix.network.retrofit

import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.RepositoryResult
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A call whose response body is a [RepositoryResult]: HTTP errors and network failures arrive as a
 * Failure instead of an error response or an exception.
 */
internal class RepositoryCall<T>(private val delegate: Call<Any?>) : Call<Any?> {

    override fun enqueue(callback: Callback<Any?>) {
        delegate.enqueue(EnqueueCallback(callback, this))
    }

    override fun execute(): Response<Any?> = Response.success(toRepositoryResult(delegate.execute()))

    /**
     * A successful response without a body counts as NoResponseException.
     */
    @Suppress("UNCHECKED_CAST")
    fun toRepositoryResult(response: Response<*>): RepositoryResult<T> {
        if (!response.isSuccessful) {
            return RepositoryResult.ofException(NetworkApiException.NetworkApiHttpException.fromResponse(response))
        }
        val body = response.body() ?: return RepositoryResult.ofException(NetworkApiException.NoResponseException)
        return RepositoryResult.ofSuccess(body as T)
    }

    override fun clone(): Call<Any?> = RepositoryCall<T>(delegate.clone())

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
