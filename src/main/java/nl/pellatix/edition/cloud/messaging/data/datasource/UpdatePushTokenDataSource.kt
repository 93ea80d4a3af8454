package nl.pellatix.edition.cloud.messaging.data.datasource

import nl.pellatix.domain.NetworkApiException
import nl.pellatix.network.api.push.UpdatePushTokenApi
import nl.pellatix.network.api.push.UpdateTokenRequestBody

class UpdatePushTokenDataSource(
    private val api: UpdatePushTokenApi
) {
    /**
     * A non-successful response is returned as a failed Result; only exceptions thrown by the api
     * call propagate.
     */
    @Throws(NetworkApiException::class)
    suspend fun updatePushToken(newToken: String, oldToken: String): Result<Unit> {
        val body = UpdateTokenRequestBody(newToken, oldToken)
        return if (api.updateToken(body).isSuccessful) {
            Result.success(Unit)
        } else {
            Result.failure(Exception("push token update call failed"))
        }
    }
}
