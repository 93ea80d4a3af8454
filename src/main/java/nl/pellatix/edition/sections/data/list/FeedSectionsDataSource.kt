package nl.pellatix.edition.sections.data.list

/**
 * Implementation of [SectionsDataSource] as a feed based data source, using [FeedSectionsApi].
 */
class FeedSectionsDataSource(private val api: FeedSectionsApi) : SectionsDataSource {

    override suspend fun fetchSections(): Result<List<SectionDto>> {
        // Feed section lists widen to SectionDto lists because Result and List are covariant.
        return api.fetchFeedSections()
    }
}
