package nl.garnolin.mcdpg.amalia.audio.article.data.repo

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.AmaliaArticleAudioItem
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.model.ArticleAudioDto
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters

internal class AmaliaArticleAudioMapper {
    internal fun dtoToDomain(dto: ArticleAudioDto): AmaliaArticleAudioItem? {
        val clip = dto.clip
        val audioUrl = clip?.audioUrl
        // Title, duration and description default to an empty string or 0 rather than failing, so
        // a missing duration reads as 0 ms.
        val title = clip?.title ?: ""
        val duration = clip?.durationMs ?: 0L
        val description = clip?.descriptionHtml ?: ""
        // Only the clip and its audio URL are mandatory; without either there is nothing to play
        // and null is returned.
        val hasValidData = clip != null && audioUrl != null
        if (!hasValidData) {
            return null
        }
        return AmaliaArticleAudioItem(
            title = title,
            audioUrl = audioUrl!!,
            duration = duration,
            descriptionHtml = description
        )
    }

    /**
     * Title, audio URL, duration and description come from the fetched item; id, image, share URL
     * and premium flag come from the caller's metadata.
     */
    fun itemToPlayable(
        metadata: MCDPGArticleAudioMetadata,
        item: AmaliaArticleAudioItem,
        trackingParameters: AmaliaAudioTrackingParameters
    ): AmaliaAudioPlayable {
        return AmaliaAudioPlayable(
            mediaId = metadata.publicationId,
            title = item.title,
            subtitle = null,
            type = PlaybackType.Audio.Article,
            url = item.audioUrl,
            imageUrl = metadata.imageUrl,
            shareInfo = ShareInfo(
                url = metadata.shareUrl,
                title = item.title
            ),
            isPremium = metadata.isPremium,
            isLive = false,
            publicationTimestamp = 0L,
            duration = item.duration,
            descriptionHtml = item.descriptionHtml,
            trackingParameters = trackingParameters
        )
    }
}
