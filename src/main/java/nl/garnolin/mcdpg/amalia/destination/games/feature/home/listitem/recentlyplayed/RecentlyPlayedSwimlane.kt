package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Adds at most one item to the enclosing LazyColumn; the click event carries the game id and its
 * position in the list.
 */
internal fun LazyListScope.recentlyPlayedSwimlane(
    recentlyPlayed: HomeListState.Explore.RecentlyPlayed,
    onGameClick: (RecentlyPlayedGameClickEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Maps each state to visibility and items; Idle passes no items, which only works because Idle
    // is never visible.
    val data = when (recentlyPlayed) {
        HomeListState.Explore.RecentlyPlayed.Idle -> {
            RecentlyPlayedStateData(
                isVisible = false,
                showAsSkeleton = false,
            )
        }

        is HomeListState.Explore.RecentlyPlayed.Loading -> {
            // A skeleton count of zero hides the section, so an empty history never flashes
            // placeholder cards while loading.
            RecentlyPlayedStateData(
                isVisible = recentlyPlayed.count > 0,
                showAsSkeleton = true,
                items = RecentlyPlayedSkeletonData.getItems(count = recentlyPlayed.count),
            )
        }

        is HomeListState.Explore.RecentlyPlayed.Ready -> {
            // Hidden when the loaded list is empty, matching the loading rule so the section
            // neither appears nor jumps for a user with no history.
            RecentlyPlayedStateData(
                isVisible = recentlyPlayed.items.isNotEmpty(),
                showAsSkeleton = false,
                items = recentlyPlayed.items,
            )
        }
    }

    // When hidden, no lazy item is emitted at all, so the swimlane takes up no slot or space in
    // the list rather than rendering an empty header.
    if (data.isVisible) {
        item {
            RecentlyPlayedSwimlane(
                list = data.items,
                showAsSkeleton = data.showAsSkeleton,
                onGameClick = onGameClick,
                modifier = modifier,
            )
        }
    }
}

@Composable
private fun RecentlyPlayedSwimlane(
    list: ImmutableList<RecentlyPlayedOptionItem>,
    showAsSkeleton: Boolean,
    onGameClick: (RecentlyPlayedGameClickEvent) -> Unit,
    modifier: Modifier,
) {
    val theme = LocalThemeData.current.homeRecentlyPlayed
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = theme.colors.background)
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header uses the same width fraction and horizontal padding as the swimlane, so the
        // title lines up with the first card.
        val section = LocalThemeData.current.section
        Text(
            text = provideString(StringKey.Destination.Game.RecentlyPlayedHeader),
            modifier = Modifier
                .fillMaxWidth(fraction = theme.dimensions.widthFraction)
                .padding(horizontal = theme.dimensions.horizontalPaddingDp.dp)
                .padding(bottom = 5.dp),
            color = theme.colors.label,
            style = section.textStyles.title,
        )
        Spacer(modifier = Modifier.height(height = 10.dp))
        HomeSwimlane(
            items = list,
            widthFraction = theme.dimensions.widthFraction,
            isLastItemMaxWidth = theme.dimensions.isLastItemMaxWidth,
            modifier = Modifier.testTag("RecentlyPlayedSwimlane"),
            contentPadding = PaddingValues(end = theme.dimensions.horizontalPaddingDp.dp),
        ) { index, item, modifier ->
            RecentlyPlayedItem(
                item = item,
                onClick = { onGameClick(RecentlyPlayedGameClickEvent(gameId = item.gameId, indexInList = index)) },
                modifier = modifier
                    .width(width = 320.dp)
                    .padding(start = theme.dimensions.horizontalPaddingDp.dp)
                    .padding(vertical = 5.dp),
                showAsSkeleton = showAsSkeleton,
            )
        }
    }
}
