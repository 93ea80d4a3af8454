package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call

import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import okhttp3.Request
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

@Suppress("TooGenericExceptionCaught", "PrintStackTrace")
suspend fun <T> safeApiCall(
    dispatcher: CoroutineDispatcher,
    monitor: Monitor,
    apiCall: suspend () -> Call<T>
): AmaliaResult<T> = withContext(dispatcher) {
    // apiCall runs outside the try, so an exception while building the call propagates to the
    // caller.
    val call = apiCall()
    try {
        val result = call.execute()
        return@withContext toResult(result) { response ->
            reportError(response, call.request(), monitor)
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        // IOExceptions pass through unchanged; any other exception becomes a
        // SafeApiCallHttpException with no status code.
        AmaliaResult.Failure(
            exception.takeIf { it is IOException }
                ?: SafeApiCallHttpException()
        )
    }
}

private fun <T> toResult(response: Response<T>, onError: (Response<T>) -> Unit): AmaliaResult<T> =
    if (!response.isSuccessful) {
        onError(response)
        AmaliaResult.Failure(
            SafeApiCallHttpException(response.code())
        )
    } else {
        // A successful response with a null body, such as 204, is reported as a network error.
        response.body()
            ?.let { AmaliaResult.Success(it) }
            ?: AmaliaResult.Failure(AmaliaNetworkException.NetworkError)
    }

private fun <T> reportError(response: Response<T>, request: Request, monitor: Monitor) {
    val map = hashMapOf<String, Any>(
        "code" to response.code(),
        "response" to response.errorBody()?.string().orEmpty(),
        "url" to request.url.toString(),
        "request" to request.toString()
    )

    monitor.addOthers("http", map)
    monitor.sendException(HttpException(response))
}
