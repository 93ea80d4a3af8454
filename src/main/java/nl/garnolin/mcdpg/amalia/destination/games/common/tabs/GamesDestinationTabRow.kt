package nl.garnolin.mcdpg.amalia.destination.games.common.tabs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkProperties
import nl.garnolin.mcdpg.amalia.common.compose.tabs.AmaliaScrollableTabRow
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Tab row for a pager: the selected tab always follows variantPagerState.currentPage, and tapping
 * a tab scrolls the pager, so the pager is the single source of selection state. items must line
 * up one-to-one with the pager's pages.
 */
@Composable
internal fun <T> GamesDestinationTabRow(
    variantPagerState: PagerState,
    items: List<T>,
    titleProducer: (T) -> String,
    coachMarkProducer: (T) -> AmaliaCoachMarkProperties = { AmaliaCoachMarkProperties.Disabled }
) {
    val tabs = LocalThemeData.current.tabs
    val colors = LocalThemeData.current.material.colors

    // Scope tied to this composable; a pending page animation is cancelled when the row leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()

    AmaliaScrollableTabRow(
        items = items,
        selectedTabIndex = variantPagerState.currentPage,
        modifier = Modifier
            .background(colors.background)
            .padding(horizontal = 20.dp),
        containerColor = colors.background,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            var isIndicatorVisible by remember { mutableStateOf(false) }
            // The indicator slides in only after a short delay on first composition
            LaunchedEffect(null) {
                // LaunchedEffect keyed on null runs once per composition of the indicator, so the
                // delay is not restarted on page changes; only leaving composition resets it.
                delay(Constants.tabIndicatorSlideInDelay)
                isIndicatorVisible = true
            }
            AnimatedVisibility(
                visible = isIndicatorVisible,
                enter = slideInVertically { it / 2 },
                exit = fadeOut()
            ) {
                // tabIndicatorOffset is declared inside TabRowDefaults, so this scope is needed to
                // reach it.
                with(TabRowDefaults) {
                    // tabPositions is indexed by currentPage, so the pager's page count must not
                    // exceed the number of tabs or this throws.
                    SecondaryIndicator(
                        modifier = Modifier
                            .tabIndicatorOffset(tabPositions[variantPagerState.currentPage]),
                        color = tabs.selected.colors.underline
                    )
                }
            }
        },
        tab = { index, tab, selected, modifier ->
            GamesDestinationTab(
                index = index,
                title = titleProducer(tab),
                coachMarkData = coachMarkProducer(tab),
                isSelected = selected,
                onClick = { coroutineScope.launch { variantPagerState.animateScrollToPage(index) } },
                modifier = modifier
            )
        }
    )
}
