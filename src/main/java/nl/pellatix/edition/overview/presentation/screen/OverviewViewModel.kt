package nl.pellatix.edition.overview.presentation.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleLiveEventFlow
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.overview.domain.usecase.GetOverviewPageUseCase
import nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore.OverviewArchivePaginationDelegate
import nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore.OverviewLoadMoreState
import nl.pellatix.edition.overview.presentation.mapper.OverviewViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewListItemViewData
import nl.pellatix.edition.ui.components.load.LoadMoreState
import nl.pellatix.ui.utils.toViewData

@HiltViewModel(assistedFactory = OverviewViewModel.Factory::class)
class OverviewViewModel @AssistedInject constructor(
    @Assisted private val urlPath: String,
    private val getOverviewPageUseCase: GetOverviewPageUseCase,
    private val observeLoggedInStateChangeUseCase: ObserveLoggedInStateChangeUseCase,
    private val overviewViewDataMapper: OverviewViewDataMapper,
    private val archivePaginationDelegate: OverviewArchivePaginationDelegate,
) : ViewModel(), OverviewArchivePaginationDelegate by archivePaginationDelegate {
    private val _viewState = MutableStateFlow<OverviewViewState>(OverviewViewState.Loading())
    val viewState: StateFlow<OverviewViewState> = _viewState.asStateFlow()

    private val _navigateEvent = mutableSingleLiveEventFlow<NavigationEvent>()

    val navigateEvent = _navigateEvent.asFlow()

    private val loadMoreTrigger = mutableSingleLiveEventFlow<Unit>()

    /**
     * Starting lazily means the upstream runs once the first collector subscribes.
     * observeLoadMoreStateChanges collects it from init, so it is live for the ViewModel's whole
     * scope.
     */
    private val _loadMoreState: StateFlow<OverviewLoadMoreState> = loadMoreTrigger
        .filter {
            val snapShot = _viewState.value
            snapShot is OverviewViewState.Success
        }
        .transformLatest {
            // This cast holds only because the filter above lets a trigger through only while the
            // state is Success. transformLatest cancels an unfinished load when a new trigger
            // arrives, so only the newest load keeps emitting.
            val snapshot = _viewState.value as OverviewViewState.Success
            emitAll(loadMore(snapshot))
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            OverviewLoadMoreState.Idle,
        )
    val loadMoreState: StateFlow<OverviewLoadMoreState> = _loadMoreState

    init {
        observeUserLoginState()
        fetchOverviewPage()
        observeLoadMoreStateChanges()
    }

    fun onInteraction(interaction: OverviewPageInteraction) {
        when (interaction) {
            is OverviewPageInteraction.Tap -> {
                when (val tapAction = interaction.tapAction) {
                    is OverviewPageTapAction.Overview -> _navigateEvent.emit(
                        NavigationEvent.Overview(tapAction.encodedUrlPath, tapAction.title),
                    )

                    is OverviewPageTapAction.Url -> _navigateEvent.emit(NavigationEvent.Deeplink(tapAction.url))
                    is OverviewPageTapAction.Article -> _navigateEvent.emit(
                        NavigationEvent.Article(
                            tapAction.id,
                            ArticleSource.DEFAULT,
                        ),
                    )

                    // When no logger is set, the unknown action is ignored without logging.
                    OverviewPageTapAction.Unknown -> Tolbaaken.logger?.let { logger ->
                        Tolbaaken.log(
                            logger,
                            null,
                            "Trying to navigate to unknown tap action type",
                            null,
                            TolbaakenLogLevel.Warn,
                        )
                    }
                }
            }

            is OverviewPageInteraction.Link -> _navigateEvent.emit(NavigationEvent.Deeplink(interaction.url))
            is OverviewPageInteraction.LoadMore -> loadMoreListItems()
        }
    }

    private fun observeLoadMoreStateChanges() {
        launch {
            // Idle is the stateIn initial value and leaves every item unchanged, so it is skipped
            // to avoid rewriting the view state for nothing.
            _loadMoreState.filterNot { it is OverviewLoadMoreState.Idle }.collect { updateViewState(it) }
        }
    }

    private fun observeUserLoginState(): Job = launch {
        // Every login state change refetches the page, because its content may depend on the user.
        observeLoggedInStateChangeUseCase().collect {
            fetchOverviewPage()
        }
    }

    fun onRetryClick() {
        fetchOverviewPage()
    }

    fun onPullRefresh() {
        fetchOverviewPage(isPullToRefresh = true)
    }

    private fun fetchOverviewPage(isPullToRefresh: Boolean = false) {
        // This is read before Loading is emitted below, which would overwrite it. The last Success
        // is kept only for pull-to-refresh, so the Error state can still show the old content
        // there; otherwise it is null.
        val lastValidState = (_viewState.value as? OverviewViewState.Success).takeIf { isPullToRefresh }

        launch {
            // Emitting Loading replaces any Success, so load-more triggers that arrive during a
            // fetch are dropped by the filter on loadMoreTrigger.
            _viewState.emit(OverviewViewState.Loading(isPullToRefresh))

            val result = getOverviewPageUseCase(urlPath)
            if (result is ResultOf.Success) {
                _viewState.emit(OverviewViewState.Success(overviewViewDataMapper.map(result.value)))
            }
            // Results other than Success or Error leave the state at Loading.
            if (result is ResultOf.Error) {
                _viewState.emit(OverviewViewState.Error(result.error.toViewData(), lastValidState))
            }
        }
    }

    private fun loadMoreListItems() {
        launch {
            loadMoreTrigger.emit(Unit)
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(urlPath: String): OverviewViewModel
    }

    private fun updateViewState(loadMoreState: OverviewLoadMoreState) {
        _viewState.update { state ->
            when (state) {
                is OverviewViewState.Error -> state
                is OverviewViewState.Loading -> state
                is OverviewViewState.Success -> {
                    // Only OverviewListItemViewData blocks carry pagination; every other block
                    // passes through untouched.
                    val mappedItems = state.viewData.body.map { item ->
                        if (item is OverviewListItemViewData) {
                            when (loadMoreState) {
                                OverviewLoadMoreState.Idle -> item
                                is OverviewLoadMoreState.Error -> item.copy(
                                    loadMore = item.loadMore?.copy(state = LoadMoreState.Idle),
                                )

                                OverviewLoadMoreState.Loading -> item.copy(
                                    loadMore = item.loadMore?.copy(state = LoadMoreState.Loading),
                                )

                                is OverviewLoadMoreState.Success -> loadMoreState.viewData
                            }
                        } else {
                            item
                        }
                    }

                    state.copy(
                        viewData = state.viewData.copy(
                            body = mappedItems,
                        ),
                    )
                }
            }
        }
    }
}
