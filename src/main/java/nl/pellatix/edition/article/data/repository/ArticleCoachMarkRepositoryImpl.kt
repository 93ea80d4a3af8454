package nl.pellatix.edition.article.data.repository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.edition.article.domain.repository.ArticleCoachMarkRepository

/**
 * Stored value is false once the coach mark has been shown; a missing key means it has never been
 * shown.
 */
private const val COACH_MARK_AUTHOR_SUBSCRIBED = "author_subscription_coachmark_key"

class ArticleCoachMarkRepositoryImpl @Inject constructor(
    private val userPreferencesDataSource: UserPreferencesDataSource,
) : ArticleCoachMarkRepository {

    // The coach mark is shown until it has been stored as shown (false)
    override val shouldShowAuthorSubscriptionCoachMark: Flow<Boolean> =
        userPreferencesDataSource.getBoolean(COACH_MARK_AUTHOR_SUBSCRIBED).map { it ?: true }
            .distinctUntilChanged()

    /**
     * Writes false rather than true because the flow reads the key as "should show", defaulting to
     * true when absent.
     */
    override suspend fun setAuthorSubscriptionCoachMarkShown() {
        userPreferencesDataSource.setBoolean(COACH_MARK_AUTHOR_SUBSCRIBED, false)
    }
}
