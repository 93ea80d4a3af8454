/*
 * Runs the games destination's verifier activity for two publication ids that fail on the local
 * server, and checks what the host reads back through the result contract. The sdk initializer
 * starts Koin with the games data and player modules. The contract field is resolved from that
 * Koin's root scope, so it must stay declared after sdk. verify builds the intent through the
 * contract, launches the verifier and pumps the main looper until it finishes. stop closes Koin
 * and the server after each test.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.AmaliaGamesDestinationBffEnvironment
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerVerifierActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.LocalGamesSdk
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A game of the games destination starts through the host's result contract: the verifier looks the publication up
 * on the games BFF (canned failures of a local server) and, when it can't open the player, reports why (a live
 * publication opens the player from the app's start: GameStartTest).
 */
@RunWith(RobolectricTestRunner::class)
class GamesDestinationPlayerVerifierTest {
    /**
     * A 410 body whose dialog title, message and call to action come back to the host as the three
     * fields of GamePublicationGone.
     */
    private val gone =
        """{"statusCode":410,"response":"Error","message":"gone","result":{"dialog":{"title":"Weg","message":"Dit spel is er niet meer","cta":"Sluiten"}}}"""

    /**
     * "old" answers 410 and "broken" answers 500. The logs path answers success. Any other path
     * gets LocalGamesSdk's 404 fallback.
     */
    private val sdk = LocalGamesSdk(
        mapOf(
            "/api/games/v1/publication/old" to (410 to gone),
            "/api/games/v1/publication/broken" to (500 to """{"statusCode":500,"response":"Error"}"""),
            "/api/games/v1/logs" to (200 to """{"statusCode":200,"response":"Success"}"""),
        ),
    ).apply {
        // This has to run in the initializer, before contract is read, because the contract comes
        // from the Koin context that start loads. The player module gets two default themes and a
        // lambda that returns "u1".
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
    /**
     * JUnit makes a new instance for each test, so each test resolves its contract from its own
     * freshly started Koin.
     */
    private val contract = AmaliaKoinContext.instance.requireRootScope().get<AmaliaGamesDestinationPlayerResultContract>()

    /**
     * Closing Koin and stopping the server here lets the next test's LocalGamesSdk start a new
     * context on a new port.
     */
    @After
    fun stop() = sdk.stop()

    private fun verify(publicationId: String): Activity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The publication id picks the server route. The extra mode and level params only travel
        // in the config and aren't asserted here.
        val intent = contract.createIntent(context, AmaliaGamesDestinationPlayerConfig(publicationId, mapOf("mode" to "daily", "level" to "9")))
        // setup() drives the activity through create, start and resume, which sets off its look-up
        // off the main thread.
        val verifier = Robolectric.buildActivity(GamesDestinationPlayerVerifierActivity::class.java, intent).setup().get()
        // idleUntil gives up after 15 seconds. A verifier that never finishes then shows up as a
        // failed assertion, not a hanging test.
        sdk.idleUntil { verifier.isFinishing }
        return verifier
    }

    @Test
    fun aGonePublicationAnswersTheHostWithItsDialogAndOtherFailuresWithAToast() {
        // "old" hits the 410 route.
        val old = verify("old")

        // The host gets the dialog from the 410 body, parsed into its title, message and call to
        // action in that order.
        assertEquals(
            AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone("Weg", "Dit spel is er niet meer", "Sluiten"),
            contract.parseResult(shadowOf(old).resultCode, shadowOf(old).resultIntent),
        )
        // No activity was started, so the player never opened for a gone publication.
        assertEquals(null, shadowOf(old).nextStartedActivity)

        val broken = verify("broken")

        // A 500 ends with RESULT_CANCELED and no error the contract can parse. The contract then
        // reports Success, so the host gets nothing to show, and the verifier shows the generic
        // error toast itself.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(broken).resultCode)
        assertEquals(AmaliaGamesDestinationPlayerResult.Success, contract.parseResult(shadowOf(broken).resultCode, shadowOf(broken).resultIntent))
        val generic = AmaliaKoinContext.instance.get<StringProvider>().getString(StringKey.Common.Error.Generic)
        assertEquals(generic, ShadowToast.getTextOfLatestToast())
        // requests is shared for the whole test, so this counts log calls over both failed
        // look-ups: two in all.
        assertEquals(2, sdk.requests.count { it == "/api/games/v1/logs" })
    }
}
