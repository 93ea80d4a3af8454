package nl.pellatix.edition.component.navigation

import android.net.Uri
import javax.inject.Inject
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.navigation.DeeplinkDestinationConverter
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.model.Deeplink

internal class DeeplinkDestinationConverterImpl @Inject constructor(
    private val deeplinkMatcher: DeeplinkMatcher,
    private val deeplinkUrlExtractor: DeeplinkUrlExtractor,
    private val isLoggedInUseCase: IsLoggedInUseCase
) : DeeplinkDestinationConverter {

    /**
     * The first matcher that accepts the uri wins, so order matters. Home is checked first and
     * accepts an empty or "/" path on a matching host. Article and Game come late because their
     * matchers run the full extractor.
     */
    override fun toDeeplink(uri: Uri): Deeplink {
        return when {
            deeplinkMatcher.HomeDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.HomeDeeplinkExtractor().fromUri(uri)
            deeplinkMatcher.LoginDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.LoginDeeplinkExtractor().fromUri(uri)
            deeplinkMatcher.Login2DeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.Login2DeeplinkExtractor().fromUri(uri)
            deeplinkMatcher.PushDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.PushDeeplinkExtractor().fromUri(uri)
            deeplinkMatcher.KijkVerderDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.KijkVerderDeeplinkExtractor().fromUri(uri)
            deeplinkMatcher.AstroOrakelDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.AstroOrakelDeeplinkExtractor().fromUri(uri)
            deeplinkMatcher.EndOfYearReviewDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.EndOfYearReviewDeeplinkExtractor().fromUri(uri)
            deeplinkMatcher.DossierDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.DossierDeeplinkExtractor().fromUri(uri)
            deeplinkMatcher.AuthorDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.AuthorDeeplinkExtractor().fromUri(uri)
            deeplinkMatcher.EditionDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.EditionDeeplinkExtractor().fromUri(uri)
            deeplinkMatcher.ArticleDetailDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.ArticleDetailDeeplinkExtractor().fromUri(uri)
            deeplinkMatcher.GameDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.GameDeeplinkExtractor().fromUri(uri)
            deeplinkMatcher.NetBinnenDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.NetBinnenDeeplinkExtractor().fromUri(uri)
            deeplinkMatcher.SearchDeeplinkMatcher().matchesUri(uri) -> deeplinkUrlExtractor.SearchDeeplinkExtractor().fromUri(uri)
            else -> Deeplink.Undefined(uri)
        }
    }

    /**
     * Returns null for deeplinks that have no destination here, including Deeplink.Undefined and
     * Edition, so callers must handle the null.
     */
    override fun toDestination(deeplink: Deeplink): Router.Destination? {
        return when (deeplink) {
            is Deeplink.ArticleDetail -> Router.Destination.Article(
                articleId = deeplink.articleId,
                momentId = deeplink.momentId
            )
            is Deeplink.AstroOrakel -> Router.Destination.Url(url = deeplink.url)
            is Deeplink.Author -> Router.Destination.Url(url = deeplink.url)
            is Deeplink.Dossier -> Router.Destination.Dossier(deeplink.dossierUrl)
            is Deeplink.Game -> Router.Destination.Game(gameOverlay = deeplink.gameOverlay, params = deeplink.params)
            is Deeplink.KijkVerder -> Router.Destination.Url(url = deeplink.url)
            is Deeplink.StaticDeeplink.Home -> Router.Destination.Home
            is Deeplink.EndOfYearReview -> Router.Destination.Url(url = deeplink.url)
                // Both login deeplinks open the same login screen, outside the onboarding flow. The logged-in state is
            // read when the deeplink is converted, not cached.
            Deeplink.StaticDeeplink.Login,
            Deeplink.StaticDeeplink.Login2 -> {
                Router.Destination.Login(
                    onboardingFlow = false,
                    isLoggedIn = isLoggedInUseCase(),
                    loginMedium = LoginMedium.OTHER
                )
            }
            Deeplink.StaticDeeplink.PushSettings -> Router.Destination.PushSettings
            else -> null
        }
    }
}
