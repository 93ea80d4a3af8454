package nl.pellatix.edition.article.mappers.header.mapper

import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.mappers.header.toBylineViewData
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.header.HeaderBylineViewData
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.push.domain.model.SubscriptionState

/**
 * Each subclass supplies the header inputs and builds one HeaderViewData variant. The byline logic
 * is shared across all of them.
 */
abstract class ArticleHeaderMapper {

    abstract val header: Header
    abstract val type: ArticleType
    abstract val hasLiveBlog: Boolean
    abstract val authorSubscriptionState: SubscriptionState
    abstract val showCoachMark: Boolean

    /**
     * A live blog gets no byline, so this returns null and the byline slot in the overlay's other
     * items ends up empty.
     */
    fun toBylineViewData(): HeaderBylineViewData? = if (hasLiveBlog) null else header.toBylineViewData(
        type = type,
        authorSubscriptionState = authorSubscriptionState,
        showCoachMark = showCoachMark
    )

    abstract fun map(): HeaderViewData
}
