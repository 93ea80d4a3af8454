package nl.garnolin.mcdpg.amalia.destination.games.player

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGGamePublicationAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.AmaliaGamesDestinationBffEnvironment
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerVerifierActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.LocalGamesSdk
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A game of the games destination starts through the host's result contract: the verifier looks the publication up
 * on the games BFF (a local stand-in) and opens the player behind the auth gate, or reports why it can't; the
 * player's view model turns the publication into its game's config.
 */
@RunWith(RobolectricTestRunner::class)
class GamesDestinationPlayerVerifierTest {
    private val publication =
        """{"statusCode":200,"response":"Success","result":{
          "info":{"publicationId":"p1","gameVariantId":"v1","gameId":"g1","title":"Sudoku","icon":{"src":"i","alt":"a"},"displayOptions":{"showPremiumLabel":false}},
          "share":{"url":"https://share/p1"},
          "playable":{"startParams":{"json":{"level":3}},"uri":"https://games/p1","features":{"orientation":"Landscape","isLegacyCompletedSuccessEnabled":false,"isGameStateSupported":true}},
          "advertising":{"enabledAds":[],"adtagVariables":{"gamePublisher":"pub"}},
          "tracking":{"gameId":"g1","gameVariantId":"v1","gamePublicationId":"p1"}}}"""
    private val gone =
        """{"statusCode":410,"response":"Error","message":"gone","result":{"dialog":{"title":"Weg","message":"Dit spel is er niet meer","cta":"Sluiten"}}}"""

    private val sdk = LocalGamesSdk(
        mapOf(
            "/api/games/v1/publication/p1" to (200 to publication),
            "/api/games/v1/publication/old" to (410 to gone),
            "/api/games/v1/publication/broken" to (500 to """{"statusCode":500,"response":"Error"}"""),
            "/api/games/v1/logs" to (200 to """{"statusCode":200,"response":"Success"}"""),
        ),
    ).apply {
        start(
            listOf(
                AmaliaDestinationGamesDataModule(AmaliaGamesDestinationBffEnvironment.Production("brand")),
                AmaliaDestinationGamesPlayerModule(
                    MCDPGGameDestinationPlayerThemesData(
                        MCDPGGameDestinationPlayerThemesData.PlayerTheme(),
                        MCDPGGameDestinationPlayerThemesData.PlayerTheme(),
                    ),
                    { "u1" },
                    null,
                ),
                AmaliaGamePlayerModule(null),
            ),
        )
    }
    private val contract = AmaliaKoinContext.instance.requireRootScope().get<AmaliaGamesDestinationPlayerResultContract>()

    @After
    fun stop() = sdk.stop()

    private fun verify(publicationId: String): Activity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = contract.createIntent(context, AmaliaGamesDestinationPlayerConfig(publicationId, mapOf("mode" to "daily", "level" to "9")))
        val verifier = Robolectric.buildActivity(GamesDestinationPlayerVerifierActivity::class.java, intent).setup().get()
        sdk.idleUntil { verifier.isFinishing }
        return verifier
    }

    @Test
    fun aLivePublicationOpensThePlayerBehindTheAuthGateAndThePlayerLoadsItsGame() {
        val verifier = verify("p1")

        val gate = shadowOf(verifier).nextStartedActivity
        assertEquals(AmaliaAuthGateActivity::class.java.name, gate.component?.className)
        assertEquals(MCDPGGamePublicationAuthContent("p1"), gate.getParcelableExtra<MCDPGGamePublicationAuthContent>("contentType"))
        val player = (gate.getParcelableExtra<AmaliaAuthActionQueue>("actionQueue")!!.queue.single() as AmaliaAuthAction.StartIntent).intent
        assertEquals(GamesDestinationPlayerActivity::class.java.name, player.component?.className)
        val config = player.getParcelableExtra<GamePlayerConfig>("ARG_CONFIG")!!
        assertEquals(GamePlayerConfig(config.sessionId, "p1", mapOf("mode" to "daily", "level" to "9"), GamePlayerConfig.Orientation.Landscape), config)
        assertTrue(verifier.isFinishing)

        // The player loads the same publication into its game's config.
        val model = AmaliaKoinContext.instance.requireKoin("test").get<GamesDestinationPlayerViewModel> { parametersOf(config) }
        sdk.idleUntil { model.viewState.pageState is GamesDestinationPlayerViewModel.ViewState.PageState.Ready }
        val game = (model.viewState.pageState as GamesDestinationPlayerViewModel.ViewState.PageState.Ready).config
        assertEquals("https://games/p1", game.meta.url)
        assertEquals(config.sessionId, game.sessionId)
        assertEquals(AmaliaGameConfig.Orientation.Landscape, game.orientation)
        // The signed-in user goes along, and the publication's own start parameters win over the host's.
        assertEquals(
            buildJsonObject { put("mode", JsonPrimitive("daily")); put("level", JsonPrimitive(3)); put("userId", JsonPrimitive("u1")) },
            game.gameStartParams,
        )
    }

    @Test
    fun aGonePublicationAnswersTheHostWithItsDialogAndOtherFailuresWithAToast() {
        val old = verify("old")

        assertEquals(
            AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone("Weg", "Dit spel is er niet meer", "Sluiten"),
            contract.parseResult(shadowOf(old).resultCode, shadowOf(old).resultIntent),
        )
        assertEquals(null, shadowOf(old).nextStartedActivity)

        val broken = verify("broken")

        assertEquals(Activity.RESULT_CANCELED, shadowOf(broken).resultCode)
        assertEquals(AmaliaGamesDestinationPlayerResult.Success, contract.parseResult(shadowOf(broken).resultCode, shadowOf(broken).resultIntent))
        val generic = AmaliaKoinContext.instance.get<StringProvider>().getString(StringKey.Common.Error.Generic)
        assertEquals(generic, ShadowToast.getTextOfLatestToast())
        assertEquals(2, sdk.requests.count { it == "/api/games/v1/logs" })
    }
}
