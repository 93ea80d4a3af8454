package nl.pellatix.edition.sections.data.list

import retrofit2.http.GET

/**
 * Defines the contract of the API to fetch the sections from.
 */
interface FeedSectionsApi {

    /**
     * Fetch all feed-based sections.
     *
     * @return [Result] of [SectionDto] list or error
     */
    @GET("sections")
    suspend fun fetchFeedSections(): Result<List<SectionDto.Feed>>
}
