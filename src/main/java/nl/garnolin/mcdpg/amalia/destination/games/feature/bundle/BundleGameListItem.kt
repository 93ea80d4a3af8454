package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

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
 * Adds exactly one lazy list item holding the game card and, optionally, its divider, so both
 * scroll and recycle together.
 */
internal fun LazyListScope.bundleGameListItem(
    gameListItem: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (String) -> Unit,
    showDivider: Boolean
) {
    item {
        // Theme data is read inside the item lambda because CompositionLocals are only available
        // in composable scope.
        val dimensions = LocalThemeData.current.bundlePage.dimensions
        val gameItem = LocalThemeData.current.gameItem
        CommonGameListItem(
            item = gameListItem,
            themeData = gameItem,
            onItemClick = { onGameClick(gameListItem.gameId) },
            horizontalPadding = 20.dp,
            modifier = Modifier
                .testTag("BundleGameListItem")
                .fillMaxWidth(dimensions.widthFraction),
            showAsSkeleton = showAsSkeleton
        )
        // Divider sits inside the same item, below the card, not as a separate list entry.
        if (showDivider) ListItemDivider()
    }
}
