package nl.pellatix.edition.viewmodel.feed

import javax.inject.Inject
import nl.pellatix.edition.feed.domain.usecase.GetFeedSectionUseCase
import nl.pellatix.edition.navigation.FeedType

class HomeFeedSetupDelegate @Inject constructor(
    private val getFeedSectionUseCase: GetFeedSectionUseCase
) : FeedSetupDelegate {

    /**
     * The home feed is the bare section root with no segment appended, so the path keeps its
     * trailing slash.
     */
    fun providePath(): String =
        "feed/v3/"

    override fun provideTitleRes(): Int? =
        FeedType.Today.titleResourceId

    /**
     * Same section use case as other section feeds, but headers stay visible here.
     */
    override suspend fun getFeed(startPosition: Int?) =
        getFeedSectionUseCase(
            path = providePath(),
            startPosition = startPosition
        )

    override fun shouldHideHeaders(): Boolean = false
}
