package nl.pellatix.edition.article.tracking

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.UUID
import javax.inject.Inject
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.model.ArticlePublishingFormat
import nl.pellatix.edition.article.domain.model.ArticleStyle
import nl.pellatix.edition.article.mappers.toReadHistory
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.article.presentation.ui.analytics.ArticleLastVisibleElement
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegateImpl
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsEventConst
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.LorroviaTrackingEvent
import nl.pellatix.edition.navigation.model.ArticleSource
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class ArticleTrackingDelegateImpl @Inject constructor(
    private val trackingDelegate: TrackingDelegateImpl,
) : ArticleTrackingDelegate, TrackingDelegate by trackingDelegate {

    /**
     * Held as Compose state so UI code can update it; it is read at leave time to report how far
     * the reader got.
     */
    override var lastVisibleArticleElement: ArticleLastVisibleElement? by mutableStateOf(null)

    override fun onArticleLoaded(article: Article, source: ArticleSource) {
        // Read the scope state before setScope replaces it; checking afterwards would always see a
        // scope and never track the first screen view.
        val alreadyTracked = isScoped()

        setScope(article.toScopeTrackingData(source))

        // A reload of an already scoped article only refreshes the scope data and does not count a
        // second screen view.
        if (!alreadyTracked) {
            trackScreenView()
        }
    }

    private fun Article.toScopeTrackingData(source: ArticleSource) =
        FirebaseTrackingEvent(
            "content_id" to this.getContentId(),
            "content_section" to this.taxonomy?.section?.title,
            "content_title" to this.header.title?.take(n = 100),
            "content_type" to this.getContentType(),
            "page_identifier" to when (source) {
                ArticleSource.DEFAULT -> AnalyticsEventConst.PageIdentifier.Default.key
                ArticleSource.DIGITAL_PAPER -> AnalyticsEventConst.PageIdentifier.Digital.key
                ArticleSource.CLASSIC_PAPER -> AnalyticsEventConst.PageIdentifier.Classic.key
            },
            "interaction_type" to AnalyticsEventConst.InteractionType.Tap,
            "dark_mode" to isDarkModeEnabled().toString(),
            "page_type" to AnalyticsEventConst.PageType.Article.key,
            "read_state" to this.toReadHistory().readCount,
            "screen_name" to this.getScreenName(),
            "source_brand" to this.header.sourceBrand?.trackingId,
        )

    /**
     * Full articles use the publication short id; compact ones have no publication link and use
     * their own id.
     */
    private fun Article.getContentId(): String {
        return when (val pubType = this.articlePublishingFormat) {
            is ArticlePublishingFormat.Full -> this.publication.shortId
            is ArticlePublishingFormat.Compact -> pubType.id
        }
    }

    /**
     * Checks run in order, so a compact article is always "print only" even when it also has a
     * live blog or advertorial style.
     */
    private fun Article.getContentType(): String =
        if (this.articlePublishingFormat is ArticlePublishingFormat.Compact) {
            "print only article"
        } else if (this.hasLiveBlog) {
            "live article"
        } else if (this.style == ArticleStyle.Advertorial) {
            "advertorial article"
        } else {
            "regular article"
        }

    private fun Article.getScreenName(): String {
        return when (val pubType = this.articlePublishingFormat) {
            is ArticlePublishingFormat.Full -> toShortUrl()
            is ArticlePublishingFormat.Compact -> "print only article ${pubType.id}"
        }
    }

    override fun trackScreenView() {
        if (isScoped()) {
            // Each screen view gets a fresh id in the scope, so the "screen_info" event and later
            // events share it until the next view.
            updateScope("screen_view_id", UUID.randomUUID().toString())
            track(
                FirebaseTrackingEvent(
                    "event" to "screen_info",
                )
            )
            track(LorroviaTrackingEvent.Article)
        }
    }

    override fun trackScreenLeave() {
        if (isScoped()) {
            // Nothing is sent when no element was ever reported visible, or when there is no
            // scope.
            lastVisibleArticleElement?.let {
                track(
                    FirebaseTrackingEvent(
                        "event" to "article_leave",
                        "last_element_index" to (it.lastVisibleBlockIndex + 1),
                        "element_total" to it.totalBlocks,
                        "last_element_id" to it.lastVisibleBlockId,
                    )
                )
            }
        }
    }

    override suspend fun trackTeaserClick(teaserClick: ArticleInteraction.OnTeaserClick) {
        track(
            FirebaseTrackingEvent(
                "event" to "teaser_click",
                "teaser_content_id" to teaserClick.listTeaserItemViewData.shortId,
                "teaser_list" to AnalyticsEventConst.ArticleTeaserListType.EditorialTips.key,
                "teaser_position" to teaserClick.position,
                "teaser_title" to teaserClick.listTeaserItemViewData.title,
                "teaser_type" to AnalyticsEventConst.ArticleTeaserType.Article.key,
            )
        )
    }

    override suspend fun trackPushSubscriptionChanged(
        isSubscribed: Boolean,
        subscriptionTitle: String,
        subscriptionId: String,
    ) {
        track(
            FirebaseTrackingEvent(
                "event" to "push_subscription_change",
                "screen_name" to "article",
                "page_type" to AnalyticsEventConst.PageType.Article.key,
                "subscribed" to isSubscribed.toString(),
                "push_category" to "author",
                "title" to subscriptionTitle,
                "id" to subscriptionId,
            )
        )
    }

    override fun trackAuthorClick(name: String) {
        track(
            FirebaseTrackingEvent(
                "event" to "page_navigation",
                "type" to "author",
                "text" to name,
            )
        )
    }

    override fun trackBookmarkOnboardingLoginButtonClick() {
        track(
            FirebaseTrackingEvent(
                "event" to "login_intent",
                "screen_name" to "bookmarks info screen",
                "type" to "button",
            )
        )
    }

    override fun trackLiveBlogButtonClick(buttonTitle: String) {
        track(
            FirebaseTrackingEvent(
                "event" to "load_more",
                "type" to "button",
                "text" to buttonTitle,
            )
        )
    }

    /**
     * Lets an event be sent with receiver syntax inside this delegate's scope.
     */
    fun TrackingEvent.track() {
        track(this)
    }

    // Rewrites the URL path to only the "~<id>" segment; falls back to the raw URL if it can't be parsed
    private fun Article.toShortUrl(): String {
        // Takes the text after the last "~", cut at the next "/". Example:
        // ".../news/some-title~a1b2c3/" gives "a1b2c3". A URL with no "~" yields the whole URL up
        // to its first "/".
        val shortId = url.substringAfterLast(delimiter = "~").substringBefore("/")
        return url.toHttpUrlOrNull()?.newBuilder()?.encodedPath("/~$shortId/")?.build()?.toString() ?: url
    }

    companion object
}
