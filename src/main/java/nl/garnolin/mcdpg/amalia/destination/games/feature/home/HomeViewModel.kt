package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.lifecycle.ViewModel
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer

/**
 * Screen-level tracking for the games home page, delegated to the reducer.
 */
internal class HomeViewModel(
    private val homeTrackingReducer: GamesDestinationHomeInteractionTrackingReducer,
) : ViewModel() {
    fun trackHomeViewed() {
        homeTrackingReducer.trackScreenInfo()
    }
}
