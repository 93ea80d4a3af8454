package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model

import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.ext.toMinutes
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaMyChannelsPodcastEpisodeEnriched
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule

class PodcastPlaylistItemMapper(
    private val amaliaSdkSettings: AmaliaSdkSettings,
    private val themeModule: AmaliaThemeModule
) {

    /**
     * Indices follow input order, so the first episode gets 0 and an empty list gives no rows.
     */
    fun mapToItems(episodes: List<AmaliaMyChannelsPodcastEpisodeEnriched>): List<PodcastPlaylistItemData> {
        return episodes.mapIndexed { index, it ->
            mapToItem(index, it)
        }
    }

    private fun mapToItem(index: Int, episode: AmaliaMyChannelsPodcastEpisodeEnriched): PodcastPlaylistItemData {
        val podcastEpisodeData = episode.podcastEpisode

        return PodcastPlaylistItemData(
            index = index,
            id = podcastEpisodeData.id,
            title = podcastEpisodeData.title,
            subtitle = getSubtitle(podcastEpisodeData),
            lastModified = episode.lastModified,
            progressFraction = getProgressFraction(episode),
            isPremium = podcastEpisodeData.contentAccessCategory.isPremium,
            playState = PodcastPlaylistItemData.PlayState.Stopped,
            premiumResId = themeModule.theme.icons.premium
        )
    }

    private fun getProgressFraction(episode: AmaliaMyChannelsPodcastEpisodeEnriched): Float {
        // A completed episode shows full progress even if its stored fraction is lower, e.g. 0.97
        // becomes 1.
        return if (episode.isCompleted) {
            1f
        } else {
            episode.playthroughFraction
        }
    }

    private fun getSubtitle(podcastEpisode: MyChannelsPodcastEpisodeData): String {
        // Produces text like "42 min • <date>", with the date formatted in the SDK's configured
        // locale.
        val minutesString = "${podcastEpisode.durationMs.toMinutes()} min"

        val publishedDate = getPublishedDate(podcastEpisode)
        return "$minutesString • $publishedDate"
    }

    private fun getPublishedDate(podcastEpisode: MyChannelsPodcastEpisodeData): String {
        return podcastEpisode.publicationTimeStampMs.toDisplayDateString(amaliaSdkSettings.formatLocale)
    }

}
