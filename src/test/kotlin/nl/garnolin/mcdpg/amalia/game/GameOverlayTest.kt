/*
 * Follows a legacy game from its deep-link intent through the id resolver, the auth gate's queued
 * intent and the overlay view model. It then drives the player's WebView bridge in both
 * directions, and checks that an unknown id ends in a not-found toast. The sdk initializer starts
 * Koin with the game data, player and overlay modules and serves only "/v1/games/1", so any other
 * id gets the 404 fallback. View models and providers are taken from Koin with their config passed
 * through parametersOf.
 */
package nl.garnolin.mcdpg.amalia.game

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGGameAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlayModule
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameIdResolverActivity
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayFragment
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayViewModel
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.MCDPGGameOverlayThemeData
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.PgsdkStartParamsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkEventsListener
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.setupGameEventListener
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.transmitGameEvent
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import nl.pellatix.edition.entertainment.deeplink.GameHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A legacy game opens as the app's router opens it: the resolver looks the game up on the games API (a local
 * stand-in), opens the game overlay behind the auth gate, and the overlay's view model builds the player's config;
 * the player talks to the game's page through its JS bridge.
 */
@RunWith(RobolectricTestRunner::class)
class GameOverlayTest {
    /**
     * The games API answer for id 1, wrapped under "game". Its start_params set level to 1,
     * landscape is false and the status is published.
     */
    private val game =
        """{"game":{"id":"1","start_params":{"level":1},"uri":"https://games.example/1","title":"Game 1",
           "genre":{"id":"7","identifier":"Puzzels","key":"puzzels"},"origin":"publisher","display_ad":true,
           "thumbnail_img":{"base_url":"https://img.example/","src":"1.png"},"landscape":false,
           "social_data":{"title":"Speel mee","path":"https://share.example/1"},"type":"puzzle","game_status":"published"}}"""

    /**
     * Only game 1 is routed, and the overlay theme is built from zero colours and icons.
     */
    private val sdk = LocalGamesSdk(mapOf("/v1/games/1" to (200 to game))).apply {
        start(
            listOf(
                AmaliaGameDataModule("token"),
                AmaliaGamePlayerModule(null),
                AmaliaOverlayModule,
                AmaliaGameOverlayModule(MCDPGGameOverlayThemeData(MCDPGGameOverlayThemeData.Colors(0, 0, 0), MCDPGGameOverlayThemeData.Icons(0, 0))),
            ),
        )
    }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = sdk.stop()

    private fun resolve(id: String): Activity {
        // The link carries level 9 and ref push for user "user-1". The first test checks how these
        // end up in the overlay and player configs.
        val intent = GameHelper.createGameOverlayIntent(context, MCDPGGameOverlayId.Game(id), mapOf("level" to "9", "ref" to "push"), "user-1")
        val resolver = Robolectric.buildActivity(GameIdResolverActivity::class.java, intent).setup().get()
        // The look-up runs off the main thread, so the main looper is pumped until the resolver
        // finishes.
        sdk.idleUntil { resolver.isFinishing }
        return resolver
    }

    @Test
    fun aGameOpensInTheOverlayBehindTheAuthGateAndItsPlayerGetsTheGame() {
        // The resolver doesn't open the overlay itself. The activity it starts is the auth gate.
        val gate = shadowOf(resolve("1")).nextStartedActivity
        assertEquals(AmaliaAuthGateActivity::class.java.name, gate.component?.className)
        // The gate's content type carries the game id.
        assertEquals(MCDPGGameAuthContent("1"), gate.getParcelableExtra<MCDPGGameAuthContent>("contentType"))
        // single() requires the gate's action queue to hold exactly one action, and the cast
        // requires it to be a StartIntent. That intent is what opens the overlay once the gate
        // passes.
        val overlay = (gate.getParcelableExtra<AmaliaAuthActionQueue>("actionQueue")!!.queue.single() as AmaliaAuthAction.StartIntent).intent
        assertEquals(AmaliaOverlayActivity::class.java.name, overlay.component?.className)
        // The overlay activity hosts whatever fragment class arrives in FRAGMENT_CLASS, with
        // FRAGMENT_ARGS as its arguments.
        assertEquals(GameOverlayFragment::class.java, overlay.getSerializableExtra("FRAGMENT_CLASS"))
        val config = overlay.getBundleExtra("FRAGMENT_ARGS")!!.getParcelable<GameOverlayConfig>("ARG_GAME_OVERLAY_CONFIG")!!
        // The session id is generated, so it is copied from the config itself. The user and the
        // link params must arrive unchanged.
        assertEquals(GameOverlayConfig(config.sessionId, "1", "user-1", mapOf("level" to "9", "ref" to "push"), false), config)

        // The view model takes the overlay config as its parameter and fetches the game from the
        // server.
        val model = AmaliaKoinContext.instance.requireKoin("test").get<GameOverlayViewModel> { parametersOf(config) }
        // Ready only comes after the fetch, so the looper is pumped until the state changes.
        sdk.idleUntil { model.viewState is GameOverlayViewModel.ViewState.Ready }
        val player = (model.viewState as GameOverlayViewModel.ViewState.Ready).config
        assertEquals("https://games.example/1", player.meta.url)
        // The player keeps the overlay's session id.
        assertEquals(config.sessionId, player.sessionId)
        // The game's own start parameters win over the link's.
        assertEquals(
            buildJsonObject { put("level", JsonPrimitive(1)); put("ref", JsonPrimitive("push")); put("userId", JsonPrimitive("user-1")) },
            player.gameStartParams,
        )
    }

    @Test
    fun thePlayerStartsTheGamePageWithItsParamsAndReadsWhatThePageSends() {
        // A hand-built player config with session "s1" and device "device-1". Its start params
        // hold level 1 and an appId of "link".
        val game = AmaliaGameConfig(
            "s1", AmaliaGameConfig.GameMetadata("1", "Game 1", "https://games.example/1", "", "publisher", ""), "device-1",
            buildJsonObject { put("level", JsonPrimitive(1)); put("appId", JsonPrimitive("link")) }, false, AmaliaGameConfig.Share("", ""),
            AmaliaGameConfig.Orientation.Portrait, AmaliaGameConfig.MonitorSettings(false), null,
        )
        val received = mutableListOf<ReceivableGameEvent>()
        // setupGameEventListener installs the JS bridge on this WebView and hands each event it
        // decodes to the lambda, which collects them in order.
        val page = WebView(context).apply { setupGameEventListener { received += it } }
        // The provider turns the config's start params into the params sent with InitGame.
        val params = AmaliaKoinContext.instance.requireKoin("test").get<PgsdkStartParamsProvider> { parametersOf(game) }.params

        // Transmitting evaluates a postMessage script, which the shadow WebView records as
        // lastEvaluatedJavascript. In the expected script the action comes first, level 1 is kept,
        // and the config's "link" appId no longer appears.
        page.transmitGameEvent(TransmittableGameEvent.InitGame(params))
        // The game gets its start parameters with the device as its app id.
        assertEquals("""window.postMessage({"action":"INVOKESTARTPARAMS","level":1,"appId":"device-1"})""", shadowOf(page).lastEvaluatedJavascript.trim())

        // Calling the interface registered as "PgsdkEventBridge" directly plays the part of the
        // game page sending a message.
        val bridge = shadowOf(page).getJavascriptInterface("PgsdkEventBridge") as JsPgsdkEventsListener
        // A game result with value and unit. The extra key doesn't appear in the decoded event,
        // which keeps only value and unit.
        bridge.onPgsdkEvent("""{"action":"GAMERESULT","value":"120","unit":"points","extra":true}""")
        // Events reach the listener asynchronously, so each send waits until it has been counted.
        sdk.idleUntil { received.size == 1 }
        // An action the player doesn't know is still delivered, as Unknown, rather than dropped.
        bridge.onPgsdkEvent("""{"action":"SOMETHINGNEW"}""")
        sdk.idleUntil { received.size == 2 }
        assertEquals(listOf(ReceivableGameEvent.GameResult("120", "points"), ReceivableGameEvent.Unknown), received)
    }

    @Test
    fun anUnknownGameOpensNothingAndSaysItWasNotFound() {
        // "99" isn't routed, so the games API answers 404.
        val resolver = resolve("99")

        assertTrue(resolver.isFinishing)
        // Neither the auth gate nor the overlay is started for a game that doesn't exist.
        assertNull(shadowOf(resolver).nextStartedActivity)
        // The toast uses the game not-found string, not the generic error.
        val notFound = AmaliaKoinContext.instance.get<StringProvider>().getString(StringKey.Media.Game.Error.NotFound)
        assertEquals(notFound, ShadowToast.getTextOfLatestToast())
    }
}
