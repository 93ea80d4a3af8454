package nl.pellatix.edition.feature.sections.mapper

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.sections.model.FeaturedSectionsViewState
import nl.pellatix.edition.sections.R
import nl.pellatix.edition.sections.domain.model.FeaturedSectionItem

class FeaturedSectionsViewStateMapper @Inject constructor(
    private val sectionHeaderViewDataMapper: SectionHeaderViewDataMapper,
    private val featuredSectionItemViewDataMapper: FeaturedSectionItemViewDataMapper,
    private val brand: DpgBrand,
) {

    operator fun invoke(items: List<FeaturedSectionItem>): FeaturedSectionsViewState {
        // An empty list yields Empty rather than a Success with only a discover header, so no
        // header shows without items.
        if (items.isEmpty()) return FeaturedSectionsViewState.Empty

        val discoverHeader = sectionHeaderViewDataMapper(
            title = R.string.SectionList_header_discover
        )

        // Input order is kept, so the order of the featured rows is the order the caller supplies.
        val featuredSections = items.map(featuredSectionItemViewDataMapper::invoke)

        return FeaturedSectionsViewState.Success(
            headerViewData = discoverHeader,
            sections = featuredSections
        )
    }
}
