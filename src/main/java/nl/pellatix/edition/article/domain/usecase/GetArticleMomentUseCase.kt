package nl.pellatix.edition.article.domain.usecase

import javax.inject.Inject

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.repository.ArticleRepository
import nl.pellatix.edition.navigation.model.ArticleSource

class GetArticleMomentUseCase @Inject constructor(
    private val repository: ArticleRepository
) {
    /**
     * Passes all arguments to the repository unchanged; any DomainError is returned as is.
     */
    suspend operator fun invoke(
        shortId: String,
        source: ArticleSource,
        momentId: String
    ): ResultOf<Article, DomainError> {
        return repository.getArticleMoment(shortId, source, momentId)
    }
}
