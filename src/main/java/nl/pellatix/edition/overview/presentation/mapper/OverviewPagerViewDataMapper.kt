package nl.pellatix.edition.overview.presentation.mapper

import javax.inject.Inject

import nl.pellatix.edition.overview.domain.model.OverviewNavigation
import nl.pellatix.edition.overview.presentation.pager.OverviewPagerItemViewData
import nl.pellatix.edition.overview.presentation.pager.OverviewPagerViewData
import nl.pellatix.edition.viewdata.RawString

class OverviewPagerViewDataMapper @Inject constructor() {
    /**
     * Titles are wrapped as RawString without translation; selectedIndex is copied as is and is
     * not checked against the size of items.
     */
    fun map(model: OverviewNavigation): OverviewPagerViewData {
        return OverviewPagerViewData(
            defaultIndex = model.selectedIndex,
            items = model.items.map {
                OverviewPagerItemViewData(
                    title = RawString(it.title),
                    urlPath = it.urlPath,
                )
            }
        )
    }
}
