package nl.pellatix.edition.feed.data

import javax.inject.Inject

import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.feed.data.remote.FeedApi
import nl.pellatix.edition.feed.domain.FeedRepository
import nl.pellatix.edition.feed.domain.model.HomeFeedModel
import nl.pellatix.network.httpnetwork.BffNetworkHandler

import retrofit2.Response

class FeedRepositoryImpl @Inject constructor(
    networkStateRepository: NetworkStateProvider,
    private val api: FeedApi,
) : BffNetworkHandler(networkStateRepository), FeedRepository {

    override suspend fun fetchListFeed(
        path: String,
        startPosition: Int?
    ): ResultOf<HomeFeedModel, NetworkApiException> = safeApiCall {
        val safePath = getSafePath(path)
        val queryParams = buildFeedQueryMap(path, startPosition)

        toFeedModelResult(api.fetchFeedList(safePath, queryParams)) { it.toModel() }
    }

    override suspend fun fetchSectionFeed(
        path: String,
        startPosition: Int?
    ): ResultOf<HomeFeedModel, NetworkApiException> = safeApiCall {
        val safePath = getSafePath(path)
        val queryMap = buildFeedQueryMap(path, startPosition)

        toFeedModelResult(api.fetchFeedSection(safePath, queryMap)) { it.toModel() }
    }

    /**
     * A missing body, as on an error response, becomes an Error built from the response rather
     * than a thrown exception.
     */
    private fun <T> toFeedModelResult(
        response: Response<T>,
        mapper: (T) -> HomeFeedModel
    ): ResultOf<HomeFeedModel, NetworkApiException> =
        response.body()?.let { body ->
            ResultOf.Success(mapper(body))
        } ?: ResultOf.Error(buildNetworkApiException(response))

    // Adds the start position and the query parameters found in the path.
    private fun buildFeedQueryMap(path: String, startPosition: Int?): Map<String, String> {
        // Start with startPosition when given; a null start position adds no key, so the first
        // page is requested without one.
        val map = startPosition?.let {
            mutableMapOf("startPosition" to it.toString())
        } ?: mutableMapOf()
        // Only text after the first "?" is read; a second "?" cuts off the rest. A pair without
        // "=" or with nothing after "=" is dropped, and "a=b=c" keeps only "b". A repeated key
        // keeps its last value.
        path.split("?").drop(1).firstOrNull()?.split("&")?.mapNotNull { param ->
            param.split("=").firstOrNull()?.let { key ->
                param.split("=").drop(1).firstOrNull()?.let { value ->
                    map.put(key, value)
                }
            }
        }
        return map
    }

    private fun getSafePath(path: String): String {
        // Strips the query so it is not sent twice: "feed/home?x=1" becomes "feed/home", with x=1
        // passed in the query map instead.
        return path.split("?").first()
    }
}
