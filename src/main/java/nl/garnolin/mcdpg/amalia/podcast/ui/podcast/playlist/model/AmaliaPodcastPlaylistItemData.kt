package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model

/**
 * Row data for one episode; lengthText and dateText are preformatted for display.
 */
data class AmaliaPodcastPlaylistItemData(
    val index: Int,
    val mcId: String,
    val title: String,
    val lengthText: String,
    val dateText: String,
    val lastModified: Long,
    val isCompleted: Boolean,
    val playthroughFraction: Float,
    val isPremium: Boolean
)
