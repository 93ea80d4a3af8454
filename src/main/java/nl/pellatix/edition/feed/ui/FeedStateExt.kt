package nl.pellatix.edition.feed.ui

import nl.pellatix.edition.feed.models.HomeFeedViewData
import nl.pellatix.edition.feed.models.HomeListFeedViewData
import nl.pellatix.edition.feed.models.HomeSectionFeedViewData

/**
 * Adds a next page to the feed shown: list items are appended and the paging fields come from the
 * new page; sections are appended. Returns null when the two feeds are of different kinds.
 */
fun HomeFeedViewData.appendResponse(next: HomeFeedViewData): HomeFeedViewData? = when {
    this is HomeListFeedViewData && next is HomeListFeedViewData -> HomeListFeedViewData(
        next.listTeaser.copy(items = listTeaser.items + next.listTeaser.items)
    )
    this is HomeSectionFeedViewData && next is HomeSectionFeedViewData -> copy(sections = sections + next.sections)
    else -> null
}
