package nl.garnolin.mcdpg.amalia.game.data.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod

import java.io.IOException

import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameDto
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameResultDto
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GamesResultDto
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Amalia Games API.
 */
@Suppress("unused")
public class LegacyGameApi(private val amaliaHttpClient: AmaliaHttpClient) {

    /**
     * Retrieve a specific game.
     *
     * @param id ID of the game.
     * @return [AmaliaResult.Failure] if the request fails.
     */
    public suspend fun getGame(id: String): AmaliaResult<GameDto> {
        val path = "/v1/games/$id"
        return try {
            val client: HttpClient = amaliaHttpClient.ktorClient
            val builder = HttpRequestBuilder()
            builder.url(amaliaHttpClient.baseUrl + path)
            builder.method = HttpMethod.Get
            builder.accept(ContentType.Application.Json)
            // Wraps the builder without adding URL parameters here, unlike getLatestGame.
            AmaliaHttpClientBuilder(builder)
            // Body decoding failures are thrown from here and end up in the catch block as
            // non-network failures.
            val result: GameResultDto = HttpStatement(builder, client).execute().body()

            AmaliaResult.Success(result.game)
        } catch (e: Exception) {
            if (amaliaHttpClient.installSettings.debug) {
                e.printStackTrace()
            }
            // Only IOException is mapped to NetworkError; any other exception is passed through
            // unchanged.
            val exception = if (e is IOException) {
                AmaliaNetworkException.NetworkError
            } else {
                e
            }
            AmaliaResult.Failure(exception)
        }
    }

    /**
     * Retrieves the latest game of a genre.
     *
     * @return [AmaliaResult.Failure] if the request fails.
     */
    public suspend fun getLatestGame(
        /**
         * ID of the genre that you want a game for.
         */
        genreId: String,
    ): AmaliaResult<GameDto?> {
        val path = "/v1/genres/$genreId/games"
        return try {
            val client: HttpClient = amaliaHttpClient.ktorClient
            val builder = HttpRequestBuilder()
            builder.url(amaliaHttpClient.baseUrl + path)
            builder.method = HttpMethod.Get
            builder.accept(ContentType.Application.Json)
            // Asks for a single game, so the list normally holds zero or one entry.
            AmaliaHttpClientBuilder(builder).urlParameters {
                with("limit", 1)
            }
            val result: GamesResultDto = HttpStatement(builder, client).execute().body()

            // An empty games list gives Success(null), not a Failure.
            AmaliaResult.Success(result.games.lastOrNull())
        } catch (e: Exception) {
            if (amaliaHttpClient.installSettings.debug) {
                e.printStackTrace()
            }
            val exception = if (e is IOException) {
                AmaliaNetworkException.NetworkError
            } else {
                e
            }
            AmaliaResult.Failure(exception)
        }
    }

    public companion object
}
