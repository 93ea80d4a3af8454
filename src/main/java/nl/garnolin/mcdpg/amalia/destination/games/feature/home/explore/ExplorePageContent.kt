package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles.gameBundlesItems
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured.featuredColumnSwimlanes
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news.newsColumn
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.PlaylistsSkeletonData
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.playlistsItems
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed.recentlyPlayedSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType
import kotlin.reflect.KClass

@Composable
@Suppress("LongParameterList", "LongMethod")
internal fun ExplorePageContent(
    lists: ImmutableMap<KClass<out HomeListState.Explore>, HomeListState.Explore>,
    scrollToTop: Flow<Unit>,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    onNewsItemClick: (NewsItemClickEvent) -> Unit,
) {
    // Theme colours are read once here and reused for both the column and the list background.
    val material = LocalThemeData.current.material

    // A safe cast leaves this null when the map holds no Playlists entry, which the when below
    // maps to an empty list.
    val playlist = lists[HomeListState.Explore.Playlists::class] as? HomeListState.Explore.Playlists

    // Skeleton placeholders while loading, so the pager has pages to show
    val playlists: ImmutableList<GameList> = when (playlist) {
        is HomeListState.Explore.Playlists.Loading -> PlaylistsSkeletonData.playlists

        is HomeListState.Explore.Playlists.Ready -> playlist.items

        // No Playlists entry in the map gives an empty list, so the pager is created with zero
        // pages.
        null -> persistentListOf()
    }

    val listState = rememberLazyListState()
    // pageCount is a lambda read on demand, so the pager follows the current playlists size; with
    // no Playlists entry it is zero pages rather than a crash.
    val pagerState = rememberPagerState(pageCount = { playlists.size })

    // Keyed on Unit so the collector starts once per composition entry and is not restarted on
    // recomposition; each emission scrolls the list back to its first item.
    LaunchedEffect(Unit) {
        scrollToTop.collect { listState.animateScrollToItem(0) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(material.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Read inside the column and handed to the playlists section so it does not read the theme
        // data itself.
        val playlistsThemeData = LocalThemeData.current.homePlaylists

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(material.colors.background),
            horizontalAlignment = Alignment.CenterHorizontally,
            state = listState,
        ) {
            // Sections are emitted in the map's iteration order, so the order of entries in lists
            // decides the on-screen order of sections.
            lists.values.forEach { list ->
                when (list) {
                    is HomeListState.Explore.Featured -> {
                        // Each click is rewrapped with a tracking list type so the caller can tell
                        // which section a game was opened from; featured clicks carry their own
                        // list slug.
                        featuredColumnSwimlanes(featured = list) { clickEvent ->
                            onGameClick(
                                GameClickEvent(
                                    gameId = clickEvent.gameId,
                                    indexInList = clickEvent.indexInList,
                                    listType = TrackingListType.Featured(
                                        slug = clickEvent.featuredListSlug,
                                    ),
                                ),
                            )
                        }
                    }

                    is HomeListState.Explore.Bundles -> {
                        // The trailing lambda ignores both of its arguments, so that callback has
                        // no effect from this screen.
                        gameBundlesItems(
                            bundles = list,
                            onMoreItemsClick = onBundleClick,
                            onGameClick = { clickEvent ->
                                onGameClick(
                                    GameClickEvent(
                                        gameId = clickEvent.gameId,
                                        indexInList = clickEvent.indexInList,
                                        listType = TrackingListType.Bundle(
                                            slug = clickEvent.bundleListSlug,
                                        ),
                                    ),
                                )
                            },
                        ) { _, _ -> }
                    }

                    is HomeListState.Explore.Playlists -> {
                        // Uses the outer playlist-derived values, not the loop variable, so the
                        // skeleton data, loading flag and pager all come from one place.
                        playlistsItems(
                            playlistPagerState = pagerState,
                            playlists = playlists,
                            showAsSkeleton = playlist is HomeListState.Explore.Playlists.Loading,
                            onGameClick = { clickEvent ->
                                onGameClick(
                                    GameClickEvent(
                                        gameId = clickEvent.gameId,
                                        indexInList = clickEvent.indexInList,
                                        listType = TrackingListType.Playlist(
                                            slug = clickEvent.playlistSlug,
                                        ),
                                    ),
                                )
                            },
                            themeData = playlistsThemeData,
                        )
                    }

                    is HomeListState.Explore.News -> {
                        newsColumn(
                            newsItems = list,
                            onNewsItemClick = onNewsItemClick,
                        )
                    }

                    is HomeListState.Explore.RecentlyPlayed -> {
                        // Recently played clicks carry no list slug; the tracking type alone
                        // identifies the section.
                        recentlyPlayedSwimlane(
                            recentlyPlayed = list,
                            onGameClick = { clickEvent ->
                                onGameClick(
                                    GameClickEvent(
                                        gameId = clickEvent.gameId,
                                        indexInList = clickEvent.indexInList,
                                        listType = TrackingListType.RecentlyPlayed,
                                    ),
                                )
                            },
                        )
                    }
                }
            }

            // An empty trailing item; it adds an entry after all sections but renders no content.
            item {
            }
        }
    }
}
