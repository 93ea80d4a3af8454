package nl.pellatix.edition.temptation.domain.usecase

import javax.inject.Inject
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.domain.model.PayWallType
import nl.pellatix.edition.temptation.domain.repository.PayWallRepository

class GetArticlePayWallStateUseCase @Inject constructor(
    private val repository: PayWallRepository,
    private val authRepository: AuthRepository,
) {

    /**
     * Only PayWall and FullScreen types are requested for an article. The user id is read on every
     * call, so the result follows whoever is signed in at that moment.
     */
    suspend operator fun invoke(articleId: String): PayWallState? = repository.getPayWalls(
        config = PayWallConfiguration.Article(articleId),
        userId = authRepository.getUserId(),
        typeFilter = listOf(
            PayWallType.PayWall,
            PayWallType.FullScreen,
        ),
    )
}
