package nl.pellatix.edition.sections.data.list

internal interface SectionsDataSource {
    /**
     * A failure comes back inside the Result and is not thrown, so callers handle both outcomes.
     */
    suspend fun fetchSections(): Result<List<SectionDto>>
}
