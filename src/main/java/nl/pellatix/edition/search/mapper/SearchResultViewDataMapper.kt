package nl.pellatix.edition.search.mapper

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.search.domain.model.SearchId
import nl.pellatix.edition.search.domain.model.SearchResultHit
import nl.pellatix.edition.search.model.SearchIdData
import nl.pellatix.edition.search.model.SearchResultViewData
import nl.pellatix.edition.ui.components.label.premium.toPremiumLabelViewData
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor

/**
 * Turns domain search hits into per-brand view data; the injected brand picks date, label, section
 * and title styles, so one mapper instance serves exactly one brand.
 */
class SearchResultViewDataMapper @Inject constructor(
    private val brand: DpgBrand
) {
    /**
     * Output keeps input order and size, one entry per hit; an empty list maps to an empty list.
     */
    operator fun invoke(
        searchResultHits: List<SearchResultHit>,
    ): List<SearchResultViewData> {
        // Style values depend only on the brand, so every hit in one call gets identical styles.
        return searchResultHits.map { hit ->
            SearchResultViewData(
                authors = hit.authors,
                contentType = hit.contentType,
                dateStyle = brand.toSearchResultDateStyle(),
                id = hit.id.toSearchIdData(),
                imageUrls = hit.imageUrls,
                intro = hit.intro,
                label = brand.getSearchResultLabelOrSection(hit.label),
                labelStyle = brand.toSearchResultLabelStyle(),
                premiumLabelViewData = brand.toPremiumLabelViewData(hit.paidContent),
                publishedAt = brand.getSearchDate(hit.publishedAt),
                section = brand.getSearchResultLabelOrSection(hit.section),
                sectionStyle = brand.toSearchResultSectionStyle(),
                siteUrl = hit.siteUrl,
                source = hit.source,
                textColor = RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000),
                title = hit.title?.trim(),
                titleStyle = brand.toSearchResultTitleStyle(),
                readHistoryId = hit.readHistoryId,
                excludeFromReadHistory = hit.excludeFromReadHistory
            )
        }
    }

    /**
     * Copies the three id fields unchanged; a null subType stays null.
     */
    private fun SearchId.toSearchIdData() = SearchIdData(
        type = this.type,
        subType = this.subType,
        value = this.value
    )
}
