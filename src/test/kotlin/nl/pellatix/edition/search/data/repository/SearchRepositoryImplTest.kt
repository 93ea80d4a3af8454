/*
 * Checks how SearchRepositoryImpl maps results from SearchApi into domain results, using an
 * anonymous api object. One api decodes a fixed JSON body with kotlinx.serialization and records
 * the query and count it receives. The other api always fails. The successful case checks hit
 * order, content types, read-history fields and the arguments passed through; the failing case
 * checks that a failure becomes ResultOf.Error.
 */
package nl.pellatix.edition.search.data.repository

import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.search.data.datasource.remote.SearchApi
import nl.pellatix.edition.search.data.datasource.remote.model.SearchResultDto
import nl.pellatix.edition.search.domain.model.SearchResultHitContentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchRepositoryImplTest {

    @Test
    fun searchReturnsTheHitsInServerOrder() = runBlocking {
        // Covers the edge cases: an uppercase "ARTICLE" type, a lowercase "video" type, an extra
        // key and a missing excludeFromReadState on the second hit.
        val body = """{"query":"klimaat","nrOfHits":2,"nrOfPages":1,"currentPage":1,"results":[
            {"contentType":"ARTICLE","id":{"type":"article","value":"abc123"},"title":"Klimaat",
             "excludeFromReadState":true,"extra":"ignored"},
            {"contentType":"video","id":{"type":"kv","value":"v9"},"title":"Beeld"}]}"""
        // ignoreUnknownKeys lets the "extra" field pass instead of failing the decode.
        val dto = Json { ignoreUnknownKeys = true }.decodeFromString(SearchResultDto.serializer(), body)
        // Null until the api is called, so the check below also proves that the call happened.
        var sent: Pair<String, Int>? = null
        val api = object : SearchApi {
            override suspend fun search(query: String, count: Int): Result<SearchResultDto> {
                sent = query to count
                return Result.success(dto)
            }
        }

        val result = (SearchRepositoryImpl(api).search("klimaat", 100) as ResultOf.Success).value

        // The query and the count of 100 reach the api unchanged.
        assertEquals("klimaat" to 100, sent)
        assertEquals(listOf("Klimaat", "Beeld"), result.results.map { it.title })
        val first = result.results[0]
        assertEquals(SearchResultHitContentType.Article, first.contentType)
        // The read-history id comes from the hit's id value ("abc123"), not from its type.
        assertEquals("abc123", first.readHistoryId)
        assertTrue(first.excludeFromReadHistory)
        // The test expects the lowercase "video" hit to map to Unknown.
        assertEquals(SearchResultHitContentType.Unknown, result.results[1].contentType)
    }

    @Test
    fun aFailedSearchIsAnError() = runBlocking {
        val api = object : SearchApi {
            override suspend fun search(query: String, count: Int): Result<SearchResultDto> =
                Result.failure(IOException("offline"))
        }
        // A Result.failure from the api comes out as ResultOf.Error, not as an exception.
        assertTrue(SearchRepositoryImpl(api).search("x", 1) is ResultOf.Error)
    }
}
