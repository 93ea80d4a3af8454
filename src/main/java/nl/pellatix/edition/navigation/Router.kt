/*
 * Callers describe where to go with a Destination value and pass it, with the current activity, to
 * navigateTo. The implementation decides how each kind is opened. Destination is sealed, so a when
 * over it without else must handle every kind.
 */
package nl.pellatix.edition.navigation

import android.app.Activity
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.navigation.model.ClassicEdition
import nl.pellatix.edition.navigation.model.GameOverlay
import nl.pellatix.edition.navigation.model.PayWallContentType
import nl.pellatix.edition.navigation.model.ShareEvent

/**
 * Opens screens outside the current navigation graph: other activities, web pages and apps.
 */
interface Router {

    /**
     * The activity comes with each call, while a Destination carries only data.
     */
    fun navigateTo(activity: Activity, destination: Destination)

    sealed class Destination {
        // Only articleId is required; the defaults give a plain article opened from
        // ArticleSource.DEFAULT.
        data class Article(
            val articleId: String,
            val classicPaperId: String? = null,
            val source: ArticleSource = ArticleSource.DEFAULT,
            val momentId: String? = null,
        ) : Destination()

        data class Dossier(val dossierUrl: String) : Destination()
        data class MyEnvironment(val title: String) : Destination()
        data class Url(val url: String, val title: String? = null) : Destination()
        data class Browser(val url: String) : Destination()
        data class Feedback(val formId: String?, val title: String?) : Destination()
        data class Share(val shareViewData: ShareEvent.ViewData) : Destination()
        data class Deeplink(val url: String, val restrictToWhitelistedDomains: Boolean) : Destination()

        // isLoggedIn is private and read through isLoggedIn(), yet as a constructor property of a
        // data class it still takes part in equals, hashCode and copy.
        data class Login(
            val onboardingFlow: Boolean,
            private val isLoggedIn: Boolean,
            val loginMedium: LoginMedium,
        ) : Destination() {
            fun isLoggedIn(): Boolean = isLoggedIn
        }

        data class Game(val gameOverlay: GameOverlay?, val params: Map<String, String> = emptyMap()) : Destination()
        data class PayWall(val contentType: PayWallContentType) : Destination()
        data class ClassicNewspaper(val classicEdition: ClassicEdition) : Destination()
        data class Podcast(val podcastId: String) : Destination()

        // Destinations without data are data objects, so each is one shared instance with a
        // readable toString.
        data object Settings : Destination()
        data object UpdateApp : Destination()
        data object Back : Destination()
        data object PushSettings : Destination()
        data object Home : Destination()
    }
}
