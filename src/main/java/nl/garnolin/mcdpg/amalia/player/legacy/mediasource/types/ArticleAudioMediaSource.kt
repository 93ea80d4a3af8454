package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import java.io.Serializable

import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * A mediasource that defines a source that is used for playing read out articles
 */
data class ArticleAudioMediaSource(
    val id: String,
    val key: String,
    override val title: String,
    override val imageUrl: String,
    val shareUrl: String,
    val audioUrl: String
) : AudioAmaliaMediaSource(TYPE), SharableMediaSource, Serializable {
    /**
     * Articles have no subtitle, so an empty string is used, which also fills the subtitle and
     * artist metadata.
     */
    override val subtitle: String = ""
    override val isMetaDataAvailable: Boolean = true
    override val shareInfo = ShareInfo(
        url = shareUrl,
        title = title
    )

    /**
     * The key, not the id, identifies the article source.
     */
    override val uniqueIdentifier: String
        get() = key

    companion object {
        const val TYPE = "article_audio"
    }
}
