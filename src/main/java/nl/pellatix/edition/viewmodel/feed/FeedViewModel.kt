package nl.pellatix.edition.viewmodel.feed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.eom.archive.usecase.isUpdateRequiredError
import nl.pellatix.edition.advertisement.domain.usecase.GenerateAdvertisementPageViewIdUseCase
import nl.pellatix.edition.component.toolbar.mapper.ToolbarProfileActionMapper
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.domaindata.readhistory.domain.IncrementHistoryReadCountUseCase
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsScope
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.feed.domain.model.HomeSectionFeedModel
import nl.pellatix.edition.feed.mapper.HomeFeedViewDataMapper
import nl.pellatix.edition.feed.tracking.FeedTrackingDelegate
import nl.pellatix.edition.feed.tracking.FeedTrackingDelegateImpl
import nl.pellatix.edition.feed.ui.FeedMoreButtonState
import nl.pellatix.edition.feed.ui.FeedState
import nl.pellatix.edition.feed.ui.FeedStateHolder
import nl.pellatix.edition.feed.ui.appendResponse
import nl.pellatix.edition.feed.ui.view.teasers.FeedAdvertisementRefreshState
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleLiveEventFlow
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.navigation.model.GameOverlay
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepository
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.presentation.PayWallContentDelegate
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString
import nl.pellatix.ui.utils.toViewData

@HiltViewModel(assistedFactory = FeedViewModel.Factory::class)
class FeedViewModel @AssistedInject internal constructor(
    private val analyticsStateRepository: AnalyticsStateRepository,
    private val payWallDelegate: PayWallContentDelegate,
    private val incrementHistoryReadCountUseCase: IncrementHistoryReadCountUseCase,
    private val generateAdvertisementPageViewIdUseCase: GenerateAdvertisementPageViewIdUseCase,
    private val trackingDelegate: FeedTrackingDelegateImpl,
    @Assisted private val feedSetupDelegate: FeedSetupDelegate,
    private val observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    private val toolbarProfileActionMapper: ToolbarProfileActionMapper,
    private val homeFeedViewDataMapper: HomeFeedViewDataMapper,
    // holds the feedTitle param
    savedStateHandle: SavedStateHandle,
) : ViewModel(), FeedStateHolder,
    PayWallContentDelegate by payWallDelegate,
    FeedSetupDelegate by feedSetupDelegate,
    FeedTrackingDelegate by trackingDelegate
{
    //region Keys
    private val title: String? = savedStateHandle["feedTitle"]
    private val titleRes: Int? = provideTitleRes()
    // A title passed in the saved state wins over the resource title; when neither is present the
    // mapper receives null.
    private val titleViewDataString: ViewDataString? = title?.let { RawString(it) } ?: titleRes?.let { ResourceString(it) }
    //endregion

    //region State
    override val state: MutableState<FeedState> = mutableStateOf(FeedState.Initial)
    override val moreButtonState: MutableState<FeedMoreButtonState> = mutableStateOf(FeedMoreButtonState.Initial)
    // Last successful feed, kept so an error screen can still show the previous content and so
    // paging has a list to append to.
    var lastValidState: FeedState.Success? = null
    val updateRequiredState: MutableState<Boolean> = mutableStateOf(false)
    override val isRefreshing: MutableState<Boolean> = mutableStateOf(false)
    // Evaluated once at construction; later changes to shouldHideHeaders() are not picked up
    // unless this state is set again.
    override val forceHideHeaders: MutableState<Boolean> = mutableStateOf(shouldHideHeaders())
    //endregion

    //region Navigation events
    private val _navigationEvent = mutableSingleLiveEventFlow<NavigationEvent>()
    val navigateEvent = _navigationEvent.asFlow()
    //endregion

    //region Special states

    //region for advertisements
    val advertisementsSlotConfigFlow = MutableSharedFlow<Map<String, String>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)
    //endregion

    //region for feed articles paywall
    private val _paywallState = MutableStateFlow<PayWallState>(PayWallState.None)
    val payWallState = _paywallState.asStateFlow()
    //endregion

    //region for advertisements
    private var isFeedResumed = false
    //endregion

    //endregion

    //region Toolbar elements
    // Toolbar: Profile button
    private val isLoggedInFlow = observeIsLoggedInStateUseCase()
    val toolbarProfile = isLoggedInFlow.map { isLoggedIn ->
        toolbarProfileActionMapper(
            isLoggedIn,
        )
    }
    //endregion

    init {
        // Every login state emission, including the first, reloads the paywall state and the feed.
        // This is what performs the initial load, and a login or logout refreshes the feed.
        launch {
            isLoggedInFlow.collect {
                verifyPayWall(false)
            }
        }
    }

    // region Ad Slot config
    private fun extractAdSlotConfig(feedSectionResponse: HomeSectionFeedModel) {
        feedSectionResponse.advertisementConfigJson?.let { jsonString ->
            val mapSerializer = MapSerializer(String.serializer(), JsonObject.serializer())
            try {
                // Each slot value is turned back into JSON text, so {"top":{"size":2}} becomes the
                // entry "top" -> "{\"size\":2}".
                val result = Json.decodeFromString(mapSerializer, jsonString).mapValues {
                    it.value.toString()
                }
                // Emitted on Main.immediate so collectors receive the config on the main thread,
                // without a dispatch when the caller is already there.
                CoroutineScope(Dispatchers.Main.immediate).launch {
                    advertisementsSlotConfigFlow.emit(result)
                }
            } catch (serializationException: SerializationException) {
                Tolbaaken.logger?.let { logger ->
                    Tolbaaken.log(logger, null, "Ad Slot Config - Expecting well formed json : ${serializationException.message}", null, TolbaakenLogLevel.Error)
                }
            }
        }
    }
    // endregion

    // region paywall
    fun verifyPayWall(shouldScrollToTheTop: Boolean){
        launch {
            // The paywall state is resolved before the feed load starts. loadFeed launches its own
            // coroutine, so the new paywall state is published without waiting for the feed
            // result.
            val paywallState = getPayWallState(PayWallConfiguration.Home)
            loadFeed(shouldScrollToTheTop)
            _paywallState.value = paywallState
        }
    }

    private fun loadFeed(shouldScrollToTheTop: Boolean) {
        launch {
            val result = getFeed()
            if (result is ResultOf.Success) {
                val feedSectionResponse = result.value
                if (feedSectionResponse is HomeSectionFeedModel) {
                    extractAdSlotConfig(feedSectionResponse)
                }
                // Sections other than HomeSectionFeedModel skip ad config extraction but are still
                // mapped and shown.
                val responseItems = homeFeedViewDataMapper(feedSectionResponse, titleViewDataString)
                // Saved in lastValidState as well as shown, so later errors and paging start from
                // this result.
                lastValidState = FeedState.Success(responseItems, shouldScrollToTheTop)
                state.value = FeedState.Success(responseItems, shouldScrollToTheTop)
            } else if (result is ResultOf.Error) {
                // The error state carries the last good result, which may be null before the first
                // successful load.
                state.value = FeedState.Error(getHomeFeedDomainError(result.error).toViewData(),
                    lastValidState)
            }
            // Cleared after both success and error, ending the indicator set in refresh().
            isRefreshing.value = false
        }
    }
    // endregion

    override fun more(startPosition: Int) {
        // The button shows loading before the request starts. It returns to Initial on success and
        // to Error on failure.
        moreButtonState.value = FeedMoreButtonState.Loading
        launch {
            val result = getFeed(startPosition)
            if (result is ResultOf.Success) {
                val feedSectionResponse = result.value
                val responseItems =
                    homeFeedViewDataMapper(feedSectionResponse, titleViewDataString)
                moreButtonState.value = FeedMoreButtonState.Initial
                // Without an earlier successful load there is nothing to append to. The fetched
                // page is dropped and the state is left unchanged, although the button is reset.
                lastValidState?.result
                    ?.appendResponse(responseItems)
                    ?.let {
                        // Appended pages never request a scroll to the top, so the list stays
                        // where the user was reading.
                        lastValidState = FeedState.Success(it, false)
                        state.value = FeedState.Success(it, false)
                    }
            } else if (result is ResultOf.Error) {
                val error = result.error
                // The start position is kept in the error so a retry can request the same page.
                moreButtonState.value = FeedMoreButtonState.Error(
                    getHomeFeedDomainError(error).toViewData(),
                    startPosition
                )
                // Only errors that have a cause are logged here; the mapping to a domain error
                // happens regardless.
                error.cause?.let { cause ->
                    Tolbaaken.logger?.let { logger ->
                        Tolbaaken.log(logger, null, "Bff Home Feed |  More Button Error | $cause", cause, TolbaakenLogLevel.Error)
                    }
                }
            }
        }
    }

    override fun refresh(shouldScrollToTheTop: Boolean) {
        // Set before reloading. loadFeed clears it once the result arrives.
        isRefreshing.value = true
        verifyPayWall(shouldScrollToTheTop)
    }

    fun trackScreenView(trackingName: String, screenTitle: String?) {
        // A new ad page view id is generated before the tracking scope is reset and the screen
        // view is sent, so the screen view belongs to the new page view.
        generateAdvertisementPageViewIdUseCase(PageViewType.Feed)
        analyticsStateRepository.switchToTrackingScope(AnalyticsScope.noScope())
        trackingDelegate.onScreenView(trackingName, screenTitle)
    }

    fun onToolbarNavigationClick(toolbarNavigation: ToolbarViewData.ToolbarNavigation) {
        launch {
            when (toolbarNavigation) {
                ToolbarViewData.ToolbarNavigation.Back -> _navigationEvent.emit(NavigationEvent.Back)
                ToolbarViewData.ToolbarNavigation.Close -> _navigationEvent.emit(NavigationEvent.Close)
                // None has no navigation target; the click is only logged.
                ToolbarViewData.ToolbarNavigation.None -> {
                    Tolbaaken.logger?.let { logger ->
                        Tolbaaken.log(logger, null, "onToolbarNavigationClick $toolbarNavigation is not implemented", null, TolbaakenLogLevel.Error)
                    }
                }
                ToolbarViewData.ToolbarNavigation.Search -> {
                    trackingDelegate.onSearchButtonClick()
                    _navigationEvent.emit(NavigationEvent.Search)
                }
                else -> {}
            }
        }
    }

    @Suppress("ComplexMethod")
    internal fun onInteraction(interaction: TeaserInteraction) {
        launch {
            when (interaction) {
                is TeaserInteraction.ArticleClick -> {
                    trackingDelegate.onTeaserClick(interaction.trackingData)
                    // Flagged before navigating away, so ads are cleared when the user comes back
                    // to this feed.
                    planAdRefreshOnReturning()
                    _navigationEvent.emit(
                        NavigationEvent.Article(
                            id = interaction.articleId,
                            source = ArticleSource.DEFAULT
                        )
                    )
                }
                is TeaserInteraction.DossierClick -> {
                    trackingDelegate.onTeaserClick(interaction.trackingData)
                    // The read count is only updated when the teaser has a read history key.
                    increaseHistoryReadCount(interaction.readHistoryKey)
                    planAdRefreshOnReturning()
                    _navigationEvent.emit(NavigationEvent.Dossier(interaction.url))
                }
                is TeaserInteraction.FeedClick -> {
                    _navigationEvent.emit(NavigationEvent.FeedSection(interaction.feedId, interaction.title))
                }
                is TeaserInteraction.GameClick -> {
                    trackingDelegate.onTeaserClick(interaction.trackingData)
                    increaseHistoryReadCount(interaction.readHistoryKey)
                    planAdRefreshOnReturning()
                    val gameOverlay = getGameOverlay(interaction.gameId)
                    // A teaser whose game id maps to no overlay produces no navigation and is
                    // logged instead.
                    if (gameOverlay != null)
                        _navigationEvent.emit(NavigationEvent.Game(gameOverlay))
                    else
                        Tolbaaken.logger?.let { logger ->
                            Tolbaaken.log(logger, null, "onTeaserInteraction Game Click without gameId", null, TolbaakenLogLevel.Error)
                        }
                }
                is TeaserInteraction.ListClick -> {
                    planAdRefreshOnReturning()
                    _navigationEvent.emit(NavigationEvent.FeedList(interaction.listId, interaction.title))
                }
                is TeaserInteraction.LoadMoreList -> {
                    trackingDelegate.onMoreButtonClick(interaction.trackingData)
                    // Uses the same paging path as the more button, after tracking the click.
                    more(interaction.startPosition)
                }
                is TeaserInteraction.PodcastClick -> {
                    planAdRefreshOnReturning()
                    _navigationEvent.emit(NavigationEvent.Podcast(interaction.podcastId))
                }
                is TeaserInteraction.UrlClick -> {
                    trackingDelegate.onTeaserClick(interaction.trackingData)
                    increaseHistoryReadCount(interaction.readHistoryKey)
                    planAdRefreshOnReturning()
                    _navigationEvent.emit(NavigationEvent.Url(interaction.url))
                }
            }
        }
    }

    // region ad refresh
    internal fun planAdRefreshOnReturning() {
        // The clear flag lives on a shared object, so it is visible to every feed, not only to
        // this view model.
        isFeedResumed = true
        FeedAdvertisementRefreshState.clearAdvertisementsTrigger = true
    }
    // end region

    @AssistedFactory
    interface Factory {
        fun create(feedSetupDelegate: FeedSetupDelegate): FeedViewModel
    }

    // region Utils
    private fun increaseHistoryReadCount(readHistoryKey: String?) {
        if (readHistoryKey != null) {
            // Launched independently of the click handling, so navigation does not wait for the
            // count update.
            viewModelScope.launch {
                incrementHistoryReadCountUseCase(readHistoryKey)
            }
        }
    }

    internal fun getGameOverlay(id: GameId?): GameOverlay? {
        return when (id) {
            is GameId.Default -> {
                // A publication id selects the publication-specific overlay; without one, only the
                // game details are shown.
                id.publicationId
                    ?.let { GameOverlay.GamePublication(id.gameId, it) }
                    ?: GameOverlay.GameDetails(id.gameId)
            }
            is GameId.Legacy -> {
                // A legacy game id takes precedence over the genre id. When both are null there is
                // no overlay.
                id.gameId
                    ?.let { GameOverlay.LegacyGame(it) }
                    ?: id.genreId?.let(GameOverlay::LegacyGenre)
            }
            else -> null
        }
    }

    private  fun getHomeFeedDomainError(exception: Exception): DomainError =
        when (exception) {
            is NetworkApiException.NetworkApiHttpException -> {
                if (exception.isUpdateRequiredError()) {
                    // Side effect: raises the update-required flag as well as returning the
                    // matching domain error.
                    updateRequiredState.value = true
                    GeneralDomainError.UpdateRequired
                } else {
                    GeneralDomainError.Other
                }
            }
            is NetworkApiException.TimeoutException -> GeneralDomainError.NoConnection
            else -> {
                // Only the cause is logged. An exception without a cause maps to Other silently.
                exception.cause?.let { cause ->
                    Tolbaaken.logger?.let { logger ->
                        Tolbaaken.log(logger, null, "Error while converting data", cause, TolbaakenLogLevel.Error)
                    }
                }
                // Every unrecognised exception is reported as the generic Other error.
                GeneralDomainError.Other
            }
        }
    // endregion
}
