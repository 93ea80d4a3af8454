package nl.pellatix.edition.feature.edition.digitalpaper

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

import nl.pellatix.edition.domaindata.edition.domain.usecase.DismissPushBannerUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.GetDigitalPaperUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.ShouldShowPushBannerUseCase
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.edition.digitalpaper.mapper.DigitalPaperViewDataMapper
import nl.pellatix.edition.feature.edition.digitalpaper.model.DigitalPaperStateViewData
import nl.pellatix.edition.feature.edition.header.pushbanner.EditionPushBannerViewData
import nl.pellatix.edition.feature.edition.header.pushbanner.EditionPushBannerViewDataMapper
import nl.pellatix.edition.feature.edition.shared.PapersDelegate
import nl.pellatix.edition.feature.edition.shared.PapersDelegateImpl
import nl.pellatix.edition.feature.edition.tracking.EditionTrackingDelegate
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleLiveEventFlow
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.navigation.model.GameOverlay
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId

@HiltViewModel
class DigitalPaperViewModel @Inject internal constructor(
    internal val digitalPaperUseCase: GetDigitalPaperUseCase,
    internal val digitalPaperViewDataMapper: DigitalPaperViewDataMapper,
    private val dismissPushBannerUseCase: DismissPushBannerUseCase,
    private val pushBannerViewDataMapper: EditionPushBannerViewDataMapper,
    private val trackingDelegate: EditionTrackingDelegate,
    shouldShowPushBannerUseCase: ShouldShowPushBannerUseCase,
    private val papersDelegate: PapersDelegateImpl,
) : PapersDelegate by papersDelegate,
    EditionTrackingDelegate by trackingDelegate,
    ViewModel() {

    /**
     * This is a single-live-event flow, so each navigation event should reach only one consumer
     * and should not be replayed as state.
     */
    private val _navigationEvent = mutableSingleLiveEventFlow<NavigationEvent>()
    val navigateEvent = _navigationEvent.asFlow()

    /**
     * The flow starts eagerly with false, so the banner stays hidden until the use case emits. It
     * is shared for the whole lifetime of the view model, whether or not anyone is observing it.
     */
    val shouldShowPushBannerState = shouldShowPushBannerUseCase()
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)

    /**
     * This is internal and mutable so that DigitalPaperStateCollector can emit into it. Consumers
     * should read digitalPaperViewState instead.
     */
    internal val _digitalPaperViewState = MutableStateFlow<DigitalPaperStateViewData>(DigitalPaperStateViewData.Loading)
    val digitalPaperViewState = _digitalPaperViewState.asStateFlow()

    init {
        fetchDigitalPaper()
    }

    fun getPushBannerViewData(): EditionPushBannerViewData = pushBannerViewDataMapper.invoke()

    private fun fetchDigitalPaper() {
        // Loading is emitted again here so that every fetch starts from a loading state.
        launch {
            _digitalPaperViewState.emit(DigitalPaperStateViewData.Loading)
            // Every value from papersViewState is handed to the collector, which writes the
            // digital paper state back into this view model. The collect call only ends when
            // viewModelScope is cancelled.
            papersDelegate.papersViewState.collect(
                DigitalPaperStateCollector(this@DigitalPaperViewModel)
            )
        }
    }

    internal fun onEditionInteraction(interaction: TeaserInteraction) {
        launch {
            when (interaction) {
                is TeaserInteraction.ArticleClick -> {
                    onTeaserClick(interaction.trackingData)
                    _navigationEvent.emit(NavigationEvent.Article(interaction.articleId, source = ArticleSource.DIGITAL_PAPER))
                }
                is TeaserInteraction.DossierClick -> {
                    onTeaserClick(interaction.trackingData)
                    _navigationEvent.emit(NavigationEvent.Dossier(interaction.url))
                }
                is TeaserInteraction.FeedClick -> {
                    // Implement when needed
                }
                is TeaserInteraction.GameClick -> {
                    onTeaserClick(interaction.trackingData)
                    // The click is tracked before the overlay is resolved, so a game click without
                    // a usable id is still counted.
                    val gameId = getGameOverlay(interaction.gameId)
                    if (gameId != null) {
                        _navigationEvent.emit(NavigationEvent.Game(gameId))
                    } else {
                        Tolbaaken.logMessage(
                            message = "onTeaserInteraction Game Click without gameId",
                            tolbaakenLogLevel = TolbaakenLogLevel.Error
                        )
                    }
                }
                is TeaserInteraction.ListClick -> {
                    // List and podcast clicks navigate without calling onTeaserClick.
                    _navigationEvent.emit(NavigationEvent.FeedList(interaction.listId, interaction.title))
                }
                is TeaserInteraction.LoadMoreList -> {
                   // Implement when needed
                }
                is TeaserInteraction.PodcastClick -> {
                    _navigationEvent.emit(NavigationEvent.Podcast(interaction.podcastId))
                }
                is TeaserInteraction.UrlClick -> {
                    onTeaserClick(interaction.trackingData)
                    _navigationEvent.emit(NavigationEvent.Url(interaction.url))
                }
            }
        }
    }

    /**
     * For a Default id, the publication overlay is chosen when publicationId is present, and the
     * details overlay otherwise. For a Legacy id, gameId takes priority over genreId. If both are
     * null, or the id is of another type, the result is null and the caller logs an error.
     */
    private fun getGameOverlay(
        id: GameId?,
    ): GameOverlay? = when (id) {
        is GameId.Default -> id.publicationId?.let { GameOverlay.GamePublication(id.gameId, it) } ?: GameOverlay.GameDetails(id.gameId)
        is GameId.Legacy -> id.gameId?.let { GameOverlay.LegacyGame(it) } ?: id.genreId?.let { GameOverlay.LegacyGenre(it) }
        else -> null
    }

    /**
     * The event is emitted in its own coroutine, so the banner dismissal below starts right away
     * and does not wait for a collector to receive the event.
     */
    fun onPushSettingsOpen() {
        launch {
            _navigationEvent.emit(NavigationEvent.PushSettings)
        }
        dismissPushInfoMessage()
    }

    fun dismissPushInfoMessage() {
        launch {
            dismissPushBannerUseCase()
        }
    }
}
