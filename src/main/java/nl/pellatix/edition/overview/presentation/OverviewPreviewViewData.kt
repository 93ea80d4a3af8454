package nl.pellatix.edition.overview.presentation

import nl.pellatix.edition.overview.presentation.pager.OverviewPagerItemViewData
import nl.pellatix.edition.overview.presentation.pager.OverviewPagerViewData
import nl.pellatix.edition.viewdata.RawString

/**
 * Preview data only, with six tabs and selectedIndex 2, so "Tennis" shows as selected. The labels
 * are shown text, and the lowercase strings identify each tab.
 */
internal fun overviewPagerPreviewViewData() = OverviewPagerViewData(
    defaultIndex = 2,
    items = listOf(
        OverviewPagerItemViewData(RawString("Voetbal"), "voetbal"),
        OverviewPagerItemViewData(RawString("Hockey"), "hockey"),
        OverviewPagerItemViewData(RawString("Tennis"), "tennis"),
        OverviewPagerItemViewData(RawString("Laatste"), "laatste"),
        OverviewPagerItemViewData(RawString("Olympische spelen"), "olympics"),
        OverviewPagerItemViewData(RawString("Knikkeren"), "knikkeren"),
    )
)
