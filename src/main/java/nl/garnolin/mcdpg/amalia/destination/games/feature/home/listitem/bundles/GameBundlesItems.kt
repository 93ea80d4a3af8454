package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import androidx.compose.foundation.lazy.LazyListScope
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundlesGameClickEvent

/**
 * Adds the game bundles section to a lazy list. While loading, placeholder bundles are drawn as
 * skeletons, with every click and the decorator switched off so placeholders never emit events or
 * extra items.
 */
internal fun LazyListScope.gameBundlesItems(
    bundles: HomeListState.Explore.Bundles,
    onMoreItemsClick: (BundleClickEvent) -> Unit,
    onGameClick: (BundlesGameClickEvent) -> Unit,
    decorator: (bundleIndex: Int, LazyListScope) -> Unit
) {
    when (bundles) {
        is HomeListState.Explore.Bundles.Loading -> gameBundlesItems(
            shortBundles = ExploreBundlesSkeletonDataBundles(),
            showAsSkeleton = true,
            onMoreItemsClick = {},
            onGameClick = {},
            decorator = { _, _ -> }
        )
        is HomeListState.Explore.Bundles.Ready -> gameBundlesItems(
            shortBundles = bundles.items,
            showAsSkeleton = false,
            onMoreItemsClick = onMoreItemsClick,
            onGameClick = onGameClick,
            decorator = decorator
        )
    }
}

private fun LazyListScope.gameBundlesItems(
    shortBundles: ImmutableList<GameBundle>,
    showAsSkeleton: Boolean,
    onMoreItemsClick: (BundleClickEvent) -> Unit,
    onGameClick: (BundlesGameClickEvent) -> Unit,
    decorator: (bundleIndex: Int, LazyListScope) -> Unit
) {
    // For each bundle, in order: a header, then one item per game, then whatever the decorator
    // adds after that bundle.
    shortBundles.forEachIndexed { bundleIndex, bundle ->
        gameBundleHeaderItem(
            title = bundle.title,
            subtitle = bundle.subtitle,
            onMoreItemsClick = if (bundle.containsMoreItems) {
                { onMoreItemsClick(BundleClickEvent(bundleId = bundle.id)) }
            } else {
                // With no further items the header gets no action, so there is nothing to click
                // through to.
                null
            },
            showAsSkeleton = showAsSkeleton
        )
        // The index sent with a click is the game's position within its own bundle, not within the
        // whole list.
        bundle.items.forEachIndexed { gameIndexInBundle, game ->
            gameBundleGameListItem(
                gameListItem = game,
                showAsSkeleton = showAsSkeleton,
                onGameClick = { gameId ->
                    onGameClick(
                        BundlesGameClickEvent(
                            gameId,
                            gameIndexInBundle,
                            bundle.trackingVariables.slug
                        )
                    )
                }
            )
        }
        // The decorator receives this scope so it can add its own items right after the bundle's
        // games.
        decorator(bundleIndex, this)
    }
}
