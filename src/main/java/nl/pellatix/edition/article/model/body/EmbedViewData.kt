/*
 * Embedded post or video content in an article body, one subclass per source, each holding the
 * embed's content string and the ids or flags its own view needs.
 */
package nl.pellatix.edition.article.model.body

/**
 * An embedded post or video; ConsentRequired stands in for one the reader has not consented to.
 */
sealed class EmbedViewData : BodyViewData() {
    /**
     * Defaults to an empty string; ConsentRequired keeps that default because it has no content to
     * show.
     */
    open val content: String = ""

    data class ConsentRequired(override val blockId: String) : EmbedViewData()

    data class DefaultEmbedViewData(
        override val blockId: String,
        override val content: String,
    ) : EmbedViewData()

    data class YoutubeEmbedViewData(
        override val blockId: String,
        override val content: String,
        val videoId: String,
    ) : EmbedViewData()

    data class TwitterEmbedViewData(
        override val blockId: String,
        override val content: String,
        val tweetId: String,
        val hideConversation: Boolean,
    ) : EmbedViewData()

    data class FacebookEmbedViewData(
        override val blockId: String,
        override val content: String,
        val facebookEmbedType: String?,
    ) : EmbedViewData()

    /**
     * postId and the snippet without its script may both be null, so a view using them needs to
     * fall back to content.
     */
    data class InstagramEmbedViewData(
        override val blockId: String,
        override val content: String,
        val postId: String?,
        val snippetWithoutScript: String?,
    ) : EmbedViewData()
}
