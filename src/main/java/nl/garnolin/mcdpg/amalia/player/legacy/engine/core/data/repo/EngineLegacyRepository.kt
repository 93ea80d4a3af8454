package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Clips
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.common.playbackoptions.TufTufConverter
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.AmaliaGson
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.JsonRequestBody
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.safeApiCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.client.RetrofitFactory
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.McWorldApi
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.OmnyStudioApi
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.TargetApi
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.dto.AdSettingsResultDTO
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Every public call goes through safeApiCall on ioDispatcher with the shared monitor, so callers
 * get an AmaliaResult rather than a thrown network exception.
 */
internal class EngineLegacyRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val retrofitFactory: RetrofitFactory,
    private val monitor: Monitor,
    private val sdkSettings: AmaliaSdkSettings,
) {
    /**
     * Each API is built lazily on first use, so constructing the repository creates no Retrofit
     * service. Each one is created at most once per repository.
     */
    private val mcWorldApi: McWorldApi by lazy { retrofitFactory.mcWorld }
    private val targetAdApi: TargetApi by lazy { retrofitFactory.target }
    private val omnyStudioApi: OmnyStudioApi by lazy { retrofitFactory.omny }

    suspend fun getProductionInfo(
        type: String,
        id: String,
        options: PlaybackOptions
    ): AmaliaResult<ProductionInfo> = safeApiCall(ioDispatcher, monitor) {
        // The playback options are converted inside safeApiCall, so a conversion failure ends up
        // in the result like an API failure.
        val tufTuf = TufTufConverter.toTufTuf(options)
        mcWorldApi.getVideoInfo(type, id, tufTuf)
    }

    /**
     * The Omny call takes the organisation first, which is the reverse of this method's parameter
     * order.
     */
    suspend fun getPodcastClip(clipId: String, org: String): AmaliaResult<Clip> =
        safeApiCall(ioDispatcher, monitor) {
            omnyStudioApi.getClipsDetails(org, clipId)
        }

    suspend fun getPlaylistClips(playlistId: String, org: String): AmaliaResult<Clips> =
        safeApiCall(ioDispatcher, monitor) {
            omnyStudioApi.getPlaylistClips(org, playlistId)
        }

    /**
     * Logs every request-body entry before the call, but only when ad-tag logging is enabled.
     * Values go through string templates, so the log shows their toString, not the JSON that is
     * sent.
     */
    suspend fun getVideoAdTag(requestBody: HashMap<String, Any>): AmaliaResult<Ad.Target> {
        if (sdkSettings.logging.adTagsEnabled) {
            log("[AdTagEnrichment] START Request Body START")
            requestBody.entries.forEach { entry ->
                val key = entry.key
                val value = entry.value
                log("[AdTagEnrichment] Key: $key Value: $value")
            }
            log("[AdTagEnrichment] END Request Body END")
        }
        // The body is serialized with the shared AmaliaGson instance, so the JSON form of the map
        // values follows that configuration. An empty map is still sent, as an empty JSON object.
        return safeApiCall(ioDispatcher, monitor) {
            targetAdApi.getVideoTag(JsonRequestBody(AmaliaGson.gson.toJson(requestBody)))
        }
    }

    suspend fun getGameAdTag(requestBody: HashMap<String, Any>): AmaliaResult<Ad.Target> {
        if (sdkSettings.logging.adTagsEnabled) {
            log("[AdTagEnrichment] START Request Body START")
            requestBody.entries.forEach { entry ->
                val key = entry.key
                val value = entry.value
                log("[AdTagEnrichment] Key: $key Value: $value")
            }
            log("[AdTagEnrichment] END Request Body END")
        }
        return safeApiCall(ioDispatcher, monitor) {
            targetAdApi.getGameTag(JsonRequestBody(AmaliaGson.gson.toJson(requestBody)))
        }
    }

    suspend fun getAdSettings(): AmaliaResult<AdSettingsResultDTO> =
        safeApiCall(ioDispatcher, monitor) {
            targetAdApi.getAdSettings()
        }
}
