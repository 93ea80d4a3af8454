package nl.pellatix.edition.web.embedded.content.domain.usecase

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import javax.inject.Inject

import nl.pellatix.edition.bookmark.domain.repository.BookmarkRepository
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.web.embedded.content.domain.repository.EmbeddedContentPatternRepository

class GetWebPageBookmarkStatusUseCase @Inject constructor(
    private val embeddedContentPatternRepository: EmbeddedContentPatternRepository,
    private val bookmarkRepository: BookmarkRepository,
    private val authenticationFlowHelper: AuthenticationFlowHelper,
) {
    /**
     * Returns the correct status for bookmarking the web page with the provided URL.
     */
    suspend operator fun invoke(contentId: String): BookmarkStatusResult {
        // Checked first so a disabled button never triggers a bookmark lookup.
        val shouldDisableBookmarkButton = shouldDisableBookmarkButtonFor(contentId)

        return when {
            shouldDisableBookmarkButton -> BookmarkStatusResult.Disabled
            // Only reached when logged in and the URL matches a brand content pattern.
            isContentBookmarked(contentId) -> BookmarkStatusResult.Bookmarked
            else -> BookmarkStatusResult.NotBookmarked
        }.also {
            // Logging is skipped entirely when no logger is installed.
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(
                    logger,
                    null,
                    "Bookmark status: ${it::class.simpleName}. for URL: $contentId",
                    null,
                    TolbaakenLogLevel.Debug
                )
            }
        }
    }

    private fun isContentBookmarked(itemUrl: String): Boolean {
        return bookmarkRepository.isBookmarked(itemUrl)
    }

    /**
     * Disabled when logged out or when the URL is not brand content; either condition alone is
     * enough.
     */
    private suspend fun shouldDisableBookmarkButtonFor(feedItemUrl: String): Boolean {
        val shouldDisable =
                !authenticationFlowHelper.isLoggedIn() ||
                !isContentBrandContent(feedItemUrl)

        return shouldDisable
    }

    /**
     * A failed pattern fetch, a null pattern list or an empty list all yield false, so the button
     * ends up disabled.
     */
    private suspend fun isContentBrandContent(feedItemUrl: String): Boolean {
        return embeddedContentPatternRepository
            .fetchEmbeddedContentPattern()
            .fold(
                onSuccess = { pattern ->
                    pattern.isBrandContentPattern?.any {
                        // Each pattern is compiled on every call and must match the whole URL, not
                        // just a substring.
                        Regex(it).matches(feedItemUrl)
                    } == true
                },
                onFailure = { false }
            )
    }
}
