package nl.pellatix.edition.launcher

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerActivity
import nl.pellatix.edition.entertainment.ui.GameDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A game from the app's start (StandInApplication): the home feed's game teaser (the stand-in's feeds.json and
 * games.json) opens the game's screen, which the media SDK's games destination fills from its back end, reached through
 * the run's routing; its play button has the publication looked up, passes the auth gate (no paywall for it) and opens
 * the games player on the game's page. The app sets itself up once per process, so this start runs in a Robolectric
 * sandbox of its own: Robolectric keys its sandboxes by the packages they instrument too, and this one also instruments
 * the games destination's day id provider.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    application = StandInApplication::class,
    shadows = [PlayServicesOnDevice::class, DynamicLinksOnDevice::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.firebase.dynamiclinks", "nl.garnolin.mcdpg.amalia.destination.games.data.provider"],
)
class GameStartTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val shown = mutableListOf<ActivityController<out Activity>>()

    // Compose's test clock stops the screens' endless animations, so they can settle.
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = shown.asReversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    @Test
    fun aGameTeaserOpensTheGamesScreenWithItsTitleAndItsPlayButtonThePlayerOnTheGamesPage() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        compose.awaitUntil("the home feed shows") { follow(); compose.onAllNodesWithText("Storm verwacht aan de kust").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Sudoku"))
        val titles = compose.onAllNodesWithText("Sudoku").fetchSemanticsNodes().size
        compose.onAllNodesWithText("Sudoku").onFirst().performClick()

        compose.awaitUntil("the game's screen shows its title and play button") {
            follow()
            top() is GameDetailsActivity && compose.onAllNodesWithText("Nu spelen").fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithText("Sudoku").fetchSemanticsNodes().size > titles
        }
        compose.onNodeWithText("Nu spelen").performClick()

        // A web game draws nothing on this host: the player's web view loads the publication's page.
        val page = compose.awaitUntil("the player loads the game's page") {
            follow()
            (top() as? GamesDestinationPlayerActivity)?.let { find(it.window.decorView) }?.takeIf { shadowOf(it).lastLoadedUrl != null }
        }
        assertEquals("https://games.edition.example/sudoku/1501", shadowOf(page).lastLoadedUrl)
    }

    private fun top() = shown.lastOrNull()?.get()

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        shown += Robolectric.buildActivity(type, intent).setup()
    }

    /** Starts what the app started, as the device does; the consent gate's screen (no page posts a choice here) is passed over. */
    private fun follow() {
        generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            .filter { it.component?.className != WebViewActivity::class.java.name }.forEach { start(it) }
    }

    private fun find(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
}
