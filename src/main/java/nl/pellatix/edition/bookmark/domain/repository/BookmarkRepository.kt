package nl.pellatix.edition.bookmark.domain.repository

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaser

interface BookmarkRepository {
    fun isBookmarked(contentId: String): Boolean
    suspend fun updateBookmark(contentId: String, bookmark: Boolean)
    /**
     * Returns one page of bookmarks as a ListTeaser, starting at startPosition, or a DomainError.
     */
    suspend fun getBookmarksList(startPosition: Int): ResultOf<ListTeaser, DomainError>
}
