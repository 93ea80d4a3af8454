package nl.garnolin.mcdpg.amalia.destination.games.data.network

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.io.IOException
import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.bff.network.client.model.AmaliaBffResponse
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter.MultiPartDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.ImageLogPostDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.LogsPostDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameBundleDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameDetailsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameFeaturedDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePlaylistsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.NewsItemsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.RecentlyPlayedOptionsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ShortBundlesDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

@Suppress("TooManyFunctions")
class GamesDestinationBffApi(
    private val bffHttpClient: AmaliaBffHttpClient,
    private val multiPartDataConverter: MultiPartDataConverter,
) {

    // Runs a request against the BFF base url and unwraps the BFF response;
    // IO failures are reported as a network error.
    private suspend inline fun <reified T> request(
        path: String,
        configure: HttpRequestBuilder.() -> Unit,
    ): AmaliaResult<T> {
        val client = bffHttpClient
        val amaliaClient = client.amaliaClient
        // Two nested try blocks: the inner one logs and maps the exception, the outer one turns
        // whatever escapes into AmaliaResult.Failure, so request itself does not throw Exception
        // subclasses.
        val result: AmaliaResult<AmaliaBffResponse<T>> = try {
            val response = try {
                val ktorClient = amaliaClient.ktorClient
                val builder = HttpRequestBuilder()
                builder.url(amaliaClient.baseUrl + path)
                // configure runs after the url is set, so a block that changes the url overrides
                // the base url plus path.
                builder.configure()
                AmaliaHttpClientBuilder(builder)
                // The body is decoded as AmaliaBffResponse<T>, so T must stay reified; calling
                // request from a non-inline context would lose the type argument needed for
                // deserialization.
                HttpStatement(builder, ktorClient).execute().body<AmaliaBffResponse<T>>()
            } catch (e: Exception) {
                if (amaliaClient.installSettings.debug) {
                    e.printStackTrace()
                }
                // Only IOException is mapped to NetworkError; any other exception, including
                // decoding failures, is rethrown unchanged and still ends up as a Failure in the
                // outer catch.
                throw if (e is IOException) AmaliaNetworkException.NetworkError else e
            }
            AmaliaResult.Success(response)
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
        // The BFF envelope is unwrapped here; callers only ever see AmaliaResult<T>, never
        // AmaliaBffResponse.
        return client.toRequiredResult(result)
    }

    private suspend inline fun <reified T> get(path: String): AmaliaResult<T> = request(path) {
        method = HttpMethod.Get
        accept(ContentType.Application.Json)
    }

    inner class Destination {

        /**
         * The id is interpolated without encoding; an id containing "/" or "?" changes the
         * resulting path.
         */
        suspend fun getDetails(id: String): AmaliaResult<GameDetailsDto> = get(
            path = "/api/games/v1/destination/details/$id"
        )

        suspend fun getFeatured(): AmaliaResult<GameFeaturedDto> = get(
            path = "/api/games/v1/destination/home/featured"
        )

        suspend fun getBundle(bundleId: String): AmaliaResult<GameBundleDto> = get(
            path = "/api/games/v1/destination/home/bundles/$bundleId"
        )

        suspend fun getPlaylists(): AmaliaResult<GamePlaylistsDto> = get(
            path = "/api/games/v1/destination/home/playlists"
        )

        suspend fun getRecentlyPlayedOptions(): AmaliaResult<RecentlyPlayedOptionsDto> = get(
            path = "/api/games/v1/destination/home/recentlyplayed/options"
        )

        suspend fun getShortBundles(): AmaliaResult<ShortBundlesDto> = get(
            path = "/api/games/v1/destination/home/short-bundles"
        )

    }

    inner class DynamicTouchPoints {
        suspend fun getDynamicTouchPoints(): AmaliaResult<DynamicTouchPointsDto> = get(
            path = "/api/games/v1/dynamic-touchpoints"
        )
    }

    inner class Logs {

        suspend fun postImageLog(log: ImageLogPostDto): AmaliaResult<Unit> {
            // Conversion happens before the request, so a failure in the converter propagates to
            // the caller instead of becoming an AmaliaResult.Failure.
            val multipart = multiPartDataConverter.from(log)
            return request(path = "/api/games/v1/logs/image") {
                method = HttpMethod.Post
                setBody(MultiPartFormDataContent(multipart))
            }
        }

        suspend fun postLogs(logs: LogsPostDto): AmaliaResult<Unit> = request(
            path = "/api/games/v1/logs",
        ) {
            method = HttpMethod.Post
            // An explicit JSON content type is set so setBody serializes the DTO as JSON; the
            // multipart post sets its own content type instead.
            contentType(ContentType.Application.Json)
            setBody(logs)
        }

    }

    inner class News {
        suspend fun getNews(): AmaliaResult<NewsItemsDto> = get(
            path = "/api/games/v1/news"
        )
    }

    inner class Publication {
        suspend fun getPublication(id: String): AmaliaResult<GamePublicationDto> = get(
            path = "/api/games/v1/publication/$id"
        )
    }

    companion object
}
