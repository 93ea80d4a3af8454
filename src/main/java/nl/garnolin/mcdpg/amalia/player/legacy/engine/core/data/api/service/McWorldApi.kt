package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service

import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for the MyChannels world backend.
 */
interface McWorldApi {
    /**
     * /v1/embed/{type}/{id}: the production info of a video, for the playback options given as tuftuf.
     */
    @GET("v1/embed/{type}/{id}")
    fun getVideoInfo(
        @Path("type") type: String,
        @Path("id") id: String,
        @Query("tuftuf") tufTuf: String,
    ): Call<ProductionInfo>
}
