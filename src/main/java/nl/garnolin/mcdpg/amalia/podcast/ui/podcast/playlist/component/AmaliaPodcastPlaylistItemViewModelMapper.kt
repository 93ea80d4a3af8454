package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.ext.isPremium
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString
import nl.garnolin.mcdpg.amalia.ext.toMinutes
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaMyChannelsPodcastEpisodeEnriched
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemData
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemState
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Maps enriched episode domain models to UI items for playlist view.
 */
class AmaliaPodcastPlaylistItemViewModelMapper(
    private val sdkSettings: AmaliaSdkSettings,
) {

    fun mapToPlaylistItems(
        episodes: List<AmaliaMyChannelsPodcastEpisodeEnriched>,
    ): List<AmaliaPodcastPlaylistItemState> {
        // The list index becomes positionIndex, so item positions match the input order starting
        // at zero.
        return episodes.mapIndexed { index, episode ->
            episode.toPlaylistItem(index)
        }
    }

    private fun AmaliaMyChannelsPodcastEpisodeEnriched.toPlaylistItem(
        index: Int,
    ): AmaliaPodcastPlaylistItemState {
        // Length is shown in whole minutes from durationMs, and the date is formatted with the
        // SDK's locale, not the device's.
        val data = AmaliaPodcastPlaylistItemData(
            index = index,
            mcId = podcastEpisode.id,
            title = podcastEpisode.title,
            lengthText = "${podcastEpisode.durationMs.toMinutes()} min",
            dateText = podcastEpisode.publicationTimeStampMs.toDisplayDateString(
                sdkSettings.formatLocale
            ),
            lastModified = lastModified,
            isCompleted = isCompleted,
            playthroughFraction = playthroughFraction,
            isPremium = podcastEpisode.contentAccessCategory.isPremium,
        )
        // Every mapped item starts as Stopped; playback state is applied elsewhere after mapping.
        return AmaliaPodcastPlaylistItemState(
            data = data,
            state = AmaliaPodcastPlaylistItemState.State.Stopped,
        )
    }
}
