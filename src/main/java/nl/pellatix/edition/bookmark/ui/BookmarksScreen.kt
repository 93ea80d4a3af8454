package nl.pellatix.edition.bookmark.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle


import nl.pellatix.edition.bookmark.BookmarksViewModel
import nl.pellatix.edition.bookmark.onboarding.BookmarksEmptyContent
import nl.pellatix.edition.bookmark.onboarding.BookmarksLoginRequiredContent
import nl.pellatix.edition.list.teaser.ui.ListInteraction
import nl.pellatix.edition.list.teaser.ui.ListTeaserList
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewData
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.error.ErrorViewData
import nl.pellatix.edition.ui.components.load.LoadMoreButtonViewData
import nl.pellatix.edition.ui.components.load.LoadMoreState
import nl.pellatix.edition.ui.components.refresh.PullRefreshContent
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.ui.widget.genericviews.GenericViews

@Composable
fun BookmarksScreen(
    onNavigateEvent: (NavigationEvent) -> Unit,
) {
    val viewModel: BookmarksViewModel = hiltViewModel()
    // Created without remember, so each recomposition of this function builds a new
    // SnackbarHostState and any snackbar state held by the previous one is not carried over.
    val snackbarHostState = SnackbarHostState()
    // Collection is tied to the lifecycle, so it pauses when the screen is below the started state
    // and the last value is shown on return.
    val isRefreshing = viewModel.isRefreshingFlow.collectAsStateWithLifecycle().value
    val listState = viewModel.bookmarkListStateFlow.collectAsStateWithLifecycle().value

    // Keyed on Unit so the collection starts once when the screen enters composition and is
    // cancelled when it leaves; a changing key would restart it.
    LaunchedEffect(key1 = Unit) {
        // Each navigation event is handed to the caller's callback in the order the view model
        // emits it, and only while this effect is active.
        viewModel.navigateEvent.collect(onNavigateEvent)
    }

    BookmarksScreen(
        isRefreshing = isRefreshing,
        listState = listState,
        snackbarHostState = snackbarHostState,
        onPullRefresh = viewModel::onPullRefresh,
        onBackClicked = viewModel::onCloseClicked,
        onListInteraction = viewModel::onListInteraction,
        onErrorRetryClicked = viewModel::onErrorRetryClicked,
        onLoginClicked = viewModel::onLoginClicked,
    )
}

/**
 * Stateless overload that takes plain values and callbacks, so it can be driven without a view
 * model.
 */
@Composable
private fun BookmarksScreen(
    isRefreshing: Boolean,
    listState: BookmarkListState,
    snackbarHostState: SnackbarHostState,
    onPullRefresh: () -> Unit,
    onBackClicked: () -> Unit,
    onListInteraction: (ListInteraction) -> Unit,
    onErrorRetryClicked: (BookmarkListState.ErrorStateBookmark) -> Unit,
    onLoginClicked: () -> Unit,
) {
    Scaffold(
        topBar = { BookmarksToolbar(onBackClicked) },
    ) { innerPadding ->
        PullRefreshContent(
            modifier = Modifier
                .padding(innerPadding)
                .background(AppTheme.colors.backgroundPrimary),
            isRefreshing = isRefreshing,
            onPullRefresh = onPullRefresh,
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopCenter,
            ) {
                // The when covers every listed state, and exactly one content block is shown
                // inside the pull-to-refresh container, including the error, empty and login
                // states.
                when (listState) {
                    BookmarkListState.Initial -> GenericViews.LoadingState()
                    is BookmarkListState.Success ->
                        BookmarksContent(
                            listViewData = listState.listViewData,
                            loadMoreViewData = listState.loadMoreViewData,
                            scrollToTop = listState.scrollToTop,
                            onInteraction = onListInteraction,
                        )

                    is BookmarkListState.ErrorStateBookmark ->
                        BookmarksErrorContent(
                            viewData = listState.errorViewData,
                            snackbarHostState = snackbarHostState,
                            onClick = { onErrorRetryClicked(listState) },
                        )

                    BookmarkListState.Empty -> BookmarksEmptyContent()
                    is BookmarkListState.LoginRequired -> BookmarksLoginRequiredContent(
                        onLoginClick = onLoginClicked,
                    )
                }
            }
        }
    }
}

@Composable
private fun BookmarksContent(
    listViewData: ListTeaserViewData,
    loadMoreViewData: LoadMoreButtonViewData,
    scrollToTop: Boolean,
    onInteraction: (ListInteraction) -> Unit,
) {
    // Remembered here, so the scroll position lives only as long as the Success content stays in
    // composition and starts again at the top after switching to another state.
    val listState = rememberLazyListState()
    val sectionType = SectionType.DEFAULT

    ListTeaserList(
        listState = listState,
        viewData = listViewData,
        sectionType = sectionType,
        loadMoreButtonViewData = loadMoreViewData,
        onInteraction = onInteraction,
    )

    // Keyed on the list and the flag, so the scroll check runs once per new list or flag
    LaunchedEffect(listViewData, scrollToTop) {
        // Other recompositions (a load-more state, for example) do not rerun it, so the list
        // jumps to the first item once per list that asks for it.
        if (scrollToTop) listState.animateScrollToItem(0)
    }
}

@Composable
private fun BookmarksErrorContent(
    viewData: ErrorViewData,
    snackbarHostState: SnackbarHostState,
    onClick: () -> Unit,
) {
    ErrorScreen(
        viewData = viewData,
        snackbarHostState = snackbarHostState,
        onRetryClick = onClick,
    )
}

/**
 * Fixed load-more data in the loading state.
 */
private val loadMoreViewDataPreview = LoadMoreButtonViewData(
    state = LoadMoreState.Loading,
    buttonLabel = RawString("more plx"),
    TextStyle(),
    false,
    LoadMoreButtonViewData.BorderStyle.Border,
)
