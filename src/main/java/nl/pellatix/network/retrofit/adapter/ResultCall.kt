package nl.pellatix.network.retrofit.adapter

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import nl.pellatix.domain.NetworkApiException
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A call that always responds successfully, with the outcome mapped by [wrap]: the body on success,
 * or a [NetworkApiException] for an HTTP error, a missing body or a failed connection.
 */
internal class ResultCall(
    private val delegate: Call<Any?>,
    private val bodyType: Class<*>,
    private val wrap: (Result<Any?>) -> Any,
) : Call<Any> {

    override fun enqueue(callback: Callback<Any>) {
        delegate.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                deliver(callback, wrap(toResult(response)))
            }

            override fun onFailure(call: Call<Any?>, throwable: Throwable) {
                deliver(callback, wrap(Result.failure(toException(throwable))))
            }
        })
    }

    /**
     * Retrofit's suspend bridge returns an answer that comes before the calling coroutine has suspended as the
     * function's direct result, which Kotlin reads as an unboxed Result, so a boxed one came out wrapped twice (a
     * refused connection answers that fast). A kotlin.Result is therefore handed on a moment later, once the caller waits.
     */
    private fun deliver(callback: Callback<Any>, value: Any) {
        val respond = Runnable { callback.onResponse(this, Response.success(value)) }
        if (value is Result<*>) delivery.schedule(respond, SUSPEND_DELAY_MS, TimeUnit.MILLISECONDS) else respond.run()
    }

    override fun execute(): Response<Any> {
        val result = try {
            toResult(delegate.execute())
        } catch (e: Exception) {
            Result.failure(toException(e))
        }
        return Response.success(wrap(result))
    }

    /**
     * A Unit service gets Unit for an empty body; any other type fails with NoResponseException.
     */
    private fun toResult(response: Response<Any?>): Result<Any?> = when {
        !response.isSuccessful -> Result.failure(NetworkApiException.NetworkApiHttpException.fromResponse(response))
        response.body() != null -> Result.success(response.body())
        bodyType == Unit::class.java -> Result.success(Unit)
        else -> Result.failure(NetworkApiException.NoResponseException)
    }

    private fun toException(throwable: Throwable): NetworkApiException = when (throwable) {
        is NetworkApiException -> throwable
        is SocketTimeoutException,
        is UnknownHostException,
        is ConnectException,
        -> NetworkApiException.TimeoutException(throwable)
        else -> NetworkApiException.UnknownNetworkApiException(throwable)
    }

    override fun clone(): Call<Any> = ResultCall(delegate.clone(), bodyType, wrap)

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()

    private companion object {
        const val SUSPEND_DELAY_MS = 20L
        val delivery: ScheduledExecutorService =
            Executors.newSingleThreadScheduledExecutor { Thread(it, "ResultCall delivery").apply { isDaemon = true } }
    }
}
