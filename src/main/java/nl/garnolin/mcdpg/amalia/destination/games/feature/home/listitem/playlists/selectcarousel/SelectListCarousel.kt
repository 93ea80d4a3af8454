package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList

/**
 * One chip per playlist, and it follows the pager: the chip at the pager's current page is shown
 * as selected.
 */
@Composable
internal fun SelectListCarousel(
    playlistPagerState: PagerState,
    playlists: List<GameList>,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // Tied to this composable, so a pending scroll is cancelled when the carousel leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 15.dp)
    ) {
        // Each chip's index comes from indexOf, which returns the first equal playlist, so chip
        // positions are assumed to match pager pages.
        items(playlists) { playlist ->
            val playlistIndex = playlists.indexOf(playlist)

            SelectableChip(
                text = playlist.title,
                isSelected = playlistIndex == playlistPagerState.currentPage,
                modifier = Modifier.padding(horizontal = 5.dp),
                showAsSkeleton = showAsSkeleton
            ) {
                // scrollToPage suspends, so it runs in a coroutine and is not called from the
                // click handler directly.
                coroutineScope.launch {
                    playlistPagerState.scrollToPage(playlistIndex)
                }
            }
        }
    }
}
