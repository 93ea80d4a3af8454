package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.JsonRequestBody
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.dto.AdSettingsRequestDTO
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.dto.AdSettingsResultDTO
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit Service implementation for Target app
 */
public interface TargetApi {
    /**
     * /games/{brand}
     */
    @POST("{endpoint}")
    public fun getGameTag(
        @Body body: JsonRequestBody,
        @Path("endpoint", encoded = true) endpoint: String = getEnrichedEndpoint("games"),
    ): Call<Ad.Target>

    /**
     * /video/{brand}
     */
    @POST("{endpoint}")
    public fun getVideoTag(
        @Body body: JsonRequestBody,
        @Path("endpoint", encoded = true) endpoint: String = getEnrichedEndpoint("video"),
    ): Call<Ad.Target>

    /**
     * /video/settings
     */
    @POST("/video/settings/{brand}")
    public fun getAdSettings(
        @Path("brand") brand: String = Companion.brand,
        @Body body: AdSettingsRequestDTO = AdSettingsRequestDTO(),
    ): Call<AdSettingsResultDTO>

    /**
     * Settings and brand are resolved on first use, so Koin must be started before any endpoint
     * default or brand is read.
     */
    companion object {
        internal val sdkSettings: AmaliaSdkSettings by lazy {
            AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<AmaliaSdkSettings>()
        }
        // Read once and cached, so a later brand change in the settings is not seen by these
        // endpoints.
        private val brand: String by lazy { sdkSettings.brand }

        // Brand is substituted before type, so a type containing "{profile}" would stay literal;
        // e.g. "games" with brand "abc" gives "/games/abc".
        fun getEnrichedEndpoint(type: String): String {
            return "/{type}/{profile}"
                .replace("{profile}", brand)
                .replace("{type}", type)
        }
    }
}
