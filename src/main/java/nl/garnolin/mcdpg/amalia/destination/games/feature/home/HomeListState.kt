package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

/**
 * Each Explore section has its own sealed state, so the sections move from Loading to Ready
 * independently of each other.
 */
internal sealed interface HomeListState {
    sealed interface Explore : HomeListState {
        sealed interface RecentlyPlayed : Explore {
            /**
             * Only RecentlyPlayed has a state separate from Loading.
             */
            object Idle : RecentlyPlayed
            /**
             * Unlike the other sections' Loading objects, this one carries a count.
             */
            data class Loading(val count: Int) : RecentlyPlayed
            /**
             * Every Ready state holds an ImmutableList, so a list is never changed after the state
             * is created.
             */
            data class Ready(val items: ImmutableList<RecentlyPlayedOptionItem>) : RecentlyPlayed
        }

        sealed interface News : Explore {
            object Loading : News
            data class Ready(val items: ImmutableList<NewsItem>) : News
        }

        sealed interface Bundles : Explore {
            object Loading : Bundles
            data class Ready(val items: ImmutableList<GameBundle>) : Bundles
        }

        sealed interface Playlists : Explore {
            object Loading : Playlists
            data class Ready(val items: ImmutableList<GameList>) : Playlists
        }

        sealed interface Featured : Explore {
            object Loading : Featured
            data class Ready(val items: ImmutableList<GameList>) : Featured
        }
    }
}
