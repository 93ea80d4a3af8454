/*
 * Loads further moments of a live blog block by passing all four arguments unchanged to the
 * article repository, which returns the updated block or a domain error.
 */
package nl.pellatix.edition.article.domain.usecase

import javax.inject.Inject

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.LoadLiveBlogMomentType
import nl.pellatix.edition.article.domain.repository.ArticleRepository

class GetLiveBlogMomentsUseCase @Inject constructor(
    private val repository: ArticleRepository
) {
    /**
     * momentType chooses whether moments newer or older than the reference are loaded.
     */
    suspend operator fun invoke(
        articleId: String,
        blockId: String,
        referenceId: String,
        momentType: LoadLiveBlogMomentType
    ): ResultOf<Block.LiveBlogBlock, DomainError> {
        return repository.getLiveBlogMoments(articleId, blockId, referenceId, momentType)
    }
}
