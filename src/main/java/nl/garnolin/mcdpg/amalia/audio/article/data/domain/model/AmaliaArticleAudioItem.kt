package nl.garnolin.mcdpg.amalia.audio.article.data.domain.model

/**
 * Only produced by the mapper when a clip and its audio URL exist; the other fields fall back to
 * defaults instead.
 */
internal data class AmaliaArticleAudioItem(
    val title: String,
    val audioUrl: String,
    val duration: Long,
    val descriptionHtml: String
)
