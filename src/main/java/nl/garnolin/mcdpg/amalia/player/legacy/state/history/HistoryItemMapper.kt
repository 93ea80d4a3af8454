package nl.garnolin.mcdpg.amalia.player.legacy.state.history

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.poster
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.subtitle
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.title
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource

/**
 * Converts any media source into a history row, choosing per type which field serves as the media
 * id.
 */
class HistoryItemMapper {

    /**
     * The when has no else branch, so a new source type must get its own branch here for this to
     * compile.
     */
    fun fromMediaSource(src: AmaliaMediaSource): HistoryEntity {
        return when (src) {
            is MyChannelsPodcastMediaSource -> fromMyChannelsPodcastMediaSource(src)
            is ArticleAudioMediaSource -> fromArticleAudioMediaSource(src)
            is OmnyMediaSource -> fromOmnyMediaSource(src)
            is GameAdMediaSource -> fromGameAdMediaSource(src)
            is UrlAdMediaSource -> fromUrlAdMediaSource(src)
            is MyChannelsMediaSource -> fromMyChannelsMediaSource(src)
            is ProductionMediaSource -> fromProductionMediaSource(src)
            is UrlMediaSource -> fromUrlMediaSource(src)
            is RadioMediaSource -> fromRadioMediaSource(src)
        }
    }

    private fun fromArticleAudioMediaSource(src: ArticleAudioMediaSource): HistoryEntity {
        return createHistoryItem(src.uniqueIdentifier, src.id, src)
    }

    private fun fromMyChannelsPodcastMediaSource(src: MyChannelsPodcastMediaSource): HistoryEntity {
        return createHistoryItem(src.uniqueIdentifier, src.id, src, src.isPremium())
    }

    private fun fromOmnyMediaSource(src: OmnyMediaSource): HistoryEntity {
        return createHistoryItem(src.uniqueIdentifier, src.clipId, src)
    }

    private fun fromGameAdMediaSource(src: GameAdMediaSource): HistoryEntity {
        // A missing URL is stored as an empty media id instead of failing, so several such rows
        // may share the same empty id.
        return createHistoryItem(src.uniqueIdentifier, src.url ?: "", src)
    }

    private fun fromUrlAdMediaSource(src: UrlAdMediaSource): HistoryEntity {
        return createHistoryItem(src.uniqueIdentifier, src.adTag?.url ?: "", src)
    }

    private fun fromUrlMediaSource(src: UrlMediaSource): HistoryEntity {
        return createHistoryItem(src.uniqueIdentifier, src.contentUri, src)
    }

    private fun fromMyChannelsMediaSource(src: MyChannelsMediaSource): HistoryEntity {
        return createHistoryItem(src.uniqueIdentifier, src.mcId, src)
    }

    private fun fromProductionMediaSource(src: ProductionMediaSource): HistoryEntity {
        return createHistoryItem(src.uniqueIdentifier, src.productionInfo?.id ?: "", src)
    }

    private fun fromRadioMediaSource(src: RadioMediaSource): HistoryEntity {
        return createHistoryItem(src.uniqueIdentifier, src.id, src)
    }

    /**
     * Only podcast sources pass isPremium; every other type is recorded as not premium.
     */
    private fun createHistoryItem(key: String, mediaId: String, src: AmaliaMediaSource, isPremium: Boolean = false): HistoryEntity {
        // The timestamp is taken at mapping time, not at playback time, so mapping the same source
        // twice gives two different timestamps. A missing subtitle or poster is stored as an empty
        // string.
        return HistoryEntity(
            key = key,
            mediaId = mediaId,
            sourceType = src.type,
            title = src.title,
            subtitle = src.subtitle ?: "",
            poster = src.poster ?: "",
            lastModified = System.currentTimeMillis(),
            isPremium = isPremium
        )
    }
}
