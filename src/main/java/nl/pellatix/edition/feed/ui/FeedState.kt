package nl.pellatix.edition.feed.ui

import nl.pellatix.edition.feed.models.HomeFeedViewData
import nl.pellatix.edition.ui.components.error.ErrorViewData

sealed class FeedState {
    data object Initial : FeedState()

    data class Success(val result: HomeFeedViewData, val shouldScrollToTheTop: Boolean) : FeedState()

    /**
     * Carries the last good result, if any, so the feed can stay visible under the error.
     */
    data class Error(val error: ErrorViewData, val lastValidState: Success?) : FeedState()
}
