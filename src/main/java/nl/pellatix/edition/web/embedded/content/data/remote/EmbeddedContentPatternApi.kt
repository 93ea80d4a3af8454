/*
 * A Retrofit endpoint: a suspending GET on the patterns path, parsed into the DTO.
 */
package nl.pellatix.edition.web.embedded.content.data.remote

import nl.pellatix.edition.web.embedded.content.data.model.EmbeddedContentPatternDto
import retrofit2.http.GET

internal interface EmbeddedContentPatternApi {
    @GET("/embedded-content/v1/patterns")
    suspend fun getEmbeddedContentPattern(): EmbeddedContentPatternDto
}
