package be.garnolin.privacy.privacygatesdk.client.consent

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ConsentClientAdapter {

    /**
     * A null token leaves the Authorization header out, so the consent is fetched as anonymous.
     */
    @GET("/api/consents/{consentId}")
    suspend fun fetchConsent(
        @Path("consentId") consentId: String,
        @Query("integratorId") integratorId: String,
        @Header("Authorization") authorization: String?,
    ): FetchConsentResponse
}
