package nl.pellatix.edition.component.toolbar

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import nl.pellatix.edition.component.toolbar.ui.ToolbarState
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils.AnalyticsUtils
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.navigation.model.ShareEvent

import unnamed.newArticleShareClickEvent

class ToolbarTracker @Inject constructor(
    private val analyticsDispatcher: AnalyticsDispatcher,
    @ApplicationContext private val context: Context,
) {

    /**
     * add selects which of the two list actions is reported for the article.
     */
    fun trackBookmarkEvent(
        add: Boolean,
        article: ToolbarState.ArticleToolbar
    ) {
        val action = if (add) {
            "add_to_list"
        } else {
            "remove_from_list"
        }

        analyticsDispatcher.track(
            data = FirebaseTrackingEvent(
                "event" to action,
                "page_identifier" to AnalyticsEventConst.PageIdentifier.Default.key,
                "screen_name" to AnalyticsUtils.parseLiveScreenName(
                    article.articleTrackingTitle,
                    article.articleTrackingData
                ),
                "content_id" to article.articleId,
                "page_type" to AnalyticsEventConst.PageType.Article.key,
            )
        )
    }

    /**
     * The share title is resolved against the application context's resources.
     */
    fun trackArticleShareClickEvent(
        shareViewData: ShareEvent.ViewData,
        currentArticle: ToolbarState.ArticleToolbar,
    ) {
        analyticsDispatcher.newArticleShareClickEvent(
            articleTitle = shareViewData.shareTitle(context.resources),
            articleTrackingData = currentArticle.articleTrackingData,
        )
    }
}
