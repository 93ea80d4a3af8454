package nl.pellatix.edition.sections.data.list

import retrofit2.http.GET

/**
 * Defines the contract of the API to fetch the sections from.
 */
interface DestinationSectionsApi {

    /**
     * Fetch all destination-based sections.
     *
     * @return [Result] of [SectionDto] list or error
     */
    @GET("/destinations/v1/topics")
    suspend fun fetchDestinationSections(): Result<List<SectionDto.Destination>>
}
