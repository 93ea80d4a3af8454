package nl.pellatix.edition.viewmodel.feed

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feed.domain.usecase.GetFeedListUseCase
import nl.pellatix.edition.feed.domain.usecase.GetFeedSectionUseCase
import nl.pellatix.edition.navigation.FeedType

class FeedSetupDelegateProvider @Inject constructor(
    private val getFeedListUseCase: GetFeedListUseCase,
    private val getFeedSectionUseCase: GetFeedSectionUseCase,
    private val brand: DpgBrand
) {

    /**
     * Fixed feed types get dedicated delegates; FeedSection and FeedList carry their own path.
     * Section-style types use the section use case and list-style types the list use case.
     */
    operator fun invoke(feedType: FeedType): FeedSetupDelegate =
        when (feedType) {
            FeedType.Today ->
                HomeFeedSetupDelegate(getFeedSectionUseCase)

            FeedType.JustIn ->
                JustInFeedSetupDelegate(getFeedListUseCase)

            FeedType.Specials ->
                SpecialsFeedSetupDelegate(getFeedSectionUseCase)

            FeedType.Popular ->
                PopularFeedSetupDelegate(getFeedListUseCase)

            // The brand is passed on because the TV guide path differs per brand.
            FeedType.TvGuide ->
                TvGuideFeedSetupDelegate(getFeedSectionUseCase, brand)

            is FeedType.FeedSection ->
                FeedSectionSetupDelegate(getFeedSectionUseCase, feedType.path)

            is FeedType.FeedList ->
                FeedListSetupDelegate(getFeedListUseCase, feedType.path)
        }
}
