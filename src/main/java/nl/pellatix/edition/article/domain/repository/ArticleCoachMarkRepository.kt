package nl.pellatix.edition.article.domain.repository

import kotlinx.coroutines.flow.Flow

/**
 * Shown state is exposed as a Flow so readers can observe it; setting it is a separate suspend
 * call.
 */
interface ArticleCoachMarkRepository {
    val shouldShowAuthorSubscriptionCoachMark: Flow<Boolean>
    suspend fun setAuthorSubscriptionCoachMarkShown()
}
