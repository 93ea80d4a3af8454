/*
 * Checks where the router sends each kind of game destination, reading each intent the activity
 * was asked to start from its shadow. Publication and details games start GameDetailsActivity with
 * the game id and, when given, the publication id, while a null game starts nothing. Legacy games
 * and genres first ask the paywall repository, whose fake interactor records the configuration and
 * answers None. Only then is the overlay activity started, with an init config that carries the
 * user id from the fake auth repository.
 */
package nl.pellatix.edition.entertainment

import android.app.Activity
import android.os.Looper
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameIdResolverActivity
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.InitGameOverlayConfig
import nl.pellatix.edition.entertainment.ui.GameDetailsActivity
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.model.GameOverlay
import nl.pellatix.edition.temptation.data.repository.PayWallRepositoryImpl
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.TemptationPositionsState
import nl.pellatix.edition.temptation.domain.repository.TemptationInteractor
import nl.pellatix.edition.ui.testRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The games entry: a game from a teaser or link (NavigationEvent.Game) opens the media SDK's games screens. */
@RunWith(RobolectricTestRunner::class)
class GamesEntryTest {
    /**
     * A set-up activity to navigate from; its shadow records each started intent.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val asked = mutableListOf<PayWallConfiguration>()
    /**
     * Answers with no temptation position, so nothing stands before the game, and records each
     * configuration it is asked about.
     */
    private val noPaywall = object : TemptationInteractor {
        override suspend fun getTemptationPositions(userId: String, config: PayWallConfiguration): TemptationPositionsState {
            asked += config
            return TemptationPositionsState.None
        }
    }
    /**
     * Only the user id matters here; both tokens are absent.
     */
    private val auth = object : AuthRepository {
        override suspend fun getAccessToken(): String? = null
        override suspend fun getUserInfoToken(): String? = null
        override fun getUserId(): String = "user-1"
        override fun getUserEmailAddress(): String = ""
    }
    private val router = testRouter(activity, PayWallRepositoryImpl(noPaywall), auth)

    /**
     * Takes the next recorded intent, or null when nothing was started since the last call.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    @Test
    fun aGameOpensItsDetailsScreenWithThePublicationItCameFrom() {
        router.navigateTo(activity, Router.Destination.Game(GameOverlay.GamePublication("sudoku", "pub-7")))

        val details = started()
        assertEquals(GameDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("sudoku", details.getStringExtra("game_details_id"))
        assertEquals("pub-7", details.getStringExtra("publication_id"))
        // The details activity must be declared in the manifest for the intent to resolve.
        assertNotNull(activity.packageManager.resolveActivity(details, 0))

        router.navigateTo(activity, Router.Destination.Game(GameOverlay.GameDetails("sudoku")))
        // Without a publication the extra is absent.
        assertNull(started().getStringExtra("publication_id"))

        router.navigateTo(activity, Router.Destination.Game(null))
        // A null game starts nothing, so no intent is recorded.
        assertNull(started())
    }

    @Test
    fun aLegacyGameOrGenreOpensTheGameOverlayForTheUserWhenNoPaywallStandsBeforeIt() {
        router.navigateTo(activity, Router.Destination.Game(GameOverlay.LegacyGenre("puzzels")))
        // Lets the work the paywall check posted to the main looper run, so the overlay has
        // started before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val overlay = started()
        assertEquals(GameIdResolverActivity::class.java.name, overlay.component!!.className)
        val config = overlay.getParcelableExtra("ARG_GAME_OVERLAY_INIT_CONFIG", InitGameOverlayConfig::class.java)!!
        assertEquals(MCDPGGameOverlayId.Genre("puzzels"), config.id)
        assertEquals("user-1", config.gigyaUserId)
        // The interactor was asked exactly once, with the genre's paywall configuration.
        assertEquals(listOf<PayWallConfiguration>(PayWallConfiguration.GameV1("puzzels")), asked)
    }
}
