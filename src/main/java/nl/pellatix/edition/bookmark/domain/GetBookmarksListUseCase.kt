package nl.pellatix.edition.bookmark.domain

import javax.inject.Inject

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.bookmark.domain.repository.BookmarkRepository
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaser

class GetBookmarksListUseCase @Inject constructor(private val bookmarkRepository: BookmarkRepository) {

    /**
     * Defaults to the first position; the repository's result, success or DomainError, is passed
     * through unchanged.
     */
    suspend operator fun invoke(startPosition: Int = 0): ResultOf<ListTeaser, DomainError> = bookmarkRepository.getBookmarksList(startPosition)
}
