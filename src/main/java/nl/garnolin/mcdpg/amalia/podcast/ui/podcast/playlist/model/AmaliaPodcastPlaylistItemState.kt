package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model

data class AmaliaPodcastPlaylistItemState(
    val data: AmaliaPodcastPlaylistItemData,
    val state: State
) {
    /**
     * Playback state of this row, carried separately from its data.
     */
    enum class State { Playing, Paused, Loading, Stopped }

}
