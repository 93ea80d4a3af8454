/*
 * Gives synchronous reads of the onboarding values by blocking on the first value of each flow. It
 * also increments the article visit counter.
 */
package nl.pellatix.config.onboarding

import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class OnboardingUserValuesRepository @Inject constructor(
    private val dataSource: OnboardingUserValuesDataSource,
) {
    /**
     * Read from storage on each access; blocks the calling thread while it reads.
     */
    val bookmarkOnboardingWasHandledValue: Boolean
        get() = runBlocking { dataSource.bookmarkOnboardingWasHandled.flow.first() }

    /**
     * Blocks in the same way; it gives 0 when nothing or non-numeric text is stored.
     */
    val articlePageVisitCounterValue: Int
        get() = runBlocking { dataSource.articlePageVisitCounter.flow.first() }

    suspend fun incrementArticleVisitCounter() {
        val counter = dataSource.articlePageVisitCounter
        // A stored 3 is read and 4 is written back.
        counter.update(counter.flow.first() + 1)
    }
}
