package nl.pellatix.edition.launcher

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.util.Base64
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import nl.pellatix.edition.R
import nl.pellatix.edition.article.presentation.ArticleActivity
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.ui.menu.SettingsActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * the run's routing and hands the app its code, and the app exchanges it. Signed in, the reader bookmarks an article,
 * closes the bookmarks onboarding that the first bookmark opens over the screen and removes the bookmark, follows the
 * article's author (a push category of the device at the stand-in) and logs out from the menu.
 * The app sets itself up once per process, so this start runs in a sandbox of its own (native graphics, as the start
 * command draws; AppStartTest's starts share the other one).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    application = StandInApplication::class,
    shadows = [PlayServicesOnDevice::class, DynamicLinksOnDevice::class, MessagingOnDevice::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.firebase.dynamiclinks", "com.google.android.gms.cloudmessaging"],
)
class LoginStartTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val shown = mutableListOf<ActivityController<out Activity>>()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = shown.asReversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    @Test
    fun aReaderLogsInFromTheMenuBookmarksAnArticleRemovesTheBookmarkFollowsItsAuthorAndLogsOut() {
        start(Intent(app, SettingsActivity::class.java))
        compose.onNodeWithText("Log in").performClick()
        // The menu shows the account once the login screens, the browser and the code exchange are through.
        compose.waitUntil(TIMEOUT) { follow(); compose.onAllNodesWithText("lezer@edition.example").fetchSemanticsNodes().isNotEmpty() }

        start(ArticleActivity.createIntent(app, "k4m2q", null, ArticleSource.DEFAULT, null))
        val bookmark = app.getString(R.string.TopNavigation_action_bookmarkButton)
        compose.waitUntil(TIMEOUT) { compose.onAllNodesWithContentDescription(bookmark).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(bookmark).performClick()
        compose.waitUntil(TIMEOUT) { "k4m2q" in bookmarkedAtTheServer() }

        // The first bookmark opens the bookmarks onboarding over the whole screen (a tap anywhere on it closes it); once
        // it is closed, the toolbar offers to remove the bookmark.
        compose.onNodeWithText(app.getString(R.string.Bookmarks_onboarding_closeButtonTitle)).performClick()
        compose.onNodeWithContentDescription(app.getString(R.string.TopNavigation_action_unbookmarkButton)).performClick()
        compose.waitUntil(TIMEOUT) { "k4m2q" !in bookmarkedAtTheServer() }
        compose.waitUntil(TIMEOUT) { compose.onAllNodesWithContentDescription(bookmark).fetchSemanticsNodes().isNotEmpty() }

        // The byline's bell follows the author: the device's push subscriptions at the stand-in then hold the author.
        compose.onNodeWithContentDescription(app.getString(R.string.Article_followableAuthorIcon_accessibility_notification_off_android, "Anna de Vries")).performClick()
        waitAsTimePasses { "urn:author:anna-de-vries" in followedAtTheServer() }
        val following = app.getString(R.string.Article_followableAuthorIcon_accessibility_notification_on_android, "Anna de Vries")
        compose.waitUntil(TIMEOUT) { compose.onAllNodesWithContentDescription(following).fetchSemanticsNodes().isNotEmpty() }

        // Logging out from the menu ends the session at the stand-in; the menu offers to log in again.
        val session = signInSession()
        assertEquals(listOf(session), liveAtTheServer(session))
        compose.onNodeWithText("Log out").performClick()
        compose.waitUntil(TIMEOUT) { compose.onAllNodesWithText("Log in").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodesWithText("lezer@edition.example").fetchSemanticsNodes().isEmpty())
        assertEquals(emptyList<String>(), liveAtTheServer(session))
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        shown += Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * Waits for the check while the device's time passes: the main looper runs what comes due, as on a device (the
     * follow's push settings read resumes there; compose's waitUntil runs only what is due at once).
     */
    private fun waitAsTimePasses(check: () -> Boolean) {
        val end = System.currentTimeMillis() + TIMEOUT
        while (!check()) {
            assertTrue("not done within $TIMEOUT ms", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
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

    /** The ids of the push categories that the stand-in holds as followed for the app's device token. */
    private fun followedAtTheServer(): List<String> {
        val host = app.getSharedPreferences("HostSharedPrefs", Context.MODE_PRIVATE).getString("BFF_BASE_HOST_KEY", null)
        // The device's push token, as the app keeps it once Firebase has it from the device's messaging service (MessagingOnDevice).
        val token = app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE).getString("PREF_PUSH_TOKEN", null)!!
        val sections = OkHttpClient().newCall(Request.Builder().url("${host}pushcategory/v3/subscriptions/$token?context=settings").build())
            .execute().use { JSONArray(it.body!!.string()) }
        return (0 until sections.length()).flatMap { s ->
            val categories = sections.getJSONObject(s).getJSONArray("categories")
            (0 until categories.length()).map { categories.getJSONObject(it) }.filter { it.optBoolean("subscribed") }.map { it.getString("id") }
        }
    }

    /** The sign-in session of the app's access token (its sessionId claim). */
    private fun signInSession(): String {
        val token = (runBlocking { PipOidc.getValidSession() } as ValidSessionResult.Success).accessToken
        return JSONObject(String(Base64.getUrlDecoder().decode(token.split(".")[1]))).getString("sessionId")
    }

    /** Which of the sessions the sign-in stand-in still holds, asked as the login SDK asks (its session check). */
    private fun liveAtTheServer(session: String): List<String> {
        val body = JSONArray(listOf(session)).toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(app.getString(R.string.pip_base_url) + "public/sessions/existence").post(body).build()
        val live = OkHttpClient().newCall(request).execute().use { JSONArray(it.body!!.string()) }
        return (0 until live.length()).map { live.getString(it) }
    }

    private companion object {
        const val TIMEOUT = 20_000L
    }
}
