package be.garnolin.privacy.privacygatesdk.client.config

import retrofit2.http.GET

internal interface ConfigClientAdapter {

    /**
     * The leading slash resolves against the host root of baseUrl, dropping any path segment
     * baseUrl might carry.
     */
    @GET("/sdk-config/android.json")
    suspend fun fetchConfig(): FetchConfigResponse
}
