package nl.pellatix.network.retrofit

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.RepositoryResult

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Forwards the outcome of a RepositoryCall to the consumer as a successful Response wrapping a RepositoryResult.
 * Network failures are turned into a RepositoryResult holding a NetworkApiException.
 * @property callback Callback the consumer of the RepositoryCall uses to translate to.
 */
internal class EnqueueCallback(
    private val callback: Callback<Any?>,
    private val repositoryCall: RepositoryCall<*>
) : Callback<Any?> {
    /**
     * The consumer always gets a successful Response, even for HTTP error codes, with
     * toRepositoryResult turning the raw response into the result.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        callback.onResponse(
            repositoryCall, Response.success(
                repositoryCall.toRepositoryResult(response)
            )
        )
    }

    override fun onFailure(call: Call<Any?>, throwable: Throwable) {
        // Both socket timeouts and unknown hosts map to TimeoutException; every other throwable
        // becomes UnknownNetworkApiException.
        val exception = when (throwable) {
            is SocketTimeoutException,
            -> NetworkApiException.TimeoutException(throwable)
            is UnknownHostException -> NetworkApiException.TimeoutException(throwable)
            else -> NetworkApiException.UnknownNetworkApiException(throwable)
        }
        // Failures are also delivered through onResponse, so the consumer's onFailure is never
        // called from here.
        callback.onResponse(
            repositoryCall, Response.success(RepositoryResult.ofException<Any?>(exception))
        )
    }
}
