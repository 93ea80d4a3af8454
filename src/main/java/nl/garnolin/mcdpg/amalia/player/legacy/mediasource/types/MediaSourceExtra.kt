/*
 * A mutable holder that resolvers fill in field by field after a media source is created; every
 * field starts out null. It can be serialized together with its source, and it emits a map for
 * listeners.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import java.io.Serializable

import nl.garnolin.mcdpg.amalia.model.AdResponse
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Emittable
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * Data that resolvers fetch for a media source after it is created.
 */
class MediaSourceExtra : Serializable, Emittable {
    var productionInfo: ProductionInfo? = null
    var recommendations: Recommendations? = null
    var adResponse: AdResponse? = null
    var clip: Clip? = null
    var podcastEpisode: MyChannelsPodcastEpisodeData? = null
    var shareInfo: ShareInfo? = null

    /**
     * Only production info, recommendations and the ad response are emitted; the clip, podcast
     * episode and share info are left out. An unset field appears as a key with a null value, not
     * as a missing key.
     */
    override fun toMap(): HashMap<String, Any?> = hashMapOf(
        "productionInfo" to productionInfo?.toMap(),
        "recommendations" to recommendations?.toMap(),
        "adResponse" to adResponse?.toMap(),
    )
}
