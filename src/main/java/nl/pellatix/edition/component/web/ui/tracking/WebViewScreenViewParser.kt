package nl.pellatix.edition.component.web.ui.tracking

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.q42.tolbaaken.TolbaakenLogger

import javax.inject.Inject

import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewEvent

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Turns a URL loaded in the web view into a screen view event, with the host, the article id
 * and the page category as extra tracking data.
 */
class WebViewScreenViewParser
    @Inject
    constructor() {
        operator fun invoke(
            urlString: String,
            extraTrackingData: Map<String, String>,
        ): ScreenViewEvent? {
            // Returns null, after logging, when the string is not a valid http or https URL, so
            // callers track nothing for it.
            return urlString.toHttpUrlOrNull()?.let { url ->
                val parsedArticleId = parseArticleId(urlString)
                // The encoded path keeps percent escapes, so the screen name matches the URL as
                // loaded.
                val screenName = url.encodedPath

                createScreenViewEvent(url, screenName, parsedArticleId, extraTrackingData)
            } ?: run {
                val logger: TolbaakenLogger? = Tolbaaken.logger
                if (logger != null) {
                    Tolbaaken.log(
                        logger,
                        null,
                        "Not able to parse $urlString for screen view event tracking",
                        null,
                        TolbaakenLogLevel.Error,
                    )
                }
                null
            }
        }

        private fun createScreenViewEvent(
            url: HttpUrl,
            screenName: String,
            parsedArticleId: ParsedArticleId,
            extraTrackingData: Map<String, String>,
        ): ScreenViewEvent {
            return ScreenViewEvent.Webview(
                screenName = screenName,
                extra = buildExtraData(url, parsedArticleId) + extraTrackingData,
            )
        }

        private fun buildExtraData(
            url: HttpUrl,
            parsedArticleId: ParsedArticleId,
        ): Map<String, String> {
            // content_id is left out when no article id was found. Hostname and page category are
            // always present.
            return mapOf(
                "screen_hostname" to url.host,
                "content_id" to parsedArticleId.id,
                "page_category" to parsedArticleId.pageCategory,
            ).filterNotNullValues()
        }

        private fun parseArticleId(urlString: String): ParsedArticleId {
            // Only the first match counts, and the id runs up to the next slash or question mark.
            // For "/a-123/x" the id is "123" and the category is "article".
            val pattern = "(/fs-|/ts-|/ls-|/es-|/a-|/cs-|~v|~b)([^/?]+)"
            val extractedArticleIdText = pattern.toRegex().find(urlString)
            val matchId = extractedArticleIdText?.groupValues?.get(2)
            val prefix = extractedArticleIdText?.groupValues?.get(1)

            val pageCategory = determinePageCategory(prefix)

            return ParsedArticleId(
                id = matchId,
                pageCategory = pageCategory,
            )
        }

        private fun determinePageCategory(prefix: String?): String {
            // "~v" is kept out of ARTICLE_ID_PREFIXES, so it maps to its own category. With no
            // match the prefix is null, which gives "other".
            return when (prefix) {
                "~v" -> "kijkverder"
                in ARTICLE_ID_PREFIXES -> "article"
                else -> "other"
            }
        }

        private fun <K, V : Any> Map<K, V?>.filterNotNullValues(): Map<K, V> {
            // The non-null assertion holds because null values were just filtered out.
            return filterValues { it != null }.mapValues { it.value!! }
        }

        companion object {
            private val ARTICLE_ID_PREFIXES =
                listOf(
                    "/fs-",
                    "/ts-",
                    "/ls-",
                    "/es-",
                    "/a-",
                    "/cs-",
                    "~b",
                )
        }

        data class ParsedArticleId(
            val id: String?,
            val pageCategory: String,
        )
    }
