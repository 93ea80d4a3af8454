package nl.pellatix.edition.article.domain.usecase

import javax.inject.Inject

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.repository.ArticleRepository
import nl.pellatix.edition.navigation.model.ArticleSource

class GetArticleUseCase @Inject constructor(
    private val repository: ArticleRepository
) {
    /**
     * A null classicPaperId is passed through unchanged, and the shortId goes in as the
     * repository's articleId.
     */
    suspend operator fun invoke(
        shortId: String,
        classicPaperId: String?,
        source: ArticleSource
    ): ResultOf<Article, DomainError> {
        return repository.getArticle(shortId, classicPaperId, source)
    }
}
