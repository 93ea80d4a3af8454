package nl.pellatix.edition.overview.presentation.pager

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlinx.coroutines.launch

import nl.pellatix.edition.component.toolbar.ToolbarViewState
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.feature.overview.R
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.overview.presentation.screen.OverviewLoadingContent
import nl.pellatix.edition.overview.presentation.screen.OverviewScreen
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.system.ApplySystemBarColors

/*
 * Entry point of the overview pager.
 * Obtains its view model through Hilt and collects the toolbar and pager states.
 * */
@Composable
fun OverviewPager(onNavigationEvent: (NavigationEvent) -> Unit) {
    val viewModel = hiltViewModel<OverviewPagerViewModel>()
    val toolbarViewState by viewModel.toolbarViewState.collectAsStateWithLifecycle()
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()

    // System bar colours are applied once here for the whole pager, whatever state the content is
    // in.
    ApplySystemBarColors()

    OverviewPagerContent(
        state = toolbarViewState,
        viewState = viewState,
        onRetryClick = viewModel::onRetryClick,
        onNavigationEvent = onNavigationEvent
    )
}

/*
 * Composable indicating the overview pager content.
 * The view renders 2 element on the screen:
 * - The toolbar which is shared between all loading states of the screen
 * - An animated crossfade between the loading, success and error content
 * */
@Composable
private fun OverviewPagerContent(
    state: ToolbarViewState,
    viewState: OverviewPagerState,
    onRetryClick: () -> Unit,
    onNavigationEvent: (NavigationEvent) -> Unit
) {
    Scaffold(topBar = { OverviewToolbar(state = state, onNavigationEvent = onNavigationEvent) }) { padding ->
        Box(modifier = Modifier.padding(padding), contentAlignment = Alignment.TopStart) {
            Crossfade(
                targetState = viewState,
                animationSpec = tween(600),
                label = "cross fade overview state"
            ) { targetState ->
                when (targetState) {
                    is OverviewPagerState.Loading -> OverviewLoadingContent()

                    is OverviewPagerState.Success -> OverviewPagerSuccessContent(
                        data = targetState.viewData,
                        onNavigationEvent = onNavigationEvent
                    )

                    is OverviewPagerState.Error -> ErrorScreen(
                        viewData = targetState.errorViewData,
                        onRetryClick = onRetryClick
                    )
                }
            }
        }
    }
}

/*
 * Main overview pager element
 * A connecting overview pager which renders the single screens.
 * When there is more than one item, a tab row to navigate with is shown
 * above the pager.
 * The initial page is determined by the
 * overview pager view data default index.
 * */
@Composable
internal fun OverviewPagerSuccessContent(
    data: OverviewPagerViewData,
    onNavigationEvent: (NavigationEvent) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // The page count is read through a lambda, so the pager follows the current items size. The
    // default index has to lie within the items for the first page to resolve.
    val pagerState = rememberPagerState(
        initialPage = data.defaultIndex,
        pageCount = { data.items.size }
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A single item leaves nothing to switch between, so the tab row is left out and the pager
        // shows that one page by itself.
        if (data.items.size > 1)
            OverviewPagerTabRow(
                data,
                pagerState.currentPage
            ) { coroutineScope.launch { pagerState.animateScrollToPage(it) } }

        // The description is rebuilt whenever currentPage changes, because reading it here
        // subscribes this composition to the pager state.
        val accessibilityContentDescription = pagerState.contentDescription(data = data)
        // Remembering keyed on the description keeps the same lambda while the text is unchanged,
        // so the semantics modifier is only rebuilt when the current page or the titles actually
        // change.
        val semanticsBlock: SemanticsPropertyReceiver.() -> Unit = remember(accessibilityContentDescription) { {
            // A polite live region makes screen readers announce the new description after a swipe
            // without interrupting speech already in progress.
            liveRegion = LiveRegionMode.Polite
            contentDescription = accessibilityContentDescription
        } }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.semantics(mergeDescendants = true, properties = semanticsBlock),
            beyondViewportPageCount = 1,
            verticalAlignment = Alignment.Top
        ) { page ->
            if (LocalInspectionMode.current) {
                // Preview rendering does not go through the screen's real dependencies, so a
                // placeholder text is shown there instead.
                Text(text = "Overview screen not shown in Preview")
            } else {
                OverviewScreen(
                    urlPath = data.items[page].urlPath,
                    onNavigationEvent = onNavigationEvent
                )
            }
        }
    }
}

/*
 * Calculate and present an description sentence composed by
 * including accessibility definitions from the current and neighboring pages.
 * */
@Composable
private fun PagerState.contentDescription(data: OverviewPagerViewData): String {
    val contentDescriptionStringBuilder = StringBuilder()
    // Pages are zero-based in PagerState, so one is added for the spoken position. The third of
    // five pages gives currentPage 2 and reads as 3 of 5.
    contentDescriptionStringBuilder.append(
        stringResource(
            id = R.string.overview_horizontal_pager_accessibility_label,
            currentPage + 1,
            data.items.size
        )
    )
    // The first page has no previous neighbour, so this part is skipped there to avoid reading
    // index -1.
    if (currentPage > 0) {
        contentDescriptionStringBuilder.append(
            stringResource(
                id = R.string.overview_horizontal_pager_previous_page_accessibility_label,
                data.items[currentPage - 1].title
            )
        )
    }
    // The last page has no next neighbour. With five items and currentPage 4, 4 < 4 is false and
    // nothing is appended.
    if (currentPage < data.items.count() - 1) {
        contentDescriptionStringBuilder.append(
            stringResource(
                id = R.string.overview_horizontal_pager_next_page_accessibility_label,
                data.items[currentPage + 1].title
            )
        )
    }
    return contentDescriptionStringBuilder.toString()
}

/*
 *  A toolbar implementation which considers the differentiation between
 *  visibility and available data context.
 *  The back navigation click emits a back event and the action button
 *  click navigates to the settings.
 * */
@Composable
private fun OverviewToolbar(
    state: ToolbarViewState,
    onNavigationEvent: (NavigationEvent) -> Unit
) {
    when (state) {
        is ToolbarViewState.Hidden -> {
            // Not implemented
        }

        is ToolbarViewState.Content -> {
            Toolbar(
                viewData = state.viewData,
                onNavigationClick = remember(onNavigationEvent) {
                    { _ -> onNavigationEvent(NavigationEvent.Back) }
                },
                onActionClick = remember(onNavigationEvent) {
                    { _ -> onNavigationEvent(NavigationEvent.Settings) }
                }
            )
        }

        is ToolbarViewState.PayWall -> {
            // Not implemented
        }
    }
}
