package nl.pellatix.edition.article.domain.usecase

import javax.inject.Inject

import nl.pellatix.edition.article.domain.repository.ArticleCoachMarkRepository

class SetAuthorSubscriptionCoachmarkShownUseCase @Inject constructor(
    private val articleCoachMarkRepository: ArticleCoachMarkRepository
) {
    /**
     * Only records the coach mark as shown; whether it shows again is read from the repository's
     * flow.
     */
    suspend operator fun invoke() {
        articleCoachMarkRepository.setAuthorSubscriptionCoachMarkShown()
    }
}
