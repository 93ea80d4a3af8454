package nl.garnolin.mcdpg.amalia.podcast.bookmark.model

/**
 * The state of the list of podcast bookmarks.
 */
public sealed interface MCDPGPodcastBookmarkListState {
    public data object Loading : MCDPGPodcastBookmarkListState

    public data class Success(val value: List<MCDPGPodcastBookmark>) : MCDPGPodcastBookmarkListState
}
