package nl.pellatix.network.httpnetwork

import java.net.SocketTimeoutException

import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.network.handleNetworkingCall

import retrofit2.Response

abstract class BffNetworkHandler(private val networkStateRepository: NetworkStateProvider) {
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun <T : Any> safeApiCall(
        function: suspend () -> ResultOf<T, NetworkApiException>): ResultOf<T, NetworkApiException> =
            if(!networkStateRepository.isConnected()) {
                ResultOf.Error(NetworkApiException.TimeoutException(SocketTimeoutException()))
            } else {
                try {
                    // Only NetworkApiException is turned into an error result; any other exception
                    // still propagates.
                    handleNetworkingCall(function)
                } catch (exception: NetworkApiException) {
                    ResultOf.Error(exception)
                }
            }

    /**
     * Builds the HTTP exception from a non-successful Retrofit response.
     */
    fun <T> buildNetworkApiException(response: Response<T>)
            = NetworkApiException.NetworkApiHttpException.fromResponse(response)
}
