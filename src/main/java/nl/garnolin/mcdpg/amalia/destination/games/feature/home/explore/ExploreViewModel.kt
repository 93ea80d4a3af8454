package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.reflect.KClass
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItems
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaNewsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedGamesUsecase
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState.Explore
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

@PublishedApi
internal class ExploreViewModel(
    private val recentlyPlayedItemsUsecase: AmaliaGetRecentlyPlayedGamesUsecase,
    private val newsRepository: AmaliaNewsRepository,
    private val destinationRepository: AmaliaGamesDestinationRepository,
    private val tracking: GamesDestinationHomeInteractionTrackingReducer,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val module: AmaliaDestinationGamesModule,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * RecentlyPlayed starts Idle, not Loading, because its placeholder count is only known after
     * the count query in init.
     */
    var viewState by mutableStateOf(
        ExploreViewState(
            lists =
                persistentMapOf(
                    Explore.RecentlyPlayed::class to Explore.RecentlyPlayed.Idle,
                    Explore.Featured::class to Explore.Featured.Loading,
                    Explore.News::class to Explore.News.Loading,
                    Explore.Bundles::class to Explore.Bundles.Loading,
                    Explore.Playlists::class to Explore.Playlists.Loading
                )
        )
    )
        private set

    init {
        // Launched before loadAll so the count query is queued before the recently played flow
        // starts.
        initRecentlyPlayedLoadingState()
        loadAll()
    }

    /**
     * Existing Ready lists stay visible during a refresh; each is replaced only when its new
     * result arrives.
     */
    fun refresh() = loadAll()

    /**
     * Reset the error state in case it was consumed and handled
     */
    fun onErrorConsumed(exception: Throwable) {
        // Equality check so a newer error that arrived after this one was shown is not cleared by
        // an older consumer.
        if (viewState.error == exception) {
            viewState = viewState.copy(error = null)
        }
    }

    private fun loadAll() {
        loadRecentlyPlayed()
        loadFeatured()
        loadPlaylists()
        loadShortBundles()
        loadNews()
    }

    private fun initRecentlyPlayedLoadingState() {
        // Only a placeholder count; if loadRecentlyPlayed emits first, its state is kept, since
        // both run on the main dispatcher in no fixed order.
        viewModelScope.launch(mainDispatcher) {
            val count = recentlyPlayedItemsUsecase.getRecentlyPlayedGamesCount()
            if (viewState.lists[Explore.RecentlyPlayed::class] == Explore.RecentlyPlayed.Idle) {
                viewState =
                    viewState.updateListState(
                        Explore.RecentlyPlayed::class,
                        Explore.RecentlyPlayed.Loading(minOf(count, 4))
                    )
            }
        }
    }

    private fun loadShortBundles() {
        loadData(
            destinationRepository::getExploreBundles,
            updateExploreViewState = { state, value ->
                state.updateListState(
                    Explore.Bundles::class,
                    Explore.Bundles.Ready(value.bundles)
                )
            }
        )
    }

    private fun loadFeatured() {
        loadData(
            destinationRepository::getFeatured,
            updateExploreViewState = { state, value ->
                state.updateListState(
                    Explore.Featured::class,
                    Explore.Featured.Ready(value.featured)
                )
            }
        )
    }

    private fun loadPlaylists() {
        loadData(
            destinationRepository::getPlaylists,
            updateExploreViewState = { state, value ->
                state.updateListState(
                    Explore.Playlists::class,
                    Explore.Playlists.Ready(value.playlists)
                )
            }
        )
    }

    private fun loadRecentlyPlayed() {
        viewModelScope.launch(mainDispatcher) {
            recentlyPlayedItemsUsecase
                .getRecentlyPlayedGames()
                .flowOn(ioDispatcher)
                .collect { result ->
                    result.handleResult(
                        updateExploreViewState = { state, value ->
                            state.updateListState(
                                Explore.RecentlyPlayed::class,
                                Explore.RecentlyPlayed.Ready(value.take(4).toImmutableList())
                            )
                        }
                    )
                }
        }
    }

    private fun loadNews() {
        loadData(
            resultBlock = {
                if (module.urlLauncher != null) {
                    newsRepository.getNewsItems()
                } else {
                    gamesReporting.reportException(
                        IllegalStateException(
                            "No MCDPGGamesDestinationUrlLauncher available to open news items."
                        )
                    )
                    AmaliaResult.Success(NewsItems(persistentListOf()))
                }
            },
            updateExploreViewState = { state, value ->
                state.updateListState(Explore.News::class, Explore.News.Ready(value.newsItems))
            }
        )
    }

    private fun <T> loadData(
        resultBlock: suspend () -> AmaliaResult<T>,
        updateExploreViewState: (ExploreViewState, T) -> ExploreViewState
    ) {
        viewModelScope.launch(mainDispatcher) {
            // The repository call runs off the main thread, but the state update after it runs
            // back on mainDispatcher, so every viewState write happens on one dispatcher.
            withContext(ioDispatcher) {
                resultBlock.invoke()
            }.handleResult(updateExploreViewState = updateExploreViewState)
        }
    }

    private suspend fun <T> AmaliaResult<T>.handleResult(
        updateExploreViewState: (ExploreViewState, T) -> ExploreViewState
    ) {
        val state =
            when (this) {
                is AmaliaResult.Success -> updateExploreViewState.invoke(viewState, value)
                is AmaliaResult.Failure -> reportError(viewState, e)
            }

        // Read back at this point rather than captured earlier, so results from the other loaders
        // that landed while this one ran on the io dispatcher are kept; only this list's entry
        // changes.
        viewState = state
    }

    // The new list state is put into the lists of the current view state
    private fun ExploreViewState.updateListState(
        listStateType: KClass<out Explore>,
        listStateValue: Explore
    ): ExploreViewState =
        copy(
            lists =
                (viewState.lists as PersistentMap<KClass<out Explore>, Explore>)
                    .put(listStateType, listStateValue)
        )

    fun trackNewsItemClick(event: NewsItemClickEvent) {
        tracking.trackTeaserClick(
            indexInList = event.indexInList,
            lists = viewState.lists.values.toImmutableList(),
            listType = TrackingListType.NewsList,
            contentId = event.url
        )
    }

    fun trackGameClick(event: GameClickEvent) {
        tracking.trackTeaserClick(
            indexInList = event.indexInList,
            lists = viewState.lists.values.toImmutableList(),
            listType = event.listType,
            contentId = event.gameId
        )
    }

    private suspend fun reportError(
        state: ExploreViewState,
        throwable: Throwable
    ): ExploreViewState {
        withContext(ioDispatcher) { gamesReporting.reportException(throwable) }
        // Only one error is held; a later failure replaces an earlier one that was not yet
        // consumed.
        return viewState.copy(error = throwable)
    }

    companion object
}
