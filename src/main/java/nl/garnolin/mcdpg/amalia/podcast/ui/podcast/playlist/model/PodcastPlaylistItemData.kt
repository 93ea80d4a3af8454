package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model

import androidx.annotation.DrawableRes

/**
 * Row model for the playlist list; index is the episode's position in the list handed to the
 * mapper.
 */
data class PodcastPlaylistItemData(
    val index: Int,
    val id: String,
    val title: String,
    val subtitle: String,
    val progressFraction: Float,
    val isPremium: Boolean,
    val lastModified: Long,
    val playState: PlayState,
    @DrawableRes val premiumResId: Int
) {
    /**
     * Rows start as Stopped when mapped; other states are set elsewhere.
     */
    enum class PlayState { Loading, Paused, Playing, Stopped }
}
