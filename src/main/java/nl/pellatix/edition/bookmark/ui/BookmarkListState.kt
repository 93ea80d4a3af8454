package nl.pellatix.edition.bookmark.ui

import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewData
import nl.pellatix.edition.ui.components.error.ErrorViewData
import nl.pellatix.edition.ui.components.load.LoadMoreButtonViewData

sealed class BookmarkListState {

    /**
     * scrollToTop defaults to false so ordinary updates keep the scroll position.
     */
    data class Success(
        val listViewData: ListTeaserViewData,
        val loadMoreViewData: LoadMoreButtonViewData,
        val scrollToTop: Boolean = false,
    ) : BookmarkListState()

    data object Initial : BookmarkListState()

    data object Empty : BookmarkListState()

    data class LoginRequired(private val error: ErrorViewData) : BookmarkListState()

    /**
     * Both error variants expose errorViewData, so callers can render either without checking
     * which one occurred.
     */
    sealed class ErrorStateBookmark : BookmarkListState() {
        abstract val errorViewData: ErrorViewData

        data class Error(override val errorViewData: ErrorViewData) : ErrorStateBookmark()

        /**
         * Failure while paging in more items; keeps the last successful list so it can stay shown,
         * with startPosition marking where loading resumed.
         */
        data class LoadMoreError(
            override val errorViewData: ErrorViewData,
            val lastValidState: Success,
            val startPosition: Int,
        ) : ErrorStateBookmark()
    }
}
