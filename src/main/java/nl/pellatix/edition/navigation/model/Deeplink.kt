package nl.pellatix.edition.navigation.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface Deeplink : Parcelable {

    /**
     * The route is not unique across objects: Login and Login2 share "login".
     */
    sealed class StaticDeeplink(val route: String) : Deeplink {
        @Parcelize
        data object Home : StaticDeeplink(route = "home")

        @Parcelize
        data object Login : StaticDeeplink(route = "login")

        @Parcelize
        data object PushSettings : StaticDeeplink(route = "meldingen")

        @Parcelize
        data object Login2 : StaticDeeplink(route = "login")
    }

    @Parcelize
    data object NetBinnen : Deeplink {

        /**
         * Supported partial NetBinnenRoute paths.
         */
        val supportedNetBinnenPaths = listOf(
            "/nieuws",
        )
    }

    @Parcelize
    data object Search : Deeplink {

        /**
         * Supported partial SearchRoute paths.
         */
        val supportedSearchPaths = listOf(
            "/search",
            "/zoeken",
        )
    }

    @Parcelize
    data class Author(val url: String) : Deeplink {
        companion object {
            val authorUrlRegex = Regex(pattern = ".*/auteur/.*")
        }
    }

    @Parcelize
    data class AstroOrakel(val url: String) : Deeplink {
        companion object
    }

    @Parcelize
    data class Game(val gameOverlay: GameOverlay, val params: HashMap<String, String>) : Deeplink {
        companion object {
            /**
             * Supported multiple partial Game routes.
             */
            val gameDeeplinkV1supportedSegments = listOf("puzzels", "games")

            /**
             * Extract game id from deep link, e.g. a "~g<digits>" segment.
             */
            val gameDeeplinkV1GameIdRegex = Regex(pattern = ".*~g(\\d)+.*")

            /**
             * Extract genre id from deep link, e.g. a "~genre<digits>" segment.
             */
            val gameDeeplinkV1GenreIdRegex = Regex(pattern = ".*~genre(\\d)+.*")

            /**
             * Identifier for the deeplink v2 format that points to a playable game (".../spel/.../speel/...").
             */
            val gameDeeplinkV2PublicationIdRegex = Regex(pattern = ".*/spel/.*/speel/.*")

            /**
             * Identifier for the deeplink v2 format that points to the game details view (".../spel/...").
             */
            val gameDeeplinkV2GameDetailsIdRegex = Regex(pattern = ".*/spel/.*")
        }
    }

    @Parcelize
    data class KijkVerder(val url: String) : Deeplink {
        companion object {
            /**
             * Group 1 captures the word characters after "~v", up to an optional trailing slash or
             * query start. For example, ".../kijkverder/x~vabc?y" gives "abc".
             */
            val kijkVerderUrlRegex = Regex(pattern = ".*/kijkverder.*~v(\\w+)/?\\??.*")
        }
    }

    @Parcelize
    data class EndOfYearReview(val url: String) : Deeplink {
        companion object {
            /**
             * There is no trailing wildcard, so a full match fails when a slash or query follows
             * "mijn2024".
             */
            val endOfYearReviewRegex = Regex(pattern = ".*/mijn2024")
        }
    }

    @Parcelize
    data class ArticleDetail(
        val articleId: String,
        val momentId: String?,
    ) : Deeplink {
        internal companion object {
            /**
             * Regex to split articleId from the url path on the single segment path.
             *
             * Input: "fs-b294787-04"
             * Match: "fs-b", group [1] = "fs"
             */
            val articleUrlSingleSegmentPathSplitRegex = Regex("^(fs|ts|ls|es|a|cs)-b")

            /**
             * Regex to split articleId from the url path on the multi segments path.
             *
             * Input: AU/Htbr/die-forensen-kunnen-de-hoogste-woekerhuren-eisen~b8blv
             * Match: "~b"
             */
            val articleUrlMultiSegmentsPathSplitRegex = "~b".toRegex()
        }
    }

    @Parcelize
    data class Dossier(
        private val dossierId: String,
        val dossierUrl: String,
    ) : Deeplink {
        companion object {
            val dossierUrlRegex = Regex(pattern = ".*/dossier/.*")
        }
    }

    @Parcelize
    data class Edition(
        val navigationArgs: EditionNavigationArgs,
    ) : Deeplink {

        internal companion object {
            /**
             * Anchored at the end: "/editie/<name>" must be the last segment. "/editie/id/x" does
             * not match because it has an extra segment.
             */
            val editionWebRegex = Regex("/editie/([^/]+)$")
            val editionIdRegex = Regex("/editie/id/.*")
            /**
             * The id part is optional. Group 1 holds "id/..." when it is present and is null for
             * bare "/krant/digitaal".
             */
            val newspaperDigitalRegex = Regex("/krant/digitaal(?:/(id/.*))?")
            val magazineDigitalRegex = Regex("/magazine/digitaal(?:/(id/.*))?")
            val editionMobileEditionRegex = Regex("/rest/mobile/v\\d/eom/content/.*")
        }
    }

    @Parcelize
    data class Undefined(val uri: Uri) : Deeplink
}
