package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState

internal fun LazyListScope.featuredColumnSwimlanes(
    featured: HomeListState.Explore.Featured,
    onGameClick: (FeaturedGameClickEvent) -> Unit
) {
    // While loading, skeleton swimlanes take the place of real content and clicks are ignored.
    when (featured) {
        is HomeListState.Explore.Featured.Loading -> featuredColumnSwimlanes(
            featured = FeaturedSkeletonData.featured,
            showAsSkeleton = true,
            onGameClick = {},
            modifier = Modifier.fillMaxWidth()
        )

        is HomeListState.Explore.Featured.Ready -> featuredColumnSwimlanes(
            featured = featured.items,
            showAsSkeleton = false,
            onGameClick = onGameClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

private fun LazyListScope.featuredColumnSwimlanes(
    featured: ImmutableList<GameList>,
    showAsSkeleton: Boolean,
    onGameClick: (FeaturedGameClickEvent) -> Unit,
    modifier: Modifier
) {
    // Each swimlane gets 10dp of vertical padding, and the last one also gets 15dp of extra bottom
    // padding. Because of the equality check, any list equal to the last one also receives that
    // extra padding.
    items(featured) { list ->
        FeaturedSwimlane(
            gameList = list,
            showAsSkeleton = showAsSkeleton,
            onGameClick = onGameClick,
            modifier = modifier
                .padding(vertical = 10.dp)
                .padding(bottom = if (list == featured.last()) 15.dp else 0.dp)
        )
    }
}
