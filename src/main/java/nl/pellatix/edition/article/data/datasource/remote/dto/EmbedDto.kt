package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Subtypes are chosen by the "embedType" field in the JSON rather than the default "type" key, so
 * FacebookEmbedDto can keep its own "type" property without clashing with the discriminator.
 */
@Serializable
@JsonClassDiscriminator("embedType")
internal sealed class EmbedDto {
    @SerialName("INSTAGRAM")
    @Serializable
    data class InstagramEmbedDto(
        val postId: String?,
        val snippetWithoutScript: String? = null,
    ) : EmbedDto()

    @SerialName("TWITTER")
    @Serializable
    data class TwitterEmbedDto(
        val tweetId: String,
        val hideConversation: Boolean,
    ) : EmbedDto()

    @SerialName("FACEBOOK")
    @Serializable
    data class FacebookEmbedDto(
        val type: String? = null,
    ) : EmbedDto()

    @SerialName("PODCAST")
    @Serializable
    data object PodcastEmbedDto : EmbedDto()

    @SerialName("YOUTUBE")
    @Serializable
    data class YoutubeEmbedDto(val sourceId: String) : EmbedDto()

    @SerialName("KIJKVERDER")
    @Serializable
    data object KijkverderEmbedDto : EmbedDto()

    @SerialName("LIVE_BLOG")
    @Serializable
    data object LiveBlogEmbedDto : EmbedDto()

    @Serializable
    data object UnknownEmbedDto : EmbedDto()
}
