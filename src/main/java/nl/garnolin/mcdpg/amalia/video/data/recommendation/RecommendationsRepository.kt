/*
 * Fetches recommendations for a MyChannels media source by passing its embed type, id and optional
 * user id to the remote api. The api's result is returned as is.
 */
package nl.garnolin.mcdpg.amalia.video.data.recommendation

import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Fetches the recommendations of a MyChannels media source from the remote api.
 */
public class RecommendationsRepository internal constructor(
    private val remote: RecommendationsApi,
) {
    /**
     * A source with no user sends a null userId.
     */
    suspend fun fetchRecommendations(src: MyChannelsMediaSource): AmaliaResult<Recommendations> =
        remote.getEmbedRecommendations(
            type = src.embedType.value,
            mcId = src.mcId,
            userId = src.user?.id,
        )
}
