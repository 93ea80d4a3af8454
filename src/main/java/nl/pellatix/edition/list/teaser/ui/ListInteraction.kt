/*
 * The user actions a list teaser reports: a tap on an item, with where its teaser sits in the
 * feed, or a request to load more of a list.
 */
package nl.pellatix.edition.list.teaser.ui

import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewData

sealed interface ListInteraction {
    data class ItemClick(
        val listTitle: String,
        val itemViewData: ListTeaserItemViewData,
        val teaserPosition: Int,
        val sectionPosition: Int?
    ) : ListInteraction

    data class LoadMoreList(val listTitle: String, val viewData: ListTeaserViewData) : ListInteraction
}
