package nl.pellatix.edition.article.data.repository

import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.LocalDomainError.SerializationError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.error
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.success
import nl.pellatix.domain.base.toDomainError
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.article.data.converters.ArticleDtoMapper
import nl.pellatix.edition.article.data.converters.ClassicPaperArticleDtoMapper
import nl.pellatix.edition.article.data.converters.toModel
import nl.pellatix.edition.article.data.datasource.remote.ArticleApi
import nl.pellatix.edition.article.data.datasource.remote.dto.ClassicPaperArticleDto
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.model.ArticlePublishingFormat
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.LiveBlogNewMomentsCount
import nl.pellatix.edition.article.domain.model.LoadLiveBlogMomentType
import nl.pellatix.edition.article.domain.repository.ArticleRepository
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.ClassicPaperDataSource
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.navigation.model.ArticleSource

class ArticleRepositoryImpl @Inject internal constructor(
    private val articleApi: ArticleApi,
    private val articleDtoMapper: ArticleDtoMapper,
    private val classicPaperArticleDtoMapper: ClassicPaperArticleDtoMapper,
    private val classicPaperDataSource: ClassicPaperDataSource,
) : ArticleRepository {

    private val json = Json {
        // Fields in the classic paper JSON that the DTO does not declare are skipped instead of
        // failing the whole decode.
        ignoreUnknownKeys = true
    }

    override suspend fun getArticle(
        articleId: String,
        classicPaperId: String?,
        source: ArticleSource,
    ): ResultOf<Article, DomainError> = when (source) {
        ArticleSource.DEFAULT,
        ArticleSource.DIGITAL_PAPER,
        -> fetchArticle(articleId, source)

        ArticleSource.CLASSIC_PAPER -> {
            // A classic paper article cannot be located without its paper ID, so this fails
            // without any lookup.
            if (classicPaperId == null) {
                error(GeneralDomainError.Other)
            } else {
                // The ID passed here is the classic paper article ID, not a short ID; the short ID
                // is read from the classic paper JSON.
                fetchArticleWithFallback(articleId, classicPaperId, source)
            }
        }
    }

    /**
     * Fetches the article by the short ID found in the classic paper article JSON.
     * Falls back to the classic paper article if that fetch fails.
     */
    private suspend fun fetchArticleWithFallback(
        classicArticleId: String,
        classicPaperId: String,
        source: ArticleSource,
    ): ResultOf<Article, DomainError> {
        val classicPaperResult = getClassicPaperArticleById(classicArticleId, classicPaperId)
        // Null when the classic lookup failed or the article has no publication data, which skips
        // the remote fetch.
        val shortId = classicPaperResult.success?.publication?.shortId

        // Without a short ID there is nothing to fetch remotely, so the classic paper result,
        // success or error, is returned as is.
        if (shortId.isNullOrEmpty()) {
            return classicPaperResult
        }

        val digitalPaperResult = fetchArticle(shortId, source)

        // The classic paper result wins only when the digital fetch fails; if both fail, the
        // digital error is returned, not the classic one.
        return when (digitalPaperResult) {
            is ResultOf.Success -> digitalPaperResult
            is ResultOf.Error -> when (classicPaperResult) {
                is ResultOf.Success -> classicPaperResult
                is ResultOf.Error -> ResultOf.Error(digitalPaperResult.error)
            }
        }
    }

    /**
     * Looks up an article by its ID in the classic paper articles JSON.
     */
    private fun getClassicPaperArticleById(
        articleId: String,
        classicPaperId: String,
    ): ResultOf<Article, DomainError> {
        val jsonResult = classicPaperDataSource.getArticlesJsonString(classicPaperId)
        return when (jsonResult) {
            is ResultOf.Success -> parseClassicPaperArticles(jsonResult.value, articleId)
            is ResultOf.Error -> error(jsonResult.error)
        }
    }

    override suspend fun getArticleMoment(
        shortId: String,
        source: ArticleSource,
        momentId: String,
    ): ResultOf<Article, DomainError> = withContext(Coroutines.IO) { articleApi.getArticleMoment(shortId, momentId, source) }
        .toResultOf()
        .mapError { it.toDomainError() }
        .map { articleDtoMapper.invoke(it) }

    override suspend fun getLiveBlogMoments(
        liveBlogId: String,
        blockId: String,
        dateTime: String,
        momentsType: LoadLiveBlogMomentType,
    ): ResultOf<Block.LiveBlogBlock, DomainError> = withContext(Coroutines.IO) {
        // The moment type is reduced to a boolean: true asks for moments older than dateTime, any
        // other type asks for newer ones.
        articleApi.getLiveBlogMoments(
            liveBlogId,
            dateTime,
            momentsType == LoadLiveBlogMomentType.Older,
        )
    }
        .toResultOf()
        .mapError { it.toDomainError() }
        .map { it.toModel(blockId) }

    override suspend fun getNewLiveBlogMomentsCount(
        liveBlogId: String,
        dateTime: String,
    ): ResultOf<LiveBlogNewMomentsCount, DomainError> = withContext(Coroutines.IO) {
        articleApi.getNewLiveBlogMomentsCount(liveBlogId, dateTime)
    }
        .toResultOf()
        .mapError { it.toDomainError() }
        .map { it.toModel(liveBlogId, dateTime) }

    private fun parseClassicPaperArticles(jsonString: String, articleId: String): ResultOf<Article, DomainError> = try {
        val articles = json.decodeFromString(
            ListSerializer(ClassicPaperArticleDto.serializer()),
            jsonString,
        )
        // Every entry is mapped before the search, so the whole list is converted even when the
        // match comes first; on duplicate IDs the first match wins.
        val classicPaperArticle = articles
            .map(classicPaperArticleDtoMapper::invoke)
            .find { it.id == articleId }

        val article = classicPaperArticle?.article

        if (article != null) {
            // The publishing format is overridden so callers can tell this came from classic paper
            // data, keyed by the requested ID.
            success(
                article.copy(articlePublishingFormat = ArticlePublishingFormat.Compact(articleId)),
            )
        } else {
            // Also reached when the ID matches an entry whose mapped article is null.
            error(GeneralDomainError.Other)
        }
    } catch (e: SerializationException) {
        error(SerializationError(e))
    }

    private suspend fun fetchArticle(articleId: String, source: ArticleSource): ResultOf<Article, DomainError> =
        articleApi.getArticle(articleId, source)
            .toResultOf()
            .mapError { it.toDomainError() }
            .map { articleDtoMapper.invoke(it) }

    /**
     * Yields the value on success and null on error, so an error and a successful null look the
     * same.
     */
    private val <T> ResultOf<T, DomainError>.success get() = (this as? ResultOf.Success)?.value
}
