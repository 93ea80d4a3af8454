/*
 * Two of the calls, teaser click and push subscription change, are suspend functions and must run
 * in a coroutine; the others are plain calls.
 */
package nl.pellatix.edition.article.tracking

import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.article.presentation.ui.analytics.ArticleLastVisibleElement
import nl.pellatix.edition.navigation.model.ArticleSource

/**
 * The article screen's analytics: screen view and leave, clicks and subscription changes.
 */
internal interface ArticleTrackingDelegate {
    /**
     * Nullable and writable through the interface, unlike the other members, which are all
     * functions.
     */
    var lastVisibleArticleElement: ArticleLastVisibleElement?

    fun onArticleLoaded(article: Article, source: ArticleSource)

    fun trackScreenView()

    fun trackScreenLeave()

    suspend fun trackTeaserClick(teaserClick: ArticleInteraction.OnTeaserClick)

    suspend fun trackPushSubscriptionChanged(isSubscribed: Boolean, subscriptionTitle: String, subscriptionId: String)

    fun trackAuthorClick(name: String)

    fun trackBookmarkOnboardingLoginButtonClick()

    fun trackLiveBlogButtonClick(buttonTitle: String)
}
