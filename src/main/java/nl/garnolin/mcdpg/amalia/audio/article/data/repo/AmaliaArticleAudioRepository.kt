package nl.garnolin.mcdpg.amalia.audio.article.data.repo

import java.net.URLEncoder

import kotlin.text.Charsets

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.AmaliaArticleAudioItem
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.ArticleAudioApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** Repository to fetch Audio Article items. */
internal class AmaliaArticleAudioRepository(
    private val api: ArticleAudioApi,
    private val mapper: AmaliaArticleAudioMapper
) {
    /** Retrieve *and* parse an [AmaliaArticleAudioItem] using the given [publicationId]. */
    suspend fun fetchArticleAudioItem(publicationId: String): AmaliaResult<AmaliaArticleAudioItem> {
        // The id is URL-encoded as UTF-8 before use as listId, so characters like spaces or
        // slashes cannot break the request path.
        val listId = URLEncoder.encode(publicationId, Charsets.UTF_8.name())

        // Network failures pass through unchanged; only a successful response is mapped.
        return when (val instancesResult = api.fetchArticleAudioItem(id = listId)) {
            is AmaliaResult.Failure -> instancesResult
            is AmaliaResult.Success -> {
                when (val audioItem = mapper.dtoToDomain(instancesResult.value)) {
                    // A response lacking a clip or audio URL becomes a failure instead of a
                    // success with incomplete data.
                    null -> AmaliaResult.Failure(
                        IllegalArgumentException("Cannot parse result - essential data missing")
                    )
                    else -> AmaliaResult.Success(audioItem)
                }
            }
        }
    }
}
