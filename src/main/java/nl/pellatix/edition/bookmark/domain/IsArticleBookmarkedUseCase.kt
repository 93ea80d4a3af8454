/*
 * Answers whether the content with the given id is bookmarked by asking the bookmark repository
 * directly.
 */
package nl.pellatix.edition.bookmark.domain

import javax.inject.Inject

import nl.pellatix.edition.bookmark.domain.repository.BookmarkRepository

class IsArticleBookmarkedUseCase @Inject constructor(private val bookmarkRepository: BookmarkRepository) {

    operator fun invoke(contentId: String): Boolean = bookmarkRepository.isBookmarked(contentId)
}
