package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel.SelectListCarousel
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData

internal fun LazyListScope.playlistsItems(
    playlistPagerState: PagerState,
    playlists: ImmutableList<GameList>,
    showAsSkeleton: Boolean,
    onGameClick: (PlaylistsGameClickEvent) -> Unit,
    themeData: HomePlaylistsThemeData,
) {
    // All three items use the same fraction, so the header, selector and pager share one width.
    // For example, 0.5 makes each half the list width.
    val widthFraction: Float = themeData.dimensions.widthFraction

    item {
        Text(
            text = provideString(StringKey.Destination.Game.PlaylistsHeader),
            modifier =
                Modifier
                    .fillMaxWidth(widthFraction)
                    .padding(horizontal = themeData.dimensions.horizontalPaddingDp.dp)
                    .padding(top = 20.dp, bottom = 5.dp),
            style = LocalThemeData.current.section.textStyles.title,
        )
    }

    // Sticky, so the playlist selector stays pinned while the games scroll. The opaque background
    // keeps rows from showing through it.
    stickyHeader {
        SelectListCarousel(
            playlistPagerState = playlistPagerState,
            playlists = playlists,
            modifier =
                Modifier
                    .fillMaxWidth(widthFraction)
                    .background(LocalThemeData.current.material.colors.background)
                    .padding(vertical = 20.dp),
            showAsSkeleton = showAsSkeleton,
        )
    }

    // The pager sits in one lazy item, so each page is a plain Column. All of a playlist's rows
    // are composed at once rather than lazily.
    item {
        HorizontalPager(
            state = playlistPagerState,
            modifier =
                Modifier
                    .fillMaxWidth(widthFraction)
                    .wrapContentHeight(),
            verticalAlignment = Alignment.Top,
        ) {
            // The pager and the carousel share one PagerState, so the page index is also the
            // playlist index. The page count must equal playlists.size or this lookup throws.
            val playlist = playlists[it]
            val list = playlist.items

            PlaylistItems(
                list = list,
                onGameClick = { itemPosition, gameId ->
                    onGameClick(
                        PlaylistsGameClickEvent(
                            gameId = gameId,
                            indexInList = itemPosition,
                            playlistSlug = playlist.trackingVariables.slug,
                        ),
                    )
                },
                horizontalPadding = themeData.dimensions.horizontalPaddingDp.dp,
                showAsSkeleton = showAsSkeleton,
            )
        }
    }
}

@Composable
private fun PlaylistItems(
    list: ImmutableList<GameListItem>,
    onGameClick: (Int, String) -> Unit,
    horizontalPadding: Dp,
    showAsSkeleton: Boolean,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        list.forEachIndexed { itemPosition, item ->
            CommonGameListItem(
                item = item,
                themeData = LocalThemeData.current.gameItem,
                onItemClick = { if (!showAsSkeleton) onGameClick(itemPosition, item.gameId) },
                horizontalPadding = horizontalPadding,
                modifier = Modifier.testTag("PlaylistGameListItem"),
                showAsSkeleton = showAsSkeleton,
            )
            // Compares by equality, so an item equal to the last one also loses its divider, not
            // only the final row.
            if (list.lastOrNull() != item) {
                ListItemDivider()
            }
        }
    }
}
