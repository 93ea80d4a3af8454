/*
 * Runs GameResolverUsecase against the real legacy game repository, API client and mapper, with an
 * in-process HTTP server answering a fixed set of paths. The repository is built by hand without
 * Koin: a Ktor client from the network module's OkHttp builder, JSON that skips unknown keys, and
 * a base URL on the server's port. Each resolve blocks on getAvailableGame, and the tests unwrap
 * its AmaliaResult by casting to Success or Failure.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.data

import com.sun.net.httpserver.HttpServer
import io.ktor.serialization.kotlinx.json.json
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.data.domain.AmaliaLegacyGameRepository
import nl.garnolin.mcdpg.amalia.game.data.domain.GameCache
import nl.garnolin.mcdpg.amalia.game.data.domain.GameMapper
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.network.LegacyGameApi
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.client.OkHttpClientBuilderFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The legacy game overlay resolves its game through the real games API client, against a local
 * stand-in of the games server.
 */
class GameResolverUsecaseTest {
    /**
     * One game object for the API. Only the id and the publication status vary, and every game is
     * landscape with a base_url plus src thumbnail.
     */
    private fun game(id: String, status: String) =
        """{"id":"$id","start_params":{"level":1},"uri":"https://games.example/$id","title":"Game $id",
           "genre":{"id":"7","identifier":"Puzzels","key":"puzzels"},"origin":"publisher","display_ad":true,
           "thumbnail_img":{"base_url":"https://img.example/","src":"$id.png"},"landscape":true,
           "social_data":{"title":"Speel mee","path":"https://share.example/$id"},"type":"puzzle","game_status":"$status"}"""

    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port when
     * the client is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // Game 1 is published and game 2 expired. Genre "puzzels" lists games 3 then 4, genre
            // "empty" lists none, and every other path answers 404.
            val (code, body) = when (path) {
                "/v1/games/1" -> 200 to """{"game":${game("1", "published")}}"""
                "/v1/games/2" -> 200 to """{"game":${game("2", "expired")}}"""
                "/v1/genres/puzzels/games" -> 200 to """{"games":[${game("3", "published")},${game("4", "published")}]}"""
                "/v1/genres/empty/games" -> 200 to """{"games":[]}"""
                else -> 404 to """{"error":"not found"}"""
            }
            // The length is taken from the encoded bytes, not the string, so sendResponseHeaders
            // gets the exact body size.
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private val repository: AmaliaLegacyGameRepository = run {
        val settings = AmaliaSdkSettings.Builder("brand").build()
        // ignoreUnknownKeys makes the decoder skip JSON fields the response models don't declare,
        // instead of failing the whole response.
        val ktor = AmaliaKtorClientFactory(OkHttpClientBuilderFactory(settings, AmaliaNetworkModule()))
            .createClient(contentNegotiationConfiguration = { json(Json { ignoreUnknownKeys = true }) })
        val client = AmaliaHttpClient(ktor, "http://127.0.0.1:${server.address.port}", settings)
        // Each test instance gets its own GameCache, so games cached in one test can't answer
        // another.
        AmaliaLegacyGameRepository(LegacyGameApi(client), GameCache(), GameMapper())
    }

    @After
    fun stop() = server.stop(0)

    /**
     * A new use case is made for each id, and runBlocking waits for its suspending look-up.
     */
    private fun resolve(id: MCDPGGameOverlayId) = runBlocking { GameResolverUsecase(id, repository).getAvailableGame() }

    @Test
    fun overlayResolvesAGameAndTheLatestGameOfAGenre() {
        val game = (resolve(MCDPGGameOverlayId.Game("1")) as AmaliaResult.Success).value
        assertEquals("https://games.example/1", game.url)
        assertEquals("https://img.example/1.png", game.thumbnailUrl)
        assertTrue(game.isLandscape)
        // The JSON type "puzzle" maps to AmaliaGame.Type.Puzzle.
        assertEquals(AmaliaGame.Type.Puzzle, game.type)

        val latest = (resolve(MCDPGGameOverlayId.Genre("puzzels")) as AmaliaResult.Success).value
        // The genre lists game 3 then game 4, and the resolver picks "4", the last entry.
        assertEquals("4", latest.id)
    }

    @Test
    fun missingOrUnpublishedGamesAndEmptyGenresFailAsNotFound() {
        // Game 2 exists but is expired, and it fails the same way as the unrouted game 99.
        assertTrue((resolve(MCDPGGameOverlayId.Game("2")) as AmaliaResult.Failure).e is AmaliaGameNotFoundException)
        assertTrue((resolve(MCDPGGameOverlayId.Game("99")) as AmaliaResult.Failure).e is AmaliaGameNotFoundException)
        // A genre with an empty list and an unknown genre that answers 404 both fail as genre not
        // found.
        assertTrue((resolve(MCDPGGameOverlayId.Genre("empty")) as AmaliaResult.Failure).e is AmaliaGenreNotFoundException)
        assertTrue((resolve(MCDPGGameOverlayId.Genre("none")) as AmaliaResult.Failure).e is AmaliaGenreNotFoundException)
    }
}
