package nl.pellatix.edition.viewmodel.feed

import javax.inject.Inject
import nl.pellatix.edition.feed.domain.usecase.GetFeedListUseCase
import nl.pellatix.edition.navigation.FeedType

class JustInFeedSetupDelegate @Inject constructor(
    private val getFeedListUseCase: GetFeedListUseCase
) : FeedSetupDelegate {

    /**
     * Plain concatenation, so FeedType.JustIn.path must not start with a slash or the path gets a
     * double separator.
     */
    fun providePath(): String =
        "list/v3/" + FeedType.JustIn.path

    override fun provideTitleRes(): Int? =
        FeedType.JustIn.titleResourceId

    /**
     * Paging continues from startPosition; null loads the first page.
     */
    override suspend fun getFeed(startPosition: Int?) =
        getFeedListUseCase(
            path = providePath(),
            startPosition = startPosition
        )

    override fun shouldHideHeaders(): Boolean = false
}
