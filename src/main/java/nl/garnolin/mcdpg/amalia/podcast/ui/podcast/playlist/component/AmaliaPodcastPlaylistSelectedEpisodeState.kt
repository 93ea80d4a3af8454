package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemData
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemState

/**
 * State describing the currently selected episode in the playlist.
 */
sealed interface AmaliaPodcastPlaylistSelectedEpisodeState {

    /**
     * Episode in a certain state is currently selected.
     *
     * @property item the data of the selected [item][AmaliaPodcastPlaylistItemData]
     * @property state the selected [state][AmaliaPodcastPlaylistItemState.State]
     */
    class Episode(
        val item: AmaliaPodcastPlaylistItemData,
        val state: AmaliaPodcastPlaylistItemState.State
    ) : AmaliaPodcastPlaylistSelectedEpisodeState {

        /**
         * Two episodes are equal when both the item and the state are equal, so equal selections
         * compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Episode) return false

            if (item != other.item) return false
            return state == other.state
        }

        /**
         * This combines the same two fields as equals, so equal episodes always hash alike.
         */
        override fun hashCode(): Int {
            var result = item.hashCode()
            result = 31 * result + state.hashCode()
            return result
        }

        override fun toString(): String {
            return "Episode(item=$item, state=$state)"
        }
    }

    /**
     * No episode is currently selected.
     */
    object None : AmaliaPodcastPlaylistSelectedEpisodeState
}
