package nl.pellatix.edition.article.domain.repository

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.LiveBlogNewMomentsCount
import nl.pellatix.edition.article.domain.model.LoadLiveBlogMomentType
import nl.pellatix.edition.navigation.model.ArticleSource

/**
 * Every call returns ResultOf with DomainError, so failures come back as values rather than
 * exceptions.
 */
interface ArticleRepository {

    suspend fun getArticle(
        articleId: String,
        classicPaperId: String?,
        source: ArticleSource
    ): ResultOf<Article, DomainError>

    suspend fun getArticleMoment(
        shortId: String,
        source: ArticleSource,
        momentId: String
    ): ResultOf<Article, DomainError>

    /**
     * The dateTime string and momentsType together select which page of moments is loaded into the
     * returned block.
     */
    suspend fun getLiveBlogMoments(
        liveBlogId: String,
        blockId: String,
        dateTime: String,
        momentsType: LoadLiveBlogMomentType
    ): ResultOf<Block.LiveBlogBlock, DomainError>

    /**
     * Counts moments newer than the given dateTime, without loading them.
     */
    suspend fun getNewLiveBlogMomentsCount(
        liveBlogId: String,
        dateTime: String
    ): ResultOf<LiveBlogNewMomentsCount, DomainError>
}
