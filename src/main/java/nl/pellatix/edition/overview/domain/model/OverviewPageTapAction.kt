/*
 * What tapping an overview item does: open another overview, a URL or an article, and Unknown for
 * anything else.
 */
package nl.pellatix.edition.overview.domain.model

sealed class OverviewPageTapAction {

    data class Overview(val encodedUrlPath: String, val title: String) : OverviewPageTapAction()

    data class Url(val url: String) : OverviewPageTapAction()

    data class Article(val id: String) : OverviewPageTapAction()

    data object Unknown : OverviewPageTapAction()
}
