package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import java.io.Serializable

import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.ext.toUTCDateTimeString
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ShareInfo

public data class MyChannelsPodcastMediaSource(
    public val id: String
) : AudioAmaliaMediaSource(TYPE), SharableMediaSource, Serializable {

    public var fetchState: NetworkState = NetworkState.Idle

    public val podcastEpisode: MyChannelsPodcastEpisodeData?
        get() = extra?.podcastEpisode

    public val contentAccessCategory: ContentAccessCategory
        get() = podcastEpisode?.contentAccessCategory ?: ContentAccessCategory.Default

    override val shareInfo: ShareInfo?
        get() = extra?.shareInfo

    override val title: String?
        get() = podcastEpisode?.title

    override val subtitle: String?
        get() = podcastEpisode?.let { "${it.durationMs.toHHmSS()} | ${it.publicationTimeStampMs.toUTCDateTimeString()}" }

    override val imageUrl: String?
        get() = podcastEpisode?.imageUrl

    override val isMetaDataAvailable: Boolean
        get() = podcastEpisode != null

    override fun toMap(): HashMap<String, Any?> {
        return super.toMap().apply {
            // Overwrites any type entry from the base map with "podcast" under the "type" key.
            this[KEY_TYPE] = TYPE
            this[KEY_ID] = id
            this[KEY_FETCH_STATE] = fetchState.toMap()
        }
    }

    companion object {
        public const val KEY_FETCH_STATE: String = "fetchState"
        public const val KEY_ID: String = "id"
        public const val KEY_TYPE: String = "type"

        /**
         * Not const, unlike the other keys, but still a fixed value used in uniqueIdentifier.
         */
        public val TYPE: String = "podcast"
    }

    override val uniqueIdentifier: String
        get() = "rn:$TYPE:$id"

    public fun isPremium(): Boolean = contentAccessCategory.isPremium

    public class Factory {
        /**
         * The parameter is named mcId but becomes the episode id.
         */
        public fun create(mcId: String): MyChannelsPodcastMediaSource {
            return MyChannelsPodcastMediaSource(id = mcId)
        }
    }
}
