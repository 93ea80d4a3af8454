package nl.pellatix.network.api.edition

import nl.pellatix.domain.entity.MobileEditionInfo

import retrofit2.http.GET
import retrofit2.http.Query

interface FetchEomArchiveApi {
    /**
     * With the defaults, a call without arguments requests the Android release archive.
     */
    @GET("v4/mobile-editions/archive")
    suspend fun fetchEditionArchive(
        @Query("platformIdentifier") platformIdentifier: String = "Android",
        @Query("applicationMode") applicationMode: String = "release",
    ): Result<List<MobileEditionInfo>>
}
