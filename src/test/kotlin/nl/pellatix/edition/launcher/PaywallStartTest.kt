package nl.pellatix.edition.launcher

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import nl.pellatix.edition.article.presentation.ArticleActivity
import nl.pellatix.edition.ui.main.MainActivity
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
 * A reader who has not paid opens a premium article from a link, as the app runs from its start (StandInApplication):
 * MainActivity routes the link to the article's screen, which asks the paywall service (temptation_url_prod, reached
 * through the run's routing) and shows the template it answers, built by the paywall SDK, in place of the article.
 * The host is set up as the start command sets it (AppLauncher's configuration), which gives it a Robolectric sandbox of
 * its own: the app sets itself up once per process, and AppStartTest's and LoginStartTest's sandboxes have.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    application = StandInApplication::class,
    shadows = [PlayServicesOnDevice::class, DynamicLinksOnDevice::class, ApacheHttpOnDevice::class, MessagingOnDevice::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.firebase.dynamiclinks", "org.apache.http", "com.google.android.gms.cloudmessaging"],
)
class PaywallStartTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val shown = mutableListOf<ActivityController<out Activity>>()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = shown.asReversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    @Test
    fun aPremiumArticleOpenedFromALinkShowsThePaywallInPlaceOfTheArticle() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        val link = "https://www.edition.example/economie/huizenprijzen-stijgen-minder-hard~bp3n8d/"
        start(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity::class.java))
        var started: Intent? = null
        // The consent gate's screen, which opens whenever the app asks for consent (no page posts a choice here), is passed over.
        compose.waitUntil(TIMEOUT) { started = shadowOf(app).nextStartedActivity; started != null && started!!.component!!.className != WebViewActivity::class.java.name }
        assertEquals(ArticleActivity::class.java.name, started!!.component!!.className)
        val article = start(started!!)

        // The template's title and its worded buttons show; none of the article's text does.
        compose.waitUntil(TIMEOUT) { listOf("Dit is een Plus-artikel", "Word abonnee", "Inloggen").all { article.shows(it) } }
        assertTrue(compose.onAllNodesWithText("Volgens de cijfers", substring = true).fetchSemanticsNodes().isEmpty())
    }

    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().also { shown += it }.get()

    private fun Activity.shows(text: String) = find(window.decorView) { it is TextView && it.text.toString() == text && it.isShown && it.height > 0 }

    private fun find(view: View, match: (View) -> Boolean): Boolean =
        match(view) || view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it), match) }

    private companion object {
        const val TIMEOUT = 20_000L
    }
}
