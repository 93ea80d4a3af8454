package nl.pellatix.edition.sections.data.list

import javax.inject.Inject

/**
 * Implementation of [SectionsDataSource] as a destination based data source, using [DestinationSectionsApi].
 */
class DestinationSectionsDataSource @Inject constructor(
    private val api: DestinationSectionsApi
) : SectionsDataSource {

    override suspend fun fetchSections(): Result<List<SectionDto>> {
        // The Result is passed through as is, so API errors reach the caller unchanged and no
        // retry or fallback happens here.
        return api.fetchDestinationSections()
    }
}
