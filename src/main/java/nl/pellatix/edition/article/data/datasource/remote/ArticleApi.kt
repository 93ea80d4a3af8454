package nl.pellatix.edition.article.data.datasource.remote

import nl.pellatix.edition.article.data.datasource.remote.dto.ArticleDto
import nl.pellatix.edition.article.data.datasource.remote.dto.FormatDto
import nl.pellatix.edition.article.data.datasource.remote.dto.LiveBlogMomentsDto
import nl.pellatix.edition.article.data.datasource.remote.dto.LiveBlogNewMomentsCountDTO
import nl.pellatix.edition.navigation.model.ArticleSource
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface; each call returns a Result, so a failed request is handed back as a value
 * for the caller to check rather than thrown.
 */
internal interface ArticleApi {
    /**
     * The leading slash makes this path absolute, so it drops any path segment in the base URL and
     * keeps only scheme and host.
     */
    @GET("/article/v1/{shortId}")
    suspend fun getArticle(
        @Path("shortId") shortId: String,
        @Query("source") source: ArticleSource,
        @Query("format") format: FormatDto = FormatDto.HTML,
        @HeaderMap additionalHeaders: Map<String, String> = emptyMap(),
    ): Result<ArticleDto>

    @GET("/article/v1/{shortId}/moment/{momentId}")
    suspend fun getArticleMoment(
        @Path("shortId") shortId: String,
        @Path("momentId") momentId: String,
        @Query("source") source: ArticleSource,
        @Query("format") format: FormatDto = FormatDto.HTML,
        @HeaderMap additionalHeaders: Map<String, String> = emptyMap(),
    ): Result<ArticleDto>

    /**
     * dateTime is the reference point and older picks the direction: true loads moments before it,
     * false loads moments after it.
     */
    @GET("/liveblog/v1/{liveBlogId}")
    suspend fun getLiveBlogMoments(
        @Path("liveBlogId") liveBlogId: String,
        @Query("dateTime") dateTime: String,
        @Query("older") loadOlderMoments: Boolean,
        @HeaderMap additionalHeaders: Map<String, String> = emptyMap(),
    ): Result<LiveBlogMomentsDto>

    /**
     * Only counts moments newer than dateTime, without fetching them.
     */
    @GET("/liveblog/count/v1/{liveBlogId}")
    suspend fun getNewLiveBlogMomentsCount(
        @Path("liveBlogId") liveBlogId: String,
        @Query("dateTime") dateTime: String,
        @HeaderMap additionalHeaders: Map<String, String> = emptyMap(),
    ): Result<LiveBlogNewMomentsCountDTO>
}
