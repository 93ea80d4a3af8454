package nl.pellatix.edition.launcher

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import nl.pellatix.edition.article.presentation.ArticleActivity
import nl.pellatix.edition.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(
    application = StandInApplication::class,
    shadows = [PlayServicesOnDevice::class, DynamicLinksOnDevice::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.firebase.dynamiclinks"],
)
class AppStartTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    // Compose's test clock stops the home screen's endless animations, so the screens can settle.
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * One process, as on a device: the app (MainApplication with its SDKs) is set up once per process and can't be
     * set up again, while Robolectric would create it anew for each test in the same JVM. So a user's starts follow
     * each other here: the first start, a start once onboarding is done, and a start from a link.
     */
    @Test
    fun firstStartOpensOnboardingThenTheHomeFeedWithTheServersItemsAndADeepLinkOpensItsArticle() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<MainActivity>(launch).use {
            // The launch state is resolved off the main thread; wait for the activity it starts.
            val started = waitForStartedActivity()
            assertTrue("started: $started", started.contains(".onboarding.", ignoreCase = true))
        }

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        ActivityScenario.launch<MainActivity>(launch).use {
            // The first teaser of the stand-in's home feed (stubs/server/data/feeds.json).
            waitForText("Storm verwacht aan de kust")
        }

        val link = "https://www.edition.example/nieuws/nieuwe-brug-over-de-rivier-geopend~bk4m2q/"
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(view).use {
            assertEquals(ArticleActivity::class.java.name, waitForStartedActivity())
        }
        ActivityScenario.launch<ArticleActivity>(lastStarted!!).use {
            waitForText("Nieuwe brug over de rivier geopend")
        }
    }

    private var lastStarted: Intent? = null

    private fun waitForStartedActivity(): String {
        compose.waitUntil(TIMEOUT) { shadowOf(app).nextStartedActivity?.also { lastStarted = it } != null }
        return lastStarted!!.component!!.className
    }

    private fun waitForText(text: String) =
        compose.waitUntil(TIMEOUT) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private companion object {
        const val TIMEOUT = 20_000L
    }
}
