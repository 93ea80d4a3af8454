/*
 * Registers two destinations under a "Today" NavHost with the same route patterns as the feed
 * section and feed list destinations. The test then navigates to the routes built by
 * getFeedSectionsRoute and getFeedListRoute and records the feedTitle argument each destination
 * receives. Both titles contain an ampersand, which would cut the query value short if a route
 * builder left it unescaped, so each destination must read back the whole title. Navigation runs
 * on the UI thread, and waitForIdle after each navigate lets the destination compose before its
 * title is checked.
 */
package nl.pellatix.edition.ui.compose.navigation

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import nl.pellatix.edition.navigation.NavigationRoute
import nl.pellatix.edition.navigation.model.NavigationEvent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The feed section and feed list routes that MainActivity navigates to, read by their destinations as feedSectionComposable and feedListComposable declare them. */
@RunWith(RobolectricTestRunner::class)
class FeedRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aSectionsAndAListsTitleWithAnAmpersandReachTheirFeedScreenWhole() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var navController: NavHostController
        val titles = mutableListOf<String?>()
        activity.setContent {
            // Captured so the test can navigate from outside composition; lateinit holds until the
            // first composition assigns it.
            navController = rememberNavController()
            NavHost(navController, startDestination = "Today") {
                composable("Today") {}
                composable(
                    "Today/${NavigationRoute.FeedSection.route}/{sectionPath}?feedTitle={feedTitle}",
                    listOf(navArgument("sectionPath") { type = NavType.StringType }, navArgument("feedTitle") { type = NavType.StringType; nullable = true; defaultValue = null }),
                ) { titles += it.arguments?.getString("feedTitle") }
                composable(
                    "Today/${NavigationRoute.FeedList.route}/{listPath}?feedTitle={feedTitle}",
                    listOf(navArgument("listPath") { type = NavType.StringType }, navArgument("feedTitle") { type = NavType.StringType; nullable = true; defaultValue = null }),
                ) { titles += it.arguments?.getString("feedTitle") }
            }
        }
        compose.waitForIdle()

        // The route builder gives the part after the graph root, so the test adds "Today/" to
        // match the patterns above.
        compose.runOnUiThread { navController.navigate("Today/" + getFeedSectionsRoute(NavigationEvent.FeedSection("cultuur", "Kunst & Cultuur"))) }
        compose.waitForIdle()
        // last() is the title of the destination just reached, because each composition of a
        // destination appends one.
        assertEquals("Kunst & Cultuur", titles.last())

        // The same check for a feed list route and its own title.
        compose.runOnUiThread { navController.navigate("Today/" + getFeedListRoute(NavigationEvent.FeedList("puzzels", "Puzzels & Spellen"))) }
        compose.waitForIdle()
        assertEquals("Puzzels & Spellen", titles.last())
    }
}
