package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

/**
 * Holds composable lambdas as single shared instances, so each is created once rather than on
 * every recomposition.
 */
internal object ComposableSingletonsExplorePageContent {
    /**
     * JvmField exposes the lambda as a plain static field without a getter.
     */
    @JvmField
    val platformSpacingItem: @Composable LazyItemScope.() -> Unit = @Composable {
        // Adds platform spacing as a list item.
        Spacer(
            modifier = Modifier.amaliaPlatformSpacing(),
        )
    }

    /**
     * Preview content that fills every explore list with mock data.
     */
    @JvmField
    val mockListsPreview: @Composable () -> Unit = @Composable {
        val featuredList = GamesDestinationMockData.featured
        val bundlesList = GamesDestinationMockData.bundles
        val playlistsList = GamesDestinationMockData.playlists

        // Each map key is a list state class, so a list with no entry has no state at all;
        // callbacks are no-ops.
        ExplorePageContent(
            lists =
                persistentMapOf(
                    HomeListState.Explore.Featured::class to HomeListState.Explore.Featured.Ready(featuredList),
                    HomeListState.Explore.Bundles::class to HomeListState.Explore.Bundles.Ready(bundlesList),
                    HomeListState.Explore.Playlists::class to HomeListState.Explore.Playlists.Ready(playlistsList),
                ),
            scrollToTop = emptyFlow(),
            onBundleClick = {},
            onGameClick = {},
            onNewsItemClick = {},
        )
    }
}
