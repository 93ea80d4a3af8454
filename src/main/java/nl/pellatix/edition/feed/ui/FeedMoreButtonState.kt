package nl.pellatix.edition.feed.ui

import nl.pellatix.edition.ui.components.error.ErrorViewData

/**
 * Load-more progress, kept separate from the main feed state so the list can stay on screen while
 * more items fail or load.
 */
sealed class FeedMoreButtonState {
    data object Initial : FeedMoreButtonState()
    data object Loading : FeedMoreButtonState()
    /**
     * Holds the position to retry loading from.
     */
    class Error(val error: ErrorViewData, val startPosition: Int) : FeedMoreButtonState()
}
