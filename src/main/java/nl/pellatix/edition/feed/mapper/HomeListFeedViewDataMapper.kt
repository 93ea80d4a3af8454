package nl.pellatix.edition.feed.mapper

import javax.inject.Inject
import nl.pellatix.edition.feed.domain.model.HomeListFeedModel
import nl.pellatix.edition.feed.models.HomeListFeedViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewDataMapper
import nl.pellatix.edition.viewdata.ViewDataString

class HomeListFeedViewDataMapper @Inject constructor(
    private val listTeaserViewDataMapper: ListTeaserViewDataMapper
) {

    /**
     * The title is passed through as given, and a null title is forwarded unchanged. Only the list
     * teaser of the feed model reaches the view data.
     */
    operator fun invoke(
        feedListFeedModel: HomeListFeedModel,
        listTeaserTitle: ViewDataString?,
    ): HomeListFeedViewData =
        HomeListFeedViewData(
            listTeaser = listTeaserViewDataMapper(
                feedListFeedModel.listTeaser,
                listTeaserTitle
            )
        )
}
