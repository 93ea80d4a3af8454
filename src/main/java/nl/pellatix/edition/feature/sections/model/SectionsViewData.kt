package nl.pellatix.edition.feature.sections.model

/**
 * Sections keep list order, which presumably is the display order.
 */
data class SectionsViewData(
    val headerViewData: SectionHeaderViewData,
    val sections: List<SectionViewData>
)
