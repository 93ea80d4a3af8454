package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Adds one lazy-list entry holding the game row plus its divider, so each game and its separator
 * scroll and recycle together.
 */
internal fun LazyListScope.gameBundleGameListItem(
    gameListItem: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (String) -> Unit,
) {
    item {
        // Width fraction and horizontal padding come from the same bundle dimensions the header
        // uses, keeping rows aligned under the bundle title.
        val bundlesTheme = LocalThemeData.current.homeGameBundles
        val dimensions = bundlesTheme.dimensions
        CommonGameListItem(
            item = gameListItem,
            themeData = LocalThemeData.current.gameItem,
            onItemClick = { onGameClick(gameListItem.gameId) },
            horizontalPadding = dimensions.horizontalPaddingDp.dp,
            modifier = Modifier
                .testTag("ShortBundleGameListItem")
                .fillMaxWidth(dimensions.widthFraction),
            showAsSkeleton = showAsSkeleton,
        )
        // Drawn inside the same item after every game, so the last game in a bundle is also
        // followed by a divider.
        ListItemDivider()
    }
}
