package nl.pellatix.edition.list.teaser.ui.model

import javax.inject.Inject
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserStyle
import nl.pellatix.edition.viewdata.ViewDataString

class ListTeaserViewDataMapper @Inject constructor(
    private val itemMapper: ListTeaserItemViewDataMapper,
) {

    /**
     * The title comes from the caller, not the model, so the same list can be shown under
     * different headings.
     */
    operator fun invoke(model: ListTeaser, title: ViewDataString?): ListTeaserViewData =
        ListTeaserViewData(
            title = title,
            items = itemMapper.toViewData(model.listTeasers),
            hasMoreTeasers = model.hasMoreTeasers,
            lastTeaserNumber = model.lastTeaserNumber,
            style = model.style.toViewData(),
        )

    /**
     * Exhaustive when with no else, so adding a domain style fails to compile until it is mapped
     * here.
     */
    private fun ListTeaserStyle.toViewData(): ListTeaserViewData.Style = when (this) {
        ListTeaserStyle.Thumbnail -> ListTeaserViewData.Style.Thumbnail
        ListTeaserStyle.Numbered -> ListTeaserViewData.Style.Numbered
        ListTeaserStyle.Timeline -> ListTeaserViewData.Style.Timeline
    }
}
