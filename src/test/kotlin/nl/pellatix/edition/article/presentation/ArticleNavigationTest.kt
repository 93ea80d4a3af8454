package nl.pellatix.edition.article.presentation

import android.content.Intent
import java.lang.reflect.Proxy
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.article.domain.usecase.PrependHomeToUrlUseCase
import nl.pellatix.edition.article.presentation.interaction.ArticleNavigateEvent
import nl.pellatix.edition.component.navigation.DeeplinkDestinationConverterImpl
import nl.pellatix.edition.component.navigation.DeeplinkMatcher
import nl.pellatix.edition.component.navigation.DeeplinkUrlExtractor
import nl.pellatix.edition.component.web.WebContentIntegration
import nl.pellatix.edition.component.web.data.WebContentIntegrationRepositoryImpl
import nl.pellatix.edition.component.web.domain.ExternalContentResolveUseCase
import nl.pellatix.edition.component.web.ui.activity.WebViewIntegrationActivity
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.CnvTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.FeedTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PdfTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PushTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewTracker
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.injection.UrlModule
import nl.pellatix.edition.navigation.RouterImpl
import nl.pellatix.edition.util.hostresolver.instance
import nl.pellatix.network.httpnetwork.ApiHostResolver
import nl.pellatix.ui.di.DpgBrandModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * What an article does with its links: the view model's navigation events (ArticleInteractionHandler) as the
 * article screen hands them to the app's router. The activity is built but not created, so no Hilt graph is needed;
 * its router is set as Hilt would.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleNavigationTest {
    private val article = Robolectric.buildActivity(ArticleActivity::class.java).get()
    private val auth = edge<AuthenticationFlowHelper>()
    private val analytics = edge<AnalyticsDispatcher>()
    private val hosts = ApiHostResolver.instance(article)

    init {
        article.router = RouterImpl(
            hosts,
            DeeplinkDestinationConverterImpl(
                DeeplinkMatcher(hosts, DpgBrandModule().providesDpgBrand(), DeeplinkUrlExtractor()),
                DeeplinkUrlExtractor(),
                IsLoggedInUseCase(auth),
            ),
            GetUserIdUseCase(edge()),
            edge(),
            edge(),
            TrackingManager(
                PushTracker(analytics), CnvTracker(analytics), LorroviaTracker(article),
                ScreenViewTracker(analytics), PdfTracker(analytics), FeedTracker(analytics),
            ),
            WebContentIntegration(ExternalContentResolveUseCase(edge(), WebContentIntegrationRepositoryImpl())),
            ConfigProvider(edge()),
            IsLoggedInUseCase(auth),
        )
    }

    /** ArticleActivity.onNavigationEvent, which the article screen calls with each event; returns what it started. */
    private fun navigate(event: ArticleNavigateEvent): Intent {
        ArticleActivity::class.java.getDeclaredMethod("onNavigationEvent", ArticleNavigateEvent::class.java)
            .apply { isAccessible = true }
            .invoke(article, event)
        return shadowOf(article).nextStartedActivity
    }

    @Test
    fun anInlineLinkToAnotherArticleAndARelatedArticleOpenThatArticle() {
        // A link in the text comes as OnLinkClick with the link as written; a related article's teaser
        // (OnTeaserClick) with its short id.
        val linked = navigate(ArticleNavigateEvent.OpenLink("https://www.edition.example/sport/thuisploeg-wint-derby~br7t1w/"))
        val related = navigate(ArticleNavigateEvent.OpenArticle("p3n8d"))

        assertEquals(ArticleActivity::class.java.name, linked.component?.className)
        assertEquals("r7t1w", linked.getStringExtra("ARTICLE_ID_EXTRA"))
        assertEquals(ArticleActivity::class.java.name, related.component?.className)
        assertEquals("p3n8d", related.getStringExtra("ARTICLE_ID_EXTRA"))
    }

    @Test
    fun aLinkThatIsNoArticleOpensInTheBrowserAlsoOnADomainOffTheWhitelist() {
        val browser = navigate(ArticleNavigateEvent.OpenLink("https://www.example.org/sport/uitslagen"))

        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.example.org/sport/uitslagen", browser.dataString)
    }

    @Test
    fun theAuthorsNameOpensTheAuthorsPageOnTheSiteInTheWebScreen() {
        // OnAuthorClick: the byline holds the author's path, which gets the site's home put in front.
        val link = PrependHomeToUrlUseCase(UrlModule.provideHomeBaseBaseUrl(article))("/auteur/an-de-vries~p12/")
        val web = navigate(ArticleNavigateEvent.OpenLink(link))

        assertEquals(WebViewIntegrationActivity::class.java.name, web.component?.className)
        assertEquals("https://www.edition.example/auteur/an-de-vries~p12/", web.getStringExtra("url"))
    }

    /**
     * Stands in for what the router reaches at the edge (the login SDK, remote config, analytics, the servers): on
     * these paths only asked whether the user is logged in (no) and sent analytics (dropped).
     */
    private inline fun <reified T> edge(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                Boolean::class.javaPrimitiveType -> false
                Void.TYPE -> null
                else -> error("${method.name} is not on this path")
            }
        } as T
}
