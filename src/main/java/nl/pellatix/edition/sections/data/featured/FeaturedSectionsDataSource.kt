package nl.pellatix.edition.sections.data.featured

import nl.pellatix.edition.sections.domain.model.FeaturedSectionItem

/**
 * Supplies the fixed featured items shown above the regular section list.
 */
internal interface FeaturedSectionsDataSource {
    fun fetchSections(): List<FeaturedSectionItem>
}
