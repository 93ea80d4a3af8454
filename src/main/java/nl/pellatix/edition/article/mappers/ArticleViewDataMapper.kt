package nl.pellatix.edition.article.mappers

import javax.inject.Inject
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.mappers.footer.toFooterViewData
import nl.pellatix.edition.article.mappers.header.toViewData
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.ArticleViewData
import nl.pellatix.edition.push.domain.model.SubscriptionState

/**
 * Builds the screen model for one article; header, body, footer and background all derive from the
 * same ArticleType, so they always agree on style.
 */
class ArticleViewDataMapper @Inject constructor(
    private val articleTypeMapper: ArticleTypeMapper,
    private val configProvider: ConfigProvider
) {
    operator fun invoke(
        article: Article,
        isSocialConsentGiven: Boolean,
        authorSubscriptionState: SubscriptionState,
        showCoachMark: Boolean
    ): ArticleViewData {
        // Resolved once up front because every section below needs it; mapping it per section
        // could let them diverge.
        val articleType: ArticleType = articleTypeMapper(article.style)
        return ArticleViewData(
            header = article.header.toViewData(
                type = articleType,
                hasLiveBlog = article.hasLiveBlog,
                authorSubscriptionState = authorSubscriptionState,
                showCoachMark = showCoachMark
            ),
            body = article.body.toViewData(
                type = articleType,
                isSocialConsentGiven,
                advertisementConfigJson = article.advertisementConfigJson,
                isCarouselEnabled = configProvider.articleImageCarousel.enabled
            ),
            footer = articleType.toFooterViewData(information = article.information),
            articleBackgroundColor = articleType.toArticleBackgroundColor()
        )
    }
}
