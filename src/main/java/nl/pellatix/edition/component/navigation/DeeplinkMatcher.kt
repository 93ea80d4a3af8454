package nl.pellatix.edition.component.navigation

import android.net.Uri
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.navigation.model.Deeplink
import nl.pellatix.network.httpnetwork.ApiHostResolver

/**
 * Each inner matcher answers only whether a uri belongs to one deeplink type. The extracting is
 * left to DeeplinkUrlExtractor.
 */
internal class DeeplinkMatcher @Inject constructor(
    val apiHostResolver: ApiHostResolver,
    val dpgBrand: DpgBrand,
    val deeplinkUrlExtractor: DeeplinkUrlExtractor
) {
    interface Matcher

    inner class HomeDeeplinkMatcher : Matcher {
        private val deeplink = Deeplink.StaticDeeplink.Home
        /**
         * A null host passes the host check, because "!= false" is true for null. A uri without a
         * host can still count as Home if its path fits.
         */
        fun matchesUri(uri: Uri): Boolean = (
            uri.host?.contains(apiHostResolver.homeBase().host) != false &&
                (
                    uri.path?.endsWith(deeplink.route) == true ||
                        uri.path?.isEmpty() == true ||
                        uri.path == "/"
                    )
            )
    }

    inner class LoginDeeplinkMatcher : Matcher {
        private val deeplink = Deeplink.StaticDeeplink.Login
        fun matchesUri(uri: Uri): Boolean = uri.path?.endsWith(deeplink.route) ?: false
    }

    inner class Login2DeeplinkMatcher : Matcher {
        private val deeplink = Deeplink.StaticDeeplink.Login2
        fun matchesUri(uri: Uri): Boolean = uri.host?.replace("www.", "")?.startsWith(deeplink.route) ?: false
    }

    inner class PushDeeplinkMatcher : Matcher {
        private val deeplink = Deeplink.StaticDeeplink.PushSettings
        fun matchesUri(uri: Uri): Boolean = uri.path?.endsWith(deeplink.route) ?: false
    }

    inner class KijkVerderDeeplinkMatcher : Matcher {
        fun matchesUri(uri: Uri): Boolean {
            val isVolkskrant = dpgBrand == DpgBrand.Volkskrant
            val externalKijkVerderUrlMatched = uri.toString().matches(Deeplink.KijkVerder.kijkVerderUrlRegex)
            val internalKijkVerderUrlMatched = uri.path?.contains("kijkverder") ?: false

            // Only the Volkskrant brand handles these links. On other brands they fall through to
            // later matchers.
            return isVolkskrant && (externalKijkVerderUrlMatched || internalKijkVerderUrlMatched)
        }
    }

    inner class AstroOrakelDeeplinkMatcher : Matcher {
        fun matchesUri(uri: Uri): Boolean {
            val uriString = uri.toString()

            // Brand-specific: each brand accepts only uris containing its own marker string.
            return (
                (
                dpgBrand == DpgBrand.Margriet &&
                    uriString.contains("bca535a7")
                ) ||
                    (
                        dpgBrand == DpgBrand.Libelle &&
                            uriString.contains("b776c9b2")
                        )
                )
        }
    }

    inner class EndOfYearReviewDeeplinkMatcher : Matcher {
        fun matchesUri(uri: Uri): Boolean {
            return uri.toString().matches(Deeplink.EndOfYearReview.endOfYearReviewRegex)
        }
    }

    inner class DossierDeeplinkMatcher : Matcher {
        fun matchesUri(uri: Uri): Boolean {
            val isMatchingHost = uri.host?.contains(apiHostResolver.homeBase().host) ?: false

            // A path ending in "-storystream" counts as a dossier on any host. Other dossier urls
            // must also be on the home host and match the regex.
            return if (uri.path?.endsWith("-storystream") == true) {
                true
            } else {
                isMatchingHost && uri.toString().matches(Deeplink.Dossier.dossierUrlRegex)
            }
        }
    }

    inner class AuthorDeeplinkMatcher : Matcher {
        fun matchesUri(uri: Uri): Boolean {
            val isMatchingHost = uri.host?.contains(apiHostResolver.homeBase().host) ?: false
            return isMatchingHost && uri.toString().matches(Deeplink.Author.authorUrlRegex)
        }
    }

    inner class EditionDeeplinkMatcher : Matcher {
        fun matchesUri(uri: Uri): Boolean {
            return uri.path?.let { path ->
                path.matches(Deeplink.Edition.editionWebRegex) ||
                    path.matches(Deeplink.Edition.editionIdRegex) ||
                    path.matches(Deeplink.Edition.editionMobileEditionRegex) ||
                    (dpgBrand == DpgBrand.Humo && Deeplink.Edition.magazineDigitalRegex.containsMatchIn(path)) ||
                    (dpgBrand != DpgBrand.Humo && Deeplink.Edition.newspaperDigitalRegex.containsMatchIn(path))
            } ?: false
        }
    }

    inner class ArticleDetailDeeplinkMatcher : Matcher {
        fun matchesUri(uri: Uri): Boolean {
            // Matching here means running the whole extraction, so this costs as much as the
            // conversion itself.
            return deeplinkUrlExtractor.ArticleDetailDeeplinkExtractor().fromUri(uri) is Deeplink.ArticleDetail
        }
    }

    inner class GameDeeplinkMatcher : Matcher {
        fun matchesUri(uri: Uri): Boolean {
            return deeplinkUrlExtractor.GameDeeplinkExtractor().fromUri(uri) is Deeplink.Game
        }
    }

    inner class NetBinnenDeeplinkMatcher : Matcher {
        fun matchesUri(uri: Uri): Boolean {
            // Exact path lookup: a trailing slash or extra segment will not match, and a null path
            // only matches if the set holds null.
            return Deeplink.NetBinnen.supportedNetBinnenPaths.contains(uri.path)
        }
    }

    inner class SearchDeeplinkMatcher() : Matcher {
        fun matchesUri(uri: Uri): Boolean {
            return Deeplink.Search.supportedSearchPaths.contains(uri.path)
        }
    }
}
