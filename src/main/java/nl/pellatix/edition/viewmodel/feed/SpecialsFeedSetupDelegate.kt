package nl.pellatix.edition.viewmodel.feed

import javax.inject.Inject
import nl.pellatix.edition.feed.domain.usecase.GetFeedSectionUseCase
import nl.pellatix.edition.navigation.FeedType

class SpecialsFeedSetupDelegate @Inject constructor(
    private val getFeedSectionUseCase: GetFeedSectionUseCase
) : FeedSetupDelegate {

    /**
     * Plain concatenation, so FeedType.Specials.path must not start with a slash or the path gets
     * a double separator.
     */
    fun providePath(): String =
        "feed/v3/" + FeedType.Specials.path

    override fun provideTitleRes(): Int? =
        FeedType.Specials.titleResourceId

    override suspend fun getFeed(startPosition: Int?) =
        getFeedSectionUseCase(
            path = providePath(),
            startPosition = startPosition
        )

    /**
     * Specials is a section feed, so headers are hidden like other section feeds.
     */
    override fun shouldHideHeaders(): Boolean = true
}
