/*
 * Exercises startup deeplink handling against a real DeeplinkDestinationConverterImpl under
 * Robolectric, with the dynamic-links shadow installed. An intent goes through
 * StartupDeeplinkHandlerImpl to a StartupDeeplink, a url goes through toDeeplink to a Deeplink,
 * and a Deeplink or url goes through toDestination to a Router destination or null. Each test
 * builds its converter from the app's host resolver, a brand and a signed-out login state.
 */
package nl.pellatix.edition.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDestinationDomainModel
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel
import nl.pellatix.edition.component.navigation.DeeplinkDestinationConverterImpl
import nl.pellatix.edition.component.navigation.DeeplinkMatcher
import nl.pellatix.edition.component.navigation.DeeplinkUrlExtractor
import nl.pellatix.edition.component.navigation.StartupDeeplinkHandlerImpl
import nl.pellatix.edition.identity.SignedOut
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.launcher.DynamicLinksOnDevice
import nl.pellatix.edition.navigation.model.Deeplink
import nl.pellatix.edition.navigation.model.EditionInitialToggleState
import nl.pellatix.edition.navigation.model.EditionNavigationArgs
import nl.pellatix.edition.navigation.model.GameOverlay
import nl.pellatix.edition.navigation.model.StartupDeeplink
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.network.httpnetwork.ApiHostResolver
import nl.pellatix.ui.di.DpgBrandModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DynamicLinksOnDevice::class], instrumentedPackages = ["com.google.firebase.dynamiclinks"])
class StartupDeeplinkTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The brand defaults to the one DpgBrandModule provides. Passing another brand changes which
     * links the matcher turns into destinations, as the last test shows with Volkskrant.
     */
    private fun converter(brand: DpgBrand = DpgBrandModule().providesDpgBrand()) = DeeplinkDestinationConverterImpl(
        DeeplinkMatcher(ApiHostResolver.instance(context), brand, DeeplinkUrlExtractor()),
        DeeplinkUrlExtractor(),
        IsLoggedInUseCase(SignedOut),
    )

    /** Runs the handler off the main thread, as MainViewModel does, while the main looper delivers the task's result. */
    private fun startupDeeplink(intent: Intent): StartupDeeplink? {
        val call = CoroutineScope(Dispatchers.Default).async { StartupDeeplinkHandlerImpl(converter()).getDeeplink(intent) }
        // The handler's result arrives through the main looper, so the test thread keeps idling
        // that looper until the call completes. Blocking in runBlocking first would leave the
        // looper unrun and the call unfinished.
        while (!call.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        // The call has already completed here, so await returns at once.
        return runBlocking { call.await() }
    }

    @Test
    fun anAppLinkAndAPushOpenTheirArticleAndALauncherStartNone() {
        // The expected id k4m2q is the path's tail after ~b, and the moment_id query parameter
        // becomes the moment id m7.
        val link = Uri.parse("https://www.edition.example/nieuws/nieuwe-brug-over-de-rivier-geopend~bk4m2q/?moment_id=m7")
        val linked = startupDeeplink(Intent(Intent.ACTION_VIEW, link))!!
        assertEquals(Deeplink.ArticleDetail("k4m2q", "m7"), linked.deeplink)
        assertEquals(Router.Destination.Article("k4m2q", momentId = "m7"), converter().toDestination(linked.deeplink))

        // A push's destination wins over the link that came with it.
        val push = NotificationDomainModel.PushEventData(
            "p1", "Titel", "Bericht", 0L, "", "", "", "",
            NotificationDestinationDomainModel.Article("x2c5f", "https://www.edition.example/x~bx2c5f"),
        )
        // A PushEventData under "push_event_data" decides the deeplink: its article x2c5f with no
        // moment id. The StartupDeeplink still carries the intent's link as its uri.
        val pushed = startupDeeplink(Intent(Intent.ACTION_VIEW, link).putExtra("push_event_data", push))!!
        assertEquals(Deeplink.ArticleDetail("x2c5f", null), pushed.deeplink)
        assertEquals(link, pushed.uri)

        // A launcher start carries no data and no push, so the handler yields no StartupDeeplink.
        assertNull(startupDeeplink(Intent(Intent.ACTION_MAIN)))
    }

    @Test
    fun urlShapesMatchTheirDeeplinkAndAnUnknownLinkFallsBack() {
        val site = "https://www.edition.example"
        // Each url is paired with the deeplink it must match. The storystream link on another host
        // still matches a dossier named klimaat, fs-b294787 yields article 294787, and sudoku~g42
        // yields legacy game 42 with empty extras.
        val expected = mapOf(
            "$site/" to Deeplink.StaticDeeplink.Home,
            "$site/login" to Deeplink.StaticDeeplink.Login,
            "https://login.edition.example/sso" to Deeplink.StaticDeeplink.Login2,
            "$site/meldingen" to Deeplink.StaticDeeplink.PushSettings,
            "$site/mijn2024" to Deeplink.EndOfYearReview("$site/mijn2024"),
            "https://other.example/x/klimaat-storystream" to Deeplink.Dossier("klimaat", "https://other.example/x/klimaat-storystream"),
            "$site/dossier/klimaat" to Deeplink.Dossier("klimaat", "$site/dossier/klimaat"),
            "$site/auteur/jan-jansen" to Deeplink.Author("$site/auteur/jan-jansen"),
            "$site/fs-b294787" to Deeplink.ArticleDetail("294787", null),
            "$site/puzzels/sudoku~g42" to Deeplink.Game(GameOverlay.LegacyGame("42"), HashMap()),
            "$site/nieuws" to Deeplink.NetBinnen,
            "$site/zoeken" to Deeplink.Search,
        )
        val converter = converter()
        // Passing the url as the assertion message makes a failing entry name its own url.
        expected.forEach { (url, deeplink) -> assertEquals(url, deeplink, converter.toDeeplink(Uri.parse(url))) }
        // An editie/id path opens the edition in its classic view, and a krant/digitaal/id path
        // opens it in its digital view.
        mapOf(
            "$site/editie/id/e-1" to ("e-1" to EditionInitialToggleState.Classic),
            "$site/krant/digitaal/id/e-2" to ("e-2" to EditionInitialToggleState.Digital),
        ).forEach { (url, args) ->
            val edition = (converter.toDeeplink(Uri.parse(url)) as Deeplink.Edition).navigationArgs
            assertEquals(url, args, edition.id to edition.initialToggleState)
        }

        // A dossier path on another host, and a page the app has no screen for, stay links.
        listOf("https://other.example/dossier/klimaat", "$site/over-ons").forEach { url ->
            assertEquals(Deeplink.Undefined(Uri.parse(url)), converter.toDeeplink(Uri.parse(url)))
            // An undefined deeplink has no destination either, so toDestination on the url gives
            // null.
            assertNull(converter.toDestination(Uri.parse(url)))
        }
    }

    @Test
    fun destinationsFollowTheDeeplinkAndBrandOnlyLinksStayLinksElsewhere() {
        val converter = converter()
        assertEquals(Router.Destination.Home, converter.toDestination(Deeplink.StaticDeeplink.Home))
        // With the signed-out state the converter was built with, Login2 becomes a login
        // destination outside onboarding, not logged in, with medium OTHER.
        assertEquals(
            Router.Destination.Login(onboardingFlow = false, isLoggedIn = false, loginMedium = LoginMedium.OTHER),
            converter.toDestination(Deeplink.StaticDeeplink.Login2),
        )
        // The dossier destination takes the deeplink's url "u", not its name "d".
        assertEquals(Router.Destination.Dossier("u"), converter.toDestination(Deeplink.Dossier("d", "u")))
        // An edition deeplink has no Router destination here.
        assertNull(converter.toDestination(Deeplink.Edition(EditionNavigationArgs("e-1"))))

        val kijkVerder = Uri.parse("https://www.edition.example/kijkverder/film~vabc")
        // The default brand's converter leaves this link undefined. With Volkskrant, the same url
        // becomes a Url destination.
        assertEquals(Deeplink.Undefined(kijkVerder), converter().toDeeplink(kijkVerder))
        assertEquals(
            Router.Destination.Url(kijkVerder.toString()),
            converter(DpgBrand.Volkskrant).toDestination(kijkVerder),
        )
    }
}
