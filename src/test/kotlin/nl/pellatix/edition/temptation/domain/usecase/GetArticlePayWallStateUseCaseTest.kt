/*
 * Checks that the article pay-wall use case asks the temptation service exactly once per article,
 * passing the user's id and an article configuration, and that both an empty answer and an answer
 * without paywalls map to no pay wall. A fake interactor records each request and returns whatever
 * the positions field holds. A test therefore sets positions before calling the use case. The fake
 * auth repository fixes the user id to "user-1" and returns no tokens.
 */
package nl.pellatix.edition.temptation.domain.usecase

import kotlinx.coroutines.runBlocking
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.temptation.data.repository.PayWallRepositoryImpl
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.domain.model.TemptationContentType
import nl.pellatix.edition.temptation.domain.model.TemptationPositionsState
import nl.pellatix.edition.temptation.domain.model.TemptationResponse
import nl.pellatix.edition.temptation.domain.repository.TemptationInteractor
import org.junit.Assert.assertEquals
import org.junit.Test

class GetArticlePayWallStateUseCaseTest {
    /**
     * Every getTemptationPositions call, in order of arrival; the first test compares the whole
     * list, so an extra call also fails it.
     */
    private val requests = mutableListOf<Pair<String, PayWallConfiguration>>()
    /**
     * Starts as None; a test that needs another answer assigns it before invoking useCase.
     */
    private var positions: TemptationPositionsState = TemptationPositionsState.None

    private val interactor = object : TemptationInteractor {
        override suspend fun getTemptationPositions(userId: String, config: PayWallConfiguration): TemptationPositionsState {
            requests += userId to config
            return positions
        }
    }
    private val auth = object : AuthRepository {
        override suspend fun getAccessToken(): String? = null
        override suspend fun getUserInfoToken(): String? = null
        override fun getUserId(): String = "user-1"
        override fun getUserEmailAddress(): String = ""
    }
    /**
     * The real repository sits between the use case and the fake, so these tests also cover how it
     * builds the request and maps the answer.
     */
    private val useCase = GetArticlePayWallStateUseCase(PayWallRepositoryImpl(interactor), auth)

    @Test
    fun anArticleWithoutTemptationPositionsShowsNoPaywall() = runBlocking {
        assertEquals(PayWallState.None, useCase("a1"))

        assertEquals(listOf("user-1" to PayWallConfiguration.Article("a1")), requests)
        // single() also fails if the use case asked more than once.
        assertEquals("a1", requests.single().second.contentId)
    }

    @Test
    fun aResponseWithoutPaywallsCountsAsNone() = runBlocking {
        // An Available answer for article a1 that carries null where the paywalls would be; the
        // use case must still yield None.
        positions = TemptationPositionsState.Available(TemptationResponse(null, TemptationContentType.Article("a1")))

        assertEquals(PayWallState.None, useCase("a1"))
    }
}
