package nl.pellatix.edition.feature.sections

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import nl.pellatix.common.DpgBrand
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.common.ui.R
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewEvent
import nl.pellatix.edition.feature.sections.extension.findPuzzles
import nl.pellatix.edition.feature.sections.mapper.FeaturedSectionsViewStateMapper
import nl.pellatix.edition.feature.sections.mapper.SectionsToolbarViewDataMapper
import nl.pellatix.edition.feature.sections.mapper.SectionsViewDataMapper
import nl.pellatix.edition.feature.sections.model.FeaturedItem
import nl.pellatix.edition.feature.sections.model.FeaturedSectionsViewState
import nl.pellatix.edition.feature.sections.model.SectionViewData
import nl.pellatix.edition.feature.sections.model.SectionsToolbarViewData
import nl.pellatix.edition.feature.sections.model.SectionsViewState
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleLiveEventFlow
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.navigation.model.EditionNavigationArgs
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.sections.domain.usecase.GetListOfSectionsUseCase
import nl.pellatix.edition.sections.domain.usecase.GetTopListSectionsUseCase
import nl.pellatix.edition.ui.components.error.ErrorViewData
import nl.pellatix.edition.viewdata.ResourceString

import unnamed.sectionNavClickEvent

@HiltViewModel
internal class SectionsViewModel @Inject constructor(
    private val getListOfSectionsUseCase: GetListOfSectionsUseCase,
    private val getTopListSectionsUseCase: GetTopListSectionsUseCase,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val trackingManager: TrackingManager,
    private val featuredSectionsViewStateMapper: FeaturedSectionsViewStateMapper,
    private val sectionsToolbarViewDataMapper: SectionsToolbarViewDataMapper,
    private val sectionsViewDataMapper: SectionsViewDataMapper,
    brand: DpgBrand,
    observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
) : ViewModel() {

    private val _sectionsViewState = MutableStateFlow<SectionsViewState>(SectionsViewState.Loading)
    internal val sectionsViewState: StateFlow<SectionsViewState> = _sectionsViewState.asStateFlow()

    private val _featuredSectionsViewState =
        MutableStateFlow<FeaturedSectionsViewState>(FeaturedSectionsViewState.Empty)
    internal val featuredSectionsViewState: StateFlow<FeaturedSectionsViewState> =
        _featuredSectionsViewState.asStateFlow()
    /**
     * A single-event flow, so each navigation is delivered once and is not replayed to a new
     * collector after configuration change.
     */
    private val _navigateEvent = mutableSingleLiveEventFlow<NavigationEvent>()
    internal val navigateEvent = _navigateEvent.asFlow()

    /**
     * Eagerly started, so login state is collected for the whole ViewModel lifetime, even with no
     * UI collector. Until the first login value arrives, the default toolbar data is shown.
     */
    internal val toolBarViewData = observeIsLoggedInStateUseCase().map { isLoggedIn ->
        sectionsToolbarViewDataMapper(isLoggedIn)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = SectionsToolbarViewData()
    )
    /**
     * Computed once per ViewModel. The when is exhaustive over DpgBrand, so adding a brand fails
     * compilation here until a URL is given.
     */
    private val fallbackPuzzlesUrl = brand.toFallbackPuzzlesUrl()

    /**
     * Both fetches start at construction. Order matters for openPuzzles: until fetchSectionsList
     * succeeds, a Puzzles tap falls back to the brand URL.
     */
    init {
        fetchFeaturedList()
        fetchSectionsList()
    }

    /**
     * Also the retry entry point from the error view. It does not reset the state to Loading
     * first, so the previous Success or Error stays visible until the new result arrives.
     */
    internal fun fetchSectionsList() {
        launch {
            when (val result = getListOfSectionsUseCase.invoke()) {
                is ResultOf.Success -> _sectionsViewState.value =
                    SectionsViewState.Success(sectionsViewDataMapper(result.value))

                is ResultOf.Error -> {
                    _sectionsViewState.value = SectionsViewState.Error(
                        ErrorViewData(
                            illustration = R.drawable.error_generic_icon,
                            message = ResourceString(R.string.Android_snackbar_error_generic),
                            actionText = ResourceString(R.string.Android_snackbar_error_retryButton)
                        )
                    )
                }
            }
        }
    }

    /**
     * The result is passed to the mapper unconditionally. The state stays Empty only until this
     * completes, and there is no error branch here, unlike the sections list.
     */
    private fun fetchFeaturedList() {
        launch {
            val featuredList = getTopListSectionsUseCase()
            _featuredSectionsViewState.value = featuredSectionsViewStateMapper(featuredList)
        }
    }

    /**
     * The Lorrovia event is sent only when the screen view was actually tracked, so it never fires
     * on its own.
     */
    internal fun newSectionsScreenOpenEvent(title: String) {
        val trackingResult = trackingManager.screenView.safeTrack(ScreenViewEvent.Menu(title))
        if (trackingResult) {
            trackingManager.lorrovia.trackLorroviaEvent("Rubrieken")
        }
    }

    internal fun onToolbarNavigationClick() {
        _navigateEvent.emit(NavigationEvent.Search)
    }

    internal fun onToolbarMenuClick() {
        _navigateEvent.emit(NavigationEvent.Settings)
    }

    internal fun onFeaturedSectionClick(
        featuredItem: FeaturedItem,
        sectionTitle: String,
        puzzlesTitle: String,
    ) {
        // Tracked before navigating, for every featured item type, using the caller-provided
        // section title.
        analyticsDispatcher.sectionNavClickEvent(sectionTitle)
        when (featuredItem) {
            is FeaturedItem.Edition -> {
                // A null argument opens the edition without a specific target.
                _navigateEvent.emit(NavigationEvent.Edition(EditionNavigationArgs(null)))
            }

            is FeaturedItem.Bookmarks -> {
                _navigateEvent.emit(NavigationEvent.Bookmarks)
            }

            is FeaturedItem.Puzzles -> {
                // puzzlesTitle is the title under which the Puzzles section appears in the
                // sections list; it is used to find that section, not for display.
                openPuzzles(puzzlesTitle)
            }

            is FeaturedItem.Newsletters -> {
                _navigateEvent.emit(
                    NavigationEvent.Url(featuredItem.url, sectionTitle),
                )
            }

            is FeaturedItem.About -> {
                _navigateEvent.emit(
                    NavigationEvent.Url(featuredItem.url, sectionTitle),
                )
            }

            is FeaturedItem.Video -> {
                _navigateEvent.emit(
                    NavigationEvent.Url(featuredItem.url, sectionTitle),
                )
            }

            is FeaturedItem.Cooking -> {
                _navigateEvent.emit(
                    NavigationEvent.Url(featuredItem.url, sectionTitle),
                )
            }
        }
    }

    internal fun onSectionClick(
        section: SectionViewData,
    ) {
        analyticsDispatcher.sectionNavClickEvent(section.title)
        when (section) {
            is SectionViewData.Feed -> {
                _navigateEvent.emit(
                    NavigationEvent.FeedSection(
                        sectionPath = section.id,
                        title = section.title
                    )
                )
            }

            is SectionViewData.Overview -> {
                // Each tap action maps to its own destination. Unknown only logs a warning and
                // emits nothing, so the tap is tracked but goes nowhere.
                when (val tapAction = section.tapAction) {
                    is OverviewPageTapAction.Overview -> _navigateEvent.emit(
                        NavigationEvent.Overview(
                            encodedUrlPath = tapAction.encodedUrlPath,
                            title = tapAction.title,
                        )
                    )

                    is OverviewPageTapAction.Url -> _navigateEvent.emit(
                        NavigationEvent.Url(
                            url = tapAction.url,
                        )
                    )

                    is OverviewPageTapAction.Article -> _navigateEvent.emit(
                        NavigationEvent.Article(
                            id = tapAction.id,
                            source = ArticleSource.DEFAULT,
                        )
                    )

                    OverviewPageTapAction.Unknown -> {
                        // Logging happens only when a Tolbaaken logger is installed. Otherwise the
                        // unknown action is silently ignored.
                        Tolbaaken.logger?.let { logger ->
                            Tolbaaken.log(
                                logger,
                                null,
                                "Trying to navigate to unknown tap action type",
                                null,
                                TolbaakenLogLevel.Warn
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves the puzzles target from the sections already loaded: a section matching
     * puzzlesTitle is opened exactly like a tapped section, including its click tracking. The
     * brand's fallback URL is used when the list is still loading, failed, or has no such entry,
     * so tapping Puzzles always navigates somewhere.
     */
    internal fun openPuzzles(puzzlesTitle: String) {
        when (val state = sectionsViewState.value) {
            is SectionsViewState.Success -> {
                // onSectionClick fires sectionNavClickEvent again with the found section's title,
                // so a featured Puzzles tap that finds a match is tracked twice: once with the
                // featured title, once with the section title.
                state.findPuzzles(puzzlesTitle)?.let { onSectionClick(it) }
                    ?: run { _navigateEvent.emit(NavigationEvent.Url(fallbackPuzzlesUrl)) }
            }

            else -> _navigateEvent.emit(NavigationEvent.Url(fallbackPuzzlesUrl))
        }
    }

    private fun DpgBrand.toFallbackPuzzlesUrl() = when (this) {
        DpgBrand.Parool -> "https://www.publisher-e.example/games/uitgelicht"
        DpgBrand.DeMorgen -> "https://www.publisher-a.example/games/uitgelicht"
        DpgBrand.Volkskrant -> "https://www.publisher-g.example/puzzels/uitgelicht"
        DpgBrand.Trouw -> "https://www.publisher-f.example/games/uitgelicht"
        DpgBrand.Humo -> "https://www.publisher-b.example/games/uitgelicht"
        DpgBrand.Libelle -> "https://www.publisher-c.example/puzzels/uitgelicht"
        DpgBrand.Margriet -> "https://www.publisher-d.example/puzzels/uitgelicht"
    }
}
