package nl.pellatix.edition.feed.mapper

import javax.inject.Inject

import nl.pellatix.edition.feed.domain.model.HomeFeedModel
import nl.pellatix.edition.feed.domain.model.HomeListFeedModel
import nl.pellatix.edition.feed.domain.model.HomeSectionFeedModel
import nl.pellatix.edition.feed.models.HomeFeedViewData
import nl.pellatix.edition.viewdata.ViewDataString

class HomeFeedViewDataMapper @Inject constructor(
    private val homeSectionFeedViewDataMapper: HomeSectionFeedViewDataMapper,
    private val homeListFeedViewDataMapper: HomeListFeedViewDataMapper,
) {
    /**
     * The title is used only for list feeds; section feeds ignore it, so it may be null there.
     */
    operator fun invoke(
        homeFeedModel: HomeFeedModel,
        titleString: ViewDataString?,
    ): HomeFeedViewData = when (homeFeedModel) {
        is HomeSectionFeedModel -> homeSectionFeedViewDataMapper.invoke(homeFeedModel)
        is HomeListFeedModel -> homeListFeedViewDataMapper.invoke(homeFeedModel, titleString)
    }
}
