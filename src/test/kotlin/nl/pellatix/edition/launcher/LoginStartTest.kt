package nl.pellatix.edition.launcher

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import nl.pellatix.edition.article.presentation.ArticleActivity
import nl.pellatix.edition.common.ui.R
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.ui.menu.SettingsActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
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
 * A reader logs in from the menu, as the app runs from its start (StandInApplication): the app's login screens open the
 * sign-in host of pip_base_url in a custom tab, the device's browser (StandInBrowser) signs in at the stand-in through
 * the run's routing and hands the app its code, and the app exchanges it. Signed in, the reader bookmarks an article.
 * The app sets itself up once per process, so this start runs in a sandbox of its own (native graphics, as the start
 * command draws; AppStartTest's starts share the other one).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    application = StandInApplication::class,
    shadows = [PlayServicesOnDevice::class, DynamicLinksOnDevice::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.firebase.dynamiclinks"],
)
class LoginStartTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val shown = mutableListOf<ActivityController<out Activity>>()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = shown.asReversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    @Test
    fun aReaderLogsInFromTheMenuAndBookmarksAnArticleThatTheServerKeeps() {
        start(Intent(app, SettingsActivity::class.java))
        compose.onNodeWithText("Log in").performClick()
        // The menu shows the account once the login screens, the browser and the code exchange are through.
        compose.waitUntil(TIMEOUT) { follow(); compose.onAllNodesWithText("lezer@edition.example").fetchSemanticsNodes().isNotEmpty() }

        start(ArticleActivity.createIntent(app, "k4m2q", null, ArticleSource.DEFAULT, null))
        val bookmark = app.getString(R.string.TopNavigation_action_bookmarkButton)
        compose.waitUntil(TIMEOUT) { compose.onAllNodesWithContentDescription(bookmark).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(bookmark).performClick()
        compose.waitUntil(TIMEOUT) { "k4m2q" in bookmarkedAtTheServer() }
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        shown += Robolectric.buildActivity(type, intent).setup()
    }

    /** Starts what the app started, as the device does; a page for the browser comes back as the intent it hands on. */
    private fun follow() {
        val started = shadowOf(app).nextStartedActivity ?: return
        val intent = if (started.component == null) StandInBrowser.open(app, started) ?: return else started
        // A running activity of a single task (the login screen) gets the intent as a new one.
        val running = shown.lastOrNull { it.get().javaClass.name == intent.component!!.className && !it.get().isFinishing }
        if (running != null) running.newIntent(intent) else start(intent)
    }

    /** The stand-in's bookmark list (ids of the bookmarked articles), as the app's back-end host serves it. */
    private fun bookmarkedAtTheServer(): String {
        val host = app.getSharedPreferences("HostSharedPrefs", Context.MODE_PRIVATE).getString("BFF_BASE_HOST_KEY", null)
        return OkHttpClient().newCall(Request.Builder().url("${host}list/v3/bookmarks").build()).execute().use { it.body!!.string() }
    }

    private companion object {
        const val TIMEOUT = 20_000L
    }
}
