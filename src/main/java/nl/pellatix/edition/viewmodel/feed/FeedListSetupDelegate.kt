package nl.pellatix.edition.viewmodel.feed

import javax.inject.Inject
import nl.pellatix.edition.feed.domain.usecase.GetFeedListUseCase

class FeedListSetupDelegate @Inject constructor(
    private val getFeedListUseCase: GetFeedListUseCase,
    private val path: String
) : FeedSetupDelegate {

    /**
     * A leading or trailing slash in the supplied path is dropped, e.g. "/sport/" gives
     * "list/v3/sport".
     */
    fun providePath(): String =
        "list/v3/".addPathSegment(path)

    override suspend fun getFeed(startPosition: Int?) =
        getFeedListUseCase(
            path = providePath(),
            startPosition = startPosition
        )

    /**
     * List feeds keep their headers visible, unlike section feeds.
     */
    override fun shouldHideHeaders(): Boolean = false
}
