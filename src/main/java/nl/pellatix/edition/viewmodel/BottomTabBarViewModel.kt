package nl.pellatix.edition.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.pellatix.edition.domain.bottombar.BottomBarItemViewDataMapper
import nl.pellatix.edition.domain.bottombar.GetBottomBarItemsUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkType
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.DismissEditionCoachMarkUseCase
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.ObserveEditionBottomNavigationCoachMarkStateUseCase
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.legacy.edition.coachmark.EditionBottomNavigationCoachMarkViewData
import nl.pellatix.edition.feature.legacy.edition.coachmark.toBottomNavigationViewData
import nl.pellatix.edition.foundation.coroutines.launch
import unnamed.newBottomNavClickEvent

@HiltViewModel
class BottomTabBarViewModel @Inject constructor(
    private val trackingManager: TrackingManager,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val dismissEditionCoachMarkUseCase: DismissEditionCoachMarkUseCase,
    observeEditionBottomNavigationCoachMarkStateUseCase: ObserveEditionBottomNavigationCoachMarkStateUseCase,
    getBottomBarItemsUseCase: GetBottomBarItemsUseCase,
    bottomBarItemViewDataMapper: BottomBarItemViewDataMapper,
) : ViewModel() {

    /**
     * Built once when the ViewModel is created, so the bar items never change for its lifetime.
     */
    val viewData: BottomBarViewData = bottomBarItemViewDataMapper.invoke(
        items = getBottomBarItemsUseCase(),
    )

    /**
     * Starts as Hidden, so no coach mark shows before the first state is observed.
     */
    private val _editionBottomNavigationCoachMarkViewData =
        MutableStateFlow<EditionBottomNavigationCoachMarkViewData>(EditionBottomNavigationCoachMarkViewData.Hidden)
    val editionBottomNavigationCoachMarkViewData = _editionBottomNavigationCoachMarkViewData.asStateFlow()

    init {
        // Collection runs in viewModelScope and stops when the ViewModel is cleared; each mapped
        // state replaces the current value.
        viewModelScope.launch {
            observeEditionBottomNavigationCoachMarkStateUseCase()
                .map { it.toBottomNavigationViewData() }
                .collect {
                    _editionBottomNavigationCoachMarkViewData.value = it
                }
        }
    }

    /**
     * Only acts while the coach mark is Shown, so a click on a hidden coach mark never triggers a
     * dismiss.
     */
    fun onCoachMarkCloseClick() {
        (editionBottomNavigationCoachMarkViewData.value as? EditionBottomNavigationCoachMarkViewData.Shown)?.let {
            // The hidden state is expected to arrive through the observed flow, not by setting the
            // value here.
            launch {
                dismissEditionCoachMarkUseCase.invoke(EditionCoachMarkType.BottomNavigation)
            }
        }
    }

    /**
     * The analytics click event is sent for every destination; the extra tracking below only
     * covers some of them.
     */
    fun onNavigationBarItemClick(bottomBarDestination: BottomBarItemType, label: String) {
        analyticsDispatcher.newBottomNavClickEvent(label)
        when (bottomBarDestination) {
            // These three destinations share the same tracked event name.
            BottomBarItemType.JUST_IN, BottomBarItemType.TV_GUIDE, BottomBarItemType.POPULAR -> trackJustInOpen()
            BottomBarItemType.TODAY -> trackHomeFeedOpen()
            BottomBarItemType.SPECIALS -> trackSpecialsOpen()
            else -> {}
        }
    }

    private fun trackJustInOpen() {
        trackingManager.lorrovia.trackLorroviaEvent("Net Binnen")
    }

    private fun trackHomeFeedOpen() {
        trackingManager.lorrovia.trackLorroviaEvent("Homefeed")
    }

    private fun trackSpecialsOpen() {
        trackingManager.lorrovia.trackLorroviaEvent("Specials")
    }

}
