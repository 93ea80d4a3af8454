/*
 * Asks the article repository how many moments of a live blog are newer than dateTime, giving a
 * LiveBlogNewMomentsCount or a domain error.
 */
package nl.pellatix.edition.article.domain.usecase

import javax.inject.Inject

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.article.domain.model.LiveBlogNewMomentsCount
import nl.pellatix.edition.article.domain.repository.ArticleRepository

class GetLiveBlogNewMomentsCountUseCase @Inject constructor(
    private val repository: ArticleRepository
) {
    /**
     * dateTime is passed on as the string it is, without parsing.
     */
    suspend operator fun invoke(
        liveBlogId: String,
        dateTime: String
    ): ResultOf<LiveBlogNewMomentsCount, DomainError> {
        return repository.getNewLiveBlogMomentsCount(liveBlogId, dateTime)
    }
}
