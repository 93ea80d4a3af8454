package nl.pellatix.network.api.push

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface UpdatePushTokenApi {

    /**
     * Response<Unit> discards the body, so callers must check the status code.
     */
    @POST("register/updatetoken")
    suspend fun updateToken(@Body body: UpdateTokenRequestBody): Response<Unit>
}
