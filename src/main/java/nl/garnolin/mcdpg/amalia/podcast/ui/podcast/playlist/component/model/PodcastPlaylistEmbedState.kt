package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model

import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData

/**
 * Immutable snapshot of the playlist embed; all fields except episodeItems are private, so only
 * this file's code reads them. Position and duration have no defaults and must always be supplied.
 * A fresh state starts with a Loading play button, Unknown progress, seek disabled, no error code
 * and an empty episode list.
 */
internal data class PodcastPlaylistEmbedState(
    private val title: String = "",
    private val subtitle: String = "",
    private val imageUrl: String? = null,
    private val description: String = "",
    private val errorCode: Int? = null,
    private val bufferFraction: Float = 0f,
    private val position: AmaliaAccessibleDuration,
    private val duration: AmaliaAccessibleDuration,
    private val section: PodcastPlaylistEmbedSection = PodcastPlaylistEmbedSection.Main,
    private val isSeekEnabled: Boolean = false,
    private val isDurationVisible: Boolean = false,
    private val isPlaylistLoaded: Boolean = false,
    private val progress: AmaliaProgress = AmaliaProgress.Unknown,
    private val playState: AmaliaPlayButtonState = AmaliaPlayButtonState.Loading,
    val episodeItems: List<PodcastPlaylistItemData> = listOf(),
)
