package nl.pellatix.network

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import nl.pellatix.domain.NetworkApiException

/**
 * Unreachable host, refused connection and timeout all become TimeoutException. Every other
 * failure becomes UnknownNetworkApiException.
 */
internal suspend fun <T : Any> handleNetworkingCall(block: suspend () -> T): T {
    try {
        return block()
    } catch (e: SocketTimeoutException) {
        throw NetworkApiException.TimeoutException(e)
    } catch (e: UnknownHostException) {
        throw NetworkApiException.TimeoutException(e)
    } catch (e: ConnectException) {
        throw NetworkApiException.TimeoutException(e)
    } catch (e: Exception) {
        throw NetworkApiException.UnknownNetworkApiException(e)
    }
}
