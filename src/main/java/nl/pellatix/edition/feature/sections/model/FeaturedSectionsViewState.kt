package nl.pellatix.edition.feature.sections.model

sealed class FeaturedSectionsViewState {
    data class Success(
        val headerViewData: SectionHeaderViewData,
        val sections: List<FeaturedItemViewData>
    ) : FeaturedSectionsViewState()

    /**
     * Empty carries no header, so a header is only shown through Success.
     */
    data object Empty : FeaturedSectionsViewState()
}
