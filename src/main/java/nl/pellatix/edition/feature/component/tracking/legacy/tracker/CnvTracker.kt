package nl.pellatix.edition.feature.component.tracking.legacy.tracker

import javax.inject.Inject
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils.AnalyticsUtils
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst.PageIdentifier
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst.PageType
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

/**
 * Builds the screen events for the paper-edition reader. All three share "screen_info", the Cnv
 * page identifier and a dark-mode flag.
 */
class CnvTracker @Inject constructor(
        private val dispatcher: AnalyticsDispatcher,
) {

    /**
     * Sends page views with the number both in the screen name and as a field. For example, page 3
     * gives "page 3". The category fills both the title and the category.
     */
    fun cnvPageOpenEvent(pageCategory: String, pageNum: Int) {
        dispatcher.track(
                FirebaseTrackingEvent(
                        "event" to "screen_info",
                        "screen_name" to "page $pageNum",
                        "page_type" to PageType.Overview.key,
                        "page_identifier" to PageIdentifier.Cnv.key,
                        "page_number" to pageNum,
                        "page_title" to pageCategory,
                        "page_category" to pageCategory,
                        "dark_mode" to isDarkModeEnabled().toString()
                ),
        )
    }

    /**
     * The overview event carries no page number or category, only the given title.
     */
    fun cnvPageOverviewEvent(articleTitle: String) {
        dispatcher.track(
                FirebaseTrackingEvent(
                        "event" to "screen_info",
                        "screen_name" to "newspaper overview",
                        "page_type" to PageType.Overview.key,
                        "page_identifier" to PageIdentifier.Cnv.key,
                        "page_title" to articleTitle,
                        "dark_mode" to isDarkModeEnabled().toString()
                )
        )
    }

    /**
     * The value string is what gets sent, so renaming an entry does not change the data.
     */
    enum class CnvInteractionType(
            val value: String,
    ) {
        CLICK("click"),
        SWIPE("swipe")
    }

    /**
     * Article views are typed as Article rather than Overview. The interaction tells a tap from a
     * swipe between articles.
     */
    fun trackCnvArticleViewEvent(
            articleTitle: String,
            contentAuthor: String,
            pageNumber: Int,
            pageCategory: String,
            articleId: String,
            interactionType: CnvInteractionType
    ) {

        dispatcher.track(
                FirebaseTrackingEvent(
                        "event" to "screen_info",
                        "screen_name" to AnalyticsUtils.generateArticleScreenName(pageCategory, articleTitle, articleId),
                        "page_type" to PageType.Article.key,
                        "page_identifier" to PageIdentifier.Cnv.key,
                        "content_author" to contentAuthor,
                        "page_number" to pageNumber,
                        "page_category" to pageCategory,
                        "page_title" to articleTitle,
                        "content_id" to articleId,
                        "interaction_type" to interactionType.value,
                        "dark_mode" to isDarkModeEnabled().toString()
                )
        )
    }

    companion object
}
