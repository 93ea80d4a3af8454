package nl.pellatix.edition.domaindata.legacy.edition.data.datasource.remote

import nl.pellatix.edition.domaindata.legacy.edition.data.datasource.remote.dto.EditionDto

import retrofit2.http.GET
import retrofit2.http.Path

interface EditionApi {
    /**
     * The path is absolute, so it replaces any path part of the configured base URL.
     */
    @GET("/v4/mobile-editions/{editionId}")
    suspend fun getEdition(@Path("editionId") editionId: String): Result<EditionDto>
}
