package nl.pellatix.edition.bookmark

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.bookmark.domain.GetBookmarksListUseCase
import nl.pellatix.edition.bookmark.ui.BookmarkListState
import nl.pellatix.edition.feature.bookmark.R
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewEvent
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleLiveEventFlow
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.list.teaser.toNavigation
import nl.pellatix.edition.list.teaser.data.analytics.ListTeaserTracker
import nl.pellatix.edition.list.teaser.ui.ListInteraction
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewDataMapper
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.ui.components.load.LoadMoreButtonViewData
import nl.pellatix.edition.ui.components.load.LoadMoreState
import nl.pellatix.edition.ui.components.load.LoadMoreViewDataMapper
import nl.pellatix.edition.viewdata.MultiString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.ui.utils.toViewData

@HiltViewModel
internal class BookmarksViewModel @Inject constructor(
    private val bookmarksListUseCase: GetBookmarksListUseCase,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val listTeaserMapper: ListTeaserViewDataMapper,
    private val listTracker: ListTeaserTracker,
    private val loadMoreMapper: LoadMoreViewDataMapper,
    private val observeLoggedInStateChangeUseCase: ObserveLoggedInStateChangeUseCase,
    trackingManager: TrackingManager
) : ViewModel() {

    val isRefreshingFlow = MutableStateFlow(false)
    val bookmarkListStateFlow = MutableStateFlow<BookmarkListState>(BookmarkListState.Initial)

    private val _navigateEvent = mutableSingleLiveEventFlow<NavigationEvent>()
    val navigateEvent = _navigateEvent.asFlow()

    init {
        launch {
            // Each login-state emission reloads the list without scrolling, so logging in or out
            // from elsewhere updates the screen in place.
            observeLoggedInStateChangeUseCase.invoke().collect {
                authorizationChangeListener()
            }
        }
        // The first load is started right after the collector is launched, so a login change
        // during it triggers another load.
        getBookmarks()
        trackingManager.screenView.safeTrack(ScreenViewEvent.Bookmarks)
    }

    fun isLoggedIn() = isLoggedInUseCase.invoke()

    internal fun authorizationChangeListener() {
        getBookmarks(scrollToTheTop = false)
    }

    fun onCloseClicked() {
        _navigateEvent.emit(NavigationEvent.Close)
    }

    fun onPullRefresh() {
        // Only a pull refresh asks the list to jump back to the top; retries and login changes
        // keep the scroll position.
        getBookmarks(true)
    }

    fun onLoginClicked() {
        // Passes the current login state along with the bookmark medium so the login screen knows
        // where it was opened from.
        _navigateEvent.emit(NavigationEvent.Login(isLoggedIn(), LoginMedium.BOOKMARK))
    }

    fun onErrorRetryClicked(state: BookmarkListState.ErrorStateBookmark) {
        when (state) {
            is BookmarkListState.ErrorStateBookmark.Error ->
                getBookmarks(scrollToTheTop = false)

            is BookmarkListState.ErrorStateBookmark.LoadMoreError -> {
                bookmarkListStateFlow.value = state.lastValidState
                loadMoreBookmarks(state.startPosition)
            }
        }
    }

    fun onListInteraction(interaction: ListInteraction) {
        listTracker.trackListInteraction(interaction)
        when (interaction) {
            is ListInteraction.ItemClick -> onItemClicked(interaction)
            is ListInteraction.LoadMoreList -> loadMoreBookmarks(interaction.viewData.lastTeaserNumber)
            else -> Unit
        }
    }

    private fun getBookmarks(
        scrollToTheTop: Boolean = false
    ) {
        // Both result branches reset this flag, so the refresh indicator clears whether the load
        // succeeds or fails.
        isRefreshingFlow.value = true
        launch {
            when (val result = bookmarksListUseCase.invoke()) {
                is ResultOf.Success -> {
                    isRefreshingFlow.value = false
                    bookmarkListStateFlow.value = BookmarkListState.Success(
                        listViewData = listTeaserMapper.invoke(
                            model = result.value,
                            title = ResourceString(R.string.SectionList_bookmarks_title)
                        ),
                        scrollToTop = scrollToTheTop,
                        loadMoreViewData = toViewData(LoadMoreState.Idle)
                    )
                }

                is ResultOf.Error -> {
                    isRefreshingFlow.value = false
                    // The current state is passed in, but without isLoadMore it never reaches
                    // LoadMoreError, so a failed full load always shows a full-screen error or
                    // login prompt.
                    bookmarkListStateFlow.value = result.error.toListState(bookmarkListStateFlow.value)
                }
            }
        }
    }

    private fun loadMoreBookmarks(startPosition: Int) {
        launch {
            // Load more only extends a list that is already shown; from Initial, LoginRequired or
            // an error state the request is ignored.
            val currentState =
                (bookmarkListStateFlow.value as? BookmarkListState.Success) ?: return@launch

            // Drops a second load-more request while one is still in flight, so the same start
            // position is not fetched twice and its items not appended twice.
            if (currentState.loadMoreViewData.state == LoadMoreState.Loading) return@launch

            bookmarkListStateFlow.value = currentState.copy(
                loadMoreViewData = toViewData(LoadMoreState.Loading)
            )

            val loadMoreResult = bookmarksListUseCase.invoke(startPosition)

            when (loadMoreResult) {
                is ResultOf.Success -> {
                    val list = listTeaserMapper.invoke(
                        model = loadMoreResult.value,
                        title = ResourceString(R.string.SectionList_bookmarks_title)
                    )

                    // Appends the new page to the items captured before loading started, so a page
                    // of 10 after 20 gives 30; a refresh that lands while this load is running is
                    // overwritten by this result.
                    val newItems = currentState.listViewData.items + list.items
                    // scrollToTheTop is left at its default here, so appending a page keeps the
                    // scroll position.
                    bookmarkListStateFlow.value = BookmarkListState.Success(
                        listViewData = list.copy(items = newItems),
                        loadMoreViewData = toViewData(LoadMoreState.Idle)
                    )
                }

                is ResultOf.Error -> {
                    bookmarkListStateFlow.value = loadMoreResult.error.toListState(
                        currentState = currentState,
                        isLoadMore = true,
                        loadMorePosition = startPosition
                    )
                }
            }
        }
    }

    private fun DomainError.toListState(
        currentState: BookmarkListState,
        isLoadMore: Boolean = false,
        loadMorePosition: Int = 0
    ): BookmarkListState {
        val errorViewData = toViewData()
        return when {
            // A login error always replaces the whole list with the login state, even when it
            // comes from loading more.
            this is GeneralDomainError.LoginRequired -> BookmarkListState.LoginRequired(errorViewData)
            // Keeps the loaded items and the failed start position so a retry can resume from the
            // same page instead of reloading everything.
            isLoadMore && currentState is BookmarkListState.Success -> {
                BookmarkListState.ErrorStateBookmark.LoadMoreError(
                    errorViewData = errorViewData,
                    lastValidState = currentState,
                    startPosition = loadMorePosition
                )
            }
            else -> BookmarkListState.ErrorStateBookmark.Error(errorViewData)
        }
    }

    private fun onItemClicked(interaction: ListInteraction.ItemClick) {
        _navigateEvent.emit(interaction.toNavigation())
    }

    private fun toViewData(state: LoadMoreState): LoadMoreButtonViewData {
        val strings = listOf(
            ResourceString(R.string.Feed_More_Button),
            ResourceString(R.string.SectionList_bookmarks_title)
        )
        // The button title joins the two strings with a single space between them.
        val buttonTitle = MultiString(" ", strings)
        return loadMoreMapper.invoke(state, buttonTitle)
    }
}
