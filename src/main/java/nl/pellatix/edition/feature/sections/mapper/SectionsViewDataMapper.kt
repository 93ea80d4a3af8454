package nl.pellatix.edition.feature.sections.mapper

import javax.inject.Inject
import nl.pellatix.edition.feature.sections.model.SectionHeaderViewData
import nl.pellatix.edition.feature.sections.model.SectionsViewData
import nl.pellatix.edition.sections.R
import nl.pellatix.edition.sections.domain.model.SectionItem

/**
 * Mapper that maps between the Section model and SectionsViewData UI model
 */
class SectionsViewDataMapper @Inject constructor(
    private val sectionItemViewDataMapper: SectionItemViewDataMapper,
    private val sectionHeaderViewDataMapper: SectionHeaderViewDataMapper
) {
    /**
     * Every call uses the same header resource, and items keep their input order; each is mapped
     * as a top-level section, so only its children get subsection styling. An empty list still
     * yields the header with no sections.
     */
    operator fun invoke(items: List<SectionItem>): SectionsViewData {
        return SectionsViewData(
            headerViewData = sectionHeaderViewDataMapper.invoke(R.string.SectionList_header_rubrics),
            sections = items.map {
                sectionItemViewDataMapper.invoke(it)
            }
        )
    }
}
