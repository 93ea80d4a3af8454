package nl.pellatix.edition.article.domain.usecase

import javax.inject.Inject

import kotlinx.coroutines.flow.first

import nl.pellatix.edition.article.domain.repository.ArticleCoachMarkRepository

class ShowAuthorSubscriptionCoachMarkUseCase @Inject constructor(
    private val articleCoachMarkRepository: ArticleCoachMarkRepository
) {
    /**
     * Reads just the current value from the flow; later changes are not observed.
     */
    suspend operator fun invoke(): Boolean {
        return articleCoachMarkRepository.shouldShowAuthorSubscriptionCoachMark.first()
    }
}
