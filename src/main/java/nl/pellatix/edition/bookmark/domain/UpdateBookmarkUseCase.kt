package nl.pellatix.edition.bookmark.domain

import javax.inject.Inject

import nl.pellatix.edition.bookmark.domain.repository.BookmarkRepository
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper

class UpdateBookmarkUseCase @Inject constructor(
    private val bookmarkRepository: BookmarkRepository,
    private val authenticationFlowHelper: AuthenticationFlowHelper,
) {

    /**
     * When logged out, the repository is never called and nothing is stored; the caller must
     * handle LoginRequired.
     */
    suspend operator fun invoke(contentId: String, bookmark: Boolean): BookmarkResult =
        if (authenticationFlowHelper.isLoggedIn()) {
            bookmarkRepository.updateBookmark(contentId, bookmark)

            // Success means only that updateBookmark returned without throwing.
            BookmarkResult.Success
        } else {
            BookmarkResult.LoginRequired
        }

    sealed class BookmarkResult {
        data object Success : BookmarkResult()

        data object LoginRequired : BookmarkResult()
    }
}
