/*
 * Tests FeedRepositoryImpl.fetchListFeed over FakeFeedApi, which records the path and query map of
 * each call and returns the response the test set. The first test checks that a path with a query
 * string is split into a bare path and query entries, with startPosition added, and that the
 * decoded list comes back as a HomeListFeedModel. The second checks two cases: an HTTP 500
 * response becomes a NetworkApiException error, and a disconnected network gives a
 * TimeoutException.
 */
package nl.pellatix.edition.feed.data

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.feed.data.remote.FeedApi
import nl.pellatix.edition.feed.data.remote.HomeSectionFeedDto
import nl.pellatix.edition.feed.domain.model.HomeListFeedModel
import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserDto
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class FeedRepositoryImplTest {
    /**
     * ignoreUnknownKeys lets the JSON body carry fields that ListTeaserDto does not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val api = FakeFeedApi()

    @Test
    fun justInFeedLoadsTheListFromItsPathAndPage() = runBlocking {
        val body = """{"hasMoreTeasers":true,"lastTeaserNumber":20,"style":"timeline",
            "listTeasers":[{"shortId":"a1","externalUrl":null,"image":null,"label":"Nieuws",
            "subLabel":null,"publishedAt":"2024-05-01T10:00:00Z","title":"First"}]}"""
        api.list = Response.success(json.decodeFromString(ListTeaserDto.serializer(), body))
        val repository = FeedRepositoryImpl(network(true), api)

        val result = repository.fetchListFeed("feed/justin?tab=latest", startPosition = 20)

        assertEquals("feed/justin", api.path)
        // "feed/justin?tab=latest" with startPosition 20 gives the path "feed/justin" and the
        // query {startPosition=20, tab=latest}, with the number sent as the string "20".
        assertEquals(mapOf("startPosition" to "20", "tab" to "latest"), api.query)
        val teaser = ((result as ResultOf.Success).value as HomeListFeedModel).listTeaser
        assertEquals(listOf("a1"), teaser.listTeasers.map { it.shortId })
        assertTrue(teaser.hasMoreTeasers)
    }

    @Test
    fun anErrorResponseAndNoConnectionBecomeNetworkErrors() = runBlocking {
        api.list = Response.error(500, "".toResponseBody())
        val online = FeedRepositoryImpl(network(true), api).fetchListFeed("feed/popular", null)
        assertTrue((online as ResultOf.Error).error is NetworkApiException)
        // A null start position and a path without a query string give an empty query map.
        assertEquals(emptyMap<String, String>(), api.query)

        val offline = FeedRepositoryImpl(network(false), api).fetchListFeed("feed/popular", null)
        assertTrue((offline as ResultOf.Error).error is NetworkApiException.TimeoutException)
    }

    private fun network(connected: Boolean) = object : NetworkStateProvider {
        override fun isConnected() = connected
    }

    private class FakeFeedApi : FeedApi {
        var list: Response<ListTeaserDto>? = null
        var path: String? = null
        var query: Map<String, String> = emptyMap()

        override suspend fun fetchFeedList(path: String, queryMap: Map<String, String>): Response<ListTeaserDto> {
            this.path = path
            query = queryMap
            // Throws if a test calls the API before setting list.
            return list!!
        }

        override suspend fun fetchFeedSection(path: String, queryMap: Map<String, String>): Response<HomeSectionFeedDto> =
            throw UnsupportedOperationException()
    }
}
