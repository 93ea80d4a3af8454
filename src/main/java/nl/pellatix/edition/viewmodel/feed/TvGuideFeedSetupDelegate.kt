package nl.pellatix.edition.viewmodel.feed

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feed.domain.usecase.GetFeedSectionUseCase
import nl.pellatix.edition.navigation.FeedType

class TvGuideFeedSetupDelegate @Inject constructor(
    private val getFeedSectionUseCase: GetFeedSectionUseCase,
    private val brand: DpgBrand
) : FeedSetupDelegate {

    /**
     * The segment depends on brand, so the same delegate serves Humo and other brands with
     * different paths.
     */
    fun providePath(): String =
        "feed/v3/" + brand.getTvGuidePath()

    override fun provideTitleRes(): Int? =
        FeedType.TvGuide.titleResourceId

    override suspend fun getFeed(startPosition: Int?) =
        getFeedSectionUseCase(
            path = providePath(),
            startPosition = startPosition
        )

    /**
     * TV guide is a section feed, so headers are hidden like other section feeds.
     */
    override fun shouldHideHeaders(): Boolean = true
}
