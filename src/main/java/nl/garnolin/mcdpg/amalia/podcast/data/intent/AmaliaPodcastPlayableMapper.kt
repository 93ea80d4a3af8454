package nl.garnolin.mcdpg.amalia.podcast.data.intent

import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters

/**
 * Builds an audio playable from a fetched episode; podcasts are always typed Podcast and never
 * marked as an audio brand.
 */
internal class AmaliaPodcastPlayableMapper {
    fun toPlayable(
        podcastEpisode: MyChannelsPodcastEpisode,
        trackingParameters: AmaliaAudioTrackingParameters,
    ): AmaliaAudioPlayable {
        // Most fields live on the inner episode, while shareInfo is read from the outer wrapper.
        val internalEpisode = podcastEpisode.podcastEpisode
        val isPremiumContent = internalEpisode.contentAccessCategory.isPremium
        return AmaliaAudioPlayable(
            mediaId = internalEpisode.id,
            type = PlaybackType.Audio.Podcast,
            duration = internalEpisode.durationMs,
            url = internalEpisode.audioUrl,
            imageUrl = internalEpisode.imageUrl,
            title = internalEpisode.title,
            subtitle = internalEpisode.show?.title,
            isPremium = isPremiumContent,
            isLive = false,
            publicationTimestamp = internalEpisode.publicationTimeStampMs,
            shareInfo = podcastEpisode.shareInfo,
            // Prefer the HTML description, falling back to the plain one when it is missing or blank
            descriptionHtml = internalEpisode.descriptionHtml?.ifBlank { null }
                ?: internalEpisode.description,
            trackingParameters = trackingParameters,
        )
    }
}
