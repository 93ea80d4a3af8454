package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun FeaturedSwimlane(
    gameList: GameList,
    showAsSkeleton: Boolean,
    onGameClick: (FeaturedGameClickEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    val featuredData = LocalThemeData.current.homeFeatured
    val sectionData = LocalThemeData.current.section

    // Theme values come from LocalThemeData, so the layout follows whichever theme is provided
    // above this composable.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = gameList.title,
            modifier = Modifier
                .fillMaxWidth(featuredData.dimensions.widthFraction)
                .padding(horizontal = featuredData.dimensions.horizontalPaddingDp.dp)
                .padding(top = 10.dp)
                .padding(bottom = 5.dp)
                .skeleton(isVisible = showAsSkeleton),
            style = sectionData.textStyles.title
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The same widthFraction sizes the title and the swimlane items, so the title lines up
        // with the item column; changing one without the other misaligns them.
        HomeSwimlane(
            items = gameList.items,
            widthFraction = featuredData.dimensions.widthFraction,
            isLastItemMaxWidth = featuredData.dimensions.isLastItemMaxWidth,
            modifier = Modifier.testTag("FeaturedSwimlane"),
            itemContent = { index, item, modifier ->
                Item(item = item, showAsSkeleton = showAsSkeleton, onGameClick = {
                    onGameClick(FeaturedGameClickEvent(item.gameId, index, gameList.trackingVariables.slug))
                }, modifier = modifier
                    .padding(horizontal = featuredData.dimensions.horizontalPaddingDp.dp)
                    .padding(vertical = 5.dp))
            })
    }
}

/**
 * Adapts FeaturedSwimlaneItem's click callback to a gameId-based one; showAsSkeleton is passed
 * through unchanged.
 */
@Composable
private fun Item(
    item: GameListItem,
    showAsSkeleton: Boolean,
    onGameClick: (gameId: String) -> Unit,
    modifier: Modifier = Modifier
) {
    FeaturedSwimlaneItem(
        item = item,
        onItemClick = { onGameClick(item.gameId) },
        modifier = modifier,
        showAsSkeleton = showAsSkeleton
    )
}
