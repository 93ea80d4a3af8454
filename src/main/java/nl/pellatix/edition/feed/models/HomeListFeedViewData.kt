package nl.pellatix.edition.feed.models

import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewData

data class HomeListFeedViewData(
    val listTeaser: ListTeaserViewData
) : HomeFeedViewData() {

    val listTeaserStyle
        get() = listTeaser.style

    /**
     * True when the teaser has no items, even though the teaser itself is always present.
     */
    fun isEmpty(): Boolean =
        listTeaser.items.isEmpty()

}
