package nl.pellatix.edition.component.navigation

import android.net.Uri
import javax.inject.Inject
import nl.pellatix.common.network.getQueryParams
import nl.pellatix.edition.navigation.model.Deeplink
import nl.pellatix.edition.navigation.model.Deeplink.ArticleDetail
import nl.pellatix.edition.navigation.model.Deeplink.AstroOrakel
import nl.pellatix.edition.navigation.model.Deeplink.Author
import nl.pellatix.edition.navigation.model.Deeplink.Dossier
import nl.pellatix.edition.navigation.model.Deeplink.Edition
import nl.pellatix.edition.navigation.model.Deeplink.EndOfYearReview
import nl.pellatix.edition.navigation.model.Deeplink.Game
import nl.pellatix.edition.navigation.model.Deeplink.Game.Companion.gameDeeplinkV1GameIdRegex
import nl.pellatix.edition.navigation.model.Deeplink.Game.Companion.gameDeeplinkV1GenreIdRegex
import nl.pellatix.edition.navigation.model.Deeplink.Game.Companion.gameDeeplinkV1supportedSegments
import nl.pellatix.edition.navigation.model.Deeplink.Game.Companion.gameDeeplinkV2GameDetailsIdRegex
import nl.pellatix.edition.navigation.model.Deeplink.Game.Companion.gameDeeplinkV2PublicationIdRegex
import nl.pellatix.edition.navigation.model.Deeplink.KijkVerder
import nl.pellatix.edition.navigation.model.Deeplink.NetBinnen
import nl.pellatix.edition.navigation.model.Deeplink.Search
import nl.pellatix.edition.navigation.model.Deeplink.StaticDeeplink.Home
import nl.pellatix.edition.navigation.model.Deeplink.StaticDeeplink.Login
import nl.pellatix.edition.navigation.model.Deeplink.StaticDeeplink.Login2
import nl.pellatix.edition.navigation.model.Deeplink.StaticDeeplink.PushSettings
import nl.pellatix.edition.navigation.model.Deeplink.Undefined
import nl.pellatix.edition.navigation.model.EditionInitialToggleState
import nl.pellatix.edition.navigation.model.EditionNavigationArgs
import nl.pellatix.edition.navigation.model.GameOverlay
import nl.pellatix.edition.navigation.model.GameOverlay.GameDetails
import nl.pellatix.edition.navigation.model.GameOverlay.GamePublication
import nl.pellatix.edition.navigation.model.GameOverlay.LegacyGame
import nl.pellatix.edition.navigation.model.GameOverlay.LegacyGenre

class DeeplinkUrlExtractor @Inject constructor() {

    interface Extractor

    companion object {}

    inner class KijkVerderDeeplinkExtractor : Extractor {
        /**
         * The whole uri string is passed on unparsed.
         */
        fun fromUri(uri: Uri): KijkVerder = KijkVerder(uri.toString())
    }

    inner class AstroOrakelDeeplinkExtractor : Extractor {
        fun fromUri(uri: Uri): AstroOrakel = AstroOrakel(uri.toString())
    }

    inner class LoginDeeplinkExtractor : Extractor {
        /**
         * Static links ignore the uri and always return the same object.
         */
        fun fromUri(uri: Uri): Login = Login
    }

    inner class Login2DeeplinkExtractor : Extractor {
        fun fromUri(uri: Uri): Login2 = Login2
    }

    inner class SearchDeeplinkExtractor : Extractor {
        fun fromUri(uri: Uri): Search = Search
    }

    inner class PushDeeplinkExtractor : Extractor {
        fun fromUri(uri: Uri): PushSettings = PushSettings
    }

    inner class DossierDeeplinkExtractor : Extractor {
        fun fromUri(uri: Uri): Deeplink = when (val dossierId = extractDossierId(uri)) {
            null -> Undefined(uri)
            else -> Dossier(dossierId, uri.toString())
        }

        private fun extractDossierId(deeplink: Uri): String? {
            // Only the path is parsed again, so query and fragment can never become the last
            // segment. A segment that is exactly "-storystream" becomes empty and is mapped to
            // null, giving Undefined.
            val lastPathSegment = Uri.parse(deeplink.path).lastPathSegment
            return lastPathSegment?.removeSuffix("-storystream")?.ifEmpty { null }
        }
    }

    inner class HomeDeeplinkExtractor : Extractor {
        fun fromUri(uri: Uri): Home = Home
    }

    inner class NetBinnenDeeplinkExtractor : Extractor {
        fun fromUri(uri: Uri): NetBinnen = NetBinnen
    }

    inner class AuthorDeeplinkExtractor : Extractor {
        fun fromUri(uri: Uri): Author = Author(uri.toString())
    }

    inner class EndOfYearReviewDeeplinkExtractor : Extractor {
        fun fromUri(uri: Uri): EndOfYearReview = EndOfYearReview(uri.toString())
    }

    inner class GameDeeplinkExtractor : Extractor {
        fun fromUri(uri: Uri): Deeplink =
            when {
                // V2 is checked before V1, so a path matching both is treated as V2. If V2
                // extraction returns null, the trailing elvis turns it into Undefined.
                isGameTeaserV2Url(uri) -> extractGameV2Deeplink(uri)
                isGameTeaserV1Url(uri) -> extractGameV1Deeplink(uri)
                else -> Undefined(uri)
            } ?: Undefined(uri)

        private fun isGameTeaserV1Url(uri: Uri): Boolean {
            // pathSegments is treated as possibly null and an empty list is rejected before index
            // 0 is read.
            val pathSegments = uri.pathSegments ?: return false
            if (pathSegments.isEmpty()) return false

            val path = uri.path
            val firstPathSegment = pathSegments[0]

            // Both the first segment and the full path must qualify. The path may match either the
            // game-id or the genre-id pattern.
            return gameDeeplinkV1supportedSegments.contains(firstPathSegment) && path != null &&
                (gameDeeplinkV1GameIdRegex.matches(path) || gameDeeplinkV1GenreIdRegex.matches(path))
        }

        private fun isGameTeaserV2Url(uri: Uri): Boolean =
            uri.path?.let { path ->
               gameDeeplinkV2PublicationIdRegex.matches(path) ||
                    gameDeeplinkV2GameDetailsIdRegex.matches(path)
            } ?: false

        private fun extractGameV1Deeplink(uri: Uri): Deeplink =
            uri.lastPathSegment
                ?.let(::getIdFromSlug)
                ?.let { overlay ->
                    Game(
                        gameOverlay = overlay,
                        params = HashMap(uri.getQueryParams()),
                    )
                }
                ?: Undefined(uri)

        private fun getIdFromSlug(slug: String): GameOverlay? {
            // split always returns at least one element, so a slug without "~" is used whole. For
            // example, "x~genre12" gives "genre12".
            val gameId = slug.split("~").lastOrNull() ?: return null
            return when {
                // "genre" must be tested before "g" because it also starts with "g". For example,
                // "genre12" gives LegacyGenre("12") and "g42" gives LegacyGame("42").
                gameId.startsWith("genre") -> LegacyGenre(gameId.removePrefix("genre"))
                gameId.startsWith("g") -> LegacyGame(gameId.removePrefix("g"))
                else -> null
            }
        }

        private fun extractGameV2Deeplink(uri: Uri): Game? {
            val uriPath = uri.path ?: return null
            // Both V2 forms take their id from the fourth path segment. A path that is too short
            // returns null, not a partial overlay.
            val idSegment = uri.pathSegments.getOrNull(3) ?: return null
            val overlay: GameOverlay? = when {
                gameDeeplinkV2PublicationIdRegex.matches(uriPath) -> {
                    GamePublication(
                        publicationId = idSegment,
                        gameId = uri.pathSegments.getOrNull(6) ?: return null,
                    )
                }
                gameDeeplinkV2GameDetailsIdRegex.matches(uriPath) -> {
                    GameDetails(
                        gameId = idSegment,
                    )
                }
                else -> null
            }

            // A null overlay yields null, which the caller maps to Undefined.
            return overlay?.let {
                Game(
                    gameOverlay = it,
                    params = HashMap(uri.getQueryParams()),
                )
            }
        }
    }

    inner class EditionDeeplinkExtractor : Extractor {
        fun fromUri(uri: Uri): Deeplink = uri.path
            ?.let { getMatchingEditionDeeplink(it, uri) }
            ?: Undefined(uri)

        private fun getMatchingEditionDeeplink(
            deeplinkPath: String,
            uri: Uri,
        ): Deeplink = when {
            // The branches are tried in order and the first match wins, so a path matching several
            // patterns takes the earliest id position. Each form reads its edition id from a
            // different segment index.
            Edition.editionIdRegex.matches(deeplinkPath) -> {
                Edition(EditionNavigationArgs(uri.pathSegments.getOrNull(2)))
            }
            Edition.editionMobileEditionRegex.matches(deeplinkPath) -> {
                Edition(EditionNavigationArgs(uri.pathSegments.getOrNull(5)))
            }
            // Unlike the other branches, containsMatchIn accepts these patterns anywhere in the
            // path. These links also open the edition in the digital toggle state.
            Edition.magazineDigitalRegex.containsMatchIn(deeplinkPath) ||
                Edition.newspaperDigitalRegex.containsMatchIn(deeplinkPath) -> {
                Edition(
                    EditionNavigationArgs(
                        id = uri.pathSegments.getOrNull(3),
                        initialToggleState = EditionInitialToggleState.Digital,
                    ),
                )
            }
            // This form carries no edition id, so null is passed on.
            Edition.editionWebRegex.matches(deeplinkPath) -> {
                Edition(EditionNavigationArgs(null))
            }
            else -> Undefined(uri)
        }
    }

    inner class ArticleDetailDeeplinkExtractor : Extractor {

        fun fromUri(uri: Uri): Deeplink = extractArticleId(uri)
            ?.let { articleId ->
                ArticleDetail(articleId = articleId, momentId = uri.getQueryParams()["moment_id"])
            }
            ?: Undefined(uri)

        private fun extractArticleId(deeplink: Uri): String? =
            when (deeplink.pathSegments?.size) {
                // A single segment is split with its own regex; longer paths only ever use the
                // last segment.
                1 -> articleDetailExtractLinkFromSingleSegmentPath(deeplink.pathSegments[0])
                in 2..Int.MAX_VALUE -> articleDetailExtractLinkFromMultiSegmentsPath(
                    deeplink.pathSegments[deeplink.pathSegments.size - 1],
                )
                else -> null
            }

        /**
         * Returns the article id: the second part of the segment when the split regex
         * divides it in exactly two parts, otherwise null.
         */
        private fun articleDetailExtractLinkFromSingleSegmentPath(segment: String): String? {
            val splittedUrl = ArticleDetail.articleUrlSingleSegmentPathSplitRegex.split(segment)

            // An id is produced only for exactly two parts. No match (one part) or repeated
            // matches (three or more) give null.
            return if (splittedUrl.size == 2) splittedUrl[1] else null
        }

        /**
         * Returns the article id: the second part of the last path segment when the split
         * regex divides it in exactly two parts, otherwise null.
         */
        private fun articleDetailExtractLinkFromMultiSegmentsPath(segment: String): String? {
            val splittedUrl = ArticleDetail.articleUrlMultiSegmentsPathSplitRegex.split(segment)

            return if (splittedUrl.size == 2) splittedUrl[1] else null
        }
    }
}
