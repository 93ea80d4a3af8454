package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData

/**
 * Holds the UI state for the podcast playlist embed component.
 *
 * @param title The podcast title.
 * @param subtitle The playlist title.
 * @param imageUrl The podcast cover image URL.
 * @param description The playlist description.
 * @param errorCode An optional error code.
 * @param bufferFraction Current buffer progress (between 0 and 1).
 * @param positionMillis Current playback position in milliseconds.
 * @param durationMillis Total playback/progress duration in milliseconds.
 * @param isAboutShown Whether the about section is displayed at the top.
 * @param isSeekEnabled Whether the seek bar is enabled or not.
 * @param isDurationVisible Whether the seek bar and duration fields are visible.
 * @param isPlaylistLoaded Whether the data for playlist is fetched successfully or not.
 * @param progress [AmaliaProgress] state of the player.
 * @param playState Playback state of the player.
 * @param episodeItems A List of [PodcastPlaylistItemData] that will be shown in the Playlist Embed UI.
 */
internal data class PodcastPlaylistEmbedState(
    val title: String = "",
    val subtitle: String = "",
    val imageUrl: String? = null,
    val description: String = "",
    val errorCode: Int? = null,
    val bufferFraction: Float = 0f,
    val positionMillis: Long = 0L,
    val durationMillis: Long = 0L,
    val isAboutShown: Boolean = false,
    val isSeekEnabled: Boolean = false,
    val isDurationVisible: Boolean = false,
    val isPlaylistLoaded: Boolean = false,
    val progress: AmaliaProgress = AmaliaProgress.Unknown,
    val playState: AmaliaPlayButtonState = AmaliaPlayButtonState.Loading,
    val episodeItems: List<PodcastPlaylistItemData> = emptyList(),
)
