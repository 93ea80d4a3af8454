package nl.pellatix.edition.component.navigation

import nl.pellatix.edition.navigation.model.Deeplink
import nl.pellatix.edition.navigation.model.EditionNavigationArgs

/**
 * The article deeplink of a push notification: the article alone, without a moment.
 */
internal fun Deeplink.ArticleDetail.Companion.fromArticleId(articleId: String) =
    Deeplink.ArticleDetail(articleId = articleId, momentId = null)

/**
 * The edition deeplink of a push notification, opened in the default toggle state.
 */
internal fun Deeplink.Edition.Companion.fromEditionId(editionId: String) =
    Deeplink.Edition(EditionNavigationArgs(editionId))
