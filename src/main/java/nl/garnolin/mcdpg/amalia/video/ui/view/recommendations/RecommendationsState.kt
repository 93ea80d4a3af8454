package nl.garnolin.mcdpg.amalia.video.ui.view.recommendations

import nl.garnolin.mcdpg.amalia.model.Recommendations

/**
 * The load state of the recommendations shown at the end of a video.
 */
internal sealed interface RecommendationsState {
    data object Idle : RecommendationsState

    data object Loading : RecommendationsState

    data class Success(val recommendations: Recommendations) : RecommendationsState
}
