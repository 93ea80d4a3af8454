package nl.pellatix.edition.viewmodel.feed

import javax.inject.Inject
import nl.pellatix.edition.feed.domain.usecase.GetFeedSectionUseCase

class FeedSectionSetupDelegate @Inject constructor(
    private val getFeedSectionUseCase: GetFeedSectionUseCase,
    private val path: String
) : FeedSetupDelegate {

    /**
     * A leading or trailing slash in the supplied path is dropped, e.g. "sport/" gives
     * "feed/v3/sport".
     */
    fun providePath(): String =
        "feed/v3/".addPathSegment(path)

    override suspend fun getFeed(startPosition: Int?) =
        getFeedSectionUseCase(
            path = providePath(),
            startPosition = startPosition
        )

    /**
     * Section feeds built from a FeedType path hide their headers.
     */
    override fun shouldHideHeaders(): Boolean = true
}
