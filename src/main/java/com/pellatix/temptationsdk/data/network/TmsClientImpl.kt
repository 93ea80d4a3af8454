package com.pellatix.temptationsdk.data.network

import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.parser.PayWallParser
import java.io.IOException

internal class TmsClientImpl(
    private val networkClient: HttpClient,
    private val parser: PayWallParser,
) : TmsClient {

    /**
     * A body that does not parse, or an HTTP error status, is a Failure with an [HttpException];
     * a [Mappable] body is handed on through its own mapToResult.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> invoke(apiKey: String, path: String, params: Map<String, String>?, responseType: Class<T>): Result<T> {
        return try {
            val response = networkClient.get(path, params, apiKey)
            if (response.code !in 200..299) {
                return Failure(HttpException(SdkErrorType.NETWORK_ERROR, "HTTP ${response.code}: ${response.body}"))
            }
            val parsed = parser.parseResponse(response.body, responseType)
                ?: return Failure(HttpException(SdkErrorType.PARSE_RESPONSE_ERROR, "empty response"))
            (parsed as? Mappable<T>)?.mapToResult() ?: Success(parsed)
        } catch (e: IOException) {
            Failure(e)
        } catch (e: RuntimeException) {
            Failure(HttpException(SdkErrorType.PARSE_RESPONSE_ERROR, e.message.toString()))
        }
    }
}
