package nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so responses missing any key still decode.
 */
@Serializable
internal data class ArticleAudioClipDto(
    val articleUrn: String? = null,
    val audioUrl: String? = null,
    val durationMs: Long? = null,
    val id: String? = null,
    val title: String? = null,
    val descriptionHtml: String? = null,
)
